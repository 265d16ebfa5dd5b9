/*
 * Connects ManageStuActivity's annotated fields to views in the inflated layout and routes clicks
 * on the back image and the finish text to onViewClicked. The constructor runs on the UI thread.
 * unbind nulls the target first, so a second call throws before clearing anything.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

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
import com.tallefen.bjgxyzkcgx.widget.SearchView;
import com.tallefen.bjgxyzkcgx.widget.SlideRecyclerView;

public class ManageStuActivity_ViewBinding implements Unbinder {
    private ManageStuActivity target;

    private View backImgView;
    private View finishTvView;

    @UiThread
    public ManageStuActivity_ViewBinding(final ManageStuActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another class, naming the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", SlideRecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
        target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
        // The raw view is kept so that unbind can detach its listener later.
        backImgView = view;
        // DebouncingOnClickListener ignores clicks that come right after one it handled, so a fast
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.finishTv, "field 'finishTv' and method 'onViewClicked'");
        target.finishTv = Utils.castView(view, R.id.finishTv, "field 'finishTv'", TextView.class);
        finishTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.search_ll = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'search_ll'", SearchView.class);
        target.position_tv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'position_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageStuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loading = null;
        target.back_img = null;
        target.title_tv = null;
        target.finishTv = null;
        target.search_ll = null;
        target.position_tv = null;

        // Removing the listeners stops the views from holding a reference back to the activity
        // after unbinding.
        backImgView.setOnClickListener(null);
        backImgView = null;
        finishTvView.setOnClickListener(null);
        finishTvView = null;
    }
}
