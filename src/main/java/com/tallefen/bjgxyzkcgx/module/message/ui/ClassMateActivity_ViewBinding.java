/*
 * Butter Knife Unbinder for ClassMateActivity: the constructor finds the five annotated views
 * inside source and stores them in the activity's fields, and unbind sets those fields back to
 * null. It holds the activity only until unbind runs.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.SearchView;
import com.tallefen.bjgxyzkcgx.widget.SlideRecyclerView;

public class ClassMateActivity_ViewBinding implements Unbinder {
  private ClassMateActivity target;

  @UiThread
  public ClassMateActivity_ViewBinding(ClassMateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view is not of the given class.
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", SlideRecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backIv'", ImageView.class);
    target.findTv = Utils.findRequiredViewAsType(source, R.id.findTv, "field 'findTv'", TextView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassMateActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentRv = null;
    target.loading = null;
    target.backIv = null;
    target.findTv = null;
    target.searchLl = null;
  }
}
