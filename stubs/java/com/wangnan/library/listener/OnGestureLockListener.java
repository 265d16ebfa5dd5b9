// Stand-in for GestureLockView's OnGestureLockListener (com.wangnan.library.listener), written for this project.
package com.wangnan.library.listener;

/** Gesture events; progress and result are the touched point indexes (0-8) as digits, in order. */
public interface OnGestureLockListener {
    void onStarted();

    void onProgress(String progress);

    void onComplete(String result);
}
