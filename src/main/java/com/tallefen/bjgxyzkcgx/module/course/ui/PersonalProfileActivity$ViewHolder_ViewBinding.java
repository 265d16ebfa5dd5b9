/*
 * Wires the avatar popup's camera, gallery and cancel buttons into a
 * PersonalProfileActivity.ViewHolder and clears them again. The constructor finds each button by
 * id under the given source view and stores it in the holder. unbind nulls the three fields and
 * forgets the holder, so it works once per binding.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class PersonalProfileActivity$ViewHolder_ViewBinding implements Unbinder {
  private PersonalProfileActivity.ViewHolder target;

  @UiThread
  public PersonalProfileActivity$ViewHolder_ViewBinding(PersonalProfileActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups fail at bind time if an id is missing or the view is not a Button.
    target.iconBtnCamera = Utils.findRequiredViewAsType(source, R.id.icon_btn_camera, "field 'iconBtnCamera'", Button.class);
    target.iconBtnSelect = Utils.findRequiredViewAsType(source, R.id.icon_btn_select, "field 'iconBtnSelect'", Button.class);
    target.iconBtnCancel = Utils.findRequiredViewAsType(source, R.id.icon_btn_cancel, "field 'iconBtnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalProfileActivity.ViewHolder target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconBtnCamera = null;
    target.iconBtnSelect = null;
    target.iconBtnCancel = null;
  }
}
