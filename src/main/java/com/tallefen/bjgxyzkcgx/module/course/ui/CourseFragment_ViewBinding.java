/*
 * Wires the views of CourseFragment's layout into the fragment's fields, and routes taps on seven
 * of them to the fragment's single onViewClicked handler; unbind undoes all of it. The constructor
 * looks up each id under the given root view and casts the view to the field's type. For each
 * clickable view it also keeps a private reference, so its listener can be removed later. The
 * fragment must not use these fields before construction or after unbind, because unbind sets
 * every one of them to null, and a second unbind throws.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets this to null, and that null is also how a second unbind
   * is detected.
   */
  private CourseFragment target;

  /**
   * This and the six view fields below hold the clickable views themselves, not the fragment's
   * fields. That lets unbind remove each listener after it has already nulled the fragment's
   * copies.
   */
  private View viewClassDiscoveryTv;

  private View viewCourseQueryLl;

  private View viewCourseTestLl;

  private View viewCourseAttendanceLl;

  private View viewCourseExperienceLl;

  private View viewCourseNoteLl;

  private View viewCourseRankLl;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    target.txImg = Utils.findRequiredViewAsType(source, R.id.tx_img, "field 'txImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // Found as a plain View first, so the same object can be cast into the field, given its
    // listener and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.class_discovery_tv, "field 'classDiscoveryTv' and method 'onViewClicked'");
    target.classDiscoveryTv = Utils.castView(view, R.id.class_discovery_tv, "field 'classDiscoveryTv'", TextView.class);
    viewClassDiscoveryTv = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // released, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view itself, so the handler can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.courseViewPager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'courseViewPager'", ViewPager.class);
    target.courseIndicatorCircleLl = Utils.findRequiredViewAsType(source, R.id.course_indicator_circle_ll, "field 'courseIndicatorCircleLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.course_query_ll, "field 'courseQueryLl' and method 'onViewClicked'");
    target.courseQueryLl = Utils.castView(view, R.id.course_query_ll, "field 'courseQueryLl'", LinearLayout.class);
    viewCourseQueryLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_test_ll, "field 'courseTestLl' and method 'onViewClicked'");
    target.courseTestLl = Utils.castView(view, R.id.course_test_ll, "field 'courseTestLl'", LinearLayout.class);
    viewCourseTestLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_attendance_ll, "field 'courseAttendanceLl' and method 'onViewClicked'");
    target.courseAttendanceLl = Utils.castView(view, R.id.course_attendance_ll, "field 'courseAttendanceLl'", LinearLayout.class);
    viewCourseAttendanceLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_experience_ll, "field 'courseExperienceLl' and method 'onViewClicked'");
    target.courseExperienceLl = Utils.castView(view, R.id.course_experience_ll, "field 'courseExperienceLl'", LinearLayout.class);
    viewCourseExperienceLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_note_ll, "field 'courseNoteLl' and method 'onViewClicked'");
    target.courseNoteLl = Utils.castView(view, R.id.course_note_ll, "field 'courseNoteLl'", LinearLayout.class);
    viewCourseNoteLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_rank_ll, "field 'courseRankLl' and method 'onViewClicked'");
    target.courseRankLl = Utils.castView(view, R.id.course_rank_ll, "field 'courseRankLl'", LinearLayout.class);
    viewCourseRankLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are bound for display only and get no listener.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.dynamicNumTv = Utils.findRequiredViewAsType(source, R.id.dynamic_num_tv, "field 'dynamicNumTv'", TextView.class);
    target.noteNumTv = Utils.findRequiredViewAsType(source, R.id.note_num_tv, "field 'noteNumTv'", TextView.class);
    target.classmateNumTv = Utils.findRequiredViewAsType(source, R.id.classmate_num_tv, "field 'classmateNumTv'", TextView.class);
    target.mRlMyCourse = Utils.findRequiredViewAsType(source, R.id.rl_my_course, "field 'mRlMyCourse'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A null target means unbind already ran, so a double unbind fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the fragment.
    this.target = null;

    target.txImg = null;
    target.nameTv = null;
    target.classDiscoveryTv = null;
    target.courseViewPager = null;
    target.courseIndicatorCircleLl = null;
    target.courseQueryLl = null;
    target.courseTestLl = null;
    target.courseAttendanceLl = null;
    target.courseExperienceLl = null;
    target.courseNoteLl = null;
    target.courseRankLl = null;
    target.loading = null;
    target.dynamicNumTv = null;
    target.noteNumTv = null;
    target.classmateNumTv = null;
    target.mRlMyCourse = null;

    // Listeners are detached from the remembered views because each one captures target and would
    // otherwise still call into the fragment after it is released.
    viewClassDiscoveryTv.setOnClickListener(null);
    viewClassDiscoveryTv = null;
    viewCourseQueryLl.setOnClickListener(null);
    viewCourseQueryLl = null;
    viewCourseTestLl.setOnClickListener(null);
    viewCourseTestLl = null;
    viewCourseAttendanceLl.setOnClickListener(null);
    viewCourseAttendanceLl = null;
    viewCourseExperienceLl.setOnClickListener(null);
    viewCourseExperienceLl = null;
    viewCourseNoteLl.setOnClickListener(null);
    viewCourseNoteLl = null;
    viewCourseRankLl.setOnClickListener(null);
    viewCourseRankLl = null;
  }
}
