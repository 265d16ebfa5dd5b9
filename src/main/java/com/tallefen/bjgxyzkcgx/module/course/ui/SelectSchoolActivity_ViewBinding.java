/*
 * Connects the SelectSchoolActivity fields to their views in the layout by id, and sends cancel
 * button clicks to onViewClicked. The constructor does all the lookups. unbind reverses them by
 * clearing every bound field and the click listener. Each binding may be unbound only once; a
 * second call throws.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.ClearEditText;
import com.tallefen.bjgxyzkcgx.widget.SideBar;

public class SelectSchoolActivity_ViewBinding implements Unbinder {
  private SelectSchoolActivity target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View cancelBtnView;

  @UiThread
  public SelectSchoolActivity_ViewBinding(final SelectSchoolActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout has no view with this id or the view has
    // another type; the quoted text names the field in that error.
    target.settingTop = Utils.findRequiredViewAsType(source, R.id.settingTop, "field 'settingTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.searchSchoolEdt = Utils.findRequiredViewAsType(source, R.id.search_school_edt, "field 'searchSchoolEdt'", ClearEditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps calls finish only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSchoolActivity target = this.target;
    // A cleared target marks a binding that was already undone, so a second unbind fails instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingTop = null;
    target.recyclerView = null;
    target.dialog = null;
    target.sideBar = null;
    target.searchSchoolEdt = null;
    target.loading = null;

    // The anonymous listener holds the activity, so removing it stops the button from keeping the
    // activity alive.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
