/*
 * Connects a TalkSettingActivity to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by id in source, casts it to the field's widget type and stores
 * it on the activity. Eight of those views also get a click listener that forwards to the
 * activity's onViewClicked, so one method handles all of those taps and must tell them apart by
 * view id. The binding keeps its own references to the eight clickable views, so unbind can still
 * detach their listeners after it has cleared the activity's fields. unbind must run once, after
 * the constructor; a second call throws.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class TalkSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private TalkSettingActivity target;

  /**
   * Private copies of the clickable views, held only so unbind can remove their listeners after
   * the activity's own fields have been nulled.
   */
  private View content_1;

  private View content_2;

  private View content_3;

  private View content_5;

  private View content_6;

  private View content_7;

  private View back_img;

  private View exit_btn;

  @UiThread
  public TalkSettingActivity_ViewBinding(final TalkSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    // Clickable views are fetched untyped first so the same View can be cast for the activity's
    // field, kept here for unbind and given the listener; the message names both the field and the
    // handler.
    view = Utils.findRequiredView(source, R.id.content_1, "field 'content_1' and method 'onViewClicked'");
    target.content_1 = Utils.castView(view, R.id.content_1, "field 'content_1'", RelativeLayout.class);
    content_1 = view;
    // DebouncingOnClickListener drops rapid repeat taps. Every handler in this constructor passes
    // the tapped view to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_2, "field 'content_2' and method 'onViewClicked'");
    target.content_2 = Utils.castView(view, R.id.content_2, "field 'content_2'", RelativeLayout.class);
    content_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_3, "field 'content_3' and method 'onViewClicked'");
    target.content_3 = Utils.castView(view, R.id.content_3, "field 'content_3'", RelativeLayout.class);
    content_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_5, "field 'content_5' and method 'onViewClicked'");
    target.content_5 = Utils.castView(view, R.id.content_5, "field 'content_5'", RelativeLayout.class);
    content_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_6, "field 'content_6' and method 'onViewClicked'");
    target.content_6 = Utils.castView(view, R.id.content_6, "field 'content_6'", RelativeLayout.class);
    content_6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_7, "field 'content_7' and method 'onViewClicked'");
    target.content_7 = Utils.castView(view, R.id.content_7, "field 'content_7'", RelativeLayout.class);
    content_7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.talk_name_tv = Utils.findRequiredViewAsType(source, R.id.talk_name_tv, "field 'talk_name_tv'", TextView.class);
    target.talk_count_tv = Utils.findRequiredViewAsType(source, R.id.talk_count_tv, "field 'talk_count_tv'", TextView.class);
    target.drltmc = Utils.findRequiredViewAsType(source, R.id.drltmc, "field 'drltmc'", TextView.class);
    // mdr_sh is bound as a Switch but gets no listener here, so any reaction to toggling it has to
    // be set up by the activity itself.
    target.mdr_sh = Utils.findRequiredViewAsType(source, R.id.mdr_sh, "field 'mdr_sh'", Switch.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    back_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_btn, "field 'exit_btn' and method 'onViewClicked'");
    target.exit_btn = Utils.castView(view, R.id.exit_btn, "field 'exit_btn'", Button.class);
    exit_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first; a null here means unbind already ran,
    // and the exception stops the views from being released twice.
    TalkSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, including the ones that have no
    // listener.
    target.recyclerView = null;
    target.loading = null;
    target.content_1 = null;
    target.content_2 = null;
    target.content_3 = null;
    target.content_5 = null;
    target.content_6 = null;
    target.content_7 = null;
    target.talk_name_tv = null;
    target.talk_count_tv = null;
    target.drltmc = null;
    target.mdr_sh = null;
    target.back_img = null;
    target.exit_btn = null;
    target.title_tv = null;

    // Each listener is removed because the anonymous handlers capture target; clearing them stops
    // the views from keeping the activity reachable.
    content_1.setOnClickListener(null);
    content_1 = null;
    content_2.setOnClickListener(null);
    content_2 = null;
    content_3.setOnClickListener(null);
    content_3 = null;
    content_5.setOnClickListener(null);
    content_5 = null;
    content_6.setOnClickListener(null);
    content_6 = null;
    content_7.setOnClickListener(null);
    content_7 = null;
    back_img.setOnClickListener(null);
    back_img = null;
    exit_btn.setOnClickListener(null);
    exit_btn = null;
  }
}
