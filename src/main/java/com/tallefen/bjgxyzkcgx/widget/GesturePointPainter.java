/*
 * Point painter for a gesture-lock view from a library. An untouched point is drawn as a ring, and
 * pressed and error points are drawn the same way, as a filled disc inside a thinner ring. The
 * caller passes in the paint, so each method sets the style and stroke width it needs before
 * drawing.
 */
package com.tallefen.bjgxyzkcgx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.wangnan.library.model.Point;
import com.wangnan.library.painter.AliPayPainter;

public class GesturePointPainter extends AliPayPainter {

    private Context context;

    public GesturePointPainter(Context context) {
        this.context = context;
    }

    @Override
    public void drawNormalPoint(Point point, Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(point.radius / 30F);
        // The ring is stroked at 3 dp, converted to pixels for the screen density.
        paint.setStrokeWidth(DisplayUtils.dp2px(context, 3F));
        canvas.drawCircle(point.x, point.y, point.radius, paint);  // 绘制外边圆环
    }

    @Override
    public void drawPressPoint(Point point, Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        // For radius 60, the disc has radius 40 and the ring is stroked 3 px wide.
        canvas.drawCircle(point.x, point.y, point.radius / 1.5f, paint);  // 绘制内部实心圆

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(point.radius / 20F);
        canvas.drawCircle(point.x, point.y, point.radius, paint);  // 绘制外边圆环
    }

    @Override
    public void drawErrorPoint(Point point, Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(point.x, point.y, point.radius / 1.5f, paint);  // 绘制内部实心圆

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(point.radius / 20F);
        canvas.drawCircle(point.x, point.y, point.radius, paint);  // 绘制外边圆环
    }
}
