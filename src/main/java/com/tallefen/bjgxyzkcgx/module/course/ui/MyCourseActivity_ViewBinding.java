/*
 * Connects MyCourseActivity's fields to views by id and routes clicks on learning_rb,
 * class_closed_rb and backId to its onViewClicked. backId has a listener but no field, while
 * stub_loading and my_course_rv are fields only. unbind nulls the fields, detaches all three
 * listeners and throws if called twice.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class MyCourseActivity_ViewBinding implements Unbinder {
  private MyCourseActivity target;

  /**
   * These references exist only so unbind can detach the listeners.
   */
  private View learningRbView;
  private View classClosedRbView;
  private View backIdView;

  @UiThread
  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.learning_rb, "field 'learningRb' and method 'onViewClicked'");
    target.learningRb = Utils.castView(view, R.id.learning_rb, "field 'learningRb'", RadioButton.class);
    learningRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_closed_rb, "field 'classClosedRb' and method 'onViewClicked'");
    target.classClosedRb = Utils.castView(view, R.id.class_closed_rb, "field 'classClosedRb'", RadioButton.class);
    classClosedRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myCourseRv = Utils.findRequiredViewAsType(source, R.id.my_course_rv, "field 'myCourseRv'", RecyclerView.class);
    // The stub is bound and cast as a ViewStub, not as the layout it inflates.
    target.loading = Utils.findRequiredViewAsType(source, R.id.stub_loading, "field 'loading'", ViewStub.class);
    // Only the method is bound for backId, so no target field is set.
    view = Utils.findRequiredView(source, R.id.backId, "method 'onViewClicked'");
    backIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseActivity target = this.target;
    // Null after the first unbind, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.learningRb = null;
    target.classClosedRb = null;
    target.myCourseRv = null;
    target.loading = null;

    // All three listeners are removed, including the one on backId, which has no field to null.
    learningRbView.setOnClickListener(null);
    learningRbView = null;
    classClosedRbView.setOnClickListener(null);
    classClosedRbView = null;
    backIdView.setOnClickListener(null);
    backIdView = null;
  }
}
