/*
 * Connects the SettingActivity fields to their views by id and routes clicks on nine of them to
 * the one onViewClicked method. For each clickable view, one lookup serves both the field and the
 * listener, and the view is also kept in a private field. txImg, setCacheSize and setll are bound
 * as fields only and get no listener. unbind clears the target's fields and removes every
 * listener; each binding may be unbound only once, and a second call throws.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks a binding that was already cleared.
   */
  private SettingActivity target;

  /**
   * Each of these view fields keeps a clicked view so unbind can remove its listener without a new
   * lookup.
   */
  private View setInformationView;

  private View setAccountView;

  private View myNetdiskView;

  private View setCacheView;

  private View setPushView;

  private View setVersionView;

  private View setAboutView;

  private View setHelpFeedView;

  private View backIdView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both. castView then checks the type of the same view.
    view = Utils.findRequiredView(source, R.id.backId, "field 'backId' and method 'onViewClicked'");
    target.backId = Utils.castView(view, R.id.backId, "field 'backId'", ImageButton.class);
    backIdView = view;
    // Every listener passes the clicked view on, which is what lets the single onViewClicked tell
    // the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The avatar image is only displayed and is not clickable through this binding.
    target.txImg = Utils.findRequiredViewAsType(source, R.id.tx_img, "field 'txImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_information, "field 'setInformation' and method 'onViewClicked'");
    target.setInformation = Utils.castView(view, R.id.set_information, "field 'setInformation'", RelativeLayout.class);
    setInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_account, "field 'setAccount' and method 'onViewClicked'");
    target.setAccount = Utils.castView(view, R.id.set_account, "field 'setAccount'", TextView.class);
    setAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_netdisk, "field 'my_netdisk' and method 'onViewClicked'");
    target.my_netdisk = Utils.castView(view, R.id.my_netdisk, "field 'my_netdisk'", TextView.class);
    myNetdiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The size label has no listener; clicks on the cache row are handled by the set_cache view
    // below.
    target.setCacheSize = Utils.findRequiredViewAsType(source, R.id.set_cache_size, "field 'setCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_cache, "field 'setCache' and method 'onViewClicked'");
    target.setCache = Utils.castView(view, R.id.set_cache, "field 'setCache'", RelativeLayout.class);
    setCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_push, "field 'setPush' and method 'onViewClicked'");
    target.setPush = Utils.castView(view, R.id.set_push, "field 'setPush'", TextView.class);
    setPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_version, "field 'setVersion' and method 'onViewClicked'");
    target.setVersion = Utils.castView(view, R.id.set_version, "field 'setVersion'", TextView.class);
    setVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_about, "field 'setAbout' and method 'onViewClicked'");
    target.setAbout = Utils.castView(view, R.id.set_about, "field 'setAbout'", TextView.class);
    setAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_help_feed, "field 'setHelpFeed' and method 'onViewClicked'");
    target.setHelpFeed = Utils.castView(view, R.id.set_help_feed, "field 'setHelpFeed'", TextView.class);
    setHelpFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only as a field; no click goes through it.
    target.setll = Utils.findRequiredViewAsType(source, R.id.setll, "field 'setll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Stops a second unbind from reaching the view fields, which the first call has already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so any later call fails at the guard
    // above.
    this.target = null;

    // Clearing the fields leaves the activity with no references to views from this layout.
    target.backId = null;
    target.txImg = null;
    target.setInformation = null;
    target.setAccount = null;
    target.my_netdisk = null;
    target.setCacheSize = null;
    target.setCache = null;
    target.setPush = null;
    target.setVersion = null;
    target.setAbout = null;
    target.setHelpFeed = null;
    target.setll = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping it
    // alive; the kept view fields are then released too.
    backIdView.setOnClickListener(null);
    backIdView = null;
    setInformationView.setOnClickListener(null);
    setInformationView = null;
    setAccountView.setOnClickListener(null);
    setAccountView = null;
    myNetdiskView.setOnClickListener(null);
    myNetdiskView = null;
    setCacheView.setOnClickListener(null);
    setCacheView = null;
    setPushView.setOnClickListener(null);
    setPushView = null;
    setVersionView.setOnClickListener(null);
    setVersionView = null;
    setAboutView.setOnClickListener(null);
    setAboutView = null;
    setHelpFeedView.setOnClickListener(null);
    setHelpFeedView = null;
  }
}
