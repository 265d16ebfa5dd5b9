/*
 * Connects views in the inflated NoteFileDirActivity layout to the activity's fields and sends
 * taps on the back and write icons to its onViewClicked method. The constructor looks up each view
 * by id under source, casts it to the field's type and stores it on the target. The two clickable
 * views are also kept here, so that unbind can detach their listeners after it has nulled the
 * activity's fields. unbind works once after construction, and a second call throws.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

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

public class NoteFileDirActivity_ViewBinding implements Unbinder {
  private NoteFileDirActivity target;

  private View backImgView;

  private View writeIvView;

  @UiThread
  public NoteFileDirActivity_ViewBinding(final NoteFileDirActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error Butter Knife raises when back_img is missing
    // from source or has the wrong type.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // Both icons share one onViewClicked, so the activity must tell them apart by the clicked
    // view's id.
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
    // The recycler, loading and title views are bound without listeners.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteFileDirActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.writeIv = null;
    target.recycler = null;
    target.loading = null;
    target.titleTv = null;

    // The listeners are removed through the views stored here because the target's fields were
    // nulled above.
    backImgView.setOnClickListener(null);
    backImgView = null;
    writeIvView.setOnClickListener(null);
    writeIvView = null;
  }
}
