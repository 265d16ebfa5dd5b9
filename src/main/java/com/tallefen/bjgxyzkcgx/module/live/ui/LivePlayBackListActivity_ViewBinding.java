/*
 * Connects LivePlayBackListActivity's annotated fields and click handler to views found under a
 * source view, and undoes that on unbind. The constructor looks up each required id and casts it
 * where the field needs a specific type. It keeps the two clickable views so unbind can detach
 * their listeners. unbind may run only once.
 */
package com.tallefen.bjgxyzkcgx.module.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.EasyTextView;

public class LivePlayBackListActivity_ViewBinding implements Unbinder {
  private LivePlayBackListActivity target;

  private View playTvView;

  private View backView;

  @UiThread
  public LivePlayBackListActivity_ViewBinding(final LivePlayBackListActivity target, View source) {
    this.target = target;

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.live_course_list = Utils.findRequiredViewAsType(source, R.id.live_course_list, "field 'live_course_list'", RecyclerView.class);
    // play_tv is both a field and a click target, so it is fetched once as a plain View, cast for
    // the field and kept in playTvView.
    view = Utils.findRequiredView(source, R.id.play_tv, "field 'play_tv' and method 'onViewClicked'");
    target.play_tv = Utils.castView(view, R.id.play_tv, "field 'play_tv'", EasyTextView.class);
    playTvView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
    // forwarding to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backId has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.backId, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayBackListActivity target = this.target;
    // Clearing target first makes any second unbind call throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.live_course_list = null;
    target.play_tv = null;

    // The listeners are removed so the retained views no longer reach back to the activity.
    playTvView.setOnClickListener(null);
    playTvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
