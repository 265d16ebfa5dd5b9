/*
 * Binds the activity's views by id into its fields, using ButterKnife's helpers, which throw when
 * a required view is missing or of the wrong type. The back and submit views also get debouncing
 * click listeners that call onViewClicked, so rapid repeat taps are dropped. Those two views are
 * kept in fields so unbind can detach their listeners after nulling every bound field. unbind may
 * run only once, because the cleared target is how a second call is detected and rejected.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private EvaluateActivity target;

  /**
   * Held only so unbind can remove the click listeners set on them.
   */
  private View backView;
  private View submitView;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    // Looked up once as a plain View because the same view serves both the field and the click
    // listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_img, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.pj_content_tv, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onViewClicked'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.score_et = Utils.findRequiredViewAsType(source, R.id.score_et, "field 'score_et'", EditText.class);
    // Bound as a plain View, so no type cast is needed.
    target.scorePanel = Utils.findRequiredView(source, R.id.scorePanel, "field 'scorePanel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind throws IllegalStateException rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.backIv = null;
    target.recyclerView = null;
    target.timeTv = null;
    target.contentTv = null;
    target.submit_tv = null;
    target.score_et = null;
    target.scorePanel = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
