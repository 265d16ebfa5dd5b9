/*
 * Assigns DiscoveryAllCourseActivity's five @BindView fields from a root view by id, and unbind
 * clears them again. No click listeners are attached here; that activity sets its own in
 * initListeners. unbind may run only once.
 */
package com.tallefen.bjgxyzkcgx.module.discovery.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class DiscoveryAllCourseActivity_ViewBinding implements Unbinder {
  private DiscoveryAllCourseActivity target;

  @UiThread
  public DiscoveryAllCourseActivity_ViewBinding(DiscoveryAllCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.typeRv = Utils.findRequiredViewAsType(source, R.id.type_rv, "field 'typeRv'", RecyclerView.class);
    target.courseRv = Utils.findRequiredViewAsType(source, R.id.course_rv, "field 'courseRv'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DiscoveryAllCourseActivity target = this.target;
    // Throws on a second call; the cleared target marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields, which is why scrollToCurrentType checks typeRv for null.
    target.backImg = null;
    target.searchLl = null;
    target.typeRv = null;
    target.courseRv = null;
    target.loading = null;
  }
}
