/*
 * Connects NoteDetailActivity's six view fields to views found in a source view, and routes clicks
 * on back and delete to onViewClicked. Those two views are kept here so that unbind can clear
 * their listeners. The title, name, content and loading views are bound without a handler. unbind
 * nulls the target first, then the fields, then the listeners; a second call throws
 * IllegalStateException.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.xrichtext.RichTextView;

public class NoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind.
   */
  private NoteDetailActivity target;

  private View backImgView;

  private View deleteTvView;

  @UiThread
  public NoteDetailActivity_ViewBinding(final NoteDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // delete_tv must exist in the layout, or binding fails here with this description.
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rich text view is cast to RichTextView, which renderContent relies on for its add and
    // clear methods.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", RichTextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleTv = null;
    target.nameTv = null;
    target.deleteTv = null;
    target.contentTv = null;
    target.loading = null;

    // Listeners are removed so these views no longer reference the activity through them.
    backImgView.setOnClickListener(null);
    backImgView = null;
    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
  }
}
