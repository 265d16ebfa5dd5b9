// Stand-in for MPAndroidChart 3.x's Transformer (com.github.mikephil.charting.utils), written for this project.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

/** Maps data values to pixels inside the content rectangle. */
public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private final Matrix mMatrix = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mMatrix.reset();
        mMatrix.postTranslate(-xChartMin, -yChartMin);
        mMatrix.postScale(mViewPortHandler.contentWidth() / deltaX, -mViewPortHandler.contentHeight() / deltaY);
        mMatrix.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
    }

    /** Converts x,y value pairs in place to pixels. */
    public void pointValuesToPixel(float[] pts) {
        mMatrix.mapPoints(pts);
    }
}
