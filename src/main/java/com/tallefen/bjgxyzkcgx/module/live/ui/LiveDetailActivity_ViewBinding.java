/*
 * Wires LiveDetailActivity's view fields and click handling to a view tree using ButterKnife's
 * Utils helpers. The constructor looks up each required id under source, casts it where the field
 * has a concrete type, stores it on the target and, for eight of the views, installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked. The binding keeps its own View
 * references for those eight so that unbind can later detach their listeners. Construction runs on
 * the UI thread once the layout exists; unbind may be called only once, and afterwards every bound
 * field on the target is null.
 */
package com.tallefen.bjgxyzkcgx.module.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private LiveDetailActivity target;

  /**
   * This and the seven fields below hold the clickable views apart from the target's fields,
   * because unbind nulls the target's fields first and still needs these to remove the listeners.
   */
  private View backView;

  private View talkContentView;

  private View introduceContentView;

  private View sendTextView;

  private View sendBtnView;

  private View emojIvView;

  private View imgIvView;

  private View cameraIvView;

  @UiThread
  public LiveDetailActivity_ViewBinding(LiveDetailActivity target, View source) {
    this.target = target;

    // Scratch reference: each clickable view is fetched into it once, then cast, stored and given
    // its listener.
    View view;
    // findRequiredView throws with the description string in its message if the id is absent under
    // source, so a layout missing any of these ids fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.backId, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backId, "field 'backBtn'", ImageButton.class);
    backView = view;
    // The anonymous listener captures the constructor's target parameter, not the field, so it
    // keeps the activity reachable until unbind clears it; clicks on all eight views reach the
    // same onViewClicked, which has to branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The video player gets no listener, so no View reference is saved for it and unbind only
    // nulls the field.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.talk_content, "field 'talk_content' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    target.talk_content = view;
    talkContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduce_content, "field 'introduce_content' and method 'onViewClicked'");
    target.introduce_content = view;
    introduceContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.talk_content_line = Utils.findRequiredView(source, R.id.talk_content_line, "field 'talk_content_line'");
    target.introduce_content_line = Utils.findRequiredView(source, R.id.introduce_content_line, "field 'introduce_content_line'");
    target.talk_text_rv = Utils.findRequiredViewAsType(source, R.id.talk_text_rv, "field 'talk_text_rv'", RecyclerView.class);
    target.content_text = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'content_text'", TextView.class);
    target.emojiconsLayout = Utils.findRequiredViewAsType(source, R.id.emojicons_layout, "field 'emojiconsLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sendText, "field 'sendText' and method 'onViewClicked'");
    // castView throws if the found view is not an EmojiconEditText; the edit field itself also
    // receives a click listener.
    target.sendText = Utils.castView(view, R.id.sendText, "field 'sendText'", EmojiconEditText.class);
    sendTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", Button.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.emoj_iv, "field 'emoj_iv' and method 'onViewClicked'");
    target.emoj_iv = Utils.castView(view, R.id.emoj_iv, "field 'emoj_iv'", ImageView.class);
    emojIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_iv, "field 'img_iv' and method 'onViewClicked'");
    target.img_iv = Utils.castView(view, R.id.img_iv, "field 'img_iv'", ImageView.class);
    imgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_iv, "field 'camera_iv' and method 'onViewClicked'");
    target.camera_iv = Utils.castView(view, R.id.camera_iv, "field 'camera_iv'", ImageView.class);
    cameraIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last views are bound without listeners and are only nulled in unbind.
    target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
    target.sendlayout = Utils.findRequiredView(source, R.id.sendlayout, "field 'sendlayout'");
    target.go_sign = Utils.findRequiredViewAsType(source, R.id.go_sign, "field 'go_sign'", TextView.class);
    target.go_vote = Utils.findRequiredViewAsType(source, R.id.go_vote, "field 'go_vote'", TextView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailActivity target = this.target;
    // A second call finds the field already null and throws before touching the View references
    // that the first call cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.videoPlayer = null;
    target.talk_content = null;
    target.introduce_content = null;
    target.talk_content_line = null;
    target.introduce_content_line = null;
    target.talk_text_rv = null;
    target.content_text = null;
    target.emojiconsLayout = null;
    target.sendText = null;
    target.sendBtn = null;
    target.emoj_iv = null;
    target.img_iv = null;
    target.camera_iv = null;
    target.bottom_rl = null;
    target.sendlayout = null;
    target.go_sign = null;
    target.go_vote = null;
    target.loading = null;

    // Removing the listener is what drops its captured activity reference; nulling the field alone
    // would leave the view still holding it.
    backView.setOnClickListener(null);
    backView = null;
    talkContentView.setOnClickListener(null);
    talkContentView = null;
    introduceContentView.setOnClickListener(null);
    introduceContentView = null;
    sendTextView.setOnClickListener(null);
    sendTextView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    emojIvView.setOnClickListener(null);
    emojIvView = null;
    imgIvView.setOnClickListener(null);
    imgIvView = null;
    cameraIvView.setOnClickListener(null);
    cameraIvView = null;
  }
}
