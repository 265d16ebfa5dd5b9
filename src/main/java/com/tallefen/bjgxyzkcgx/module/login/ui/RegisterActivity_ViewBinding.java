/*
 * Wires the register screen's views into RegisterActivity's fields and sends clicks on the
 * get-code text, the back button and the finish button to the activity's single onViewClicked
 * handler. The constructor does this setup, and unbind undoes it. The constructor looks up each
 * view by id under the given source view, checks its type, and stores it on the target. It also
 * keeps the three clickable views itself so unbind can detach their listeners. unbind may run only
 * once per binding, because a second call throws.
 */
package com.tallefen.bjgxyzkcgx.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to it.
   */
  private View getCodeView;

  private View backView;

  private View finishView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so a layout change shows up at bind time instead of as a null field later.
    target.emailOrPhoneEdt = Utils.findRequiredViewAsType(source, R.id.email_or_phone_edt, "field 'emailOrPhoneEdt'", EditText.class);
    // A single lookup serves both the field and the click binding, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    getCodeView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.verifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verifyCode_edt, "field 'verifyCodeEdt'", ClearEditText.class);
    target.inputNameEdt = Utils.findRequiredViewAsType(source, R.id.input_name_edt, "field 'inputNameEdt'", EditText.class);
    target.inputPassEdt = Utils.findRequiredViewAsType(source, R.id.input_pass_edt, "field 'inputPassEdt'", EditText.class);
    target.referralCodeEdt = Utils.findRequiredViewAsType(source, R.id.referral_code_edt, "field 'referralCodeEdt'", EditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    // The back and finish views have no field on the target, so only their listener is bound and
    // the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.backId, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_btn, "method 'onViewClicked'");
    finishView = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailOrPhoneEdt = null;
    target.getCodeTv = null;
    target.verifyCodeEdt = null;
    target.inputNameEdt = null;
    target.inputPassEdt = null;
    target.referralCodeEdt = null;
    target.loading = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // callbacks that capture the target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
