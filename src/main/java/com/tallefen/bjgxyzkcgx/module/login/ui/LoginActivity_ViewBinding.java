/*
 * Connects LoginActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id in source and stores it on the target. For clickable views
 * it also installs a debouncing listener that forwards the tapped view to target.onViewClicked.
 * Each clickable view is kept in a private field so that unbind() can later detach its listener.
 * unbind() nulls the target's view fields and these references, and it may run only once.
 */
package com.tallefen.bjgxyzkcgx.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.EasyTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value marks the bindings as already
   * cleared.
   */
  private LoginActivity target;

  private View loginTvView;
  private View forgetPwdView;
  private View weChatView;
  private View qqView;
  private View sinaView;
  private View stuNumView;
  private View logoView;
  private View registerView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the id is missing from source and name the field in the
    // message, so a layout without this view fails at bind time rather than later.
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'accountEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    // The view is looked up once and used for both the field cast and the click listener, because
    // this id is bound to a field and to onViewClicked.
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", EasyTextView.class);
    loginTvView = view;
    // DebouncingOnClickListener drops a tap that comes before the previous one has been released
    // on the main thread, so a quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_tv, "field 'forgetPasswordTv' and method 'onViewClicked'");
    target.forgetPasswordTv = Utils.castView(view, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChat_login_iv, "field 'weChatLoginIv' and method 'onViewClicked'");
    target.weChatLoginIv = Utils.castView(view, R.id.weChat_login_iv, "field 'weChatLoginIv'", ImageView.class);
    weChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login_iv, "field 'qqLoginIv' and method 'onViewClicked'");
    target.qqLoginIv = Utils.castView(view, R.id.qq_login_iv, "field 'qqLoginIv'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sina_login_iv, "field 'sinaLoginIv' and method 'onViewClicked'");
    target.sinaLoginIv = Utils.castView(view, R.id.sina_login_iv, "field 'sinaLoginIv'", ImageView.class);
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'loadingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stu_num_login, "field 'stu_num_login' and method 'onViewClicked'");
    target.stu_num_login = Utils.castView(view, R.id.stu_num_login, "field 'stu_num_login'", TextView.class);
    stuNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logo_iv, "field 'logo_iv' and method 'onViewClicked'");
    // logo_iv is declared as a plain View, so no cast is needed here.
    target.logo_iv = view;
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // register_tv has no field in LoginActivity, only the click method, so the view is stored only
    // here.
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    registerView = view;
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
    LoginActivity target = this.target;
    // A second call finds target already null and throws, so unbind() must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields, and the listeners below, removes the links between the views
    // and the activity after unbinding.
    target.accountEt = null;
    target.passwordEt = null;
    target.loginTv = null;
    target.forgetPasswordTv = null;
    target.weChatLoginIv = null;
    target.qqLoginIv = null;
    target.sinaLoginIv = null;
    target.loading = null;
    target.loadingTv = null;
    target.stu_num_login = null;
    target.logo_iv = null;

    loginTvView.setOnClickListener(null);
    loginTvView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    weChatView.setOnClickListener(null);
    weChatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    stuNumView.setOnClickListener(null);
    stuNumView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
