/*
 * Binds the NoteSettingActivity layout. The back image, both option images and both option rows
 * are stored on the activity's fields. Taps on the back image, the two rows and the save button go
 * to onViewClicked. Each clickable view is also held in a private field so that unbind can remove
 * its listener. The constructor needs the inflated layout under source. unbind clears the fields
 * and listeners once and throws if it is called again.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class NoteSettingActivity_ViewBinding implements Unbinder {
  private NoteSettingActivity target;

  private View backImgView;

  private View privateLlView;

  private View publicLlView;

  /**
   * Held only here, because the save button has no matching field on the activity.
   */
  private View saveSubmitBtnView;

  @UiThread
  public NoteSettingActivity_ViewBinding(final NoteSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error naming the field and method when back_img is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // privateImg and publicImg get no listener; only the rows around them respond to taps, which
    // is why the activity switches them from the row cases.
    target.privateImg = Utils.findRequiredViewAsType(source, R.id.private_img, "field 'privateImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.private_ll, "field 'privateLl' and method 'onViewClicked'");
    target.privateLl = Utils.castView(view, R.id.private_ll, "field 'privateLl'", LinearLayout.class);
    privateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.publicImg = Utils.findRequiredViewAsType(source, R.id.public_img, "field 'publicImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.public_ll, "field 'publicLl' and method 'onViewClicked'");
    target.publicLl = Utils.castView(view, R.id.public_ll, "field 'publicLl'", LinearLayout.class);
    publicLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method because the save button is bound to a click handler
    // without a field.
    view = Utils.findRequiredView(source, R.id.save_submit_btn, "method 'onViewClicked'");
    saveSubmitBtnView = view;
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
    NoteSettingActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.privateImg = null;
    target.privateLl = null;
    target.publicImg = null;
    target.publicLl = null;

    // The four listeners are removed through the stored views, since the activity's fields were
    // just set to null.
    backImgView.setOnClickListener(null);
    backImgView = null;
    privateLlView.setOnClickListener(null);
    privateLlView = null;
    publicLlView.setOnClickListener(null);
    publicLlView = null;
    saveSubmitBtnView.setOnClickListener(null);
    saveSubmitBtnView = null;
  }
}
