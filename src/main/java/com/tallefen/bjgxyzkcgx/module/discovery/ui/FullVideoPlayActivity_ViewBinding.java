/*
 * Binds the activity's videoPlayer field to the R.id.video_player view when constructed and clears
 * it on unbind. Because the target reference is nulled first, a second unbind throws
 * IllegalStateException.
 */
package com.tallefen.bjgxyzkcgx.module.discovery.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.course.video.FullScreenVideo;

public class FullVideoPlayActivity_ViewBinding implements Unbinder {
  private FullVideoPlayActivity target;

  @UiThread
  public FullVideoPlayActivity_ViewBinding(FullVideoPlayActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", FullScreenVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullVideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
