package com.tallefen.bjgxyzkcgx.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * The banner pager of the discovery list header. ViewPager treats every re-attach (the header
 * scrolled back into the list) as a first layout and then stops animating page changes; this one
 * clears that flag when it is attached again.
 */
public class FirstLayoutViewPager extends ViewPager {

    private boolean laidOut;

    public FirstLayoutViewPager(Context context) {
        super(context);
    }

    public FirstLayoutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!laidOut) {
            return;
        }
        try {
            Field firstLayout = ViewPager.class.getDeclaredField("mFirstLayout");
            firstLayout.setAccessible(true);
            firstLayout.set(this, false);
        } catch (ReflectiveOperationException ignored) {
            // Without the field the pager only loses the animation.
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        laidOut = true;
    }
}
