/*
 * Connects the feedback screen's fields to its layout views and routes clicks on the back, save
 * and camera views to onViewClicked. The constructor looks up each view by id and fails, with a
 * message naming the field, if the view is absent or of another class. It keeps the three
 * clickable views so that unbind can detach their listeners. unbind may run only once per binding
 * and clears every bound field and listener.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class SettingFeedBackActivity_ViewBinding implements Unbinder {
  private SettingFeedBackActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for saveView and cameraView.
   */
  private View backView;

  private View saveView;

  private View cameraView;

  @UiThread
  public SettingFeedBackActivity_ViewBinding(final SettingFeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backId, "field 'backId' and method 'onViewClicked'");
    target.backId = Utils.castView(view, R.id.backId, "field 'backId'", ImageButton.class);
    backView = view;
    // Clicks pass through Butter Knife's debouncing listener, which drops repeats that arrive in
    // quick succession, before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feedbackEdt = Utils.findRequiredViewAsType(source, R.id.feedback_edt, "field 'feedbackEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.camera_iv, "field 'cameraIv' and method 'onViewClicked'");
    target.cameraIv = Utils.castView(view, R.id.camera_iv, "field 'cameraIv'", ImageView.class);
    cameraView = view;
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
    SettingFeedBackActivity target = this.target;
    // target also marks whether the binding is live: after the first unbind it is null, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backId = null;
    target.recycler = null;
    target.saveBtn = null;
    target.feedbackEdt = null;
    target.cameraIv = null;

    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
