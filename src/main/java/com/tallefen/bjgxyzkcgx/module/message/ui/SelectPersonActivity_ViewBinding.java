/*
 * Binds SelectPersonActivity's loading view, back button, countdown label, two recyclers and
 * content text from a source layout. Only the back button gets a click listener, and it is
 * debounced before calling the activity's onViewClicked. The constructor fails if any of these ids
 * is missing or has the wrong type. unbind clears all six fields and the listener and throws if
 * called a second time.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class SelectPersonActivity_ViewBinding implements Unbinder {
  private SelectPersonActivity target;

  /**
   * Kept only to detach the back button's listener in unbind, since the activity's backIv field is
   * nulled first.
   */
  private View backIvView;

  @UiThread
  public SelectPersonActivity_ViewBinding(final SelectPersonActivity target, View source) {
    this.target = target;

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    // Found once and cast, because the back button serves as both the backIv field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_img, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    // The image recycler is bound to the activity field recyclerView, and the people grid to
    // recycler_person.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_img, "field 'recyclerView'", RecyclerView.class);
    target.recycler_person = Utils.findRequiredViewAsType(source, R.id.recycler_person, "field 'recycler_person'", RecyclerView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.pj_content_tv, "field 'content_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPersonActivity target = this.target;
    // target is null after the first unbind, so this check rejects repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.backIv = null;
    target.timeTv = null;
    target.recyclerView = null;
    target.recycler_person = null;
    target.content_tv = null;

    // Detaching the listener removes the last reference from the view back to the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
