/*
 * Connects LearningActivity's fields to views found by id in the source view, and routes clicks on
 * save_submit_btn and save_now_btn to its onViewClicked. Only those two views get listeners here;
 * back_img, page_up and page_next are bound as fields only. unbind nulls each field, detaches both
 * listeners and throws if called a second time.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.EasyTextView;

public class LearningActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind checks it to reject a repeated call.
   */
  private LearningActivity target;

  /**
   * Held only so unbind can detach the listeners set on these buttons.
   */
  private View saveSubmitBtnView;
  private View saveNowBtnView;

  @UiThread
  public LearningActivity_ViewBinding(final LearningActivity target, View source) {
    this.target = target;

    View view;
    // back_img is bound as a field without a click listener from this class.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.talkTv = Utils.findRequiredViewAsType(source, R.id.talk_tv, "field 'talkTv'", TextView.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    target.queRv = Utils.findRequiredViewAsType(source, R.id.que_rv, "field 'queRv'", RecyclerView.class);
    // Required view: if save_submit_btn is missing from the layout, binding fails with this
    // description.
    view = Utils.findRequiredView(source, R.id.save_submit_btn, "field 'saveSubmitBtn' and method 'onViewClicked'");
    target.saveSubmitBtn = Utils.castView(view, R.id.save_submit_btn, "field 'saveSubmitBtn'", EasyTextView.class);
    saveSubmitBtnView = view;
    // Clicks go through a debouncing listener that ignores repeats until its re-enable step runs
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_now_btn, "field 'saveNowBtn' and method 'onViewClicked'");
    target.saveNowBtn = Utils.castView(view, R.id.save_now_btn, "field 'saveNowBtn'", EasyTextView.class);
    saveNowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field loading is bound to the view with id progress_layout, not to an id named loading.
    target.loading = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'loading'", LinearLayout.class);
    target.testStatusTv = Utils.findRequiredViewAsType(source, R.id.test_status_tv, "field 'testStatusTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    // Field testTv maps to the id test, so renaming either side must keep this pair in step.
    target.testTv = Utils.findRequiredViewAsType(source, R.id.test, "field 'testTv'", TextView.class);
    target.titleLearnTv = Utils.findRequiredViewAsType(source, R.id.tv_title_learn, "field 'titleLearnTv'", TextView.class);
    target.pageUp = Utils.findRequiredViewAsType(source, R.id.page_up, "field 'pageUp'", TextView.class);
    target.pageNext = Utils.findRequiredViewAsType(source, R.id.page_next, "field 'pageNext'", TextView.class);
    // splitView is typed as a plain View, so no cast is applied.
    target.splitView = Utils.findRequiredView(source, R.id.splitView, "field 'splitView'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.talkTv = null;
    target.contentRv = null;
    target.queRv = null;
    target.saveSubmitBtn = null;
    target.saveNowBtn = null;
    target.loading = null;
    target.testStatusTv = null;
    target.scoreTv = null;
    target.testTv = null;
    target.titleLearnTv = null;
    target.pageUp = null;
    target.pageNext = null;
    target.splitView = null;
    target.nestedScrollView = null;

    // Listeners are removed after the fields are nulled, through the held references rather than
    // the target's fields.
    saveSubmitBtnView.setOnClickListener(null);
    saveSubmitBtnView = null;
    saveNowBtnView.setOnClickListener(null);
    saveNowBtnView = null;
  }
}
