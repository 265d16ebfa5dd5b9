/*
 * Connects FeedPhotoAdapter.ViewHolder to its row view by finding the required photo ImageView by
 * id. unbind clears that reference, and the binding can be cleared only once.
 */
package com.tallefen.app.module.course.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class FeedPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedPhotoAdapter.ViewHolder target;

  @UiThread
  public FeedPhotoAdapter$ViewHolder_ViewBinding(FeedPhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the source view has no iv_photo or it is not an ImageView.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedPhotoAdapter.ViewHolder target = this.target;
    // A second unbind call throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
  }
}
