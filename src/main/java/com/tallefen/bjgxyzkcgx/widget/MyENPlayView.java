package com.tallefen.bjgxyzkcgx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.shuyu.gsyvideoplayer.R;

/**
 * Draws a round play button: a ring, plus a shape that is chosen by the progress value. Below 0 it
 * draws two bars and a full circle. Up to 0.3 the right bar shortens as an arc beneath it grows
 * and the circle shrinks. Up to 0.6 the arc unwinds into part of a triangle. Up to 0.8 a triangle
 * segment slides along the perimeter. Above that a segment runs to the end of the perimeter.
 * onSizeChanged builds all of the geometry that onDraw reads.
 */
public class MyENPlayView extends View {
    public MyENPlayView(Context context) {
        this(context, null);
    }

    private int centerX;
    private int centerY;
    private int unitSize;
    private RectF rightArcRect;
    private RectF circleRect;
    public static int defaultFillColor = 0xFFFFFFFF;
    public static int defaultStrokeColor = 0xFFFAFAFA;
    public static int defaultFillWidth = 2;
    public static int defaultStrokeWidth = 2;
    public static int defaultDuration = 1200;
    public static int stateStart = 1;
    public static int stateIdle = 0;
    private int circleWidth;//内圆的宽度
    private int circleHeight;//内圆的高度

    /**
     * Starts as stateStart; getCurrentState reads it.
     */
    private int currentState = stateStart;

    /**
     * Starts at 1.0, which selects the last branch of onDraw with a start distance of 0, so the
     * whole triangle is drawn.
     */
    private float progress = 1.0f;

