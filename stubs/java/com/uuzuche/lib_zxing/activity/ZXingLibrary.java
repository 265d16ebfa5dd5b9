// Stand-in for lib_zxing's ZXingLibrary (com.uuzuche.lib_zxing.activity), written for this project.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /** The real one records screen metrics for the camera preview; the stand-in has no camera. */
    public static void initDisplayOpinion(Context context) {
    }
}
