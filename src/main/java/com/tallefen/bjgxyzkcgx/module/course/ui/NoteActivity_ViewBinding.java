/*
 * Connects NoteActivity's five view fields to views found in a source view, and routes clicks on
 * back, settings and write to onViewClicked. Those three clickable views are also kept in fields
 * of this binder, so that unbind can remove their listeners. The recycler and loading views get no
 * listener. unbind clears the target reference first, so calling it a second time throws
 * IllegalStateException.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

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

public class NoteActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind.
   */
  private NoteActivity target;

  private View backImgView;

  private View setIvView;

  private View writeIvView;

  @UiThread
  public NoteActivity_ViewBinding(final NoteActivity target, View source) {
    this.target = target;

    View view;
    // A missing back_img, set_iv or write_iv makes findRequiredView fail at construction time,
    // naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // A debounced listener, so a rapid second tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_iv, "field 'setIv' and method 'onViewClicked'");
    target.setIv = Utils.castView(view, R.id.set_iv, "field 'setIv'", ImageView.class);
    setIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_iv, "field 'writeIv' and method 'onViewClicked'");
    target.writeIv = Utils.castView(view, R.id.write_iv, "field 'writeIv'", ImageView.class);
    writeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list and loading views are only assigned; no listener is set, so unbind has nothing to
    // detach for them.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.setIv = null;
    target.writeIv = null;
    target.recycler = null;
    target.loading = null;

    // Listeners are removed so that these views no longer reference the activity through them.
    backImgView.setOnClickListener(null);
    backImgView = null;
    setIvView.setOnClickListener(null);
    setIvView = null;
    writeIvView.setOnClickListener(null);
    writeIvView = null;
  }
}
