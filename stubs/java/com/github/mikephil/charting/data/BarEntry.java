// Stand-in for MPAndroidChart 3.x's BarEntry (com.github.mikephil.charting.data), written for this project.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
