/*
 * Binds fifteen views of the PersonalProfileActivity layout to the activity's fields. Clicks on
 * seven of them go to the single onViewClicked method: backId, the set_tx, set_xm, set_xb,
 * set_birthday and set_school rows, and save_btn. Each clickable view is also kept in a private
 * field so that unbind can detach its listener after nulling the activity's fields. The
 * constructor expects the inflated layout under source. A second unbind throws.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class PersonalProfileActivity_ViewBinding implements Unbinder {
  private PersonalProfileActivity target;

  /**
   * Private copies of the seven clickable views, used only by unbind; their declaration order
   * differs from the order they are bound in, and nothing depends on that order.
   */
  private View backIdView;

  private View setBirthdayView;

  private View setTxView;

  private View setSchoolView;

  private View setXbView;

  private View setXmView;

  private View saveBtnView;

  @UiThread
  public PersonalProfileActivity_ViewBinding(final PersonalProfileActivity target, View source) {
    this.target = target;

    View view;
    // backId is cast to ImageButton; castView fails with the description if the layout's view is
    // some other type.
    view = Utils.findRequiredView(source, R.id.backId, "field 'backId' and method 'onViewClicked'");
    target.backId = Utils.castView(view, R.id.backId, "field 'backId'", ImageButton.class);
    backIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // txImg gets no listener of its own; taps are taken by the set_tx row bound next.
    target.txImg = Utils.findRequiredViewAsType(source, R.id.tx_img, "field 'txImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_tx, "field 'setTx' and method 'onViewClicked'");
    target.setTx = Utils.castView(view, R.id.set_tx, "field 'setTx'", RelativeLayout.class);
    setTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each set_* RelativeLayout row gets the listener, while the TextView field whose name is the
    // same plus Mc is bound without one.
    target.setXmMc = Utils.findRequiredViewAsType(source, R.id.set_xm_mc, "field 'setXmMc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_xm, "field 'setXm' and method 'onViewClicked'");
    target.setXm = Utils.castView(view, R.id.set_xm, "field 'setXm'", RelativeLayout.class);
    setXmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.setXbMc = Utils.findRequiredViewAsType(source, R.id.set_xb_mc, "field 'setXbMc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_xb, "field 'setXb' and method 'onViewClicked'");
    target.setXb = Utils.castView(view, R.id.set_xb, "field 'setXb'", RelativeLayout.class);
    setXbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.setBirthdayMc = Utils.findRequiredViewAsType(source, R.id.set_birthday_mc, "field 'setBirthdayMc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_birthday, "field 'setBirthday' and method 'onViewClicked'");
    target.setBirthday = Utils.castView(view, R.id.set_birthday, "field 'setBirthday'", RelativeLayout.class);
    setBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.setSchoolMc = Utils.findRequiredViewAsType(source, R.id.set_school_mc, "field 'setSchoolMc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_school, "field 'setSchool' and method 'onViewClicked'");
    target.setSchool = Utils.castView(view, R.id.set_school, "field 'setSchool'", RelativeLayout.class);
    setSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // setll, loadingTv and setJjEdt are bound for the activity to use directly and get no click
    // handling.
    target.setll = Utils.findRequiredViewAsType(source, R.id.setll, "field 'setll'", LinearLayout.class);
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'loadingTv'", TextView.class);
    target.setJjEdt = Utils.findRequiredViewAsType(source, R.id.setJjEdt, "field 'setJjEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    // Casting to TextView lets save_btn be a Button or any other TextView subclass in the layout.
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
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
    PersonalProfileActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run against
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backId = null;
    target.txImg = null;
    target.setTx = null;
    target.setXmMc = null;
    target.setXm = null;
    target.setXbMc = null;
    target.setXb = null;
    target.setBirthdayMc = null;
    target.setBirthday = null;
    target.setSchoolMc = null;
    target.setSchool = null;
    target.setll = null;
    target.loadingTv = null;
    target.setJjEdt = null;
    target.saveBtn = null;

    // Listeners are removed through the stored views, because the matching activity fields were
    // nulled just above.
    backIdView.setOnClickListener(null);
    backIdView = null;
    setTxView.setOnClickListener(null);
    setTxView = null;
    setXmView.setOnClickListener(null);
    setXmView = null;
    setXbView.setOnClickListener(null);
    setXbView = null;
    setBirthdayView.setOnClickListener(null);
    setBirthdayView = null;
    setSchoolView.setOnClickListener(null);
    setSchoolView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
