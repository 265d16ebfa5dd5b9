/*
 * Binds the single video_player view of QuestionVideoFullScreen to its videoPlayer field as the
 * project's VideoPlayBackPlayer, with no click handling. unbind nulls that field and throws if the
 * binding was already cleared.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.utils.VideoPlayBackPlayer;

public class QuestionVideoFullScreen_ViewBinding implements Unbinder {
  private QuestionVideoFullScreen target;

  @UiThread
  public QuestionVideoFullScreen_ViewBinding(QuestionVideoFullScreen target, View source) {
    this.target = target;

    // The cast fails if video_player in the layout is not a VideoPlayBackPlayer or a subclass of
    // it.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayBackPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionVideoFullScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
