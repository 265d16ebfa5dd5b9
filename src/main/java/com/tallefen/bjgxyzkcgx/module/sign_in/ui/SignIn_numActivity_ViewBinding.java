/*
 * Looks up each required view of the code-entry layout by id, casts it to its field's type and
 * stores it in SignIn_numActivity. The back image and the six digit boxes also get a debounced
 * click listener that forwards to onViewClicked. Those seven views are remembered in private
 * fields. unbind later uses them to remove the listeners after nulling every bound field, and it
 * throws if called a second time.
 */
package com.tallefen.bjgxyzkcgx.module.sign_in.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class SignIn_numActivity_ViewBinding implements Unbinder {
  private SignIn_numActivity target;

  /**
   * These seven references exist only so unbind can detach the click listeners it set.
   */
  private View backView;

  private View edit0View;

  private View edit1View;

  private View edit2View;

  private View edit3View;

  private View edit4View;

  private View edit5View;

  @UiThread
  public SignIn_numActivity_ViewBinding(final SignIn_numActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, lookup fails with an error quoting this field-and-method description.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Layout id edit0 feeds field text0, and so on up to edit5/text5. The description names the
    // field, not the id.
    view = Utils.findRequiredView(source, R.id.edit0, "field 'text0' and method 'onViewClicked'");
    target.text0 = Utils.castView(view, R.id.edit0, "field 'text0'", TextView.class);
    edit0View = view;
    // Each digit box shares onViewClicked with back. The activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.edit1, "field 'text1'", TextView.class);
    edit1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit2, "field 'text2' and method 'onViewClicked'");
    target.text2 = Utils.castView(view, R.id.edit2, "field 'text2'", TextView.class);
    edit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit3, "field 'text3' and method 'onViewClicked'");
    target.text3 = Utils.castView(view, R.id.edit3, "field 'text3'", TextView.class);
    edit3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit4, "field 'text4' and method 'onViewClicked'");
    target.text4 = Utils.castView(view, R.id.edit4, "field 'text4'", TextView.class);
    edit4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit5, "field 'text5' and method 'onViewClicked'");
    target.text5 = Utils.castView(view, R.id.edit5, "field 'text5'", TextView.class);
    edit5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // No click listener is set here. Typed input reaches the activity through the TextWatcher
    // added in initEvents.
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    // numlayout and loading are bound as plain View with no cast, matching their field types.
    target.numlayout = Utils.findRequiredView(source, R.id.numlayout, "field 'numlayout'");
    target.signalert = Utils.findRequiredViewAsType(source, R.id.signalertText, "field 'signalert'", TextView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading_tv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'loading_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignIn_numActivity target = this.target;
    // A repeated unbind call stops here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity object lives
    // on.
    target.back_img = null;
    target.text0 = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.edit_text = null;
    target.numlayout = null;
    target.signalert = null;
    target.loading = null;
    target.loading_tv = null;

    // Detaching each listener releases the anonymous class holding the activity, then the
    // reference itself is dropped.
    backView.setOnClickListener(null);
    backView = null;
    edit0View.setOnClickListener(null);
    edit0View = null;
    edit1View.setOnClickListener(null);
    edit1View = null;
    edit2View.setOnClickListener(null);
    edit2View = null;
    edit3View.setOnClickListener(null);
    edit3View = null;
    edit4View.setOnClickListener(null);
    edit4View = null;
    edit5View.setOnClickListener(null);
    edit5View = null;
  }
}
