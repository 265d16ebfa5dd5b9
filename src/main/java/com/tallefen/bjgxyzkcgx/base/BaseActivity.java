/*
 * Base class for activities. onCreate locks portrait, sets the secure window flag, inflates and
 * binds the layout from getLayoutId and registers with MainApplication. It then calls the hooks
 * subclasses override in a fixed order: handleExtras (only when the intent has extras),
 * setStatusBar, initData, initViews, initListeners, initEvents. onDestroy reverses that setup by
 * unbinding, dismissing the progress dialog, calling HttpHelper.INSTANCE.cancel(this) when
 * unregisterOnDestroy is true, and deregistering from MainApplication.
 */
package com.tallefen.bjgxyzkcgx.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.githang.statusbar.StatusBarCompat;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, CustomAdapt{

    public Context context;
    protected LayoutInflater layoutInflater;
    public Handler handler;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    /**
     * Read only in onDestroy: left true, HttpHelper.INSTANCE.cancel(this) runs; a subclass that
     * sets it false skips that call.
     */
    public boolean unregisterOnDestroy = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        // preCreate runs before super.onCreate, so an override can do work that must come before
        // AppCompatActivity sets itself up; context is already assigned here.
        preCreate();
        super.onCreate(savedInstanceState);
        // 防止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // 设置全屏
        applyFullScreen();
        layoutInflater = getLayoutInflater();
        handler = new Handler();
        // A layout id of 0 means no content view is set and nothing is bound; unbinder then stays
        // null, which onDestroy checks for.
        if (getLayoutId() != 0) {
            View view = layoutInflater.inflate(getLayoutId(), null);
            // Binding to the inflated view before setContentView means @BindView fields are filled
            // before any of the init hooks below run.
            unbinder = ButterKnife.bind(this, view);
            setContentView(view);
        }
        // 加入activity管理
        MainApplication.addActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            handleExtras(bundle);
        }
        // The hooks run after binding and after handleExtras, so initData, initViews and the rest
        // can use bound views and values read from the extras.
        setStatusBar();
        initData(savedInstanceState);
        initViews();
        initListeners();
        initEvents();
    }

    /**
     * must call before create
     */
    public void preCreate() {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Runs after super.onCreate and before setContentView; a subclass opts in by returning true
     * from isFullScreen.
     */
    protected void applyFullScreen() {
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onClick(View view) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    public void initViews() {
    }

    public void initEvents() {
    }

    public void initListeners() {
    }

    protected void setStatusBar(){
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
    }

    protected abstract int getLayoutId();

    public void handleExtras(Bundle bundle) {

    }

    /**
     * 提示信息
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 返回
     */
    public void onBackButtonClicked(View v) {
        // Pops the top fragment back-stack entry at once; the activity closes only when there was
        // nothing to pop.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.popBackStackImmediate()) {
            finish();
        }
    }

    /**
     * 切换Activity
     */
    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // onDestroy runs on the UI thread, where runOnUiThread executes its action immediately, so
        // the dialog is dismissed before this method returns.
        hideProgress();
        if (unregisterOnDestroy == true) {
            HttpHelper.INSTANCE.cancel(this);
        }
        // 从activity管理中移除
        MainApplication.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Can be called from any thread because the work is posted with runOnUiThread. The dialog is
     * created once and reused and cannot be cancelled with back or an outside touch, so only
     * hideProgress removes it; a repeat call while it shows just replaces the message.
     */
    public void showProgress(String message) {
        // show the spinning wheel...
        runOnUiThread(() -> {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.setMessage(message);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        });
    }

    public void hideProgress() {
        // hide the spinning wheel...
        runOnUiThread(() -> {
            // The instance is kept after dismiss so the next showProgress reuses it; before any
            // showProgress this does nothing.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * For AutoSize, false makes scaling follow the screen height, with getSizeInDp giving that
     * design height as 667 dp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

}
