/*
 * Binds six views of the classmate search screen by id into the activity's fields with
 * ButterKnife's helpers, which throw when a view is missing or of the wrong type. No click
 * listeners are set here, since the activity attaches its own. unbind nulls each field and clears
 * the target, so a second call is rejected with IllegalStateException.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.SearchView;

public class FindClassMateActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private FindClassMateActivity target;

  @UiThread
  public FindClassMateActivity_ViewBinding(FindClassMateActivity target, View source) {
    this.target = target;

    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backIv'", ImageView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", SearchView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.findtv = Utils.findRequiredViewAsType(source, R.id.findTv, "field 'findtv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindClassMateActivity target = this.target;
    // Throws on a second unbind instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentRv = null;
    target.loading = null;
    target.backIv = null;
    target.searchLl = null;
    target.title = null;
    target.findtv = null;
  }
}
