/*
 * Connects ScoreActivity's annotated fields to views found by id in a source view, and routes taps
 * on the back image and the course name label to onViewClicked. The constructor does every lookup
 * at once and fails with the given description if an id is missing or has the wrong type. unbind
 * reverses this by clearing every field and both click listeners. Calls must run as construction
 * followed by one unbind, because a second unbind throws.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.HorizontalChartView;

public class ScoreActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its null value after that is how a repeated unbind is detected.
   */
  private ScoreActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View backImgView;

  private View kcmcTvView;

  @UiThread
  public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method so a lookup failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener drops a rapid second tap, so finish or showCoursePopup is not
    // triggered twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kcmc_tv, "field 'kcmcTv' and method 'onViewClicked'");
    target.kcmcTv = Utils.castView(view, R.id.kcmc_tv, "field 'kcmcTv'", TextView.class);
    kcmcTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only assigned to fields and get no listeners, so unbind has nothing of
    // theirs to detach.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.hChartView = Utils.findRequiredViewAsType(source, R.id.h_chart_view, "field 'hChartView'", HorizontalChartView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.percent1Tv = Utils.findRequiredViewAsType(source, R.id.percent1_tv, "field 'percent1Tv'", TextView.class);
    target.rule1Tv = Utils.findRequiredViewAsType(source, R.id.rule1_tv, "field 'rule1Tv'", TextView.class);
    target.percent2Tv = Utils.findRequiredViewAsType(source, R.id.percent2_tv, "field 'percent2Tv'", TextView.class);
    target.rule2Tv = Utils.findRequiredViewAsType(source, R.id.rule2_tv, "field 'rule2Tv'", TextView.class);
    target.percent3Tv = Utils.findRequiredViewAsType(source, R.id.percent3_tv, "field 'percent3Tv'", TextView.class);
    target.rule3Tv = Utils.findRequiredViewAsType(source, R.id.rule3_tv, "field 'rule3Tv'", TextView.class);
    target.percent4Tv = Utils.findRequiredViewAsType(source, R.id.percent4_tv, "field 'percent4Tv'", TextView.class);
    target.rule4Tv = Utils.findRequiredViewAsType(source, R.id.rule4_tv, "field 'rule4Tv'", TextView.class);
    target.percent5Tv = Utils.findRequiredViewAsType(source, R.id.percent5_tv, "field 'percent5Tv'", TextView.class);
    target.rule5Tv = Utils.findRequiredViewAsType(source, R.id.rule5_tv, "field 'rule5Tv'", TextView.class);
    target.percent6Tv = Utils.findRequiredViewAsType(source, R.id.percent6_tv, "field 'percent6Tv'", TextView.class);
    target.rule6Tv = Utils.findRequiredViewAsType(source, R.id.rule6_tv, "field 'rule6Tv'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself stops holding the activity.
    this.target = null;

    target.backImg = null;
    target.kcmcTv = null;
    target.barChart = null;
    target.hChartView = null;
    target.scoreTv = null;
    target.percent1Tv = null;
    target.rule1Tv = null;
    target.percent2Tv = null;
    target.rule2Tv = null;
    target.percent3Tv = null;
    target.rule3Tv = null;
    target.percent4Tv = null;
    target.rule4Tv = null;
    target.percent5Tv = null;
    target.rule5Tv = null;
    target.percent6Tv = null;
    target.rule6Tv = null;
    target.loading = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    backImgView.setOnClickListener(null);
    backImgView = null;
    kcmcTvView.setOnClickListener(null);
    kcmcTvView = null;
  }
}
