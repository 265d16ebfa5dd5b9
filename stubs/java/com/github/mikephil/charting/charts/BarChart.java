// Stand-in for MPAndroidChart 3.x's BarChart (com.github.mikephil.charting.charts), written for this project: not the library's renderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws a full-height shadow in the set's shadow colour behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /**
     * This stub always widens the x range by half a bar width on each side, while MPAndroidChart
     * does so only after setFitBars(true).
     */
    @Override
    protected float[] xRange() {
        float half = mData.getBarWidth() / 2f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    @Override
    protected void drawData(Canvas c) {
        float half = mData.getBarWidth() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getValues().get(i);
                float[] r = {e.getX() - half, e.getY(), e.getX() + half, 0f};
                mLeftAxisTransformer.pointValuesToPixel(r);
                if (mDrawBarShadow) {
                    mPaint.setColor(set.getBarShadowColor());
                    c.drawRect(r[0], mViewPortHandler.contentTop(), r[2], mViewPortHandler.contentBottom(), mPaint);
                }
                mPaint.setColor(set.getColor(i));
                c.drawRect(r[0], Math.min(r[1], r[3]), r[2], Math.max(r[1], r[3]), mPaint);
                drawValue(c, set, s, e, (r[0] + r[2]) / 2f, Math.min(r[1], r[3]));
            }
        }
    }
}
