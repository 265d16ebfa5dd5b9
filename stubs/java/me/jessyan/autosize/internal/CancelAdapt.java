// Stand-in for AndroidAutoSize's CancelAdapt (me.jessyan.autosize.internal), written for this project.
package me.jessyan.autosize.internal;

/** Marks an activity that opts out of density adaptation. */
public interface CancelAdapt {
}
