/*
 * Butter Knife Unbinder for CourseRecordActivity: it finds the loading layout, the back image and
 * the RecyclerView in source, stores them in the activity, and routes the back image's clicks to
 * onViewClicked. unbind nulls the three fields and removes that listener, after which the binding
 * no longer holds the activity.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class CourseRecordActivity_ViewBinding implements Unbinder {
  private CourseRecordActivity target;

  /**
   * Kept so that unbind can detach the click listener, which holds a reference to the activity.
   */
  private View viewBackImg;

  @UiThread
  public CourseRecordActivity_ViewBinding(final CourseRecordActivity target, View source) {
    this.target = target;

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    // The description names both the field and the method, so a missing view reports what depends
    // on it.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_img, "field 'backIv'", ImageView.class);
    viewBackImg = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseRecordActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.backIv = null;
    target.recyclerView = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
