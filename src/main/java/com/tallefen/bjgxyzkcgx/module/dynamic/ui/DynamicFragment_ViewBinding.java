/*
 * Looks up the fragment's views inside a given root view, stores them into DynamicFragment's
 * fields, and routes clicks on two of them to its onViewClicked method. The constructor does all
 * binding in one pass on the UI thread. unbind reverses it by nulling those fields and detaching
 * the click listeners, and each binder can be unbound only once.
 */
package com.tallefen.bjgxyzkcgx.module.dynamic.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  /**
   * Holds the clickable view apart from the fragment field, so unbind can still remove its
   * listener after target.kcmcTv has been nulled.
   */
  private View viewKcmcTv;

  private View viewWriteIv;

  @UiThread
  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if R.id.kcmc_tv is absent from
    // source, so a missing view fails here.
    view = Utils.findRequiredView(source, R.id.kcmc_tv, "field 'kcmcTv' and method 'onViewClicked'");
    target.kcmcTv = Utils.castView(view, R.id.kcmc_tv, "field 'kcmcTv'", TextView.class);
    viewKcmcTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_iv, "field 'writeIv' and method 'onViewClicked'");
    target.writeIv = Utils.castView(view, R.id.write_iv, "field 'writeIv'", ImageView.class);
    viewWriteIv = view;
    // Both listeners call the same onViewClicked, which must tell the two views apart by its View
    // argument. The debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'contentRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // A null target means unbind already ran. Clearing it on the next line makes any second call
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kcmcTv = null;
    target.writeIv = null;
    target.contentRv = null;
    target.swipeRefreshLayout = null;
    target.loading = null;

    viewKcmcTv.setOnClickListener(null);
    viewKcmcTv = null;
    viewWriteIv.setOnClickListener(null);
    viewWriteIv = null;
  }
}
