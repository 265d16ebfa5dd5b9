/*
 * Wires the password screen to its layout. The back, get-code and save views are looked up, kept,
 * and given debouncing click listeners that call onViewClicked. The phone text, the three input
 * fields and the loading layout are only looked up by type. Any lookup fails at construction if
 * its id is absent or the view has another class, with a message naming the field. unbind undoes
 * all of this once; a second call throws.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what rejects a second unbind.
   */
  private SettingPasswordActivity target;

  private View backView;

  /**
   * The three clickable views are kept only so unbind can detach their listeners. The other bound
   * views need no reference here.
   */
  private View getCodeView;

  private View saveView;

  @UiThread
  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backId, "field 'backId' and method 'onViewClicked'");
    target.backId = Utils.castView(view, R.id.backId, "field 'backId'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call, so no View reference is kept
    // for them.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPassEdt = Utils.findRequiredViewAsType(source, R.id.new_pass_edt, "field 'newPassEdt'", EditText.class);
    target.reNewPassEdt = Utils.findRequiredViewAsType(source, R.id.re_new_pass_edt, "field 'reNewPassEdt'", EditText.class);
    target.verifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verifyCode_edt, "field 'verifyCodeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout views once the bindings are
    // released.
    target.backId = null;
    target.phoneTv = null;
    target.getCodeTv = null;
    target.newPassEdt = null;
    target.reNewPassEdt = null;
    target.verifyCodeEdt = null;
    target.saveBtn = null;
    target.loading = null;

    backView.setOnClickListener(null);
    backView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
