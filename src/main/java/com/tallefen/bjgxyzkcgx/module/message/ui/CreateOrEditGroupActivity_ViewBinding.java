/*
 * Butter Knife Unbinder for CreateOrEditGroupActivity: the constructor stores the six annotated
 * views in the activity's fields. It routes clicks on the back image, the delete text and the OK
 * button to the single onViewClicked method, which tells them apart by view id. unbind nulls the
 * fields and removes the three listeners. The binding holds the activity only until unbind runs,
 * and unbind may run only once.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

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

public class CreateOrEditGroupActivity_ViewBinding implements Unbinder {
  private CreateOrEditGroupActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners, each of which
   * refers to the activity.
   */
  private View viewBackImg;

  private View viewDeleteTv;

  private View viewOkBtn;

  @UiThread
  public CreateOrEditGroupActivity_ViewBinding(final CreateOrEditGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if back_img is absent; the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_img, "field 'backIv'", ImageView.class);
    viewBackImg = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.talk_name_et = Utils.findRequiredViewAsType(source, R.id.talk_name_et, "field 'talk_name_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'delete_tv' and method 'onViewClicked'");
    target.delete_tv = Utils.castView(view, R.id.delete_tv, "field 'delete_tv'", TextView.class);
    viewDeleteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onViewClicked'");
    target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", TextView.class);
    viewOkBtn = view;
    // OK clicks reach submit through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // loading has no listener, so it is found and cast in one step.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrEditGroupActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.title_tv = null;
    target.talk_name_et = null;
    target.delete_tv = null;
    target.ok_btn = null;
    target.loading = null;

    // Removing the listeners stops the views from holding the activity after unbind.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewDeleteTv.setOnClickListener(null);
    viewDeleteTv = null;
    viewOkBtn.setOnClickListener(null);
    viewOkBtn = null;
  }
}
