/*
 * Connects TestViewActivity's annotated fields to views in the given layout and sends clicks on
 * the back, submit and save views to onViewClicked. The constructor looks up and casts each view
 * by id, and it keeps the three clickable views so that unbind can detach their listeners. unbind
 * clears the activity's fields and these listeners once; a second call throws
 * IllegalStateException.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class TestViewActivity_ViewBinding implements Unbinder {
  private TestViewActivity target;

  private View backImgView;

  private View saveSubmitBtnView;

  private View saveNowBtnView;

  @UiThread
  public TestViewActivity_ViewBinding(final TestViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout;
    // the view it finds is used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.score_tv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'score_tv'", TextView.class);
    target.queRv = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'queRv'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.save_submit_btn, "field 'saveSubmitBtn' and method 'onViewClicked'");
    target.saveSubmitBtn = Utils.castView(view, R.id.save_submit_btn, "field 'saveSubmitBtn'", EasyTextView.class);
    saveSubmitBtnView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    TestViewActivity target = this.target;
    // target is set to null first, so any later call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title = null;
    target.time = null;
    target.score_tv = null;
    target.queRv = null;
    target.loading = null;
    target.saveSubmitBtn = null;
    target.saveNowBtn = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    saveSubmitBtnView.setOnClickListener(null);
    saveSubmitBtnView = null;
    saveNowBtnView.setOnClickListener(null);
    saveNowBtnView = null;
  }
}
