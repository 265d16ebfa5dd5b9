// Stand-in for MPAndroidChart 3.x's IAxisValueFormatter (com.github.mikephil.charting.formatter), written for this project.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
