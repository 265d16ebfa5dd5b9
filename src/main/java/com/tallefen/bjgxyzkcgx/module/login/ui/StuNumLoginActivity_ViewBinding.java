/*
 * Binds StuNumLoginActivity's fields to views in its layout and sends clicks on the back button,
 * the school field and the login text to the activity's onViewClicked. The constructor looks up
 * and type-checks each view by id under the source view. It also keeps the three clickable views
 * so unbind can detach their listeners and clear every field. A second unbind throws.
 */
package com.tallefen.bjgxyzkcgx.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class StuNumLoginActivity_ViewBinding implements Unbinder {
  private StuNumLoginActivity target;

  private View backView;

  private View schoolView;

  private View loginView;

  @UiThread
  public StuNumLoginActivity_ViewBinding(final StuNumLoginActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field on the target and a click source, so one lookup feeds both
    // the cast and the listener.
    view = Utils.findRequiredView(source, R.id.backId, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backId, "field 'backButton'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The school field is clickable too, and clicking it opens the school picker through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.school_et, "field 'school_et' and method 'onViewClicked'");
    target.school_et = Utils.castView(view, R.id.school_et, "field 'school_et'", TextView.class);
    schoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.stu_num_et = Utils.findRequiredViewAsType(source, R.id.stu_num_et, "field 'stu_num_et'", TextView.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", TextView.class);
    // loading is looked up without a type check because the target field is a plain View.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'loadingTv'", TextView.class);
    // The login text has no field on the target, only a click binding, so its view is kept here
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    loginView = view;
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
    StuNumLoginActivity target = this.target;
    // A null target means unbind already ran, and the exception stops a second call from touching
    // the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.school_et = null;
    target.stu_num_et = null;
    target.password_et = null;
    target.loading = null;
    target.loadingTv = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // callbacks that capture the activity.
    backView.setOnClickListener(null);
    backView = null;
    schoolView.setOnClickListener(null);
    schoolView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
