/*
 * Attaches a SettingPhoneAndNewPwdActivity to its layout. The constructor finds and casts seven
 * views by id, including the new password field, and assigns them to the activity. Clicks on the
 * back, get-code and save views all go through a debouncing listener to onViewClicked(View), which
 * tells the views apart by id. unbind clears every field and removes the three listeners, and it
 * may be called only once.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.ClearEditText;

public class SettingPhoneAndNewPwdActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a repeated unbind is caught by the check there.
   */
  private SettingPhoneAndNewPwdActivity target;

  /**
   * This field and the two below hold the clickable views so their listeners can be removed after
   * the activity fields are cleared.
   */
  private View viewBackId;

  private View viewGetCodeTv;

  private View viewSaveBtn;

  @UiThread
  public SettingPhoneAndNewPwdActivity_ViewBinding(final SettingPhoneAndNewPwdActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, and names
    // the field in the message.
    view = Utils.findRequiredView(source, R.id.backId, "field 'backId' and method 'onViewClicked'");
    target.backId = Utils.castView(view, R.id.backId, "field 'backId'", ImageButton.class);
    viewBackId = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so one
    // fast double tap cannot send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.newPhoneEdt = Utils.findRequiredViewAsType(source, R.id.new_phone_edt, "field 'newPhoneEdt'", EditText.class);
    // new_pwd_edt must exist in the layout, because the activity reads it for both the password
    // change and the login.
    target.new_pwd_edt = Utils.findRequiredViewAsType(source, R.id.new_pwd_edt, "field 'new_pwd_edt'", EditText.class);
    target.verifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verifyCode_edt, "field 'verifyCodeEdt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    viewGetCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    viewSaveBtn = view;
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
    SettingPhoneAndNewPwdActivity target = this.target;
    // A second call finds target already null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backId = null;
    target.phoneTv = null;
    target.newPhoneEdt = null;
    target.new_pwd_edt = null;
    target.verifyCodeEdt = null;
    target.getCodeTv = null;
    target.saveBtn = null;

    // The kept views still hold listeners that reference the activity, so each listener is removed
    // before the reference is dropped.
    viewBackId.setOnClickListener(null);
    viewBackId = null;
    viewGetCodeTv.setOnClickListener(null);
    viewGetCodeTv = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
