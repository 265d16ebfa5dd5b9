// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize.internal), written for this project.
package me.jessyan.autosize.internal;

/** An activity's own design size for density adaptation (no adaptation engine is present). */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
