/*
 * Binds AttendanceActivity's views to its fields by resource id, and sends clicks on the back
 * image and the sign button to the activity's shared onViewClicked(View). All lookups happen in
 * the constructor, so each listed id must be present in the source view. unbind() clears every
 * field, removes both click listeners and throws if it has already run once.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.tallefen.bjgxyzkcgx.R;

public class AttendanceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind(); a null value here is how a second call is detected.
   */
  private AttendanceActivity target;

  /**
   * These two views are kept only so unbind() can detach their click listeners.
   */
  private View viewBackImg;

  private View viewGoSignBtn;

  @UiThread
  public AttendanceActivity_ViewBinding(final AttendanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, with this string naming the field and method
    // in the error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    // The debouncing listener suppresses rapid repeat clicks, then forwards to onViewClicked,
    // which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views are looked up and cast in a single call.
    target.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    target.viewCountNum = Utils.findRequiredViewAsType(source, R.id.view_count_num, "field 'viewCountNum'", TextView.class);
    target.kcmcTv = Utils.findRequiredViewAsType(source, R.id.kcmc_tv, "field 'kcmcTv'", TextView.class);
    target.signCountNum = Utils.findRequiredViewAsType(source, R.id.sign_count_num, "field 'signCountNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_sign_btn, "field 'goSignBtn' and method 'onViewClicked'");
    target.goSignBtn = Utils.castView(view, R.id.go_sign_btn, "field 'goSignBtn'", TextView.class);
    viewGoSignBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rgId, "field 'rg'", RadioGroup.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied locally and nulled before cleanup so a repeated call fails fast.
    AttendanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.topRl = null;
    target.viewCountNum = null;
    target.kcmcTv = null;
    target.signCountNum = null;
    target.goSignBtn = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rg = null;
    target.lineChart = null;
    target.loading = null;

    // Removing the listeners drops the views' references to the activity, which each listener
    // captures.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewGoSignBtn.setOnClickListener(null);
    viewGoSignBtn = null;
  }
}
