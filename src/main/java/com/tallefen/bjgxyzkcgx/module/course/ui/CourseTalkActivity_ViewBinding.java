/*
 * Binds the five views of the course discussion screen into CourseTalkActivity's fields by id, and
 * clears them again in unbind. Each lookup is required, so a layout missing one of these ids, or
 * holding a view of another class, fails when the binding is built. The field loading is bound
 * from the id loading_layout. No listeners are set here, so the activity attaches its own.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class CourseTalkActivity_ViewBinding implements Unbinder {
  private CourseTalkActivity target;

  @UiThread
  public CourseTalkActivity_ViewBinding(CourseTalkActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.newTalkBtn = Utils.findRequiredViewAsType(source, R.id.new_talk_btn, "field 'newTalkBtn'", ImageButton.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTalkActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleTv = null;
    target.newTalkBtn = null;
    target.contentRv = null;
    target.loading = null;
  }
}
