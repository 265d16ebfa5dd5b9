/*
 * Caps a RecyclerView's height at the maxHeight attribute read from XML. When a positive cap is
 * set, the parent's height spec is replaced by an AT_MOST spec, so the list wraps its content up
 * to that height.
 */
package com.tallefen.bjgxyzkcgx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.tallefen.bjgxyzkcgx.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    /**
     * This constructor reads no attributes, so maxHeight stays 0 and the height is left uncapped.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The default is the field's 0, which means no cap.
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The cap replaces heightSpec entirely. getLayoutDimension can also return MATCH_PARENT or
        // WRAP_CONTENT, and both are negative, so they fall through to the parent's spec.
        super.onMeasure(widthSpec, maxHeight > 0 ? View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) : heightSpec);
    }
}
