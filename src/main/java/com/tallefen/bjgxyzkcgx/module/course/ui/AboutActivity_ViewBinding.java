/*
 * Connects AboutActivity's annotated fields to views in a given layout and routes back-button
 * clicks to its onViewClicked. The constructor looks up each view by id and stores it in the
 * target. unbind later clears those fields and the listener, and it can succeed only once.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View backIdView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if backId is absent from source; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.backId, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.backId, "field 'button'", ImageButton.class);
    backIdView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // processed on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.versionTv = null;

    backIdView.setOnClickListener(null);
    backIdView = null;
  }
}
