/*
 * Settings screen that shows the app's cache size and the user's avatar, and sends each settings
 * row to its own screen or action. The cache size is read once at setup and again after a
 * confirmed clear. The avatar is loaded on every resume from the "tx" preference. A single click
 * handler switches on the view id to open the profile, account, net disk, push, about or feedback
 * screens, to clear the cache, to run an update check or to close the screen.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.utils.AppUpdater;
import com.tallefen.bjgxyzkcgx.utils.CacheUtils;
import com.tallefen.bjgxyzkcgx.utils.DialogUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

public class SettingActivity extends BaseActivity {
    /**
     * Created in initListeners and used only when the version row is clicked.
     */
    private AppUpdater updateManager;

    @BindView(R.id.tx_img)
    ImageView txImg;
    @BindView(R.id.my_netdisk)
    TextView my_netdisk;
    @BindView(R.id.set_cache_size)
    TextView setCacheSize;
    @BindView(R.id.set_information)
    RelativeLayout setInformation;
    @BindView(R.id.set_account)
    TextView setAccount;
    @BindView(R.id.set_push)
    TextView setPush;
    @BindView(R.id.set_help_feed)
    TextView setHelpFeed;
    @BindView(R.id.set_cache)
    RelativeLayout setCache;
    @BindView(R.id.set_version)
    TextView setVersion;
    @BindView(R.id.set_about)
    TextView setAbout;
    @BindView(R.id.backId)
    ImageButton backId;
    @BindView(R.id.setll)
    LinearLayout setll;

    @Override protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override public void initListeners() {
        // Shows the size once at setup; the screen does not refresh it except after a clear.
        setCacheSize.setText(CacheUtils.getCacheSize(this));
        updateManager = new AppUpdater(this);
    }

    /**
     * Reloading on every resume means an avatar changed on another screen shows when the user
     * comes back.
     */
    @Override protected void onResume() {
        super.onResume();

        // With no stored "tx" value the URL is empty, and the loader gets the tx_holder
        // placeholder to show in its place.
        String imgUrl = PreferenceHelper.getInstance(context).getString("tx", "");
        ImageLoader2.INSTANCE.loadAvatarSafely(this, imgUrl, txImg, R.mipmap.tx_holder);
    }

    /**
     * Nine views share this handler; the id of the clicked view picks the action.
     */
    @OnClick({R.id.set_information, R.id.set_account, R.id.my_netdisk, R.id.set_cache, R.id.set_push, R.id.set_version, R.id.set_about, R.id.set_help_feed, R.id.backId})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_information:    //个人信息
                Navigator.openPersonalProfile(context);
                break;
            case R.id.set_account:        //帐号管理
                Navigator.openAccountManage(context);
                break;
            case R.id.my_netdisk:         //我的网盘
                Navigator.openMyNetDisk(context, 0, "");
                break;
            case R.id.set_cache://移除缓存
                // The cache is cleared only after the user confirms; cancelling leaves everything
                // as it was.
                DialogUtils.showConfirmWithButtons(SettingActivity.this, "", "是否清除缓存", "清除", "取消",
                        new DialogUtils.ConfirmListener() {
                            @Override public void onConfirm() {
                                CacheUtils.clearCache(SettingActivity.this);
                                ToastUtils.showDefaultToast(context, "清理完毕");
                                // Reads the size again so the label shows what is left after
                                // clearing.
                                setCacheSize.setText(CacheUtils.getCacheSize(SettingActivity.this));
                            }

                            @Override public void onCancel() {

                            }
                        });
                break;
            case R.id.set_push:        //消息推送
                Navigator.openSettingPush(context);
                break;
            case R.id.set_version:    //版本检测
                updateManager.checkUpdate(2);
                break;
            case R.id.set_about:          //关于
                Navigator.openAbout(context);
                break;
            case R.id.set_help_feed: //帮助与反馈
                Navigator.openFeedBack(context);
                break;
            case R.id.backId:
                finish();
                break;
        }
    }
}
