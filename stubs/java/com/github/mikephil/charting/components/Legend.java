// Stand-in for MPAndroidChart 3.x's Legend (com.github.mikephil.charting.components), written for this project.
package com.github.mikephil.charting.components;

/** Settings only; the stand-in charts draw no legend. */
public class Legend extends ComponentBase {
}
