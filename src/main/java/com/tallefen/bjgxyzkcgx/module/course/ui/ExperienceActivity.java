/*
 * Loads three progress percentages, a chapter to continue and a course list from one POST to
 * queryLearningProcessUrl, and lets the user switch course through a bottom popup. initListeners
 * starts the first load while courseId is still empty. The response sets the rings, courseList and
 * chapterInfo, and while isFirstLoad holds it also takes the first returned course as the title
 * and courseId. Picking a row in the popup clears isFirstLoad, sets courseId and loads again, so
 * later responses keep the picked course. The popup and the go2_chapter link only act once a
 * successful load has filled courseList or chapterInfo.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.tallefen.api.ApiEndpoints;
import com.tallefen.app.module.course.adapter.CourseListAdapter;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.course.bean.ChapterInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.CourseListInfo;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.RoundProgressBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExperienceActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.kcmc_tv)
    TextView kcmcTv;
    @BindView(R.id.go2_chapter)
    TextView go2Chapter;
    @BindView(R.id.progress1)
    RoundProgressBar progress1;
    @BindView(R.id.progress1_tv)
    TextView progress1Tv;
    @BindView(R.id.progress2)
    RoundProgressBar progress2;
    @BindView(R.id.progress2_tv)
    TextView progress2Tv;
    @BindView(R.id.test_num_tv)
    TextView testNumTv;
    @BindView(R.id.progress3)
    RoundProgressBar progress3;
    @BindView(R.id.progress3_tv)
    TextView progress3Tv;
    @BindView(R.id.loading)
    LinearLayout loading;

    /**
     * Built on the first popup request and reused afterwards; dismissed in onDestroy.
     */
    private PopupWindow popupWindow;
    /**
     * Sent as kcdm. It is empty on the first request, then taken from the first returned course or
     * from a popup pick.
     */
    private String courseId = "";
    /**
     * Null until a successful response, which keeps the popup from opening before then; replaced
     * on each successful load.
     */
    private List<CourseListInfo> courseList;
    private CourseListAdapter courseAdapter;
    /**
     * True until the user picks a course; while true, a response sets the title and courseId from
     * the first course in kcList.
     */
    private boolean isFirstLoad = true;
    /**
     * Set from zjEntity in each successful response and read by the go2_chapter click.
     */
    private ChapterInfo chapterInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience;
    }

    @Override
    public void initListeners() {
        // Triggers the first load as soon as listeners are set up.
        loadTestStatistics();
    }


    @OnClick({R.id.back_img, R.id.kcmc_tv,R.id.go2_chapter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kcmc_tv:
                showCoursePopup();
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.go2_chapter:
                // Clicks do nothing until a load has supplied a chapter.
                if(chapterInfo==null){
                    return;
                }
                // The course name passed on is whatever the title view currently shows.
                Navigator.openLearning((Activity) context, chapterInfo, kcmcTv.getText().toString(),
                        courseId, chapterInfo.getZjdm());
                break;
        }
    }

    /**
     * 加载学习进度及课程列表
     */
    public void loadTestStatistics() {
        // Shown here and hidden in both callbacks.
        loading.setVisibility(View.VISIBLE);
        // The user id saved under yhdm, or an empty string if none is stored.
        String userId = PreferenceHelper.getInstance(context).getString("yhdm", "");
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", userId);
        params.put("kcdm", courseId);
        HttpHelper.INSTANCE.post(context, ApiEndpoints.queryLearningProcessUrl, params, new HttpHelper.Callback2<String>() {

            @Override
            public void onSuccess2(String result) {
                LogUtils.print("response：", result);
                loading.setVisibility(View.GONE);
                // Any code other than 200 only shows a toast, leaving the rings and chapter text
                // from the last load.
                int resultCode = JsonUtils.getResultCode(result);
                if (resultCode == 200) {
                    int wcjygs = JsonUtils.getInt(result, "result", "wcjygs");
                    int wcspgs = JsonUtils.getInt(result, "result", "wcspgs");
                    int wczjs = JsonUtils.getInt(result, "result", "wczjs");
                    int zjygs = JsonUtils.getInt(result, "result", "zjygs");
                    int zspgs = JsonUtils.getInt(result, "result", "zspgs");
                    int zzjs = JsonUtils.getInt(result, "result", "zzjs");


                    testNumTv.setText("（共" + zjygs + "份）");
                    //进度
                    int progress1 = 0;
                    // Each ring is one count pair as a percent, truncated by integer division:
                    // wczjs 3 of zzjs 8 gives 300 / 8 = 37. A zero total keeps 0 instead of
                    // dividing by zero.
                    if (zzjs != 0) progress1 = wczjs * 100 / zzjs;
                    int progress2 = 0;
                    if (zspgs != 0) progress2 = wcspgs * 100 / zspgs;
                    int progress3 = 0;
                    if (zjygs != 0) progress3 = wcjygs * 100 / zjygs;

                    //显示进度
                    progress1Tv.setText(String.valueOf(progress1) + "%");
                    // The local int progress1 hides the field of the same name, so the ring view
                    // is reached through ExperienceActivity.this.
                    ExperienceActivity.this.progress1.setProgress(progress1);
                    progress2Tv.setText(String.valueOf(progress2) + "%");
                    ExperienceActivity.this.progress2.setProgress(progress2);
                    progress3Tv.setText(String.valueOf(progress3) + "%");
                    ExperienceActivity.this.progress3.setProgress(progress3);

                    // The popup adapter copies this list only when the popup is first built, so
                    // later loads do not change its rows.
                    courseList = JsonUtils.getList(result, "result", "kcList", new TypeToken<List<CourseListInfo>>() {}.getType());
                    // The first course sets the title and courseId only before any popup pick;
                    // after a pick the chosen course stays.
                    if (courseList.size() > 0 && isFirstLoad) {
                        kcmcTv.setText(courseList.get(0).getKcmc());
                        courseId = courseList.get(0).getKcid();
                    }
                    chapterInfo = JsonUtils.getObject(result, "result", "zjEntity", ChapterInfo.class);
                    go2Chapter.setText("学到"+chapterInfo.getZjmc());
                } else
                    ToastUtils.showDefaultToast(context, "查询失败！");
            }

            @Override
            public void onFailure(String msg, Throwable error) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    /**
     * 课程列表弹框
     */
    private void showCoursePopup() {
        if (courseList == null) return;
        // The content view, adapter and listeners are created once; later calls only dim the
        // window and show the popup again.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.pop_list, null, false);
            RecyclerView recycler = contentView.findViewById(R.id.recycler);
            recycler.setLayoutManager(new LinearLayoutManager(context));
            recycler.setAdapter(courseAdapter = new CourseListAdapter());
            courseAdapter.addData(courseList);
            courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // isFirstLoad is cleared before the reload so the response does not replace
                    // the chosen course with the first one.
                    courseAdapter.setSelectedPosition(position);
                    isFirstLoad = false;
                    kcmcTv.setText(courseAdapter.getData().get(position).getKcmc());
                    courseId = courseAdapter.getData().get(position).getKcid();
                    popupWindow.dismiss();
                    loadTestStatistics();


                }
            });

            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background plus outside touchability lets a tap outside the popup close it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CCCCCC")));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Undoes the 0.6 dimming on every dismissal, whether by a tap outside, an item
                    // pick or onDestroy.
                    DisplayUtils.setWindowAlpha(context, 1.0f);
                }
            });

        }
        DisplayUtils.setWindowAlpha(context, 0.6f);
        // backImg serves only as an anchor for the window token; the popup sits at the bottom edge
        // with no offset.
        popupWindow.showAtLocation(backImg, Gravity.BOTTOM, 0, 0);
    }
    @Override
    protected void onDestroy() {
        // Closing the popup first keeps its window from outliving the activity.
        if(popupWindow!=null)popupWindow.dismiss();
        super.onDestroy();
    }
}
