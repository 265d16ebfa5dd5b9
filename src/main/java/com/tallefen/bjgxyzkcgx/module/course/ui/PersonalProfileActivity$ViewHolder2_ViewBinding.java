/*
 * Wires the gender popup's male, female and cancel buttons into a
 * PersonalProfileActivity.ViewHolder2 and clears them again. The constructor looks each button up
 * by id in the given source view and stores it in the holder's field. unbind nulls those same
 * fields and drops the holder, so one binding can be unbound once.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class PersonalProfileActivity$ViewHolder2_ViewBinding implements Unbinder {
  private PersonalProfileActivity.ViewHolder2 target;

  @UiThread
  public PersonalProfileActivity$ViewHolder2_ViewBinding(PersonalProfileActivity.ViewHolder2 target,
      View source) {
    this.target = target;

    // A required lookup: ButterKnife fails at bind time if the id is absent from the view or is
    // not a Button.
    target.iconMale = Utils.findRequiredViewAsType(source, R.id.icon_btn_male, "field 'iconMale'", Button.class);
    target.iconFemale = Utils.findRequiredViewAsType(source, R.id.icon_btn_female, "field 'iconFemale'", Button.class);
    target.iconBtnCancel = Utils.findRequiredViewAsType(source, R.id.icon_btn_cancel, "field 'iconBtnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalProfileActivity.ViewHolder2 target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconMale = null;
    target.iconFemale = null;
    target.iconBtnCancel = null;
  }
}
