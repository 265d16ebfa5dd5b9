/*
 * Connects a SettingPhoneActivity to its inflated layout. The constructor looks up each view by id
 * in source, casts it and stores it on the activity's fields. It routes clicks on the back button,
 * the code request view and the save button to the activity's onViewClicked(View). unbind undoes
 * this: it nulls the fields and detaches the listeners, and it must run after the constructor and
 * only once.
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

public class SettingPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SettingPhoneActivity target;

  /**
   * Kept, like the two view fields below, only so unbind can remove the click listener set on it.
   */
  private View viewBackId;

  private View viewGetCodeTv;

  private View viewSaveBtn;

  @UiThread
  public SettingPhoneActivity_ViewBinding(final SettingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, and the message names the
    // quoted field, so the layout and the activity fields must stay in step.
    view = Utils.findRequiredView(source, R.id.backId, "field 'backId' and method 'onViewClicked'");
    target.backId = Utils.castView(view, R.id.backId, "field 'backId'", ImageButton.class);
    viewBackId = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.newPhoneEdt = Utils.findRequiredViewAsType(source, R.id.new_phone_edt, "field 'newPhoneEdt'", EditText.class);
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
    SettingPhoneActivity target = this.target;
    // The activity is copied into a local before the field is cleared, so the rest of the method
    // can still null its views while any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backId = null;
    target.phoneTv = null;
    target.newPhoneEdt = null;
    target.verifyCodeEdt = null;
    target.getCodeTv = null;
    target.saveBtn = null;

    // Listeners are removed from the kept views because the activity's own fields are already null
    // at this point.
    viewBackId.setOnClickListener(null);
    viewBackId = null;
    viewGetCodeTv.setOnClickListener(null);
    viewGetCodeTv = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
