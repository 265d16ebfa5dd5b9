// Stand-in for GestureLockView's Painter (com.wangnan.library.painter), written for this project.
package com.wangnan.library.painter;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wangnan.library.model.Point;

/** Draws a point; the paint arrives with the state's colour set. */
public abstract class Painter {
    public abstract void drawNormalPoint(Point point, Canvas canvas, Paint paint);

    public abstract void drawPressPoint(Point point, Canvas canvas, Paint paint);

    public abstract void drawErrorPoint(Point point, Canvas canvas, Paint paint);
}
