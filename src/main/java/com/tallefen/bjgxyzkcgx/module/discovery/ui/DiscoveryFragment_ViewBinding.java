/*
 * Finds the fragment's RecyclerView and progress layout in the inflated view by id, requiring both
 * to exist with the expected types, and sets both fields back to null on unbind.
 */
package com.tallefen.bjgxyzkcgx.module.discovery.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  @UiThread
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    target.discoveryRv = Utils.findRequiredViewAsType(source, R.id.discovery_rv, "field 'discoveryRv'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is set to null before the fields are cleared, so any second unbind fails the check
    // above with IllegalStateException.
    this.target = null;

    target.discoveryRv = null;
    target.loading = null;
  }
}
