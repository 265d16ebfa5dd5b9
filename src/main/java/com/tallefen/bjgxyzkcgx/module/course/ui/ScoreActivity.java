/*
 * Shows a student's scores for one course. A request keyed by the stored user code and the
 * selected course id returns a course list, two six-value score lists, an overall score and
 * per-category weights. loadScore fills the horizontal chart, the score text and the weight rows
 * directly, and posts the second list over EventBus, so onMessage redraws the bar chart on the
 * main thread only while the activity is registered. Tapping the course name opens a popup list,
 * and picking a course stores its id and calls loadScore again. Bar positions, x-axis captions,
 * colors and both score lists share one six-slot order by index.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.app.module.course.adapter.CourseListAdapter;
import com.tallefen.bjgxyzkcgx.module.course.bean.CourseListInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.score.KcqzEntity;
import com.tallefen.bjgxyzkcgx.module.course.bean.score.Xsgrcj;
import com.tallefen.bjgxyzkcgx.module.course.model.FloatListBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.HorizontalChartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成绩
 */

public class ScoreActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.bar_chart)
    BarChart barChart;
    @BindView(R.id.percent1_tv)
    TextView percent1Tv;
    @BindView(R.id.rule1_tv)
    TextView rule1Tv;
    @BindView(R.id.percent2_tv)
    TextView percent2Tv;
    @BindView(R.id.rule2_tv)
    TextView rule2Tv;
    @BindView(R.id.percent3_tv)
    TextView percent3Tv;
    @BindView(R.id.rule3_tv)
    TextView rule3Tv;
    @BindView(R.id.percent4_tv)
    TextView percent4Tv;
    @BindView(R.id.rule4_tv)
    TextView rule4Tv;
    @BindView(R.id.percent5_tv)
    TextView percent5Tv;
    @BindView(R.id.rule5_tv)
    TextView rule5Tv;
    @BindView(R.id.percent6_tv)
    TextView percent6Tv;
    @BindView(R.id.rule6_tv)
    TextView rule6Tv;
    @BindView(R.id.h_chart_view)
    HorizontalChartView hChartView;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.kcmc_tv)
    TextView kcmcTv;

    /**
     * X-axis captions indexed by bar position 0–5. The axis formatter reads them by index, so
     * their order must match the order values are added in loadScore.
     */
    private List<String> labels;
    @BindView(R.id.loading)
    LinearLayout loading;

    /**
     * Bar colors applied by index. They are set in initListeners before loadScore runs, so they
     * are ready when updateBarChart first builds the data set.
     */
    private int[] chartColors;
    /**
     * Stays null until the first successful response, and showCoursePopup does nothing while it is
     * null.
     */
    private List<CourseListInfo> courseList;
    /**
     * Built on first open and reused on later opens. onDestroy dismisses it.
     */
    private PopupWindow popupWindow;
    private CourseListAdapter courseAdapter;
    /**
     * Sent as kcdm with each request. It stays empty until a course is picked in the popup.
     */
    private String selectedCourseId = "";
    /**
     * True until the user picks a course. While it is true, each successful load puts the first
     * course's name in the label.
     */
    private boolean showFirstCourse = true;

    @OnClick({R.id.back_img, R.id.kcmc_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.kcmc_tv:
                showCoursePopup();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score;
    }

    @Override
    public void initViews() {
        barChart.setDrawBarShadow(false);
        barChart.setDescription(null);
        barChart.setNoDataText("");
        barChart.setDrawBorders(false);
        // With touch off, the chart is display-only: no zoom, drag or highlight.
        barChart.setTouchEnabled(false);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = barChart.getAxisLeft();
        //控制y轴是否显示
        leftAxis.setEnabled(true);
        leftAxis.setDrawAxisLine(false);//不绘制y轴
        leftAxis.setDrawGridLines(false);//字面意思看，意思是不绘制网格线

        barChart.setDrawGridBackground(false);
        // A fixed 0–100 range keeps bars on the same scale for every course, whatever the data
        // holds.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(100f);
        // This overrides the earlier false setting, so each bar gets a shadow. updateBarChart
        // colors the shadow with the background color.
        barChart.setDrawBarShadow(true);

        // Only the two ends of the axis get text; every other tick returns an empty string, so
        // just "0" and "100" appear.
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value == 0) {
                    return "0";
                } else if (value == 100) {
                    return "100";
                }
                return "";
            }
        });

        labels = new ArrayList<>();
        labels.add("视频");
        labels.add("测验");
        labels.add("讨论");
        labels.add("访问");
        labels.add("作业");
        labels.add("考试");

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setLabelCount(labels.size());
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawAxisLine(true);

        // Casts the x value to an index into labels. Bars sit at x = 0..5 because updateBarChart
        // uses the list index as x, so each bar gets its caption. An x outside 0..5 would throw
        // IndexOutOfBoundsException.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return labels.get((int) value);
            }
        });

        Legend l = barChart.getLegend();
        l.setEnabled(false);

        barChart.setExtraOffsets(0, 0, 0, 5);
    }

    @Override
    public void initEvents() {
        // Registration is what lets onMessage receive the FloatListBean that loadScore posts.
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListeners() {
        // Colors map to bars by index in the order chart1–chart4, chart6, chart5. The 作业 bar
        // therefore gets chart6, and the 考试 bar gets chart5, the same color used for the score
        // text.
        chartColors = new int[]{ContextCompat.getColor(context, R.color.chart1),
                ContextCompat.getColor(context, R.color.chart2),
                ContextCompat.getColor(context, R.color.chart3),
                ContextCompat.getColor(context, R.color.chart4),
                ContextCompat.getColor(context, R.color.chart6),
                ContextCompat.getColor(context, R.color.chart5)
        };

        loadScore();
    }

    public void loadScore() {
        // The spinner is shown for every request and hidden on both success and failure.
        loading.setVisibility(View.VISIBLE);
        String yhdm = PreferenceHelper.getInstance(context).getString("yhdm", "");
        Map<String, String> map = new HashMap<>();
        map.put("yhdm", yhdm);
        map.put("kcdm", selectedCourseId);
        HttpHelper.INSTANCE.post(context, ApiEndpoints.queryQuestionScoreUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String data) {
                loading.setVisibility(View.GONE);
                LogUtils.print("response：", data);
                logLong(data, 3000);

                // Any code other than 200 only hides the spinner; every view keeps the values from
                // the previous load.
                int code = JsonUtils.getCode(data);
                if (code == 200) {
                    courseList = JsonUtils.parseList(data, "result", "kcList", new TypeToken<List<CourseListInfo>>() {
                    }.getType());
                    // The first course is named only while the user has not chosen one, so a
                    // picked course's name is not overwritten.
                    if (courseList.size() > 0 && showFirstCourse) {
                        kcmcTv.setText(courseList.get(0).getKcmc());
                    }
                    KcqzEntity kcqzEntity = JsonUtils.parseObject(data, "result", "kcqzEntity", KcqzEntity.class);
                    Xsgrcj xsgrcj = JsonUtils.parseObject(data, "result", "xsgrcj", Xsgrcj.class);
                    JsonUtils.getField(data, "result", "xsgrcj");

                    // Values must be added in the same order as labels. Float.parseFloat throws on
                    // null or non-numeric text, which ends this callback partway through.
                    List<Float> floats = new ArrayList<>();
                    floats.add(Float.parseFloat(xsgrcj.getKCSPFS()));
                    floats.add(Float.parseFloat(xsgrcj.getWCRWFS()));
                    floats.add(Float.parseFloat(xsgrcj.getTLSFS()));
                    floats.add(Float.parseFloat(xsgrcj.getFWFS()));
                    floats.add(Float.parseFloat(xsgrcj.getZYFS()));
                    floats.add(Float.parseFloat(xsgrcj.getKSFS()));
                    hChartView.setDatas(floats);

                    // This second list, in the same order, reaches the bar chart through EventBus
                    // instead of a direct call.
                    List<Float> floats1 = new ArrayList<>();
                    floats1.add(Float.parseFloat(xsgrcj.getKCSPFS_ZS()));
                    floats1.add(Float.parseFloat(xsgrcj.getWCRWFS_ZS()));
                    floats1.add(Float.parseFloat(xsgrcj.getTLSFS_ZS()));
                    floats1.add(Float.parseFloat(xsgrcj.getFWFS_ZS()));
                    floats1.add(Float.parseFloat(xsgrcj.getZYFS_ZS()));
                    floats1.add(Float.parseFloat(xsgrcj.getKSFS_ZS()));

                    EventBus.getDefault().post(new FloatListBean(floats1));

                    // The prefix "已获得成绩：" is six characters, so the span starts at 6 and stops
                    // before the final "分". For example, ZCJ "85" gives length 9, and the span
                    // covers indexes 6–7, coloring only "85".
                    String s = "已获得成绩：" + xsgrcj.getZCJ() + "分";
                    SpannableString mSpannableString = new SpannableString(s);
                    mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.chart5)),
                            6, mSpannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    scoreTv.setText(mSpannableString);

                    // When weights are absent, the six rows keep their previous text. The rows
                    // follow their own order, not the chart's.
                    if (kcqzEntity != null) {
                        percent1Tv.setText(kcqzEntity.getKcspqz() + "%");
                        rule1Tv.setText(kcqzEntity.getKcspqz_ms());

                        percent2Tv.setText(kcqzEntity.getKccyqz() + "%");
                        rule2Tv.setText(kcqzEntity.getKccyqz_ms());

                        percent3Tv.setText(kcqzEntity.getZyqz() + "%");
                        rule3Tv.setText(kcqzEntity.getZyqx_ms());

                        percent4Tv.setText(kcqzEntity.getKsqz() + "%");
                        rule4Tv.setText(kcqzEntity.getKsqz_ms());

                        percent5Tv.setText(kcqzEntity.getFwsqz() + "%");
                        rule5Tv.setText(kcqzEntity.getFwsqz_ms());

                        percent6Tv.setText(kcqzEntity.getTlqz() + "%");
                        rule6Tv.setText(kcqzEntity.getTlqz_ms());
                    }
                }
            }

            @Override
            public void onFailure(String errMsg, Throwable error) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, errMsg);
            }
        });
    }

    /**
     * Makes one entry per value, using the list index as x. If the chart already holds a data set,
     * only its values are replaced, and both the data and the chart are notified so ranges are
     * recomputed. Otherwise a new set is made with colors, value text and shadow color. invalidate
     * redraws in both cases.
     */
    private void updateBarChart(List<Float> floats) {
        List<BarEntry> yVals = new ArrayList<>();

        for (int i = 0; i < floats.size(); i++) {
            yVals.add(new BarEntry(i, floats.get(i)));
        }

        // Later loads take this branch, so colors, bar width and value styling are set only on the
        // first build.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            barDataSet.setValues(yVals);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            //设置数据
            BarDataSet set1;
            set1 = new BarDataSet(yVals, "bar data");
            set1.setColors(chartColors);
            //设置柱形图上的数值的大小
            set1.setValueTextSize(8f);
            //设置是否显示数值
            set1.setDrawValues(true);
            //设置阴影的颜色
            set1.setBarShadowColor(ContextCompat.getColor(context, R.color.background_color));

            BarData data = new BarData(set1);
            // Each bar is 0.4 of the one-unit spacing between x positions, leaving a gap of 0.6.
            data.setBarWidth(0.4f);
            barChart.setData(data);
        }
        barChart.invalidate();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the popup window from outliving this activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FloatListBean event) {
        updateBarChart(event.getFloats());
    }

    private void showCoursePopup() {
        // Before the first successful load there is nothing to list.
        if (courseList == null) return;

        // The adapter is filled from courseList only while the popup is being built. courseList
        // values from later loads are not added to it.
        if (popupWindow == null) {
            View popupView = LayoutInflater.from(context).inflate(R.layout.pop_list, null, false);
            RecyclerView recyclerView = popupView.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            courseAdapter = new CourseListAdapter();
            recyclerView.setAdapter(courseAdapter);
            courseAdapter.addData(courseList);
            courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Once showFirstCourse is false, later loads keep this name. Dismissing
                    // restores the window alpha, and loadScore then fetches the picked course.
                    courseAdapter.setSelectedPosition(position);
                    selectedCourseId = courseAdapter.getData().get(position).getKcid();
                    showFirstCourse = false;
                    kcmcTv.setText(courseAdapter.getData().get(position).getKcmc());
                    popupWindow.dismiss();
                    loadScore();
                }
            });
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set together with outside-touchable, so tapping outside the
            // list dismisses it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CCCCCC")));
            popupWindow.setOutsideTouchable(true);
            // Restores the full opacity that was lowered just before showing.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DisplayUtils.setWindowAlpha(context, 1.0f);
                }
            });
        }

        // Dims the activity to 60% while the popup shows at the screen bottom. backImg only
        // supplies the window to attach to.
        DisplayUtils.setWindowAlpha(context, 0.6f);
        popupWindow.showAtLocation(backImg, Gravity.BOTTOM, 0, 0);
    }

    // Logs a long text in chunks of the given size
    public static void logLong(String temp, int size) {
        // Trace with size 3000: a 7000-char text logs chars 0–3000, then recurses on the 4000-char
        // rest, which logs 3000 more and then the last 1000 directly.
        if (temp.length() > size) {
            Log.i("TAG", temp.substring(0, size) + "");
            // At exactly 6000 chars the rest is 3000, which is not greater than size, so it is
            // logged in one piece without recursing.
            if (temp.length() - size > size) {
                String temp1 = temp.substring(size, temp.length());
                logLong(temp1, size);
            } else {
                Log.i("TAG", temp.substring(size, temp.length()) + "");
            }
        } else {
            Log.i("TAG", temp + "");
        }
    }
}
