/*
 * Binds SignIn_GestureActivity's lock view, back image, result text and loading views, and sends
 * debounced back-image taps to onViewClicked. unbind nulls those five fields and detaches the only
 * listener through the binding's own back_img reference. It throws if the bindings were already
 * cleared.
 */
package com.tallefen.bjgxyzkcgx.module.sign_in.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.wangnan.library.GestureLockView;

public class SignIn_GestureActivity_ViewBinding implements Unbinder {
  private SignIn_GestureActivity target;

  private View back_img;

  @UiThread
  public SignIn_GestureActivity_ViewBinding(final SignIn_GestureActivity target, View source) {
    this.target = target;

    View view;
    // The view under id gesv is checked against GestureLockView, so a layout with a different
    // widget there fails at bind time.
    target.gestureLockView = Utils.findRequiredViewAsType(source, R.id.gesv, "field 'gestureLockView'", GestureLockView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    back_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.resultText = Utils.findRequiredViewAsType(source, R.id.resultText, "field 'resultText'", TextView.class);
    // loading is taken as an untyped View, matching the activity's field type.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading_tv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'loading_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignIn_GestureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gestureLockView = null;
    target.back_img = null;
    target.resultText = null;
    target.loading = null;
    target.loading_tv = null;

    back_img.setOnClickListener(null);
    back_img = null;
  }
}
