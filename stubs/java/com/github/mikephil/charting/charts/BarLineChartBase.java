// Stand-in for MPAndroidChart 3.x's BarLineChartBase (com.github.mikephil.charting.charts), written for this project: not the library's renderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart view holding data, axes and settings. It draws plainly: the data (by the subclass),
 * value labels, the x axis line and labels through the x-axis renderer (one label per whole x
 * value of the data), and the left axis's formatted minimum and maximum. Legend, description,
 * grid and touch are settings only.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * This stub never draws the right axis, while in MPAndroidChart it is enabled by default and
     * draws its own labels.
     */
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected String mNoDataText = "No chart data available.";
    protected boolean mDrawBorders;
    protected boolean mTouchEnabled = true;
    protected boolean mDrawGridBackground = true;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] mExtraOffsets = new float[4];

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        Utils.init(context);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

    /** Draws the data sets with the left-axis transformer already prepared. */
    protected abstract void drawData(Canvas c);

    /** The x range shown, {min, max}. */
    protected float[] xRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    /** Recomputes the data's extent (drawing reads it on the next invalidate). */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Extra space around the content, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (mData == null || mData.getEntryCount() == 0) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                c.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        // The y range here is always stretched down to 0 and gets 10% headroom only at the top,
        // while MPAndroidChart's y axis pads 10% at both ends and does not force 0 in.
        float low = Math.min(0f, mData.getYMin());
        float span = Math.max(mData.getYMax() - low, 1f);
        float[] y = mAxisLeft.range(low, mData.getYMax() + span * 0.1f);
        String minLabel = mAxisLeft.getValueFormatter().getFormattedValue(y[0], mAxisLeft);
        String maxLabel = mAxisLeft.getValueFormatter().getFormattedValue(y[1], mAxisLeft);
        mTextPaint.setTextSize(Utils.convertDpToPixel(mAxisLeft.getTextSize()));
        float leftLabels = mAxisLeft.isEnabled()
                ? Math.max(mTextPaint.measureText(minLabel), mTextPaint.measureText(maxLabel)) + dp(4) : 0;
        float xLabels = mXAxis.isEnabled() ? dp(mXAxis.getTextSize()) * 1.5f + dp(4) : 0;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(dp(mExtraOffsets[0]) + leftLabels,
                dp(mExtraOffsets[1]) + dp(8) + (bottom ? 0 : xLabels),
                dp(mExtraOffsets[2]) + dp(8),
                dp(mExtraOffsets[3]) + (bottom ? xLabels : 0));
        // The x axis's setAxisMinimum and setAxisMaximum are not applied here, unlike in
        // MPAndroidChart, and a zero-width range is widened by 0.5 on each side where the library
        // widens it by 1.
        float[] x = xRange();
        if (x[1] <= x[0]) {
            x[0] -= 0.5f;
            x[1] += 0.5f;
        }
        mLeftAxisTransformer.prepareMatrixValuePx(x[0], x[1] - x[0], y[1] - y[0], y[0]);
        mRightAxisTransformer.prepareMatrixValuePx(x[0], x[1] - x[0], y[1] - y[0], y[0]);

        drawData(c);

        int from = (int) Math.ceil(mData.getXMin());
        int to = (int) Math.floor(mData.getXMax());
        mXAxis.mEntries = new float[Math.max(0, to - from + 1)];
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            mXAxis.mEntries[i] = from + i;
        }
        mXAxisRenderer.renderAxisLine(c);
        mXAxisRenderer.renderAxisLabels(c);

        if (mAxisLeft.isEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            mTextPaint.setColor(mAxisLeft.getTextColor());
            float lx = mViewPortHandler.contentLeft() - dp(4);
            c.drawText(minLabel, lx, mViewPortHandler.contentBottom(), mTextPaint);
            c.drawText(maxLabel, lx, mViewPortHandler.contentTop() + mTextPaint.getTextSize(), mTextPaint);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.BLACK);
            mPaint.setStrokeWidth(dp(1));
            c.drawRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mPaint);
        }
    }

    /** Draws an entry's formatted value centred above the pixel point (px, py), if the set shows values. */
    protected void drawValue(Canvas c, DataSet<?> set, int setIndex, Entry e, float px, float py) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        String text = set.getValueFormatter().getFormattedValue(e.getY(), e, setIndex, mViewPortHandler);
        c.drawText(text, px, py - dp(4), mTextPaint);
    }

    protected float dp(float dp) {
        return Utils.convertDpToPixel(dp);
    }
}
