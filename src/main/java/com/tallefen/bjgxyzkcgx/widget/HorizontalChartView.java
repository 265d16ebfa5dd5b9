/*
 * Draws one horizontal stacked bar, with a "0" label at the left edge and a "100" label at the
 * right edge above it. Each value from setDatas is a percentage that becomes a segment of that
 * share of the width, and segments are laid left to right in list order over a full-width
 * background.
 */
package com.tallefen.bjgxyzkcgx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的图标
 */

public class HorizontalChartView extends View {
    /**
     * One Paint serves the labels, the background and the segments, and onDraw sets its color
     * before each use.
     */
    private Paint paint;
    /**
     * Segment colors by list position: the i-th value is painted with the i-th of the six colors
     * loaded in init.
     */
    private int[] chartColors;
    private int textColor;//文字颜色
    private int backgroundColor;//背景颜色
    private int textSize;//文字大小
    private List<Float> datas;//数据源  范围0-100；
    public HorizontalChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        textColor = ContextCompat.getColor(context, R.color.main_black);
        textSize = DisplayUtils.dp2px(context, 14.0F);
        backgroundColor = ContextCompat.getColor(context, R.color.background_color);
        chartColors = new int[]{ContextCompat.getColor(context, R.color.chart1),
                ContextCompat.getColor(context, R.color.chart2),
                ContextCompat.getColor(context, R.color.chart3),
                ContextCompat.getColor(context, R.color.chart4),
                ContextCompat.getColor(context, R.color.chart6),
                ContextCompat.getColor(context, R.color.chart5)};
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        datas = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int space = 10;
        // The bar's top is the text height plus a 10px gap. The labels use startY - space, which
        // is descent - ascent, as their baseline, so they sit just above the gap.
        float startY = paint.descent() - paint.ascent() + space;
        paint.setColor(textColor);
        canvas.drawText("0", 0, startY - space, paint);
        canvas.drawText("100", getWidth() - paint.measureText("100"), startY - space, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRect(0, startY, getWidth(), getHeight(), paint);

        // x1 is an int, so each compound addition truncates. With a width of 333 and values 30 and
        // 20, the first segment ends at 99.9, but x1 becomes 99 and the second segment starts
        // there.
        int x1 = 0;
        for (int i = 0; i < datas.size(); i++) {
            paint.setColor(chartColors[i]);
            canvas.drawRect(x1, startY, x1 + (datas.get(i) / 100) * getWidth(), getHeight(), paint);
            x1 += (datas.get(i) / 100) * getWidth();
        }
    }

    /**
     * Keeps the caller's list by reference and requests a redraw.
     */
    public void setDatas(List<Float> datas) {
        this.datas = datas;
        invalidate();
    }
}
