/*
 * Connects ForgetPwdActivity's nine annotated fields and its single click handler to views found
 * under a source view. Each required id is looked up, and views held in typed fields are cast to
 * that type. Five views get a debouncing listener, and each of them is kept in its own field so
 * unbind can detach it. get_code_tv serves as both a field and a click target. unbind nulls the
 * activity's fields and then clears each listener, and it may run only once.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View emailView;

  private View finishView;

  private View getCodeView;

  private View backView;

  private View phoneView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // These two divider lines are plain View fields, so they need no cast.
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    target.emailLine = Utils.findRequiredView(source, R.id.email_line, "field 'emailLine'");
    // get_code_tv is fetched once as a plain View, cast into getCodeTv and kept in getCodeView for
    // its listener. The later countdown writes to the same view.
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verifyCode_edt, "field 'verifyCodeEdt'", ClearEditText.class);
    target.newPassEdt = Utils.findRequiredViewAsType(source, R.id.new_pass_edt, "field 'newPassEdt'", EditText.class);
    target.inputPhoneEdt = Utils.findRequiredViewAsType(source, R.id.input_phone_edt, "field 'inputPhoneEdt'", EditText.class);
    target.inputPhoneLy = Utils.findRequiredViewAsType(source, R.id.input_phone_ly, "field 'inputPhoneLy'", LinearLayout.class);
    target.inputEmailEdt = Utils.findRequiredViewAsType(source, R.id.input_email_edt, "field 'inputEmailEdt'", EditText.class);
    target.inputEmailLy = Utils.findRequiredViewAsType(source, R.id.input_email_ly, "field 'inputEmailLy'", LinearLayout.class);
    // backId, phone_rl, email_rl and finish_btn have no fields. Each only forwards its clicks to
    // onViewClicked, which picks the action by view id.
    view = Utils.findRequiredView(source, R.id.backId, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_rl, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_rl, "method 'onViewClicked'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_btn, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneLine = null;
    target.emailLine = null;
    target.getCodeTv = null;
    target.verifyCodeEdt = null;
    target.newPassEdt = null;
    target.inputPhoneEdt = null;
    target.inputPhoneLy = null;
    target.inputEmailEdt = null;
    target.inputEmailLy = null;

    // Listeners are removed and the views released so none of them keeps a path back to the
    // activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
