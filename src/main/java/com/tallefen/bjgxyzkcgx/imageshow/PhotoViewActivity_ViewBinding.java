/*
 * Connects PhotoViewActivity's annotated fields and its onViewClicked handler to views in the
 * inflated layout, and undoes those links on unbind. The constructor looks up each view by id and
 * casts it to the field's type. For the three clickable views it installs a debouncing listener
 * that forwards the clicked view to onViewClicked. Those views are kept so unbind can detach the
 * listeners.
 */
package com.tallefen.bjgxyzkcgx.imageshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  private View sourceImgView;
  private View backImgView;
  private View downIvView;

  @UiThread
  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, with the quoted field name in the
    // message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_photo, "field 'mViewPager'", PhotoViewPager.class);
    target.mTvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'mTvImageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sourceImg, "field 'sourceImg' and method 'onViewClicked'");
    target.sourceImg = Utils.castView(view, R.id.sourceImg, "field 'sourceImg'", TextView.class);
    sourceImgView = view;
    // The debouncing listener lets one click through and drops rapid repeats, so a double tap
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.downIv, "field 'downIv' and method 'onViewClicked'");
    target.downIv = Utils.castView(view, R.id.downIv, "field 'downIv'", ImageView.class);
    downIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.contralPanel = Utils.findRequiredView(source, R.id.contralPanel, "field 'contralPanel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    // Bindings can be cleared only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvImageCount = null;
    target.sourceImg = null;
    target.back_img = null;
    target.downIv = null;
    target.contralPanel = null;

    // Detaching the listeners drops their reference to the activity held through target.
    sourceImgView.setOnClickListener(null);
    sourceImgView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    downIvView.setOnClickListener(null);
    downIvView = null;
  }
}
