/*
 * Connects QuestionVoiceActivity's five view fields to views found by id under a root view, and
 * sends clicks on the play button to onViewClicked through a debouncing listener. unbind undoes
 * this by nulling the fields and removing the listener. A second call throws
 * IllegalStateException.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class QuestionVoiceActivity_ViewBinding implements Unbinder {
  private QuestionVoiceActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field is nulled.
   */
  private View playView;

  @UiThread
  public QuestionVoiceActivity_ViewBinding(final QuestionVoiceActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // Fails with an exception naming the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'play_btn' and method 'onViewClicked'");
    target.play_btn = Utils.castView(view, R.id.play_btn, "field 'play_btn'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.playtime = Utils.findRequiredViewAsType(source, R.id.playtime, "field 'playtime'", TextView.class);
    target.alltime = Utils.findRequiredViewAsType(source, R.id.alltime, "field 'alltime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.title = null;
    target.play_btn = null;
    target.seekbar = null;
    target.playtime = null;
    target.alltime = null;

    // Removes the listener, because it holds the activity and would keep it reachable from the
    // view.
    playView.setOnClickListener(null);
    playView = null;
  }
}
