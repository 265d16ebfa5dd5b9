/*
 * Binds the group task screen's loading view, back button and list by id into the activity, using
 * ButterKnife's helpers, which throw when a view is missing or of the wrong type. The back view
 * gets a debouncing listener that calls onViewClicked, and is kept so unbind can remove that
 * listener after nulling the fields. unbind works once only; the cleared target makes a second
 * call throw.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class GroupTaskActivity_ViewBinding implements Unbinder {
  private GroupTaskActivity target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View backView;

  @UiThread
  public GroupTaskActivity_ViewBinding(GroupTaskActivity target, View source) {
    this.target = target;

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    // Looked up as a plain View first because it serves both the field and the listener; castView
    // then checks its type.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_img, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupTaskActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.backIv = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
