// Stand-in for MPAndroidChart 3.x's Description (com.github.mikephil.charting.components), written for this project.
package com.github.mikephil.charting.components;

/** Settings only; the stand-in charts draw no description. */
public class Description extends ComponentBase {
}
