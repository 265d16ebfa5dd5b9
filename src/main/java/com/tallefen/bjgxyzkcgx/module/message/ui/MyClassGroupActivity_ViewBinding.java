/*
 * Binds MyClassGroupActivity's back button, recycler, loading overlay and refresh layout by id,
 * and forwards debounced back-button clicks to onViewClicked. unbind clears those fields and the
 * listener, and it throws if called a second time.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class MyClassGroupActivity_ViewBinding implements Unbinder {
  private MyClassGroupActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the back button.
   */
  private View backImgView;

  @UiThread
  public MyClassGroupActivity_ViewBinding(final MyClassGroupActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View so the same instance can be kept in backImgView and given its
    // click listener before the typed cast.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_img, "field 'backBtn'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'contentRv'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassGroupActivity target = this.target;
    // target is cleared on the first call, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.contentRv = null;
    target.loading = null;
    target.swipeRefreshLayout = null;

    // The anonymous listener holds the activity, so removing it drops the view's reference back to
    // the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
