/*
 * Binds the four views of EvaluationManageActivity by id and sends clicks on back_img and kcmc_tv
 * to its onViewClicked, and unbind undoes all of it. Every lookup is required, so the constructor
 * needs the activity's layout to be set first.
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

public class EvaluationManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a second unbind finds null and throws.
   */
  private EvaluationManageActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View backImgView;

  private View kcmcTvView;

  @UiThread
  public EvaluationManageActivity_ViewBinding(final EvaluationManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kcmc_tv, "field 'kcmcTv' and method 'onViewClicked'");
    target.kcmcTv = Utils.castView(view, R.id.kcmc_tv, "field 'kcmcTv'", TextView.class);
    kcmcTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two take no clicks, so they are only looked up and cast.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.kcmcTv = null;
    target.recycler = null;
    target.loading = null;

    // Removing the listeners drops their references to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    kcmcTvView.setOnClickListener(null);
    kcmcTvView = null;
  }
}
