/*
 * Binds the account-management screen's views to the matching fields of AccountManageActivity by
 * resource id, and routes clicks on six views to the activity's single onViewClicked(View)
 * handler. The constructor does all lookups and listener wiring at once, so every required id must
 * exist in the source view. unbind() reverses the work: it nulls the activity's fields, detaches
 * each click listener and drops the held views. A second unbind() call throws, because the target
 * reference is cleared on the first call.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.EasyTextView;

public class AccountManageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() relies on null here to detect
   * that bindings were already cleared.
   */
  private AccountManageActivity target;

  /**
   * Each view* field keeps a clicked view only so unbind() can remove its listener later;
   * edit_pass_tv is held this way even though the activity has no field for it.
   */
  private View viewBackId;

  private View viewSetPhone;

  private View viewSetEmail;

  private View viewLogoutBtn;

  private View viewSetll;

  private View viewEditPassTv;

  @UiThread
  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is absent from source, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.backId, "field 'backId' and method 'onViewClicked'");
    target.backId = Utils.castView(view, R.id.backId, "field 'backId'", ImageButton.class);
    viewBackId = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which must branch on v.getId() because all six views share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one call instead of the find-then-cast
    // pair used for clickable views.
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
    target.setAccount = Utils.findRequiredViewAsType(source, R.id.set_account, "field 'setAccount'", RelativeLayout.class);
    target.xhTv = Utils.findRequiredViewAsType(source, R.id.xh_tv, "field 'xhTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_phone, "field 'setPhone' and method 'onViewClicked'");
    target.setPhone = Utils.castView(view, R.id.set_phone, "field 'setPhone'", RelativeLayout.class);
    viewSetPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_email, "field 'setEmail' and method 'onViewClicked'");
    target.setEmail = Utils.castView(view, R.id.set_email, "field 'setEmail'", RelativeLayout.class);
    viewSetEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wxTogBtn = Utils.findRequiredViewAsType(source, R.id.wx_tog_btn, "field 'wxTogBtn'", Switch.class);
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'onViewClicked'");
    target.logoutBtn = Utils.castView(view, R.id.logout_btn, "field 'logoutBtn'", EasyTextView.class);
    viewLogoutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.setWx = Utils.findRequiredViewAsType(source, R.id.set_wx, "field 'setWx'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.setll, "field 'setll' and method 'onViewClicked'");
    target.setll = Utils.castView(view, R.id.setll, "field 'setll'", LinearLayout.class);
    viewSetll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingTop = Utils.findRequiredViewAsType(source, R.id.settingTop, "field 'settingTop'", RelativeLayout.class);
    target.wbTogBtn = Utils.findRequiredViewAsType(source, R.id.wb_tog_btn, "field 'wbTogBtn'", Switch.class);
    target.qqTogBtn = Utils.findRequiredViewAsType(source, R.id.qq_tog_btn, "field 'qqTogBtn'", Switch.class);
    target.wxStatsTv = Utils.findRequiredViewAsType(source, R.id.wx_stats_tv, "field 'wxStatsTv'", TextView.class);
    target.wbStatsTv = Utils.findRequiredViewAsType(source, R.id.wb_stats_tv, "field 'wbStatsTv'", TextView.class);
    target.qqStatsTv = Utils.findRequiredViewAsType(source, R.id.qq_stats_tv, "field 'qqStatsTv'", TextView.class);
    target.setWb = Utils.findRequiredViewAsType(source, R.id.set_wb, "field 'setWb'", RelativeLayout.class);
    target.setQq = Utils.findRequiredViewAsType(source, R.id.set_qq, "field 'setQq'", RelativeLayout.class);
    // Only a click listener is attached here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.edit_pass_tv, "method 'onViewClicked'");
    viewEditPassTv = view;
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
    // The field is copied to a local and nulled before any cleanup, so a repeated call sees null
    // and fails fast instead of clearing twice.
    AccountManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backId = null;
    target.accountTv = null;
    target.setAccount = null;
    target.xhTv = null;
    target.phoneTv = null;
    target.setPhone = null;
    target.emailTv = null;
    target.setEmail = null;
    target.wxTogBtn = null;
    target.logoutBtn = null;
    target.setWx = null;
    target.setll = null;
    target.settingTop = null;
    target.wbTogBtn = null;
    target.qqTogBtn = null;
    target.wxStatsTv = null;
    target.wbStatsTv = null;
    target.qqStatsTv = null;
    target.setWb = null;
    target.setQq = null;

    // Removing each listener breaks the link from the view back to the activity, since every
    // listener captures target.
    viewBackId.setOnClickListener(null);
    viewBackId = null;
    viewSetPhone.setOnClickListener(null);
    viewSetPhone = null;
    viewSetEmail.setOnClickListener(null);
    viewSetEmail = null;
    viewLogoutBtn.setOnClickListener(null);
    viewLogoutBtn = null;
    viewSetll.setOnClickListener(null);
    viewSetll = null;
    viewEditPassTv.setOnClickListener(null);
    viewEditPassTv = null;
  }
}
