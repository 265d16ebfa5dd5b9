// Stand-in for lib_zxing's CaptureActivity (com.uuzuche.lib_zxing.activity), written for this project: no camera.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Returns at once. If the starting Intent carries "result_string" (and optionally "result_type",
 * default 1 = decoded), they come back with RESULT_OK in the result's extras, as the scanner
 * would; otherwise the result is RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent start = getIntent();
        if (start.hasExtra("result_string") || start.hasExtra("result_type")) {
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", start.getIntExtra("result_type", 1));
            bundle.putString("result_string", start.getStringExtra("result_string"));
            setResult(RESULT_OK, new Intent().putExtras(bundle));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
