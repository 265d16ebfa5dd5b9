/*
 * Lists the user's groups from queryGroupUrl and reloads them on every onResume and on
 * pull-to-refresh. Each status 200 response replaces the adapter data with result.tlzlist, or
 * shows an empty view when that list is null or empty. Tapping a group closes this screen and
 * opens the group chat by its TLZID and TLZMC. firstLoad decides whether the loading overlay is
 * shown and hidden, and it stays true until a status 200 response arrives.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.message.adapter.GroupMoreAdapter;
import com.tallefen.bjgxyzkcgx.module.message.bean.MessageInfo;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.PaddedDividerDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyClassGroupActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backBtn;
    @BindView(R.id.recycler)
    RecyclerView contentRv;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private GroupMoreAdapter adapter;
    /**
     * Stays true after failures and non-200 statuses, so each later load shows the overlay again
     * until one succeeds.
     */
    private boolean firstLoad = true;


    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_img) {
            finish();
        }
    }

    @Override
    public void initViews() {
        contentRv.setLayoutManager(new LinearLayoutManager(context));
        contentRv.setVerticalScrollBarEnabled(false);
        contentRv.setAdapter(adapter = new GroupMoreAdapter(MyClassGroupActivity.this));
        PaddedDividerDecoration decoration = new PaddedDividerDecoration(context);
        decoration.setRightPadding(0);
        decoration.setLeftPadding(70);
        contentRv.addItemDecoration(decoration);
    }

    /**
     * The view is inflated with no parent and handed to the adapter, which shows it while it has
     * no rows; it is set again on each empty response.
     */
    private void showEmptyView() {
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        TextView text = view.findViewById(R.id.contentText);
        text.setText("暂时还没有群组");
        adapter.setEmptyView(view);
    }

    @Override
    public void initEvents() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGroups();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closing first lets the chat open in place of this list, so backing out of the
                // chat skips this screen; the row can still be read afterwards because finish only
                // schedules destruction.
                finish();
                MessageInfo info = (MessageInfo) MyClassGroupActivity.this.adapter.getData().get(position);
                // Groups here are opened by TLZID and TLZMC rather than the XSYH and XM used in
                // the message list, with the same 2 and no avatar.
                Navigator.openTalkGroup(context, 2, info.getTLZID(), info.getTLZMC(), null);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume, including the first one after creation, so returning from a chat
        // refreshes the list.
        loadGroups();

    }

    private void loadGroups() {
        if (firstLoad)
            loading.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));

        HttpHelper.INSTANCE.get(context, ApiEndpoints.queryGroupUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                if (firstLoad)
                    loading.setVisibility(View.GONE);
                if (JsonUtils.getInt(response, "status") == 200) {
                    firstLoad = false;
                    swipeRefreshLayout.setRefreshing(false);
                    // The old rows are cleared before the null-or-empty check, so an empty
                    // response leaves no stale rows behind the empty view.
                    adapter.getData().clear();
                    JsonUtils.getString(response, "result");
                    List<MessageInfo> groups = JsonUtils.getList(response, "result", "tlzlist", new TypeToken<List<MessageInfo>>() {
                    }.getType());
                    if (groups == null || groups.size() == 0)
                        showEmptyView();
                    else
                        adapter.addData(groups);
                    adapter.notifyDataSetChanged();

                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    ToastUtils.showDefaultToast(context, "加载数据失败！");

                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // The overlay is hidden on failure, but firstLoad stays true, so the next load
                // shows it again.
                if (firstLoad)
                    loading.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_myclassgroup;
    }
}
