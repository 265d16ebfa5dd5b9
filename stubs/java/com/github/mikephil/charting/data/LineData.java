// Stand-in for MPAndroidChart 3.x's LineData (com.github.mikephil.charting.data), written for this project.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
