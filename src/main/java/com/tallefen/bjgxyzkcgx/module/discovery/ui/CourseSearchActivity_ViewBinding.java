/*
 * Wires CourseSearchActivity's @BindView fields and its @OnClick handler to views under a given
 * root view. The constructor looks up each view by id, casts it, assigns it to the activity, and
 * attaches ButterKnife debouncing listeners to the back, cancel and delete views; each listener
 * forwards to onViewClicked. Those three views are also kept here so that unbind can detach their
 * listeners. unbind clears every assigned field and may run only once.
 */
package com.tallefen.bjgxyzkcgx.module.discovery.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.FlowLayout;
import com.tallefen.bjgxyzkcgx.widget.SearchView;

public class CourseSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null also marks the bindings as already released.
   */
  private CourseSearchActivity target;

  /**
   * These view references are held only so that unbind can remove their click listeners.
   */
  private View backImgView;
  private View cancelTvView;
  private View deleteIvView;

  @UiThread
  public CourseSearchActivity_ViewBinding(final CourseSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string is used
    // in that error's message.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap doesn't call
    // onViewClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned and get no listener.
    target.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", SearchView.class);
    target.searchStatus = Utils.findRequiredViewAsType(source, R.id.search_status, "field 'searchStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onViewClicked'");
    target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    deleteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CourseSearchActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so that it no longer reaches the views after unbinding.
    target.backImg = null;
    target.cancelTv = null;
    target.topRl = null;
    target.searchLl = null;
    target.searchStatus = null;
    target.deleteIv = null;
    target.flow = null;
    target.contentRv = null;
    target.loading = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    deleteIvView.setOnClickListener(null);
    deleteIvView = null;
  }
}
