/*
 * Attaches a SettingPushActivity to its layout. The constructor finds the back button and three
 * switches by id and stores them on the activity, and it sends back-button clicks to the
 * no-argument onViewClicked. unbind clears those fields and the listener and fails if called
 * twice.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class SettingPushActivity_ViewBinding implements Unbinder {
  private SettingPushActivity target;

  /**
   * Only the back button gets a listener, so it is the single view unbind must detach; the
   * switches are only stored.
   */
  private View viewBackId;

  @UiThread
  public SettingPushActivity_ViewBinding(final SettingPushActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the layout lacks this id or the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.backId, "field 'backId' and method 'onViewClicked'");
    target.backId = Utils.castView(view, R.id.backId, "field 'backId'", ImageButton.class);
    viewBackId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument handler because the activity binds just one id.
        target.onViewClicked();
      }
    });
    target.plSwitch = Utils.findRequiredViewAsType(source, R.id.pl_switch, "field 'plSwitch'", Switch.class);
    target.tzSwitch = Utils.findRequiredViewAsType(source, R.id.tz_switch, "field 'tzSwitch'", Switch.class);
    target.xxSwitch = Utils.findRequiredViewAsType(source, R.id.xx_switch, "field 'xxSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPushActivity target = this.target;
    // target is cleared right after this check, so a repeated call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backId = null;
    target.plSwitch = null;
    target.tzSwitch = null;
    target.xxSwitch = null;

    viewBackId.setOnClickListener(null);
    viewBackId = null;
  }
}
