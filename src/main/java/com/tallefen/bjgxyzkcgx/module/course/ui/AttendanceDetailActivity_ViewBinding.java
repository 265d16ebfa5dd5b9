/*
 * Connects AttendanceDetailActivity's @BindView fields and its @OnClick handler to the views in
 * its layout, following ButterKnife's Unbinder contract. The constructor looks up each id under
 * source, casts the view to the field's type and assigns it. If a view is missing or has the wrong
 * type, the lookup fails with the quoted description. The four clickable views share onViewClicked
 * through DebouncingOnClickListener, which drops rapid repeat taps. They are also kept here so
 * unbind can detach their listeners.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.widget.EasyTextView;
import com.tallefen.bjgxyzkcgx.widget.MonthDateView;

public class AttendanceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; the null check there turns a second unbind into an exception.
     */
    private AttendanceDetailActivity target;

    /**
     * Kept only so unbind can clear this view's listener after the target's fields are nulled.
     */
    private View backView;
    private View clockInView;
    private View leftMonthView;
    private View rightMonthView;

    @UiThread
    public AttendanceDetailActivity_ViewBinding(final AttendanceDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so an error for a missing view
        // points at the code that needs it.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
        backView = view;
        // Each listener forwards the tapped view, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in a single call.
        target.clockStatsTv = Utils.findRequiredViewAsType(source, R.id.clock_stats_tv, "field 'clockStatsTv'", TextView.class);
        target.clockNumTv = Utils.findRequiredViewAsType(source, R.id.clock_num_tv, "field 'clockNumTv'", TextView.class);
        target.clockInNumMonthTv = Utils.findRequiredViewAsType(source, R.id.clock_in_num_month_tv, "field 'clockInNumMonthTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clock_in_btn, "field 'clockInBtn' and method 'onViewClicked'");
        target.clockInBtn = Utils.castView(view, R.id.clock_in_btn, "field 'clockInBtn'", EasyTextView.class);
        clockInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.monthView = Utils.findRequiredViewAsType(source, R.id.monthView, "field 'monthView'", MonthDateView.class);
        view = Utils.findRequiredView(source, R.id.left_month_iv, "field 'leftMonthIv' and method 'onViewClicked'");
        target.leftMonthIv = Utils.castView(view, R.id.left_month_iv, "field 'leftMonthIv'", ImageView.class);
        leftMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.monthSelectView = Utils.findRequiredViewAsType(source, R.id.month_select_view, "field 'monthSelectView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_month_iv, "field 'rightMonthIv' and method 'onViewClicked'");
        target.rightMonthIv = Utils.castView(view, R.id.right_month_iv, "field 'rightMonthIv'", ImageView.class);
        rightMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local before clearing the field lets the rest of unbind keep using
        // it, while the field already marks the binding as released.
        AttendanceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.clockStatsTv = null;
        target.clockNumTv = null;
        target.clockInNumMonthTv = null;
        target.clockInBtn = null;
        target.monthView = null;
        target.leftMonthIv = null;
        target.monthSelectView = null;
        target.rightMonthIv = null;
        target.loading = null;

        // Removing the listeners stops any tap after unbind from calling into the activity.
        backView.setOnClickListener(null);
        backView = null;
        clockInView.setOnClickListener(null);
        clockInView = null;
        leftMonthView.setOnClickListener(null);
        leftMonthView = null;
        rightMonthView.setOnClickListener(null);
        rightMonthView = null;
    }
}
