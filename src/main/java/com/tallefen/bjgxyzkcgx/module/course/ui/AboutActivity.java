/*
 * Shows an about screen whose version label is built from this app's installed package
 * information, and closes itself when the back button is pressed.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.backId)
    ImageButton button;
    @BindView(R.id.versionTv)
    TextView versionTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        // The label is "版本V" followed by versionName; for example, versionName "1.2" gives
        // "版本V1.2".
        versionTv.setText("版本V"+ getOwnPackageInfo().versionName);
    }

    @OnClick(R.id.backId)
    public void onViewClicked(View view) {
        // Only the backId view closes the activity; any other view passed in is ignored.
        if (view.getId() == R.id.backId) {
            finish();
        }
    }
    /**
     * Looks up the PackageInfo for the app's own package name with flags 0; on
     * NameNotFoundException it prints the stack trace and returns null.
     */
    public PackageInfo getOwnPackageInfo() {

        PackageInfo pi = null;

        try {

            PackageManager pm = context.getApplicationContext().getPackageManager();

            pi = pm.getPackageInfo(context.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }

        return pi;

    }
}
