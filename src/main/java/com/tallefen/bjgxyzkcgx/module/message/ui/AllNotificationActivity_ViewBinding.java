/*
 * Connects AllNotificationActivity's view fields to views in an inflated layout. The constructor
 * looks up each id in source and assigns it to the matching field, and the lookup fails if a
 * required view is missing or of the wrong type. unbind later sets every field to null. A second
 * unbind call throws.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class AllNotificationActivity_ViewBinding implements Unbinder {
  private AllNotificationActivity target;

  @UiThread
  public AllNotificationActivity_ViewBinding(AllNotificationActivity target, View source) {
    this.target = target;

    // The string names the field in the failure message raised when the id is absent from the
    // layout.
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backIv'", ImageView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    // Fields declared as a plain View are looked up without a type check.
    target.glassView = Utils.findRequiredView(source, R.id.glassView, "field 'glassView'");
    target.top_rl = Utils.findRequiredView(source, R.id.top_rl, "field 'top_rl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllNotificationActivity target = this.target;
    // Clearing target below is how a second call is detected: the next unbind finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentRv = null;
    target.loading = null;
    target.backIv = null;
    target.menu = null;
    target.glassView = null;
    target.top_rl = null;
  }
}
