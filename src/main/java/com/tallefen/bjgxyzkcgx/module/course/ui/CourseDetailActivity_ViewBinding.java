/*
 * Binds the views of the course detail layout to fields of CourseDetailActivity and clears them
 * again. The constructor looks up each view under the given root by resource id, checks that it
 * has the expected class, and assigns it to the matching activity field. unbind reverses this by
 * nulling every field, and it can succeed only once per binding. Field names, ids and view classes
 * must match the activity and layout exactly, or construction fails at runtime.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.CollapsedTextView;
import com.tallefen.bjgxyzkcgx.widget.EasyTextView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private CourseDetailActivity target;

  /**
   * Must run on the UI thread; source is the root view that every id is searched under, normally
   * the activity's content view.
   */
  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ImageView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'playBtn'", ImageView.class);
    // The layout must declare this view as the custom CollapsedTextView, not a plain TextView, or
    // the type check fails.
    target.jjTv = Utils.findRequiredViewAsType(source, R.id.jj_tv, "field 'jjTv'", CollapsedTextView.class);
    target.testRuleTv = Utils.findRequiredViewAsType(source, R.id.test_rule_tv, "field 'testRuleTv'", TextView.class);
    target.reviewNumTv = Utils.findRequiredViewAsType(source, R.id.review_num_tv, "field 'reviewNumTv'", TextView.class);
    target.chapterNumTv = Utils.findRequiredViewAsType(source, R.id.chapter_num_tv, "field 'chapterNumTv'", TextView.class);
    target.videoNumTv = Utils.findRequiredViewAsType(source, R.id.video_num_tv, "field 'videoNumTv'", TextView.class);
    target.difficultyTv = Utils.findRequiredViewAsType(source, R.id.difficulty_tv, "field 'difficultyTv'", TextView.class);
    target.menuChapterNumTv = Utils.findRequiredViewAsType(source, R.id.menu_chapter_num_tv, "field 'menuChapterNumTv'", TextView.class);
    // The field name and the id differ here (loading vs progress_layout), so renaming either side
    // must keep this pairing.
    target.loading = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'loading'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.course_menu_rv, "field 'recyclerView'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CoordinatorLayout.class);
    target.imgLl = Utils.findRequiredViewAsType(source, R.id.img_ll, "field 'imgLl'", LinearLayout.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.tvYdq = Utils.findRequiredViewAsType(source, R.id.tv_ydq, "field 'tvYdq'", TextView.class);
    target.infoRl = Utils.findRequiredViewAsType(source, R.id.info_rl, "field 'infoRl'", RelativeLayout.class);
    target.menuRl = Utils.findRequiredViewAsType(source, R.id.menu_rl, "field 'menuRl'", RelativeLayout.class);
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'loadingTv'", TextView.class);
    target.testRuleClickTv = Utils.findRequiredViewAsType(source, R.id.test_rule_click_tv, "field 'testRuleClickTv'", TextView.class);
    target.reviewRl = Utils.findRequiredViewAsType(source, R.id.review_rl, "field 'reviewRl'", RelativeLayout.class);
    // The start button is the custom EasyTextView class, so the layout element must use that
    // class.
    target.startLearnTv = Utils.findRequiredViewAsType(source, R.id.start_learn_tv, "field 'startLearnTv'", EasyTextView.class);
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'appLayout'", AppBarLayout.class);
    // The download, upload and more icons exist twice, once in the page body and once in the
    // toolbar (the *Toolbar ids below); both sets are required.
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", ImageView.class);
    target.upload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'upload'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.downloadToolbar = Utils.findRequiredViewAsType(source, R.id.download_toolbar, "field 'downloadToolbar'", ImageView.class);
    target.uploadToolbar = Utils.findRequiredViewAsType(source, R.id.upload_toolbar, "field 'uploadToolbar'", ImageView.class);
    target.moreToolbar = Utils.findRequiredViewAsType(source, R.id.more_toolbar, "field 'moreToolbar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapseToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar_layout, "field 'collapseToolbarLayout'", CollapsingToolbarLayout.class);
    target.ruleLl = Utils.findRequiredViewAsType(source, R.id.rule_ll, "field 'ruleLl'", LinearLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", RelativeLayout.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    // Underscore names like down_num_tv and down_num_tv1 are taken exactly as the activity
    // declares them.
    target.down_num_tv = Utils.findRequiredViewAsType(source, R.id.down_num_tv, "field 'down_num_tv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.down_num_tv1 = Utils.findRequiredViewAsType(source, R.id.down_num_tv1, "field 'down_num_tv1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and then nulling the field makes a second unbind hit the null check and
    // throw instead of clearing twice.
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are dropped; the views themselves stay in the layout, so the
    // activity must not touch these fields after unbind.
    target.videoPlayer = null;
    target.playBtn = null;
    target.jjTv = null;
    target.testRuleTv = null;
    target.reviewNumTv = null;
    target.chapterNumTv = null;
    target.videoNumTv = null;
    target.difficultyTv = null;
    target.menuChapterNumTv = null;
    target.loading = null;
    target.recyclerView = null;
    target.content = null;
    target.imgLl = null;
    target.commentTv = null;
    target.tvYdq = null;
    target.infoRl = null;
    target.menuRl = null;
    target.loadingTv = null;
    target.testRuleClickTv = null;
    target.reviewRl = null;
    target.startLearnTv = null;
    target.appLayout = null;
    target.download = null;
    target.upload = null;
    target.more = null;
    target.downloadToolbar = null;
    target.uploadToolbar = null;
    target.moreToolbar = null;
    target.toolbar = null;
    target.collapseToolbarLayout = null;
    target.ruleLl = null;
    target.llToolbar = null;
    target.titleToolbar = null;
    target.down_num_tv = null;
    target.progressBar = null;
    target.down_num_tv1 = null;
  }
}
