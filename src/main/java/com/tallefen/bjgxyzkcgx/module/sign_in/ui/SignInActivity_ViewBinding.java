/*
 * Binds SignInActivity's annotated fields to views in its layout and routes taps on the sign
 * button and the back image to onViewClicked through debouncing listeners. unbind clears the
 * activity's five view fields and then detaches both listeners through the binding's own copies of
 * those two views. Calling unbind a second time throws.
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

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Kept so unbind can still reach the two clickable views after the activity's fields are nulled.
   */
  private View signBtn;

  private View back_img;

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.signBtn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.signBtn, "field 'signBtn'", ImageView.class);
    signBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    back_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sign_text = Utils.findRequiredViewAsType(source, R.id.sign_text, "field 'sign_text'", TextView.class);
    // loading is bound as a plain View, so no widget type is checked for it.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading_tv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'loading_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A null target means the bindings were already cleared; the exception stops listeners from
    // being detached twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signBtn = null;
    target.back_img = null;
    target.sign_text = null;
    target.loading = null;
    target.loading_tv = null;

    signBtn.setOnClickListener(null);
    signBtn = null;
    back_img.setOnClickListener(null);
    back_img = null;
  }
}