    public MyENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Widths are read as plain integers; only the defaults are converted from dp to px.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.play);
        // The attributes come from the video player library's "play" styleable.
        int fillColor = t.getColor(R.styleable.play_play_line_color, defaultFillColor);
        int strokeColor = t.getColor(R.styleable.play_play_bg_line_color, defaultStrokeColor);
        int fillWidth = t.getInteger(R.styleable.play_play_line_width, toPx(defaultFillWidth));
        int strokeWidth = t.getInteger(R.styleable.play_play_bg_line_width, toPx(defaultStrokeWidth));
        t.recycle();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //填充画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setColor(fillColor);
        fillPaint.setStrokeWidth(fillWidth);
        fillPaint.setPathEffect(new CornerPathEffect(1));
        //边框画笔
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        trianglePath = new Path();
        segmentPath = new Path();
        pathMeasure = new PathMeasure();
        duration = defaultDuration;
    }

    private Paint fillPaint;
    private Paint strokePaint;
    private Path trianglePath;
    private Path segmentPath;
    private PathMeasure pathMeasure;
    private float pathLength;
    private int duration;

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The inner circle takes 90% of each dimension. The ring uses circleWidth for its radius,
        // while the arcs use circleRect, which is an ellipse when w and h differ.
        circleWidth = w *  9/ 10 ;
        circleHeight = h * 9 / 10 ;
        // For example, w = 200px at density 2 gives circleWidth 180 and toPx(4) = 8, so unitSize
        // is 22px.
        unitSize = circleWidth / toPx(4);
        centerX = w / 2;
        centerY = h / 2;
        // This is a 2-unit square centered 1.6 units below the center, so its 0 to 180 degree
        // sweep hangs from the bottom ends of the two bars.
        rightArcRect = new RectF(centerX - unitSize, centerY + 0.6f * unitSize, centerX + unitSize, centerY + 2.6f * unitSize);
        circleRect = new RectF(centerX - circleWidth / 2, centerY - circleHeight / 2, centerX + circleWidth / 2, centerY + circleHeight / 2);
        trianglePath.reset();
        // The triangle's left edge is at -1 unit with corners at ±1.8 units, and its apex is 2
        // units right of the center.
        trianglePath.moveTo(centerX - unitSize, centerY + 1.8f * unitSize);
        trianglePath.lineTo(centerX - unitSize, centerY - 1.8f * unitSize);
        trianglePath.lineTo(centerX + 2 * unitSize, centerY);
        trianglePath.close();
        pathMeasure.setPath(trianglePath, false);
        // The perimeter length lets the segments below be given as fractions of the triangle.
        pathLength = pathMeasure.getLength();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, circleWidth / 2, strokePaint);//画边框圆
        // Below 0, offset = progress × 10 units moves the right bar up; at -0.1 it moves up by one
        // unit.
        if (progress < 0) {
            //挪动距离
            float offset = progress * 10 * unitSize;
            //绘制两竖线
            canvas.drawLine(centerX + unitSize, centerY - 1.6f * unitSize + offset, centerX + unitSize, centerY + 1.6f * unitSize + offset, fillPaint);
            canvas.drawLine(centerX - unitSize, centerY - 1.6f * unitSize, centerX - unitSize, centerY + 1.6f * unitSize, fillPaint);
            //绘制圆
            canvas.drawArc(circleRect, -105, 360, false, fillPaint);
        } else if (progress <= 0.3) {
            //绘制右侧的竖线
            canvas.drawLine(centerX + unitSize, centerY - 1.6f * unitSize + progress * 3.2f * unitSize / 0.3f, centerX + unitSize, centerY + 1.6f * unitSize, fillPaint);
            //绘制左侧的竖线
            canvas.drawLine(centerX - unitSize, centerY - 1.6f * unitSize, centerX - unitSize, centerY + 1.6f * unitSize, fillPaint);
            //绘制下方的半圆弧线
            if (progress != 0) {
                // The arc's sweep is progress × 600, which reaches 180 degrees at 0.3. At 0.15 the
                // right bar starts at the center and the arc sweeps 90 degrees.
                canvas.drawArc(rightArcRect, 0, progress * 600, false, fillPaint);
            }
            //绘制圆
            canvas.drawArc(circleRect, progress * 360 - 105, (1 - progress) * 360, false, fillPaint);
        } else if (progress <= 0.6) {
            //绘制下方的半圆弧线
            canvas.drawArc(rightArcRect, (progress - 0.3f) * 600, 180 - (progress - 0.3f) * 600, false, fillPaint);
            //绘制部分三角形
            segmentPath.reset();
            // The segment ends at 38% of the perimeter at 0.3 and at 80% by 0.6, while the arc
            // start runs from 0 to 180 degrees.
            pathMeasure.getSegment(pathLength * 0.02f, pathLength * 0.38f + pathLength * 0.42f / 0.3f * (progress - 0.3f), segmentPath, true);
            canvas.drawPath(segmentPath, fillPaint);
            //绘制圆
            canvas.drawArc(circleRect, progress * 360 - 105, (1 - progress) * 360, false, fillPaint);
        } else if (progress <= 0.8) {
            //绘制三角形的一个顶点到部分边
            segmentPath.reset();
            // Both ends advance by (progress - 0.6) of the perimeter, so at 0.8 the window runs
            // from 22% to 100%.
            pathMeasure.getSegment(pathLength * 0.02f + pathLength * 0.2f / 0.2f * (progress - 0.6f),
                    pathLength * 0.8f + pathLength * 0.2f / 0.2f * (progress - 0.6f), segmentPath, true);
            canvas.drawPath(segmentPath, fillPaint);
            //绘制圆
            canvas.drawArc(circleRect, progress * 360 - 105, (1 - progress) * 360, false, fillPaint);
        } else {
            //重绘制部分三角形
            segmentPath.reset();
            // The start is 10 units × (progress - 1), which is 0 at progress 1.0.
            pathMeasure.getSegment(10 * unitSize * (progress - 1), pathLength, segmentPath, true);
            canvas.drawPath(segmentPath, fillPaint);
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Converts dp to px with the display metrics and truncates the result to an int.
     */
    private int toPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
