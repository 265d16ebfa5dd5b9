/*
 * Binds the activity's annotated fields to the views with matching ids under the given root, and
 * routes clicks on the four clickable views to onViewClicked. Every lookup is required, so a
 * missing id or a view of the wrong type throws right away, with a message naming the field. The
 * clickable views are also kept in fields of this class, so unbind can remove their listeners
 * after it has cleared the activity's fields. unbind may run only once.
 */
package com.tallefen.bjgxyzkcgx.module.discovery.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.CollapsedTextView;

public class CoursePreviewActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CoursePreviewActivity target;

  /**
   * This field and the three that follow keep the clickable views after the activity's own fields
   * are nulled, so unbind can still reach them.
   */
  private View enrollBtnView;

  private View testRuleClickView;

  private View playBtnView;

  private View courseIntroductionView;

  @UiThread
  public CoursePreviewActivity_ViewBinding(final CoursePreviewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs both a field cast and a stored reference.
    View view;
    target.jjTv = Utils.findRequiredViewAsType(source, R.id.jj_tv, "field 'jjTv'", CollapsedTextView.class);
    target.testRuleTv = Utils.findRequiredViewAsType(source, R.id.test_rule_tv, "field 'testRuleTv'", TextView.class);
    target.menuChapterNumTv = Utils.findRequiredViewAsType(source, R.id.menu_chapter_num_tv, "field 'menuChapterNumTv'", TextView.class);
    target.menuRl = Utils.findRequiredViewAsType(source, R.id.menu_rl, "field 'menuRl'", RelativeLayout.class);
    target.courseMenuRv = Utils.findRequiredViewAsType(source, R.id.course_menu_rv, "field 'courseMenuRv'", RecyclerView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'iv'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CoordinatorLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.kcTimeTv = Utils.findRequiredViewAsType(source, R.id.kc_time_tv, "field 'kcTimeTv'", TextView.class);
    target.kcScoreTv = Utils.findRequiredViewAsType(source, R.id.kc_score_tv, "field 'kcScoreTv'", TextView.class);
    target.kcNumTv = Utils.findRequiredViewAsType(source, R.id.kc_num_tv, "field 'kcNumTv'", TextView.class);
    // findRequiredView and castView are split here because the uncast view is also stored and
    // given a listener; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.enroll_btn, "field 'enrollBtn' and method 'onViewClicked'");
    target.enrollBtn = Utils.castView(view, R.id.enroll_btn, "field 'enrollBtn'", Button.class);
    enrollBtnView = view;
    // DebouncingOnClickListener forwards through doClick; onViewClicked then switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.introductionLl = Utils.findRequiredViewAsType(source, R.id.introduction_ll, "field 'introductionLl'", LinearLayout.class);
    // Same pattern as the enroll button: look up, cast, store, then attach the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.test_rule_click_tv, "field 'testRuleClickTv' and method 'onViewClicked'");
    target.testRuleClickTv = Utils.castView(view, R.id.test_rule_click_tv, "field 'testRuleClickTv'", TextView.class);
    testRuleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ruleLl = Utils.findRequiredViewAsType(source, R.id.rule_ll, "field 'ruleLl'", LinearLayout.class);
    // Binds the play button, whose visibility the activity changes after loading.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'playBtn' and method 'onViewClicked'");
    target.playBtn = Utils.castView(view, R.id.play_btn, "field 'playBtn'", ImageView.class);
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnLy = Utils.findRequiredViewAsType(source, R.id.btn_ly, "field 'btnLy'", LinearLayout.class);
    target.frameLy = Utils.findRequiredViewAsType(source, R.id.frame_ly, "field 'frameLy'", RelativeLayout.class);
    // The introduction view opens the same popup that the collapsed text's span opens.
    view = Utils.findRequiredView(source, R.id.course_introduction_tv, "field 'courseIntroductionTv' and method 'onViewClicked'");
    target.courseIntroductionTv = Utils.castView(view, R.id.course_introduction_tv, "field 'courseIntroductionTv'", TextView.class);
    courseIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapseToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar_layout, "field 'collapseToolbarLayout'", CollapsingToolbarLayout.class);
    // The app bar is bound last; the activity adds its offset listener to it.
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'appLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePreviewActivity target = this.target;
    // A second call finds the target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to the views once they are unbound.
    target.jjTv = null;
    target.testRuleTv = null;
    target.menuChapterNumTv = null;
    target.menuRl = null;
    target.courseMenuRv = null;
    target.iv = null;
    target.loading = null;
    target.content = null;
    target.title = null;
    target.kcTimeTv = null;
    target.kcScoreTv = null;
    target.kcNumTv = null;
    target.enrollBtn = null;
    target.introductionLl = null;
    target.testRuleClickTv = null;
    target.ruleLl = null;
    target.playBtn = null;
    target.btnLy = null;
    target.frameLy = null;
    target.courseIntroductionTv = null;
    target.toolbar = null;
    target.collapseToolbarLayout = null;
    target.appLayout = null;

    // The listeners capture target, so removing them breaks the view-to-activity reference before
    // the stored views are dropped.
    enrollBtnView.setOnClickListener(null);
    enrollBtnView = null;
    testRuleClickView.setOnClickListener(null);
    testRuleClickView = null;
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    courseIntroductionView.setOnClickListener(null);
    courseIntroductionView = null;
  }
}
