/*
 * Lists the replies received by the current user and reloads them from queryRepliesUrl every time
 * the activity resumes. initData sets up the recycler and creates replyAdapter, which onResume and
 * initEvents then use. loadReplies shows the loading view, requests the list with the stored yhdm
 * and either fills the adapter or installs an empty view. Tapping a row posts to a detail endpoint
 * chosen by the row's LX value and opens the returned tzlj address in a web view titled with the
 * row's WDBT.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.os.Bundle;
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
import com.tallefen.bjgxyzkcgx.module.message.adapter.ReplyAdapter;
import com.tallefen.bjgxyzkcgx.module.message.bean.ReplyBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.PaddedDividerDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息模块——收到的回复列表
 */

public class ReplyActivity extends BaseActivity {
    /**
     * Created in initData. The item listener and every reload read and replace rows through this
     * adapter.
     */
    private ReplyAdapter replyAdapter;
    @BindView(R.id.recycler)
    RecyclerView contentRv;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.back_img)
    ImageView back_img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        contentRv.setLayoutManager(new LinearLayoutManager(context));
        replyAdapter = new ReplyAdapter(this);
        PaddedDividerDecoration paddedDividerDecoration = new PaddedDividerDecoration(context);
        // Sets a right padding of zero so the dividers run to the right edge of the list.
        paddedDividerDecoration.setRightPadding(0);
        contentRv.addItemDecoration(paddedDividerDecoration);
        contentRv.setAdapter(replyAdapter);
    }

    private void showEmptyView() {
        // Inflated without a parent. The adapter shows this view in place of rows only while its
        // data is empty.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        final TextView emptyTv = view.findViewById(R.id.contentText);
        emptyTv.setText("暂时还没有回复");
        replyAdapter.setEmptyView(view);
    }

    @Override
    public void initEvents() {
        replyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // position indexes the adapter's current data, so the tapped row and its request
                // parameters come from the same list.
                final ReplyBean replyBean = replyAdapter.getData().get(position);
                String url = "";
                Map<String, String> params = new HashMap<>();
                params.put("wdid", replyAdapter.getData().get(position).getWDID());
                params.put("tzid", replyAdapter.getData().get(position).getTZID());
                // If no user code is stored, an empty string is sent as yhdm.
                params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
                // Each LX value selects a detail endpoint: "1" is course discussion and also needs
                // the course code kcdm, "2" is class detail and "3" is post detail.
                if (replyBean.getLX().equals("1")) {
                    url = ApiEndpoints.queryCourseDiscussionDetailUrl;
                    params.put("kcdm", replyAdapter.getData().get(position).getKCDM());
                } else if (replyBean.getLX().equals("2")) {
                    url = ApiEndpoints.queryClassDetailUrl;
                } else if (replyBean.getLX().equals("3")) {
                    url = ApiEndpoints.queryPostDetailUrl;
                }

                HttpHelper.INSTANCE.post(context, url, params, new HttpHelper.Callback2<String>() {
                    @Override
                    public void onSuccess2(String response) {
                        // A page opens only when status is 200. Any other status shows no message.
                        if (JsonUtils.getStatus(response) == 200) {
                            // The page address comes from result.tzlj in the detail response.
                            String urlNew = JsonUtils.getString(response, "result", "tzlj");
                            Navigator.openWebView(ReplyActivity.this, urlNew, replyBean.getWDBT());
                            LogUtils.log("mooc", response);
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable throwable) {
                        // The failure message from HttpHelper is shown to the user as is.
                        ToastUtils.showDefaultToast(context, msg);
                    }
                });

            }
        });
    }

    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;

        }
    }


    /**
     * 加载回复列表
     */
    private void loadReplies() {
        // Hidden again in both callbacks, so it stays visible only while a request is in flight.
        loading.setVisibility(View.VISIBLE);
        final Map<String, String> params = new HashMap<>();
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        HttpHelper.INSTANCE.get(context, ApiEndpoints.queryRepliesUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                // Reads status as an int, while the item handler uses JsonUtils.getStatus for the
                // same check.
                if (JsonUtils.getInt(response, "status") == 200) {
                    List<ReplyBean> list = JsonUtils.getList(response, "result", "HfList", new TypeToken<List<ReplyBean>>() {
                    }.getType());
                    // setNewData replaces the rows instead of appending, so repeated loads do not
                    // duplicate entries.
                    replyAdapter.setNewData(list);
                    // A null or empty result.HfList gets the empty view with its fixed text.
                    if (list == null || list.size() == 0) {
                        showEmptyView();
                    }
                } else {
                    // A non-200 status leaves the list empty and shows a generic failure toast.
                    ToastUtils.showDefaultToast(context, "加载数据失败！");
                }
            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the old rows and redraws before the request, so stale replies are not shown while
        // new ones load. Because this runs on each resume, returning from the web view refetches
        // the list.
        replyAdapter.getData().clear();
        replyAdapter.notifyDataSetChanged();
        loadReplies();
    }
}
