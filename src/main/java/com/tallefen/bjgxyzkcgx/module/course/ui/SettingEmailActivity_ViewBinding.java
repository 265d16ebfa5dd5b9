/*
 * Connects SettingEmailActivity to its layout, Butter Knife style. The constructor finds each
 * required view in source and assigns the activity's six view fields. It also sends clicks on
 * back, get-code and save to onViewClicked through debouncing listeners. unbind clears the fields
 * and listeners and may be called only once.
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

public class SettingEmailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private SettingEmailActivity target;

  /**
   * Views with click listeners are kept so unbind can remove the listeners from them.
   */
  private View backView;

  private View getCodeView;

  private View saveView;

  @UiThread
  public SettingEmailActivity_ViewBinding(final SettingEmailActivity target, View source) {
    this.target = target;

    View view;
    // Unlike SettingChangeActivity's binding, backId here is also a field, so the view is cast and
    // stored as well as given a listener.
    view = Utils.findRequiredView(source, R.id.backId, "field 'backId' and method 'onViewClicked'");
    target.backId = Utils.castView(view, R.id.backId, "field 'backId'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are fields only and get no click listener.
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    target.newEmailEdt = Utils.findRequiredViewAsType(source, R.id.new_email_edt, "field 'newEmailEdt'", EditText.class);
    target.verifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verifyCode_edt, "field 'verifyCodeEdt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // save_btn is looked up once and serves as both the saveBtn field and a click target.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveView = view;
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
    SettingEmailActivity target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its view references after unbinding.
    target.backId = null;
    target.emailTv = null;
    target.newEmailEdt = null;
    target.verifyCodeEdt = null;
    target.getCodeTv = null;
    target.saveBtn = null;

    // Listeners are removed before the saved views are released, so clicks no longer reach the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
