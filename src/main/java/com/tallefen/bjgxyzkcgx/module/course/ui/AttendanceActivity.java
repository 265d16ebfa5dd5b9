/*
 * Shows an attendance screen: counts and a line chart of per-period values loaded from the
 * attendance endpoint for the current user, with a radio group choosing weekly, monthly or
 * numbered periods. initListeners configures the chart and installs a custom x-axis renderer, then
 * loadData posts yhdm and the range code and, on a 200 response, stores the attendance list and
 * publishes the matching x-axis label list through EventBus. onMessage receives that list on the
 * main thread, sets an index-based x-axis formatter and calls refreshChart, which builds or
 * updates the single line data set from the stored attendances. The activity registers with
 * EventBus in initEvents and unregisters in onDestroy, and onActivityResult bumps the sign count
 * after a successful punch.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.reflect.TypeToken;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.course.model.StringListBean;
import com.tallefen.bjgxyzkcgx.module.course.bean.Attendance;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.HighlightAxisRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttendanceActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    @BindView(R.id.view_count_num)
    TextView viewCountNum;
    @BindView(R.id.kcmc_tv)
    TextView kcmcTv;
    @BindView(R.id.sign_count_num)
    TextView signCountNum;
    @BindView(R.id.go_sign_btn)
    TextView goSignBtn;
    @BindView(R.id.loading)
    LinearLayout loading;

    /**
     * Dismissed in onDestroy when non-null so the popup does not outlive the activity.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rgId)
    RadioGroup rg;
    @BindView(R.id.line_chart)
    LineChart lineChart;

    /**
     * Range code sent as "nyz": 3 for rb1 (weekly labels), 2 for rb2 (monthly), 1 for rb3
     * (numbered); the default 3 matches rb1.
     */
    private int rangeType = 3;
    /**
     * Written by loadData before the label event is posted, then read by refreshChart, so the
     * chart always draws the latest successful response.
     */
    private List<Attendance> attendances;
    /**
     * Must exist before loadData runs, because loadData resets its labelCount.
     */
    private HighlightAxisRenderer chartRenderer;
    private boolean initialized = true;

    /**
     * Both views share this handler through the binding class, so the id decides the action.
     */
    @OnClick({R.id.back_img, R.id.go_sign_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.go_sign_btn:
                Navigator.openAttendanceDetail(this);
                break;
        }
    }

    @Override
    public void initEvents() {
        // Registration lets onMessage receive the StringListBean posted by loadData; it is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Each selection updates rangeType first and then reloads, since loadData reads rangeType
        // when building its request.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        rangeType = 3;
                        loadData();
                        break;
                    case R.id.rb2:
                        rangeType = 2;
                        loadData();
                        break;
                    case R.id.rb3:
                        rangeType = 1;
                        loadData();
                        break;
                }
            }
        });
    }

    @Override
    public void initListeners() {
        // The renderer uses the chart's own viewport, x axis and left-axis transformer so it draws
        // in the same coordinate space as the default renderer it replaces at setXAxisRenderer
        // below.
        chartRenderer = new HighlightAxisRenderer(lineChart.getViewPortHandler(),
                lineChart.getXAxis(),
                lineChart.getTransformer(YAxis.AxisDependency.LEFT)
        );

        lineChart.setDescription(null);
        lineChart.setNoDataText("");
        lineChart.setDrawBorders(false);
        // With touch disabled the chart is display-only, with no pan, zoom or highlight.
        lineChart.setTouchEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(true);
        lineChart.getAxisLeft().setDrawAxisLine(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.setDrawGridBackground(false);
        lineChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value == 0f) {
                    return "";
                } else if (value == 100f) {
                    return "";
                } else {
                    return "";
                }
            }
        });
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setAxisLineWidth(1.0f);
        lineChart.getXAxis().setAxisLineColor(ContextCompat.getColor(context, R.color.gray_txt_color));
        lineChart.getXAxis().setTextColor(ContextCompat.getColor(context, R.color.gray_txt_color));
        // Extra offsets are left, top, right, bottom: 20 on each side and 10 below, leaving room
        // for the 15-size x labels.
        lineChart.setExtraOffsets(20, 0, 20, 10);
        lineChart.getLegend().setEnabled(false);
        lineChart.getXAxis().setTextSize(15f);
        lineChart.setXAxisRenderer(chartRenderer);
        // The first load runs only after the renderer is installed, because loadData touches
        // chartRenderer.
        loadData();
    }

    public void loadData() {
        // labelCount is reset before every request, the same as in onActivityResult.
        chartRenderer.labelCount = 0;
        loading.setVisibility(View.VISIBLE);
        // The user code is read from preferences on each request, so the value current at load
        // time is sent.
        String yhdm = PreferenceHelper.getInstance(context).getString("yhdm", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("yhdm", yhdm);
        params.put("nyz", "" + rangeType);
        HttpHelper.INSTANCE.post(AttendanceActivity.this, ApiEndpoints.queryAttendanceUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String result) {
                loading.setVisibility(View.GONE);
                // Only code 200 updates the counts and chart; any other code just hides the
                // loading view and leaves earlier values on screen.
                if (JsonUtils.getCode(result) == 200) {
                    // ZDKS feeds the sign count and ZLLL feeds the view count, both under
                    // result.reMap1.
                    int singCount = JsonUtils.getInt(result, "result", "reMap1", "ZDKS");
                    int viewCount = JsonUtils.getInt(result, "result", "reMap1", "ZLLL");
                    viewCountNum.setText("" + viewCount);
                    signCountNum.setText("" + singCount);

                    attendances = JsonUtils.getList(result, "result", "listlll", new TypeToken<List<Attendance>>() {
                    }.getType());
                    List<String> numArray = JsonUtils.getList(result, "result", "listn", new TypeToken<List<String>>() {
                    }.getType());
                    List<String> monthArray = JsonUtils.getList(result, "result", "listy", new TypeToken<List<String>>() {
                    }.getType());
                    List<String> weekArray = JsonUtils.getList(result, "result", "listr", new TypeToken<List<String>>() {
                    }.getType());
                    // The label list follows rangeType: for example rangeType 2 uses "listy",
                    // while 1 uses "listn" and 3 uses "listr".
                    StringListBean strings = null;
                    if (rangeType == 1) {
                        strings = new StringListBean(numArray);
                    } else if (rangeType == 2) {
                        strings = new StringListBean(monthArray);
                    } else if (rangeType == 3) {
                        strings = new StringListBean(weekArray);
                    }
                    // The chart is updated through the EventBus subscriber rather than directly,
                    // so the redraw happens in onMessage on the main thread.
                    EventBus.getDefault().post(strings);
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final StringListBean strings) {
        // A null payload leaves the current formatter and chart untouched.
        if (strings == null) return;
        lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // x values are the indices 0..n-1 assigned in refreshChart, so (int) value selects
                // the label at that position, e.g. x = 2 shows the third label.
                return strings.getStrings().get((int) value);
            }
        });
        refreshChart();
    }

    private void refreshChart() {
        List<Entry> entries = new ArrayList<>();
        // Each attendance becomes one point with x equal to its list index and y from getLLL(),
        // matching the label indices used by onMessage.
        for (int i = 0; i < attendances.size(); i++) {
            Entry entry = new Entry(i, attendances.get(i).getLLL());
            entries.add(entry);
        }
        // When a data set already exists, its values are replaced and the chart is told to
        // recompute, keeping the styling from the first build.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) lineChart.getData().getDataSetByIndex(0)).setValues(entries);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // The first build creates the one styled data set that later refreshes reuse.
            LineDataSet dataSet = new LineDataSet(entries, "line data");
            dataSet.setDrawValues(true);
            dataSet.setValueTextSize(13);
            dataSet.setValueTextColor(ContextCompat.getColor(context, R.color.gray_txt_color));
            dataSet.setColor(ContextCompat.getColor(context, R.color.main_black));
            dataSet.setCircleColor(ContextCompat.getColor(context, R.color.main_black));
            dataSet.setCircleRadius(3f);
            dataSet.setDrawFilled(true);
            dataSet.setFillAlpha(255);
            dataSet.setFillColor(Color.parseColor("#f2f8ff"));
            LineData lineData = new LineData(dataSet);
            lineChart.setData(lineData);
        }
        // The formatter truncates point labels to whole numbers, so 12.7 is shown as "12".
        lineChart.getLineData().setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + (int) value;
            }
        });
        lineChart.invalidate();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (popupWindow != null) popupWindow.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        chartRenderer.labelCount = 0;
        // After a successful punch the displayed sign count is parsed and incremented, e.g. "5"
        // becomes "6", without reloading from the server.
        if (resultCode == RESULT_OK && data.getBooleanExtra("punch", false)) {
            int numNum = Integer.valueOf(signCountNum.getText().toString());
            signCountNum.setText("" + (numNum + 1));
            LogUtils.log("------------------------->", "punch...");
        }
        LogUtils.log("------------------------->", "onActivityResult...");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance;
    }
}
