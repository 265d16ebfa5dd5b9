/*
 * Binds TalkGroupActivity's views from an inflated layout into the activity's fields, and routes
 * clicks on ten of them to the activity's single onViewClicked handler. The constructor looks up
 * each required id under source and casts it to the field's type. For each clickable view it keeps
 * its own reference, so that unbind can detach the listener later. Construct it once after the
 * activity's layout is in place, and call unbind exactly once.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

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

public class TalkGroupActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound or unbound flag: unbind nulls it and throws if it is already null.
   */
  private TalkGroupActivity target;

  /**
   * The per-listener View fields are kept apart from the activity's fields because unbind nulls
   * those first and still needs these views to remove their listeners.
   */
  private View viewSetIv;

  private View viewBackImg;

  private View viewEmojIv;

  private View viewImgIv;

  private View viewFileIv;

  private View viewVoiceIv;

  private View viewCameraIv;

  private View viewSFileIv;

  private View viewSendBtn;

  private View viewSendText;

  @UiThread
  public TalkGroupActivity_ViewBinding(final TalkGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.set_iv, "field 'setIv' and method 'onViewClicked'");
    target.setIv = Utils.castView(view, R.id.set_iv, "field 'setIv'", ImageView.class);
    viewSetIv = view;
    // Every click listener forwards to the same target.onViewClicked, so that method has to branch
    // on v.getId(). The debouncing base class drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.emoj_iv, "field 'emoj_iv' and method 'onViewClicked'");
    target.emoj_iv = Utils.castView(view, R.id.emoj_iv, "field 'emoj_iv'", ImageView.class);
    viewEmojIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_iv, "field 'img_iv' and method 'onViewClicked'");
    target.img_iv = Utils.castView(view, R.id.img_iv, "field 'img_iv'", ImageView.class);
    viewImgIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_iv, "field 'file_iv' and method 'onViewClicked'");
    target.file_iv = Utils.castView(view, R.id.file_iv, "field 'file_iv'", ImageView.class);
    viewFileIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_iv, "field 'voice_iv' and method 'onViewClicked'");
    target.voice_iv = Utils.castView(view, R.id.voice_iv, "field 'voice_iv'", ImageView.class);
    viewVoiceIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_iv, "field 'camera_iv' and method 'onViewClicked'");
    target.camera_iv = Utils.castView(view, R.id.camera_iv, "field 'camera_iv'", ImageView.class);
    viewCameraIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sFile_iv, "field 'sFile_iv' and method 'onViewClicked'");
    target.sFile_iv = Utils.castView(view, R.id.sFile_iv, "field 'sFile_iv'", ImageView.class);
    viewSFileIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView is bound without a listener, so no View reference is saved for it.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", Button.class);
    viewSendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Although sendText is an emoji edit text, taps on it also reach onViewClicked like the
    // buttons do.
    view = Utils.findRequiredView(source, R.id.sendText, "field 'sendText' and method 'onViewClicked'");
    target.sendText = Utils.castView(view, R.id.sendText, "field 'sendText'", EmojiconEditText.class);
    viewSendText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are bound by id and type only and get no listener, so unbind only has to
    // null their fields.
    target.sendVoice = Utils.findRequiredViewAsType(source, R.id.sendVoice, "field 'sendVoice'", ImageButton.class);
    target.voice_record_left_Iv = Utils.findRequiredViewAsType(source, R.id.voice_record_left_Iv, "field 'voice_record_left_Iv'", ImageView.class);
    target.voice_record_right_Iv = Utils.findRequiredViewAsType(source, R.id.voice_record_right_Iv, "field 'voice_record_right_Iv'", ImageView.class);
    target.talkName = Utils.findRequiredViewAsType(source, R.id.talkName, "field 'talkName'", TextView.class);
    target.diableMsgTv = Utils.findRequiredViewAsType(source, R.id.diableMsgTv, "field 'diableMsgTv'", TextView.class);
    target.recorderTimeTv = Utils.findRequiredViewAsType(source, R.id.recorderTimeTv, "field 'recorderTimeTv'", TextView.class);
    // loading and sendlayout are bound as plain View, with no cast to a subtype.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.emojiconsLayout = Utils.findRequiredViewAsType(source, R.id.emojicons_layout, "field 'emojiconsLayout'", RelativeLayout.class);
    target.voice_record_layout = Utils.findRequiredViewAsType(source, R.id.voice_record_layout, "field 'voice_record_layout'", RelativeLayout.class);
    target.sendlayout = Utils.findRequiredView(source, R.id.sendlayout, "field 'sendlayout'");
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.live_btn = Utils.findRequiredViewAsType(source, R.id.live_btn, "field 'live_btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to views of the layout it no
    // longer shows.
    target.setIv = null;
    target.back_img = null;
    target.emoj_iv = null;
    target.img_iv = null;
    target.file_iv = null;
    target.voice_iv = null;
    target.camera_iv = null;
    target.sFile_iv = null;
    target.recycler = null;
    target.sendBtn = null;
    target.sendText = null;
    target.sendVoice = null;
    target.voice_record_left_Iv = null;
    target.voice_record_right_Iv = null;
    target.talkName = null;
    target.diableMsgTv = null;
    target.recorderTimeTv = null;
    target.loading = null;
    target.emojiconsLayout = null;
    target.voice_record_layout = null;
    target.sendlayout = null;
    target.videoPlayer = null;
    target.live_btn = null;

    // Each anonymous listener captures target, so clearing the listeners releases those references
    // to the activity as well.
    viewSetIv.setOnClickListener(null);
    viewSetIv = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewEmojIv.setOnClickListener(null);
    viewEmojIv = null;
    viewImgIv.setOnClickListener(null);
    viewImgIv = null;
    viewFileIv.setOnClickListener(null);
    viewFileIv = null;
    viewVoiceIv.setOnClickListener(null);
    viewVoiceIv = null;
    viewCameraIv.setOnClickListener(null);
    viewCameraIv = null;
    viewSFileIv.setOnClickListener(null);
    viewSFileIv = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
    viewSendText.setOnClickListener(null);
    viewSendText = null;
  }
}
