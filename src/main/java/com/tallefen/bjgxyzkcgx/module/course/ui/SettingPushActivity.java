/*
 * Shows a settings screen with three switches whose states are neither read nor stored here; the
 * only behaviour is that the back button closes the screen.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.widget.ImageButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;

public class SettingPushActivity extends BaseActivity {
    @BindView(R.id.backId)
    ImageButton backId;
    @BindView(R.id.pl_switch)
    Switch plSwitch;
    @BindView(R.id.tz_switch)
    Switch tzSwitch;
    @BindView(R.id.xx_switch)
    Switch xxSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_push;
    }

    /**
     * Left empty, so each switch keeps whatever state the layout gives it.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Takes no View argument because only the back id is wired to it.
     */
    @OnClick(R.id.backId)
    public void onViewClicked() {
        finish();
    }
}
