/*
 * Connects MyNetDiskActivity's annotated fields to the views in its inflated layout and sends
 * clicks on the back, add and send views to onViewClicked. unbind later clears those references
 * and listeners. The constructor needs the layout already present in source, and each binding can
 * be unbound only once.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.SearchView;
import com.tallefen.bjgxyzkcgx.widget.SlideRecyclerView;

public class MyNetDiskActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private MyNetDiskActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewBackImg;
  private View viewAddIv;
  private View viewSendTv;

  @UiThread
  public MyNetDiskActivity_ViewBinding(final MyNetDiskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so a layout without these ids fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_img, "field 'backIv'", ImageView.class);
    viewBackImg = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.add_iv, "field 'add_iv' and method 'onViewClicked'");
    target.add_iv = Utils.castView(view, R.id.add_iv, "field 'add_iv'", ImageView.class);
    viewAddIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.file_name_tv = Utils.findRequiredViewAsType(source, R.id.file_name_tv, "field 'file_name_tv'", TextView.class);
    target.file_count_tv = Utils.findRequiredViewAsType(source, R.id.file_count_tv, "field 'file_count_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onViewClicked'");
    target.sendTv = Utils.castView(view, R.id.sendTv, "field 'sendTv'", TextView.class);
    viewSendTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.sendLayout, "field 'sendLayout'", FrameLayout.class);
    // loading and uploadFileLayout are declared as plain View, so no cast is needed.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.uploadFileLayout = Utils.findRequiredView(source, R.id.uploadFileLayout, "field 'uploadFileLayout'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.file_up_progress_pb, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNetDiskActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backIv = null;
    target.searchView = null;
    target.add_iv = null;
    target.title_tv = null;
    target.file_name_tv = null;
    target.file_count_tv = null;
    target.sendTv = null;
    target.sendLayout = null;
    target.loading = null;
    target.uploadFileLayout = null;
    target.progressBar = null;

    // Listeners are removed so the views stop referencing the activity after unbinding.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewAddIv.setOnClickListener(null);
    viewAddIv = null;
    viewSendTv.setOnClickListener(null);
    viewSendTv = null;
  }
}
