/*
 * Chart x-axis renderer that draws labels over several lines and puts a pale circle behind the
 * seventh label it draws.
 */
package com.tallefen.bjgxyzkcgx.widget;

import android.graphics.Canvas;
import android.graphics.Color;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HighlightAxisRenderer extends XAxisRenderer {

    public int labelCount = 0;

    public HighlightAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);

    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {

        // labelCount is public and only incremented here, so the circle goes under the seventh
        // drawLabel call since the count was last set.
        labelCount++;

        // 第7个标签下绘制高亮背景圆
        if (labelCount == 7) {
            mAxisLabelPaint.setColor(Color.rgb(242, 248, 255));
            c.drawCircle(x, y + 30, 35, mAxisLabelPaint);
            // The text shares this paint, so the colour is set to black for the labels drawn next.
            mAxisLabelPaint.setColor(Color.BLACK);
        }

        String line[] = formattedLabel.split("\n");

        for (int i = 0; i < line.length; i++) {
            // Each line moves down by one text size, plus 10 px overall, so "Mon\n12" puts Mon at
            // y + 10 and 12 at y + textSize + 10.
            float vOffset = i * mAxisLabelPaint.getTextSize();
            Utils.drawXAxisValue(c, line[i], x, y + vOffset + 10, mAxisLabelPaint, anchor, angleDegrees);
        }

    }
}
