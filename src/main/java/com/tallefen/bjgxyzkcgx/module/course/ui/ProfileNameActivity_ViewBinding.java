/*
 * Binds the back button, name field and save button of ProfileNameActivity. Back and save clicks
 * go to onViewClicked, which tells them apart by view id. The two clickable views are also kept
 * privately so that unbind can remove their listeners after it nulls the activity's fields. unbind
 * throws if it is called a second time.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.ClearEditText;

public class ProfileNameActivity_ViewBinding implements Unbinder {
  private ProfileNameActivity target;

  private View backIdView;

  private View saveBtnView;

  @UiThread
  public ProfileNameActivity_ViewBinding(final ProfileNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error quoting this description when backId is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.backId, "field 'backId' and method 'onViewClicked'");
    target.backId = Utils.castView(view, R.id.backId, "field 'backId'", ImageButton.class);
    backIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // nameEdt is cast to the project's ClearEditText, so the layout's name_edt must be that type
    // or a subclass of it.
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    // The debouncing listener ignores a second tap that comes in quick succession, so one quick
    // double tap on save sends a single click to onViewClicked.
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
    ProfileNameActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backId = null;
    target.nameEdt = null;
    target.saveBtn = null;

    backIdView.setOnClickListener(null);
    backIdView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
