// Stand-in for GestureLockView (com.wangnan.library), written for this project.
package com.wangnan.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wangnan.library.listener.OnGestureLockListener;
import com.wangnan.library.model.Point;
import com.wangnan.library.painter.AliPayPainter;
import com.wangnan.library.painter.Painter;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3×3 grid of points (indexes 0-8, row by row). Touching and dragging over points adds each one
 * once: onStarted on finger down, onProgress after each added point, and onComplete with the
 * indexes as digits (e.g. "0125") on finger up. The drawing stays until clearView or the next touch.
 */
public class GestureLockView extends View {
    private static final int NORMAL_COLOR = Color.rgb(204, 204, 204);
    private static final int PRESS_COLOR = Color.rgb(1, 142, 255);

    private final Point[] points = new Point[9];
    private final List<Point> selected = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Painter painter = new AliPayPainter();
    private OnGestureLockListener listener;
    private float fingerX;
    private float fingerY;
    private boolean tracking;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(PRESS_COLOR);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setPainter(Painter painter) {
        this.painter = painter;
        invalidate();
    }

    public void setGestureLockListener(OnGestureLockListener listener) {
        this.listener = listener;
    }

    public void clearView() {
        selected.clear();
        tracking = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float cell = Math.min(w, h) / 3f;
        float left = (w - cell * 3) / 2f;
        float top = (h - cell * 3) / 2f;
        for (int i = 0; i < 9; i++) {
            points[i] = new Point(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f), cell / 4f, i);
        }
        linePaint.setStrokeWidth(cell / 40f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (points[0] == null) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                tracking = true;
                if (listener != null) {
                    listener.onStarted();
                }
                addPointUnderFinger();
                break;
            case MotionEvent.ACTION_MOVE:
                addPointUnderFinger();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (listener != null) {
                    listener.onComplete(sequence());
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void addPointUnderFinger() {
        for (Point p : points) {
            float dx = fingerX - p.x;
            float dy = fingerY - p.y;
            if (!selected.contains(p) && dx * dx + dy * dy <= p.radius * p.radius) {
                selected.add(p);
                if (listener != null) {
                    listener.onProgress(sequence());
                }
            }
        }
    }

    private String sequence() {
        StringBuilder sb = new StringBuilder();
        for (Point p : selected) {
            sb.append(p.index);
        }
        return sb.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (points[0] == null) {
            return;
        }
        // Points are drawn only as normal or pressed; drawErrorPoint is never called, so this stub
        // cannot show the error state the library's painters draw.
        for (int i = 1; i < selected.size(); i++) {
            Point a = selected.get(i - 1);
            Point b = selected.get(i);
            canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
        }
        if (tracking && !selected.isEmpty()) {
            Point last = selected.get(selected.size() - 1);
            canvas.drawLine(last.x, last.y, fingerX, fingerY, linePaint);
        }
        for (Point p : points) {
            paint.reset();
            paint.setAntiAlias(true);
            if (selected.contains(p)) {
                paint.setColor(PRESS_COLOR);
                painter.drawPressPoint(p, canvas, paint);
            } else {
                paint.setColor(NORMAL_COLOR);
                painter.drawNormalPoint(p, canvas, paint);
            }
        }
    }
}
