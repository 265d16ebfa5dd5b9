/*
 * Binds BrowseImageActivity's recycler, buttons and title to its layout through ButterKnife, and
 * routes the three clickable views to onViewClicked. A lookup fails with the quoted field
 * description when an id is missing or has the wrong type. unbind clears the activity's view
 * fields and detaches the stored listeners, and it can run only once.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallefen.bjgxyzkcgx.R;

public class BrowseImageActivity_ViewBinding implements Unbinder {
    private BrowseImageActivity target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View removeView;
    private View backTvView;
    private View backImgView;

    @UiThread
    public BrowseImageActivity_ViewBinding(final BrowseImageActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.removeIv, "field 'removeIv' and method 'onViewClicked'");
        target.removeIv = Utils.castView(view, R.id.removeIv, "field 'removeIv'", ImageView.class);
        removeView = view;
        // The debounced listener ignores a quick second tap, so a rapid double tap on the remove
        // button does not remove two images.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_tv, "field 'back_tv' and method 'onViewClicked'");
        target.back_tv = Utils.castView(view, R.id.back_tv, "field 'back_tv'", TextView.class);
        backTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
        target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowseImageActivity target = this.target;
        // A second unbind throws instead of working on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.removeIv = null;
        target.back_tv = null;
        target.title_tv = null;
        target.back_img = null;

        // Detaching the listeners stops later taps from reaching the released activity.
        removeView.setOnClickListener(null);
        removeView = null;
        backTvView.setOnClickListener(null);
        backTvView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;
    }
}
