/*
 * Binds the download screen's four views to CourseDownloadActivity and routes clicks from the
 * back, pause-all and start-all views to its onViewClicked. Each clickable view is kept in a field
 * of this binding, so unbind can remove its listener after the activity's fields are nulled.
 * unbind can run only once.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class CourseDownloadActivity_ViewBinding implements Unbinder {
  private CourseDownloadActivity target;

  /**
   * Kept so unbind can detach the click listener even after target.backImg has been set to null.
   */
  private View backImgView;

  private View allPauseView;

  private View allStartView;

  @UiThread
  public CourseDownloadActivity_ViewBinding(final CourseDownloadActivity target, View source) {
    this.target = target;

    View view;
    // The view is found first and cast separately because the same view also gets a click
    // listener; a missing id throws with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.downRecyclerView = Utils.findRequiredViewAsType(source, R.id.downRecyclerView, "field 'downRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.allPauseTv, "field 'allPauseTv' and method 'onViewClicked'");
    target.allPauseTv = Utils.castView(view, R.id.allPauseTv, "field 'allPauseTv'", TextView.class);
    allPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allStartTv, "field 'allStartTv' and method 'onViewClicked'");
    target.allStartTv = Utils.castView(view, R.id.allStartTv, "field 'allStartTv'", TextView.class);
    allStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDownloadActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.downRecyclerView = null;
    target.allPauseTv = null;
    target.allStartTv = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding on to
    // the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    allPauseView.setOnClickListener(null);
    allPauseView = null;
    allStartView.setOnClickListener(null);
    allStartView = null;
  }
}
