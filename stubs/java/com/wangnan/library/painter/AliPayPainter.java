// Stand-in for GestureLockView's AliPayPainter (com.wangnan.library.painter), written for this project.
package com.wangnan.library.painter;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wangnan.library.model.Point;

/** Rings for normal points; a ring with a centre dot for pressed and error points. */
public class AliPayPainter extends Painter {

    @Override
    public void drawNormalPoint(Point point, Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(point.radius / 30F);
        canvas.drawCircle(point.x, point.y, point.radius, paint);
    }

    @Override
    public void drawPressPoint(Point point, Canvas canvas, Paint paint) {
        drawNormalPoint(point, canvas, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(point.x, point.y, point.radius / 3F, paint);
    }

    @Override
    public void drawErrorPoint(Point point, Canvas canvas, Paint paint) {
        drawPressPoint(point, canvas, paint);
    }
}
