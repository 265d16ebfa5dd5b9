/*
 * Connects RankActivity's five view fields to views found by id under a root view. The back image
 * and the course label each get a debouncing click listener that calls onViewClicked, where the
 * view id chooses the action. unbind nulls the fields and removes both listeners. A second call
 * throws IllegalStateException.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  /**
   * Kept, like kcmcView, so unbind can remove its listener after the field is nulled.
   */
  private View backView;

  private View kcmcView;

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backView = view;
    // Both clickable views share onViewClicked, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    // The label is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.kcmc_tv, "field 'kcmcTv' and method 'onViewClicked'");
    target.kcmcTv = Utils.castView(view, R.id.kcmc_tv, "field 'kcmcTv'", TextView.class);
    kcmcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.backImg = null;
    target.tabLayout = null;
    target.vPager = null;
    target.loading = null;
    target.kcmcTv = null;

    // Removes the listeners, which hold the activity and would keep it reachable from the views.
    backView.setOnClickListener(null);
    backView = null;
    kcmcView.setOnClickListener(null);
    kcmcView = null;
  }
}
