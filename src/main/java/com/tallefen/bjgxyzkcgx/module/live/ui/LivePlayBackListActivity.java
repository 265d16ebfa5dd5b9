/*
 * Shows a course's replay list and a button into its live stream, both driven by one list request.
 * initViews reads the "kcdm" extra into courseCode and creates the adapter, and initListeners
 * shows the loading view and calls loadPlayBackList. That response sets playUrl and liveStatus,
 * which a later tap on play_tv reads, and refills the adapter. Tapping a replay opens its video
 * and then sends a record request that carries the same courseCode.
 */
package com.tallefen.bjgxyzkcgx.module.live.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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
import com.tallefen.bjgxyzkcgx.module.live.adapter.PlayBackAdapter;
import com.tallefen.bjgxyzkcgx.module.live.bean.PlayBackBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.EasyTextView;
import com.tallefen.bjgxyzkcgx.widget.ListDividerDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePlayBackListActivity extends BaseActivity {

    @BindView(R.id.loading)
    LinearLayout loading;

    @BindView(R.id.live_course_list)
    RecyclerView live_course_list;

    @BindView(R.id.play_tv)
    EasyTextView play_tv;

    private PlayBackAdapter adapter;

    /**
     * Both stay null until the list request succeeds, so a play_tv tap before then does nothing.
     */
    private String playUrl;
    private String liveStatus;
    private String courseCode;

    @OnClick({R.id.play_tv, R.id.backId})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backId:
                finish();
                break;
            case R.id.play_tv:
                // Only the exact string "1" opens the live page. A null value, from a response not
                // yet arrived or a missing field, fails the first check, so equals is never called
                // on null.
                if (liveStatus != null && liveStatus.equals("1"))
                    Navigator.openLiveDetail(context, playUrl, "", "", courseCode);
                break;
        }
    }

    @Override
    public void initViews() {
        courseCode = getIntent().getStringExtra("kcdm");

        // The adapter must exist before initEvents sets its click listener and before the list
        // callback clears or fills it.
        adapter = new PlayBackAdapter(this);

        live_course_list.setLayoutManager(new LinearLayoutManager(context));
        live_course_list.addItemDecoration(new ListDividerDecoration(context));
        live_course_list.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        loading.setVisibility(View.VISIBLE);

        loadPlayBackList();
    }

    @Override
    public void initEvents() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own adapter parameter shadows the field, so the activity's
                // adapter is named explicitly. The position indexes its current data list.
                PlayBackBean bean = (PlayBackBean) LivePlayBackListActivity.this.adapter.getData().get(position);
                Navigator.openQuestionVideo(context, bean.getSPDZ(), bean.getID(),  bean.getKCID());

                // 记录播放数据
                recordPlayback(bean.getID());
            }
        });
    }

    /**
     * Sends the course code, the stored "yhdm" preference (empty string if unset) and the replay
     * id. Both callbacks are empty, so the result and any failure are dropped and the video opens
     * either way.
     */
    private void recordPlayback(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("kcdm", courseCode);
        map.put("yhdm", PreferenceHelper.getInstance(this).getString("yhdm", ""));
        map.put("hfid", id);

        HttpHelper.INSTANCE.get(context, ApiEndpoints.queryReplyStudentUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String data) {

            }

            @Override
            public void onFailure(String msg, Throwable e) {

            }
        });
    }

    private void loadPlayBackList() {
        Map<String, String> map = new HashMap<>();
        map.put("kcdm", courseCode);

        HttpHelper.INSTANCE.get(context, ApiEndpoints.queryReplyCategoryUrl, map, new HttpHelper.Callback2<String>() {

            @Override
            public void onSuccess2(String data) {
                // Both the success and failure paths hide the loading view, so it never stays over
                // the list.
                if (loading.getVisibility() == View.VISIBLE)
                    loading.setVisibility(View.GONE);

                int status = JsonUtils.getInt(data, "status");

                // These are read before the status check, so the button's look updates even when
                // status is not 200.
                playUrl = JsonUtils.getString(data, "result", "zbdz");
                liveStatus = JsonUtils.getString(data, "result", "zbzt");

                // "1" gives the yellow active look. Anything else, null included, greys the button
                // and replaces its text.
                if (liveStatus != null && liveStatus.equals("1")) {
                    play_tv.setTextColor(getResources().getColor(R.color.main_black));
                    play_tv.setBackgroundColor(getResources().getColor(R.color.main_yellow));
                }else {
                    play_tv.setTextColor(getResources().getColor(R.color.white));
                    play_tv.setBackgroundColor(getResources().getColor(R.color.grgray));
                    play_tv.setText("直播未开放");
                }

                if (status == 200) {
                    // Old items are cleared first, so a repeated load replaces the list instead of
                    // appending to it.
                    adapter.getData().clear();
                    adapter.loadMoreComplete();

                    List<PlayBackBean> list = JsonUtils.getList(data, "result", "hflb", new TypeToken<List<PlayBackBean>>(){}.getType());
                    // A missing or empty "hflb" list installs the empty view. A null list also
                    // skips addData, while an empty one adds nothing.
                    if (list == null || list.size() == 0) {
                        showEmptyView();
                    }

                    if (list != null)
                        adapter.addData(list);
                }else {
                    // On a non-200 status only a toast is shown. Since the clear above is skipped,
                    // the items already shown stay.
                    ToastUtils.showDefaultToast(context, "加载数据失败！");
                }

            }

            @Override
            public void onFailure(String msg, Throwable e) {
                if (loading.getVisibility() == View.VISIBLE)
                    loading.setVisibility(View.GONE);

                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    private void showEmptyView() {
        // The view is inflated with no parent. The adapter displays it only while its data is
        // empty.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view, null);

        ((TextView) view.findViewById(R.id.contentText)).setText("暂时还没有回放");

        adapter.setEmptyView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveplaybacklist;
    }
}
