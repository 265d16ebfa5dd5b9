/*
 * Shows the evaluation items for one course of the signed-in user, and lets the user switch course
 * and open an item. onResume takes a course code from the launching intent and calls
 * loadEvaluations. That method posts the user and course codes, rebuilds the list from the three
 * returned lists and keeps the course list that showCoursePopup offers. isFirstLoad and courseCode
 * are shared by these steps: the intent's code and the first-load course checks apply only until
 * the user picks a course or a load falls back to another one. Row clicks set up in initViews read
 * the loaded items and the progress value from the last response before opening a view through
 * Navigator.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.app.module.course.adapter.CourseListAdapter;
import com.tallefen.app.module.course.adapter.EvaluationAdapter;
import com.tallefen.bjgxyzkcgx.module.course.bean.CourseListInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.evaluation.EvaluationItem;
import com.tallefen.bjgxyzkcgx.module.course.bean.evaluation.JyList;
import com.tallefen.bjgxyzkcgx.module.course.bean.evaluation.KsList;
import com.tallefen.bjgxyzkcgx.module.course.bean.evaluation.ZyList;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationManageActivity extends BaseActivity {
    /**
     * These fields are filled by the matching _ViewBinding class, which also sends clicks on
     * back_img and kcmc_tv to onViewClicked.
     */
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.kcmc_tv)
    TextView kcmcTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.loading)
    LinearLayout loading;

    /**
     * Built on the first tap on the course name and reused after that; dismissed in onDestroy.
     */
    private PopupWindow popupWindow;
    private CourseListAdapter courseAdapter;
    /**
     * Course list from the latest successful response; it stays null until then, which makes
     * showCoursePopup return without doing anything.
     */
    private List<CourseListInfo> courseList;

    private EvaluationAdapter adapter;
    /**
     * Sent as kcdm; an empty value means no course is chosen yet, and the first load then adopts
     * the first course in the response.
     */
    private String courseCode = "";
    /**
     * True until the user picks a course or a load falls back to another course; while true, the
     * intent's code is taken and the first-load course checks run.
     */
    private boolean isFirstLoad = true;
    /**
     * Created on the first row click that needs confirmation and reused for later ones.
     */
    private ConfirmDialog dialog;
    private int requiredProgress;
    private int studentProgress; // 学生当前学习进度
    /**
     * These four hold the kstzlj, viewkstzlj, zytzlj and viewzytzlj values of the latest
     * successful response.
     */
    private String examProgressTotal;
    private String viewExamProgressTotal;
    private String taskProgressTotal;
    private String viewTaskProgressTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_manage;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created here, before onResume, so loadEvaluations can clear and fill it.
        recycler.setAdapter(adapter = new EvaluationAdapter());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each case first checks the clicked label, and the text "批阅中" or "未开始" makes the
                // click do nothing.
                switch (view.getId()) {
                    case R.id.enter_jy_tv:
                        TextView tvJyState = (TextView) view;
                        if (tvJyState.getText().equals("批阅中") || tvJyState.getText().equals("未开始")) {
                            return;
                        }
                        // Only the bean that matches the row's type is set, so an enter_jy_tv
                        // click reads that row's JyList bean.
                        JyList jyList = ((EvaluationItem) EvaluationManageActivity.this.adapter.getData().get(position)).getJyListBean();
                        // Mode "0" passes SFTJ, the shown course name and the course code, plus
                        // ZJDM, CSNAME and JYCJ from the JyList row.
                        Navigator.openTestView("0", context, jyList.getSFTJ(), kcmcTv.getText().toString(), courseCode, "", "", "", jyList.getZJDM(), jyList.getCSNAME(), jyList.getJYCJ(), ApiEndpoints.toDoOrViewReviewUrl);
                        break;
                    case R.id.enter_ks_tv:
                        TextView tvKsState = (TextView) view;
                        if (tvKsState.getText().equals("批阅中") || tvKsState.getText().equals("未开始")) {
                            return;
                        }
                        final KsList ksList = ((EvaluationItem) EvaluationManageActivity.this.adapter.getData().get(position)).getKsListBean();
                        // A KsList row opens only when its XXJD is not above studentProgress from
                        // the last response. For example, XXJD 60 with progress 50 shows the toast
                        // and stops, while 60 with progress 60 goes on.
                        if (ksList.getXXJD() > studentProgress) {
                            ToastUtils.showDefaultToast(context, "未达到学习进度要求！");
                            return;
                        }
                        // KSZT "0" sends "1", and any other value sends "0".
                        final String targetState = ksList.getKSZT().equals("0") ? "1" : "0";
                        // When SFKS is "0", a confirmation showing the KSSC minutes comes first;
                        // any other SFKS opens directly with the same arguments.
                        if (ksList.getSFKS().equals("0")) {
                            if (dialog == null) {
                                dialog = new ConfirmDialog(context);
                            }
                            dialog.show();
                            dialog.setPositiveText("确定");
                            dialog.setNegativeText("取消");
                            dialog.setTitleText("开始考试");
                            dialog.setMessageText("考试时间：" + ksList.getKSSC() + "分钟" + "\n考试开始后不能暂停或退出！");
                            // The listeners are set again on every show, so the confirm button
                            // always uses this click's ksList and targetState rather than those of
                            // an earlier click.
                            dialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    dialog.dismiss();
                                    Navigator.openTestView("2", context, targetState, kcmcTv.getText().toString(), courseCode, ksList.getKSID(), ksList.getXSKSID(), "", "", ksList.getKSNAME(), ksList.getKSCJ(), ApiEndpoints.queryAllExamListUrl);
                                }
                            });
                            dialog.setNegativeButton("取消", new ConfirmDialog.CancelListener() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            // Same call as in onConfirm, made without the dialog.
                            Navigator.openTestView("2", context, targetState, kcmcTv.getText().toString(), courseCode, ksList.getKSID(), ksList.getXSKSID(), "", "", ksList.getKSNAME(), ksList.getKSCJ(), ApiEndpoints.queryAllExamListUrl);
                        }
                        break;
                    case R.id.enter_zy_tv:
                        TextView tvZyState = (TextView) view;
                        if (tvZyState.getText().equals("批阅中") || tvZyState.getText().equals("未开始")) {
                            return;
                        }
                        ZyList zyList = ((EvaluationItem) EvaluationManageActivity.this.adapter.getData().get(position)).getZyListBean();
                        // Mode "3" passes SFTJ, XSZYID, ZYNAME and ZYCJ from the ZyList row.
                        Navigator.openTestView("3", context, zyList.getSFTJ(), kcmcTv.getText().toString(), courseCode, "", "", zyList.getXSZYID(), "", zyList.getZYNAME(), zyList.getZYCJ(), ApiEndpoints.queryHomeworkTopicListUrl);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from a test always reloads the list. A non-empty
        // extra sets courseCode only while isFirstLoad is true, so a course picked in the popup is
        // kept; an empty or missing extra keeps the current code.
        String courseId = getIntent().getStringExtra("kcdm");
        if (isFirstLoad && !TextUtils.isEmpty(courseId)) {
            courseCode = courseId;
        }
        loadEvaluations();
    }

    public void loadEvaluations() {
        // The list is cleared before the request, so rows from the previous course don't stay
        // visible while loading.
        loading.setVisibility(View.VISIBLE);
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // The user code comes from preferences and falls back to an empty string.
        String userId = PreferenceHelper.getInstance(context).getString("yhdm", "");
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", userId);     // 用户代码
        params.put("kcdm", courseCode); // 课程代码
        HttpHelper.INSTANCE.post(context, ApiEndpoints.toKpManageUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String result) {
                loading.setVisibility(View.GONE);
                // Any other code leaves the list empty with no message, since the loading view is
                // already hidden.
                if (JsonUtils.getCode(result) == 200) {
                    courseList = JsonUtils.getList(result, "result", "kcList", new TypeToken<List<CourseListInfo>>() {
                    }.getType());
                    // These checks run only on the first load: a known code gets its name shown,
                    // and an empty code adopts the first course.
                    if (courseList.size() > 0 && isFirstLoad) {
                        if (!courseCode.equals("")) {
                            boolean hasCourse = false;
                            // Matches courseCode against getKcid. For example, intent code K2 with
                            // courses K1 and K2 shows K2's name and goes on to fill the list.
                            for (CourseListInfo course : courseList) {
                                if (course.getKcid().equals(courseCode)) {
                                    kcmcTv.setText(course.getKcmc());
                                    hasCourse = true;
                                    break;
                                }
                            }
                            // isFirstLoad is cleared before the nested reload, so that call skips
                            // this block and cannot recurse again. The toast follows, and this
                            // response's items are dropped.
                            if (!hasCourse) {
                                isFirstLoad = false;
                                // 强行把courseCode重置为第一门课程的代码，并且紧接着需要重新加载课程评价数据
                                kcmcTv.setText(courseList.get(0).getKcmc());
                                courseCode = courseList.get(0).getKcid();
                                loadEvaluations();
                                ToastUtils.showDefaultToast(context, "抱歉！您已无此门课程！");
                                return;
                            }
                        } else {
                            kcmcTv.setText(courseList.get(0).getKcmc());
                            courseCode = courseList.get(0).getKcid();
                        }
                    }
                    // With no courses at all and a course code still set, the name and code are
                    // blanked and the list is requested again with an empty course code.
                    if (courseList.size() == 0 && !courseCode.equals("")) {
                        // Because courseCode is now empty, the nested call fails this check, so
                        // this reload happens at most once.
                        isFirstLoad = false;
                        kcmcTv.setText("");
                        courseCode = "";
                        loadEvaluations();
                        ToastUtils.showDefaultToast(context, "抱歉！您已无此门课程！");
                        return;
                    }
                    // These values are overwritten on each successful load, and studentProgress is
                    // the value the KsList click check reads.
                    examProgressTotal = JsonUtils.getString(result, "result", "kstzlj");
                    viewExamProgressTotal = JsonUtils.getString(result, "result", "viewkstzlj");
                    viewTaskProgressTotal = JsonUtils.getString(result, "result", "viewzytzlj");
                    taskProgressTotal = JsonUtils.getString(result, "result", "zytzlj");
                    requiredProgress = JsonUtils.getInt(result, "result", "xxjd");
                    studentProgress = JsonUtils.getInt(result, "result", "xsxxjd");
                    List<JyList> jyList = JsonUtils.getList(result, "result", "jyList", new TypeToken<List<JyList>>() {
                    }.getType());
                    List<KsList> ksList = JsonUtils.getList(result, "result", "ksList", new TypeToken<List<KsList>>() {
                    }.getType());
                    List<ZyList> zyList = JsonUtils.getList(result, "result", "zyList", new TypeToken<List<ZyList>>() {
                    }.getType());
                    // Items are ordered as all JyList rows, then ZyList rows, then KsList rows,
                    // each tagged with its type constant and with only its own bean set.
                    List<EvaluationItem> evaluationItems = new ArrayList<>();
                    for (JyList jy : jyList) {
                        evaluationItems.add(new EvaluationItem(jy, null, null, EvaluationItem.EVALUATION_JY));
                    }
                    for (ZyList zy : zyList) {
                        evaluationItems.add(new EvaluationItem(null, null, zy, EvaluationItem.EVALUATION_ZY));
                    }
                    for (KsList ks : ksList) {
                        evaluationItems.add(new EvaluationItem(null, ks, null, EvaluationItem.EVALUATION_KS));
                    }
                    adapter.addData(evaluationItems);
                    // The empty view is set only when all three lists are empty.
                    if (evaluationItems.size() == 0) {
                        showEmptyView();
                    }
                }
            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
                // These checks skip the UI work when loading or context is null.
                if (loading != null && context != null) {
                    loading.setVisibility(View.GONE);
                    ToastUtils.showDefaultToast(context, msg);
                }
            }
        });
    }

    /**
     * 课程的弹出窗口
     */
    private void showCoursePopup() {
        // Nothing opens until a successful load has set courseList.
        if (courseList == null) {
            return;
        }
        // The popup and its adapter are built once, and later taps only show the popup again.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.pop_list, null, false);
            RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(courseAdapter = new CourseListAdapter());
            // 添加数据
            courseAdapter.addData(courseList);
            courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picking a row clears isFirstLoad, so onResume and later loads keep this
                    // course instead of the intent's.
                    courseAdapter.setSelectedPosition(position);
                    isFirstLoad = false;
                    kcmcTv.setText(courseAdapter.getData().get(position).getKcmc());
                    courseCode = courseAdapter.getData().get(position).getKcid();
                    popupWindow.dismiss();

                    // 需要重新加载课程评论
                    loadEvaluations();
                }
            });
            // Full width and half the screen height.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenHeight(this) / 2);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CCCCCC")));
            popupWindow.setOutsideTouchable(true);
            // Dimming is undone on every dismissal, including the outside touches that
            // setOutsideTouchable allows.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DisplayUtils.setWindowAlpha(context, 1.0f);
                }
            });
            // On the first build during the first load, the row that matches courseCode is
            // preselected; after that, the selection follows clicks.
            if (!courseCode.equals("") && isFirstLoad && courseList != null && courseList.size() != 0) {
                for (int i = 0; i < courseList.size(); i++) {
                    if (courseList.get(i).getKcid().equals(courseCode)) {
                        courseAdapter.setSelectedPosition(i);
                        break;
                    }
                }
            }
        }
        // Dims the activity window to 0.6 while the popup shows anchored to the bottom.
        DisplayUtils.setWindowAlpha(context, 0.6f);
        popupWindow.showAtLocation(backImg, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 空状态
     */
    private void showEmptyView() {
        // The view is handed to the adapter, which shows it while it holds no data.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        TextView contentText = emptyView.findViewById(R.id.contentText);
        contentText.setText("暂时还没有内容");
        adapter.setEmptyView(emptyView);
    }

    @OnClick({R.id.back_img, R.id.kcmc_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img: // 返回
                finish();
                break;
            case R.id.kcmc_tv:
                showCoursePopup();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the popup from staying attached to a destroyed
        // activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
