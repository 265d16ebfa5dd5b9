/*
 * Binds the sign-in finish screen's back image, head image and time text into the activity's
 * fields. A click on the back image is forwarded to the activity's onViewClicked. unbind reverses
 * the binding and may run only once.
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

public class SignIn_finishActivity_ViewBinding implements Unbinder {
  private SignIn_finishActivity target;

  /**
   * Kept only so unbind can detach the back image's click listener after the activity's fields are
   * cleared.
   */
  private View backView;

  @UiThread
  public SignIn_finishActivity_ViewBinding(final SignIn_finishActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error that quotes this description if the layout has no back_img view.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap on back reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.signHead = Utils.findRequiredViewAsType(source, R.id.signHead, "field 'signHead'", ImageView.class);
    target.signtime = Utils.findRequiredViewAsType(source, R.id.signtime, "field 'signtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignIn_finishActivity target = this.target;
    // Because target is nulled just below, a second unbind call ends here instead of clearing
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.signHead = null;
    target.signtime = null;

    // Dropping the listener releases the anonymous class, which holds a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
