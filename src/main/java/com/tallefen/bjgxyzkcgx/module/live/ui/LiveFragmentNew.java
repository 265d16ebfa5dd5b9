/*
 * Shows a pull-to-refresh list of live courses for the stored user and opens a course's playback
 * list when its item button is tapped. initViews builds the adapter used everywhere else, initData
 * shows the loading view and starts the first request, and loadData installs the item-button and
 * refresh listeners; the first load and every refresh call loadLiveCourses. A 200 status replaces
 * the whole list and shows the empty view when no courses come back, while other statuses or
 * network failures keep the current rows and show a toast.
 */
package com.tallefen.bjgxyzkcgx.module.live.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseFragment;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.live.adapter.LiveCourseAdapter;
import com.tallefen.bjgxyzkcgx.module.live.bean.LiveCourseBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.ListDividerDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveFragmentNew extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView contentRv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Assigned in initViews; the click listener, the empty view and both request callbacks
     * dereference it.
     */
    private LiveCourseAdapter adapter;

    @BindView(R.id.loading)
    LinearLayout loading;
    boolean isFirst=true;
    @Override
    public void initViews() {
        contentRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LiveCourseAdapter(context);
        contentRv.addItemDecoration(new ListDividerDecoration(context));
        contentRv.setAdapter(adapter);
    }

    /**
     * Attaches a freshly inflated empty layout with fixed text; the adapter displays it whenever
     * its data list has no rows.
     */
    private void showEmptyView() {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        TextView contentText = emptyView.findViewById(R.id.contentText);
        contentText.setText("暂时还没有直播");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        loading.setVisibility(View.VISIBLE);
        loadLiveCourses();
    }

    @Override
    public void loadData() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.live_stats_btn:
                        LiveCourseBean itemBean = (LiveCourseBean) LiveFragmentNew.this.adapter.getData().get(position);
                        // Only the course id is handed to the playback list screen.
                        Navigator.openLivePlayBackList(context,itemBean.getKcid());

                        break;
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLiveCourses();
            }
        });
    }

    private void loadLiveCourses() {
        Map<String, String> params = new HashMap<>();

        // The user code comes from stored preferences; when none is stored an empty string is
        // sent.
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm",""));

        HttpHelper.INSTANCE.get(context, ApiEndpoints.queryCourseCatalogUrl,params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String res) {
                // Hidden only when it was shown by initData; a pull-to-refresh leaves it untouched
                // and only stops the spinner.
                if (loading.getVisibility() == View.VISIBLE)
                    loading.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                if (JsonUtils.getInt(res, "status") == 200) {
                    // Old rows are dropped before parsing, so a successful response with no
                    // courses ends on the empty view rather than stale entries.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                    // The course array sits directly under result, one level shallower than the
                    // array read by LiveFragment.
                    List<LiveCourseBean> list = JsonUtils.parseList(res,"result",
                            new TypeToken<List<LiveCourseBean>>(){}.getType());
                    if (list == null || list.size() == 0) {
                        showEmptyView();
                    } else {
                        adapter.addData(list);
                    }
                } else {
                    ToastUtils.showDefaultToast(context, "加载数据失败！");
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                if (loading.getVisibility() == View.VISIBLE)
                    loading.setVisibility(View.GONE);
                // Stopping the spinner here too keeps a failed refresh from leaving it spinning;
                // the current rows are kept.
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }
}
