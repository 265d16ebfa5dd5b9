/*
 * Shows a user's clock-in record for one month and lets them clock in for today. loadAttendance
 * posts the user id from preferences and the selected month, then fills the totals, the button
 * state and the calendar from the response. clockIn posts the clock-in and, on success, reloads
 * the month. selectedDate is shared state: the month arrows move it and every load reads it, so
 * initListeners must set it before any load or arrow tap. clockedIn records a clock-in made on
 * this screen, so that leaving by the back image or the back key returns RESULT_OK with a "punch"
 * flag.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.module.course.bean.Dkrq;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.DateUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.EasyTextView;
import com.tallefen.bjgxyzkcgx.widget.MonthDateView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceDetailActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.clock_stats_tv)
    TextView clockStatsTv;
    @BindView(R.id.clock_num_tv)
    TextView clockNumTv;
    @BindView(R.id.clock_in_num_month_tv)
    TextView clockInNumMonthTv;
    @BindView(R.id.clock_in_btn)
    EasyTextView clockInBtn;
    @BindView(R.id.monthView)
    MonthDateView monthView;
    @BindView(R.id.left_month_iv)
    ImageView leftMonthIv;
    @BindView(R.id.month_select_view)
    TextView monthSelectView;
    @BindView(R.id.right_month_iv)
    ImageView rightMonthIv;

    @BindView(R.id.loading)
    LinearLayout loading;


    /**
     * Any day inside the month being shown; only its year and month reach the request and the
     * header.
     */
    private Date selectedDate;
    /**
     * Created in initListeners; the arrow handlers format with it, so they depend on that call
     * having run.
     */
    private SimpleDateFormat monthFormat;

    /**
     * Set only by a successful clockIn, and read on the way out to decide whether to hand a result
     * back.
     */
    private boolean clockedIn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_detail;
    }

    /**
     * One handler serves all four clickable views. Each arrow tap moves selectedDate one month,
     * updates the header and calendar, and issues a new request.
     */
    @OnClick({R.id.back_img, R.id.clock_in_btn, R.id.left_month_iv, R.id.right_month_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // Without a clock-in on this screen no result is set, so the caller receives the
                // default RESULT_CANCELED.
                if (clockedIn) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("punch", clockedIn);
                    setResult(RESULT_OK, mIntent);
                }
                finish();
                break;
            case R.id.clock_in_btn:
                clockIn();
                break;
            case R.id.left_month_iv:
                selectedDate = DateUtils.previousMonth(selectedDate);
                monthSelectView.setText(monthFormat.format(selectedDate));
                monthView.setDate(selectedDate);
                loadAttendance();
                break;
            case R.id.right_month_iv:
                selectedDate = DateUtils.nextMonth(selectedDate);
                monthSelectView.setText(monthFormat.format(selectedDate));
                monthView.setDate(selectedDate);
                loadAttendance();
                break;
        }
    }

    @Override
    public void initListeners() {
        selectedDate = new Date(System.currentTimeMillis());
        monthFormat = new SimpleDateFormat("yyyy年MM月");
        monthSelectView.setText(monthFormat.format(selectedDate));

        selectedDate = new Date(System.currentTimeMillis());
        // Loads the current month as soon as the screen is set up.
        loadAttendance();
    }

    /**
     * Shows the spinner, then requests one month's data. The month comes from selectedDate
     * formatted as yyyy-MM, so any day in March becomes YYYY-03.
     */
    public void loadAttendance() {
        loading.setVisibility(View.VISIBLE);
        String userId = PreferenceHelper.getInstance(context).getString("yhdm", "");
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", userId);
        params.put("cxny", new SimpleDateFormat("yyyy-MM").format(selectedDate));
        HttpHelper.INSTANCE.post(this, ApiEndpoints.toCheckInOrViewUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                // Only code 200 updates the views; any other code just hides the spinner and
                // leaves the previous figures on screen.
                if (JsonUtils.getCode(response) == 200) {
                    // ZDKS fills the total counter and BYDKS the monthly line; both are read from
                    // result.maptj.
                    int total = JsonUtils.getInt(response, "result", "maptj", "ZDKS");
                    final int monthTotal = JsonUtils.getInt(response, "result", "maptj", "BYDKS");
                    String today = JsonUtils.getString(response, "result", "maptj", "DRSFDK");
                    // A DRSFDK of "0" keeps the button active with the clock-in label. Any other
                    // value greys the button out and disables it, so it cannot be tapped again.
                    if (today.equals("0")) {
                        clockInBtn.setText("打卡");
                    } else {
                        clockInBtn.setText("已打卡");
                        clockInBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.button_unclickable));
                        clockInBtn.setEnabled(false);
                    }

                    clockNumTv.setText(total + "");
                    clockInNumMonthTv.setText("本月累计打卡" + monthTotal + "天");
                    // The anonymous TypeToken carries the generic List<Dkrq> type to Gson, which
                    // type erasure would otherwise lose. The list under result.listmapXx is then
                    // handed to the calendar.
                    TypeToken<List<Dkrq>> typeToken = new TypeToken<List<Dkrq>>() {};
                    List<Dkrq> dkrqList = JsonUtils.getList(response, "result", "listmapXx", typeToken
                            .getType());
                    monthView.setmList(dkrqList);
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    /**
     * Sends only the user id, with no date.
     */
    public void clockIn() {
        String userId = PreferenceHelper.getInstance(context).getString("yhdm", "");
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", userId);
        HttpHelper.INSTANCE.post(this, ApiEndpoints.doCheckInUrl,
                params, new HttpHelper.Callback2<String>() {
                    @Override
                    public void onSuccess2(String response) {
                        loading.setVisibility(View.GONE);
                        // On success the button is disabled at once, without waiting for the
                        // reload. The month is then fetched again so the counts and calendar take
                        // in the new clock-in.
                        if (JsonUtils.getCode(response) == 200) {
                            clockedIn = true;
                            clockInBtn.setText("已打卡");
                            clockInBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.button_unclickable));
                            clockInBtn.setEnabled(false);
                            loadAttendance();
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable tr) {
                        loading.setVisibility(View.GONE);
                        ToastUtils.showDefaultToast(context, msg);
                    }
                });
    }

    /**
     * Does the same as the back-image branch for the hardware back key. The result is set before
     * the default handling closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (clockedIn) {
                Intent mIntent = new Intent();
                mIntent.putExtra("punch", clockedIn);
                setResult(RESULT_OK, mIntent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
