/*
 * Binds OpenFileActivity's view fields to the views in a source layout and sends clicks on three
 * of those views to the activity's onViewClicked. The constructor looks up each view by id, and a
 * missing or wrongly typed view fails there. The open, back and share views get debouncing click
 * listeners and are kept in fields so that unbind can detach them. unbind clears every field and
 * listener and may run only once, since a second call finds target already null and throws.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class OpenFileActivity_ViewBinding implements Unbinder {
  private OpenFileActivity target;

  /**
   * Held only so unbind can remove the click listener. The matching activity field is cleared
   * separately.
   */
  private View openTvView;

  private View backImgView;

  private View fileShareIvView;

  @UiThread
  public OpenFileActivity_ViewBinding(final OpenFileActivity target, View source) {
    this.target = target;

    View view;
    target.file_icon_iv = Utils.findRequiredViewAsType(source, R.id.file_icon_iv, "field 'file_icon_iv'", ImageView.class);
    target.file_name_tv = Utils.findRequiredViewAsType(source, R.id.file_name_tv, "field 'file_name_tv'", TextView.class);
    target.file_size_tv = Utils.findRequiredViewAsType(source, R.id.file_size_tv, "field 'file_size_tv'", TextView.class);
    // The open view is both a field and a click source, so it is found once and then cast, rather
    // than looked up twice. The description string only feeds the error message when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.open_tv, "field 'open_tv' and method 'onViewClicked'");
    target.open_tv = Utils.castView(view, R.id.open_tv, "field 'open_tv'", TextView.class);
    openTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progress_tv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progress_tv'", TextView.class);
    target.down_progress_pb = Utils.findRequiredViewAsType(source, R.id.down_progress_pb, "field 'down_progress_pb'", ProgressBar.class);
    // back_img has no field on the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_share_iv, "method 'onViewClicked'");
    fileShareIvView = view;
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
    OpenFileActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach listener fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.file_icon_iv = null;
    target.file_name_tv = null;
    target.file_size_tv = null;
    target.open_tv = null;
    target.progress_tv = null;
    target.down_progress_pb = null;

    // Detaching the listeners drops the anonymous classes' reference to target, so the views no
    // longer reach the activity.
    openTvView.setOnClickListener(null);
    openTvView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    fileShareIvView.setOnClickListener(null);
    fileShareIvView = null;
  }
}
