/*
 * Draws 1 dp divider lines between RecyclerView items, inset 16 dp from each side beyond the
 * list's padding, and can skip some rows. getItemOffsets reserves the line's height under every
 * item. onDraw paints a line for each laid-out child except the last one and any listed in
 * excludedPositions.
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

public class PaddedDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private Context context;
    private int color;
    private int height;
    private int leftPadding;
    private int rightPadding;
    /**
     * Compared with the child's index among the views currently laid out, not with its adapter
     * position. Null means every line is drawn.
     */
    private int[] excludedPositions;

    public PaddedDividerDecoration(Context context) {
        this.context = context;
        color = ContextCompat.getColor(context, R.color.devider);
        height = DisplayUtils.dp2px(context, 1F);
        leftPadding = DisplayUtils.dp2px(context, 16F);
        rightPadding = DisplayUtils.dp2px(context, 16F);
        paint = new Paint();
        paint.setColor(color);
    }

    public PaddedDividerDecoration(Context context, int[] excludedPositions) {
        this(context);
        this.excludedPositions = excludedPositions;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft() + leftPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - rightPadding;
        // Stopping at childCount - 1 leaves the last visible child without a line, though its
        // bottom gap is still reserved.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            float top = child.getBottom();
            float bottom = child.getBottom() + height;
            if (excludedPositions == null) {
                c.drawRect(left, top, right, bottom, paint);
            } else {
                boolean excluded = false;
                // Linear scan for each child. Duplicate entries do no harm, since the first match
                // breaks out of the loop.
                for (int j = 0; j < excludedPositions.length; j++) {
                    if (i == excludedPositions[j]) {
                        excluded = true;
                        break;
                    }
                }
                if (!excluded) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = height;
    }

    /**
     * Takes dp, not pixels: setLeftPadding(72) stores dp2px(72). The new inset shows on the next
     * onDraw.
     */
    public void setLeftPadding(int leftPadding) {
        this.leftPadding = DisplayUtils.dp2px(context, leftPadding);
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = DisplayUtils.dp2px(context, rightPadding);
    }
}
