/*
 * Spaces RecyclerView items 10 dp apart and fills each gap with the background colour.
 * getItemOffsets reserves the strip below every item. onDraw paints that strip across the list's
 * inner width, underneath the items.
 */
package com.tallefen.bjgxyzkcgx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private int color;
    private int height;

    public ListDividerDecoration(Context context) {
        color = ContextCompat.getColor(context, R.color.background_color);
        // Both methods use this one height, so the painted band exactly fills the reserved gap.
        height = DisplayUtils.dp2px(context, 10F);
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Left and right leave out the list's padding, so bands stop where the padding starts.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Paints a band below every laid-out child, filling the gap that
        // getItemOffsets reserves.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            float top = child.getBottom();
            float bottom = child.getBottom() + height;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = height;
    }
}
