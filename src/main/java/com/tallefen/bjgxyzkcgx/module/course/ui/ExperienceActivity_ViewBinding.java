/*
 * Connects ExperienceActivity's annotated fields to views found by id in the source view, and
 * routes clicks on back_img, kcmc_tv and go2_chapter to its onViewClicked. The constructor must
 * run against an inflated layout that contains every id. unbind then nulls the fields and detaches
 * the click listeners, and may run only once.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.RoundProgressBar;

public class ExperienceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ExperienceActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target fields are
   * nulled.
   */
  private View backImgView;
  private View kcmcTvView;
  private View go2ChapterView;

  @UiThread
  public ExperienceActivity_ViewBinding(final ExperienceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener drops a click that arrives before the shared re-enable step posted
    // by the previous click has run.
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
    view = Utils.findRequiredView(source, R.id.go2_chapter, "field 'go2Chapter' and method 'onViewClicked'");
    target.go2Chapter = Utils.castView(view, R.id.go2_chapter, "field 'go2Chapter'", TextView.class);
    go2ChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and type-checked in a single call.
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", RoundProgressBar.class);
    target.progress1Tv = Utils.findRequiredViewAsType(source, R.id.progress1_tv, "field 'progress1Tv'", TextView.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", RoundProgressBar.class);
    target.progress2Tv = Utils.findRequiredViewAsType(source, R.id.progress2_tv, "field 'progress2Tv'", TextView.class);
    target.testNumTv = Utils.findRequiredViewAsType(source, R.id.test_num_tv, "field 'testNumTv'", TextView.class);
    target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'progress3'", RoundProgressBar.class);
    target.progress3Tv = Utils.findRequiredViewAsType(source, R.id.progress3_tv, "field 'progress3Tv'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceActivity target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.kcmcTv = null;
    target.go2Chapter = null;
    target.progress1 = null;
    target.progress1Tv = null;
    target.progress2 = null;
    target.progress2Tv = null;
    target.testNumTv = null;
    target.progress3 = null;
    target.progress3Tv = null;
    target.loading = null;

    // Detaching the listeners stops these views from calling back into the released activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    kcmcTvView.setOnClickListener(null);
    kcmcTvView = null;
    go2ChapterView.setOnClickListener(null);
    go2ChapterView = null;
  }
}
