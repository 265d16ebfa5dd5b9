/*
 * Clips the image to a rectangle with 12px rounded corners. onLayout stores the size, and onDraw
 * builds the clip path from it before the normal image drawing.
 */
package com.tallefen.bjgxyzkcgx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Below API 18, clipPath is not supported on a hardware-accelerated canvas, so the view
        // falls back to a software layer there.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    float viewWidth;
    float viewHeight;

    @Override
    protected void onDraw(Canvas canvas) {

        // Views of 12px or less in either dimension are drawn unclipped.
        if (viewWidth > 12 && viewHeight > 12) {

            Path path = new Path();

            path.moveTo(12, 0);
            path.lineTo(viewWidth - 12, 0);
            // Each corner is a quadratic curve whose control point is the view's corner, with a
            // 12px inset on both edges; the value is in px, not dp.
            path.quadTo(viewWidth, 0, viewWidth, 12);
            path.lineTo(viewWidth, viewHeight - 12);
            path.quadTo(viewWidth, viewHeight, viewWidth - 12, viewHeight);
            path.lineTo(12, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - 12);
            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
