/*
 * Connects NewTalkActivity's fields to views found in a source view, and routes clicks on five
 * views (back, submit, photo, camera and hide) to the activity's single onViewClicked handler. The
 * constructor fills six target fields. It also keeps each clickable view in a field of this
 * binder, so that unbind can detach its listener later. titleTv, titleEdt, contentEdt and bottomRl
 * are bound without a click handler. unbind clears the target reference first, then the target's
 * view fields, then each listener, so it can run only once.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.xrichtext.RichTextEditor;

public class NewTalkActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, which is how a second unbind
   * is detected.
   */
  private NewTalkActivity target;

  /**
   * Clickable views are held here because photo, camera and hide have no field on the target, yet
   * their listeners must still be removed in unbind.
   */
  private View backImgView;

  private View imgPhotoBtnView;

  private View submitBtnView;

  private View imgCameraBtnView;

  private View hideBtnView;

  @UiThread
  public NewTalkActivity_ViewBinding(final NewTalkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from source, so a layout
    // without back_img breaks binding at construction time.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on submit calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleEdt = Utils.findRequiredViewAsType(source, R.id.title_edt, "field 'titleEdt'", EditText.class);
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.content_edt, "field 'contentEdt'", RichTextEditor.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    // Photo, camera and hide are looked up only to attach their listener. The target gets no field
    // for them.
    view = Utils.findRequiredView(source, R.id.img_photo_btn, "method 'onViewClicked'");
    imgPhotoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera_btn, "method 'onViewClicked'");
    imgCameraBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_btn, "method 'onViewClicked'");
    hideBtnView = view;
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
    NewTalkActivity target = this.target;
    // Guards against unbinding twice: the target is nulled just below, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleTv = null;
    target.submitBtn = null;
    target.titleEdt = null;
    target.contentEdt = null;
    target.bottomRl = null;

    // Each listener is set to null so the views stop holding anonymous listeners that reference
    // the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    imgPhotoBtnView.setOnClickListener(null);
    imgPhotoBtnView = null;
    imgCameraBtnView.setOnClickListener(null);
    imgCameraBtnView = null;
    hideBtnView.setOnClickListener(null);
    hideBtnView = null;
  }
}
