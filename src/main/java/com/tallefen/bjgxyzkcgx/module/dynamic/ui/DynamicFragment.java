/*
 * Shows a paged feed of DynamicBean entries with pull-to-refresh, load-more and a drop-down that
 * filters by "全部", "我的同学" or one course. All loads go through requestDynamicList, which posts the
 * shared startIndex/endIndex window with courseId and listType. On success it rebuilds courseList
 * and either appends rows (when loadingMore) or replaces them. Liking re-requests the whole loaded
 * range so the counts refresh in place. Tapping a row fetches a detail link, opens it in a web
 * view and records clickedPosition, so a later EventBus message can remove that row.
 * dynamicAdapter is created in initListeners, which must run before loadData, initData and any
 * EventBus delivery.
 */
package com.tallefen.bjgxyzkcgx.module.dynamic.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseFragment;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.app.module.course.adapter.CourseListAdapter;
import com.tallefen.bjgxyzkcgx.module.course.bean.CourseListInfo;
import com.tallefen.bjgxyzkcgx.module.dynamic.adapter.DynamicAdapter;
import com.tallefen.bjgxyzkcgx.module.dynamic.bean.DynamicBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.ConfirmDialog;
import com.tallefen.bjgxyzkcgx.widget.PaddedDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.kcmc_tv)
    TextView kcmcTv;
    @BindView(R.id.write_iv)
    ImageView writeIv;
    @BindView(R.id.recycler)
    RecyclerView contentRv;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created together with the popup on its first show.
     */
    private CourseListAdapter courseAdapter;
    /**
     * Built on the first showCoursePopup call and reused after that.
     */
    private PopupWindow coursePopup;
    /**
     * Sent as "kcdm"; stays "" for the two fixed filter entries.
     */
    private String courseId = "";
    private DynamicAdapter dynamicAdapter;
    private ConfirmDialog tipDialog;
    /**
     * Sent as "lx"; the popup's item listener sets it to "", "2" or "1".
     */
    private String listType = "";
    /**
     * -1 means no row is pending removal. It is set only after a successful detail fetch and
     * cleared whenever the list is replaced.
     */
    private int clickedPosition = -1;
    /**
     * Null until the first successful list response, then replaced on every successful one.
     */
    private List<CourseListInfo> courseList;
    List<DynamicBean> dynamicList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }
    @OnClick({R.id.kcmc_tv, R.id.write_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kcmc_tv:
                showCoursePopup();
                break;
            case R.id.write_iv:
                // Opens the editor scoped to whichever course filter is active.
                Navigator.openNewTalk(getActivity(), courseId, null, 3);
                break;
        }
    }
    @Override
    public void initListeners() {
        contentRv.setLayoutManager(new LinearLayoutManager(context));
        contentRv.setVerticalScrollBarEnabled(false);

        contentRv.setAdapter(dynamicAdapter = new DynamicAdapter(getActivity()));
        contentRv.addItemDecoration(new PaddedDividerDecoration(context));
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        dynamicAdapter.setOnLoadMoreListener(this, contentRv);
        dynamicAdapter.setEnableLoadMore(true);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DynamicBean bean) {
        // LX "1" only rebuilds courseList (refreshCourse true); the rows and the refresh indicator
        // are left as they are.
        if (bean.getLX().equals("1")) {
            requestDynamicList(true);
        } else if (bean.getLX().equals("2")) {
            // The bounds check guards against a list that was shortened after the tap. Resetting
            // to -1 makes a repeated message do nothing.
            if (clickedPosition != -1 && clickedPosition < dynamicAdapter.getData().size()) {
                dynamicAdapter.getData().remove(clickedPosition);
                dynamicAdapter.notifyDataSetChanged();
            }
            clickedPosition = -1;
        }

    }

    @Override
    public void loadData() {
        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final DynamicBean bean = dynamicAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.dz_ll:
                        Map<String, String> params = new HashMap<>();
                        // The current flag picks the endpoint: "0" likes, anything else cancels.
                        // Both send the same three params.
                        if (bean.getSFYDZ().equals("0")) {
                            params.put("dtid", bean.getDTID());
                            params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
                            params.put("lx", bean.getLX());
                            HttpHelper.INSTANCE.post(context, ApiEndpoints.questionLikeUrl, params, new HttpHelper.Callback2<String>() {

                                @Override
                                public void onSuccess2(String response) {
                                    if (JsonUtils.getCode(response) == 200) {
                                        //重新加载数据刷新点赞数量
                                        startIndex = 0;
                                        endIndex = dynamicAdapter.getData().size();
                                        requestDynamicList(false);
                                        LogUtils.log("mooc", response);
                                    }
                                }

                                @Override
                                public void onFailure(String result, Throwable cause) {
                                    ToastUtils.showDefaultToast(context, result);
                                }
                            });
                        } else {
                            params.put("dtid", bean.getDTID());
                            params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
                            params.put("lx", bean.getLX());
                            HttpHelper.INSTANCE.post(context, ApiEndpoints.cancelLikeUrl, params, new HttpHelper.Callback2<String>() {

                                @Override
                                public void onSuccess2(String response) {
                                    if (JsonUtils.getCode(response) == 200) {
                                        //重新加载数据刷新点赞数量
                                        startIndex = 0;
                                        endIndex = dynamicAdapter.getData().size();
                                        requestDynamicList(false);
                                    }
                                }

                                @Override
                                public void onFailure(String result, Throwable cause) {
                                    ToastUtils.showDefaultToast(context, result);
                                }
                            });
                        }
                        break;
                    case R.id.kcmc_tv:
                        // Only LX "1" entries check enrolment first: "sfkjr" of "1" opens the
                        // course talk and anything else shows the dialog. Other types open the
                        // talk directly.
                        if ("1".equals(bean.getLX())) {
                            Map<String, String> params2 = new HashMap<>();
                            params2.put("kcdm", bean.getKCDM());
                            params2.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
                            HttpHelper.INSTANCE.post(context, ApiEndpoints.checkCourseOpenUrl, params2, new HttpHelper.Callback2<String>() {

                                @Override
                                public void onSuccess2(String response) {
                                    String sfkjr = JsonUtils.getValue(response, "result", "sfkjr", String.class);
                                    if ("1".equals(sfkjr)) {
                                        Navigator.openCourseTalk(getActivity(), bean.getKCDM(), bean.getKCMC());
                                    } else {
                                        // The dialog is created once and reused; its texts and
                                        // listeners are set again on each show.
                                        if (tipDialog == null) {
                                            tipDialog = new ConfirmDialog(context);
                                        }
                                        tipDialog.show();
                                        tipDialog.setPositiveText("取消");
                                        tipDialog.setNegativeText("去报名");
                                        tipDialog.setNegativeTextColor();
                                        tipDialog.setTitleText("不能进入该论坛！");
                                        tipDialog.setMessageText("没有报名的课程不能进入。");
                                        tipDialog.setNegativeButton("取消", new ConfirmDialog.CancelListener() {
                                            @Override
                                            public void onCancel() {
                                                tipDialog.dismiss();
                                            }
                                        });
                                        // Dismisses the dialog before navigating to the course
                                        // preview for this entry's course.
                                        tipDialog.setPositiveButton("去报名", new ConfirmDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                tipDialog.dismiss();
                                                Navigator.openCoursePreview(context, bean.getKCDM(), "");
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(String result, Throwable cause) {
                                    ToastUtils.showDefaultToast(context, result);
                                }
                            });
                        } else {
                            Navigator.openCourseTalk(getActivity(), bean.getKCDM(), bean.getKCMC());
                        }
                        break;
                }
            }
        });
        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicBean bean = dynamicAdapter.getData().get(position);
                openDynamic(position,bean);
            }
        });
        // Pull-to-refresh goes back to the first ten rows and replaces the list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startIndex = 0;
                endIndex = 10;
                requestDynamicList(false);
            }
        });
    }

    /**
     * LX chooses the detail endpoint; only type "1" also sends the course id. On code 200 each
     * branch records the position and opens "tzlj" with title "btnr" from the result. An LX other
     * than "1", "2" or "3" sends nothing.
     */
    private void openDynamic(final int position, final DynamicBean bean) {
        Map<String, String> params = new HashMap<>();
        if ("1".equals(bean.getLX())) {

            params.put("wdid", dynamicAdapter.getData().get(position).getDTID());
            params.put("kcdm", dynamicAdapter.getData().get(position).getKCDM());
            params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
            HttpHelper.INSTANCE.post(context, ApiEndpoints.queryCourseDiscussionDetailUrl, params, new HttpHelper.Callback2<String>() {
                @Override
                public void onSuccess2(String result) {
                    if (JsonUtils.getCode(result) == 200) {
                        // Recorded only after success, so a failed fetch never marks the row for
                        // removal.
                        clickedPosition = position;
                        String tzlj = JsonUtils.getString(result, "result", "tzlj");
                        String btnr = JsonUtils.getString(result, "result", "btnr");
                        Navigator.openWebView(getActivity(),  tzlj, btnr);
                    }
                }

                @Override
                public void onFailure(String result, Throwable cause) {
                    ToastUtils.showDefaultToast(context, result);
                }
            });
        } else if ("2".equals(bean.getLX())) {
            params.put("wdid", dynamicAdapter.getData().get(position).getDTID());
            params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
            HttpHelper.INSTANCE.post(context, ApiEndpoints.queryClassDetailUrl, params, new HttpHelper.Callback2<String>() {
                @Override
                public void onSuccess2(String result) {
                    if (JsonUtils.getCode(result) == 200) {
                        clickedPosition = position;
                        String tzlj = JsonUtils.getString(result, "result", "tzlj");
                        String btnr = JsonUtils.getString(result, "result", "btnr");
                        Navigator.openWebView(getActivity(),  tzlj, btnr);
                    }
                }

                @Override
                public void onFailure(String result, Throwable cause) {
                    ToastUtils.showDefaultToast(context, result);
                }
            });
        } else if ("3".equals(bean.getLX())) {
            params.put("wdid", dynamicAdapter.getData().get(position).getDTID());
            params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
            HttpHelper.INSTANCE.post(context, ApiEndpoints.queryPostDetailUrl, params, new HttpHelper.Callback2<String>() {
                @Override
                public void onSuccess2(String result) {
                    if (JsonUtils.getCode(result) == 200) {
                        clickedPosition = position;
                        String tzlj = JsonUtils.getString(result, "result", "tzlj");
                        String btnr = JsonUtils.getString(result, "result", "btnr");
                        Navigator.openWebView(getActivity(),  tzlj, btnr);
                    }
                }

                @Override
                public void onFailure(String result, Throwable cause) {
                    ToastUtils.showDefaultToast(context, result);
                }
            });
        }
    }

    @Override
    public void initData() {
        // The loading view stays visible until requestDynamicList gets a response.
        loading.setVisibility(View.VISIBLE);
        startIndex = 0;
        endIndex = 10;
        requestDynamicList(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return for request code 100 reloads the first page.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            startIndex = 0;
            endIndex = 10;
            requestDynamicList(false);
        }
    }

    /**
     * The first call builds the popup and its adapter from the current courseList. Later calls
     * just refill the adapter, so the list reflects the latest response. The window is dimmed to
     * 0.6 while the popup shows, and the dismiss listener restores it to 1.
     */
    private void showCoursePopup() {
        if (coursePopup == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.pop_list, null, false);
            RecyclerView cr = contentView.findViewById(R.id.recycler);
            cr.setLayoutManager(new LinearLayoutManager(context));

            cr.setAdapter(courseAdapter = new CourseListAdapter());
            if (courseList != null) {
                courseAdapter.addData(courseList);
            }

            courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    courseAdapter.setSelectedPosition(position);
                    courseId = courseAdapter.getData().get(position).getKcid();
                    kcmcTv.setText(courseAdapter.getData().get(position).getKcmc());
                    coursePopup.dismiss();
                    loading.setVisibility(View.VISIBLE);
                    // The mapping relies on parseCourseList putting "全部" at 0 and "我的同学" at 1. For
                    // example, position 0 sends lx "" and kcdm "", position 1 sends lx "2", and
                    // position 3 sends lx "1" with that course's kcid.
                    if (position == 0) {
                        listType = "";
                    } else if (position == 1) {
                        listType = "2";
                    } else {
                        listType = "1";
                    }
                    // A new filter always restarts from the first ten rows, replacing the list.
                    startIndex = 0;
                    endIndex = 10;
                    requestDynamicList(false);
                }
            });
            coursePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            coursePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CCCCCC")));
            coursePopup.setOutsideTouchable(true);
            coursePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DisplayUtils.setWindowAlpha(context, 1f);
                }
            });
        } else {
            courseAdapter.getData().clear();
            if (courseList != null) {
                courseAdapter.addData(courseList);
            }
        }
        DisplayUtils.setWindowAlpha(context, 0.6f);
        coursePopup.showAsDropDown(kcmcTv, 0, 0);
    }
    /**
     * The request window sent as startNum/endNum. Refresh, filter and initial load set it to
     * 0..10, load-more moves it past the loaded rows, and likes widen it to cover all loaded rows.
     */
    int startIndex;
    int endIndex;
    /**
     * With refreshCourse true, a success only updates courseList. With false, it also either
     * appends rows or replaces them, according to loadingMore.
     */
    private void requestDynamicList(final boolean refreshCourse) {
        Map<String, String> params = new HashMap<>();
        params.put("startNum", startIndex + "");
        params.put("endNum", endIndex + "");
        params.put("kcdm", courseId);
        params.put("lx", listType);
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        HttpHelper.INSTANCE.post(context, ApiEndpoints.queryPostsUrl, params, new HttpHelper.Callback2<String>() {

            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getCode(response) == 200) {
                    if (refreshCourse) {
                        parseCourseList(response);
                        // Returns before setRefreshing(false), so this path leaves the swipe
                        // indicator unchanged.
                        return;
                    } else {
                        // The course list is rebuilt from every list response, so the popup always
                        // shows the latest courses.
                        parseCourseList(response);
                        dynamicAdapter.loadMoreComplete();
                        List<DynamicBean> dd = JsonUtils.fromJson(response, "result", "dtList", new TypeToken<List<DynamicBean>>() {
                        }.getType());
                        // Appends the page, then ends paging when the total falls short of
                        // endIndex. For example, 20 rows plus a request for 20..30 that returns 6
                        // gives 26 < 30, so loadMoreEnd is called.
                        if (loadingMore) {
                            dynamicAdapter.addData(dd);
                            loadingMore = false;
                            if (dynamicAdapter.getData().size() < endIndex){
                                dynamicAdapter.loadMoreEnd();
                            }
                            return;
                        } else {
                            // Replacing the rows changes what each position refers to, so any
                            // pending removal position is dropped.
                            dynamicAdapter.getData().clear();
                            clickedPosition = -1;
                            dynamicAdapter.addData(dd);
                            LogUtils.log("mooc", response);
                        }
                    }
                } else {
                    // A non-200 response resets load-more state so the user can retry; the rows
                    // are left as they are.
                    loadingMore = false;
                    dynamicAdapter.loadMoreFail();
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(String result, Throwable cause) {
                swipeRefreshLayout.setRefreshing(false);
                loadingMore = false;
                dynamicAdapter.loadMoreFail();
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context,result);
            }
        });
    }

    private void parseCourseList(String response) {
        // Rebuilds the list from "kcList" and inserts two fixed entries with an empty kcid at
        // indexes 0 and 1. The popup's position mapping depends on these indexes.
        courseList = JsonUtils.fromJson(response, "result", "kcList", new TypeToken<List<CourseListInfo>>() {
        }.getType());
        CourseListInfo coursListInfo = new CourseListInfo();
        coursListInfo.setKcmc("全部");
        coursListInfo.setKcid("");
        CourseListInfo coursListInfo2 = new CourseListInfo();
        coursListInfo2.setKcmc("我的同学");
        coursListInfo2.setKcid("");
        courseList.add(0, coursListInfo);
        courseList.add(1, coursListInfo2);
    }

    /**
     * True only from onLoadMoreRequested until its response arrives; it decides append versus
     * replace.
     */
    boolean loadingMore = false;

    @Override
    public void onLoadMoreRequested() {
        loadingMore = true;
        // The next page starts at the number of rows already loaded. For example, 10 rows lead to
        // startNum 10 and endNum 20.
        startIndex = dynamicAdapter.getData().size();
        endIndex = startIndex + 10;
        requestDynamicList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initListeners, so no further messages reach this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
