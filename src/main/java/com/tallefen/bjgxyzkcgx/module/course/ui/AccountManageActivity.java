/*
 * Lets the signed-in user see and change account bindings: login id, student number, e-mail, phone
 * and linked Weibo, WeChat and QQ accounts. Each onResume fetches the settings from the server
 * using the "yhdm" preference and fills the views, masking the e-mail and phone. Third-party login
 * results arrive as CourseItem events on the main thread. When an event carries account details,
 * they are sent to the server as a binding request. Taps open the e-mail, phone and password
 * screens or log out, and e-mail and phone changes come back through onActivityResult.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.course.bean.AccountInfo;
import com.tallefen.bjgxyzkcgx.module.course.model.CourseItem;
import com.tallefen.bjgxyzkcgx.module.login.ui.LoginActivity;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.EasyTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountManageActivity extends BaseActivity {

    /**
     * Cleared while loadAccountInfo sets the three switches from server data and set again once
     * all three are updated, so it marks whether the switch states came from a finished load.
     */
    private boolean dataLoaded;
    @BindView(R.id.backId)
    ImageButton backId;

    @BindView(R.id.set_account)
    RelativeLayout setAccount;
    @BindView(R.id.account_tv)
    TextView accountTv;

    @BindView(R.id.set_email)
    RelativeLayout setEmail;
    @BindView(R.id.email_tv)
    TextView emailTv;

    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.set_phone)
    RelativeLayout setPhone;
    @BindView(R.id.qq_stats_tv)
    TextView qqStatsTv;
    @BindView(R.id.set_qq)
    RelativeLayout setQq;
    @BindView(R.id.wx_stats_tv)
    TextView wxStatsTv;
    @BindView(R.id.set_wx)
    RelativeLayout setWx;
    @BindView(R.id.wb_stats_tv)
    TextView wbStatsTv;
    @BindView(R.id.set_wb)
    RelativeLayout setWb;
    @BindView(R.id.qq_tog_btn)
    Switch qqTogBtn;
    @BindView(R.id.wx_tog_btn)
    Switch wxTogBtn;
    @BindView(R.id.wb_tog_btn)
    Switch wbTogBtn;


    @BindView(R.id.settingTop)
    RelativeLayout settingTop;

    @BindView(R.id.setll)
    LinearLayout setll;
    @BindView(R.id.logout_btn)
    EasyTextView logoutBtn;
    @BindView(R.id.xh_tv)
    TextView xhTv;


    /**
     * These fields hold the unmasked e-mail and phone. The click handlers use them to choose
     * between the bind and change screens and to pass the number to the password screen.
     */
    private String phoneNumber = "";
    private String email = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manage;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAccountInfo();
    }

    /**
     * count selects the platform: 0 is Weibo, 1 WeChat, 2 QQ, and other values are ignored. A null
     * chapter means no account came back, so the item's title is shown as a toast and the matching
     * switch is turned back off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CourseItem courseItem) {
        switch (courseItem.getCount()) {
            case 0:
                if (courseItem.getChapter() == null) {
                    ToastUtils.showToast(courseItem.getTitle());
                    wbTogBtn.setChecked(false);
                } else {
                    // The request carries the user id from preferences, the platform flag "1", and
                    // the account and name from the chapter; the WeChat and QQ branches build the
                    // same shape with their own keys.
                    Map<String, String> data_wb = new HashMap<>();
                    data_wb.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
                    data_wb.put("sfwb", "1");
                    data_wb.put("wbzh", courseItem.getChapter().getAccount());
                    data_wb.put("wbm", courseItem.getChapter().getName());
                    bindAccount(data_wb);
                }


                break;
            case 1:
                if (courseItem.getChapter() == null) {
                    ToastUtils.showToast(courseItem.getTitle());
                    wxTogBtn.setChecked(false);
                } else {
                    Map<String, String> data_wx = new HashMap<>();
                    data_wx.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
                    data_wx.put("sfwx", "1");
                    data_wx.put("wxzh", courseItem.getChapter().getAccount());
                    data_wx.put("wxm", courseItem.getChapter().getName());
                    bindAccount(data_wx);
                }

                break;
            case 2:
                if (courseItem.getChapter() == null) {
                    ToastUtils.showToast(courseItem.getTitle());
                    qqTogBtn.setChecked(false);
                } else {
                    Map<String, String> data_qq = new HashMap<>();
                    data_qq.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
                    data_qq.put("sfqq", "1");
                    data_qq.put("qqzh", courseItem.getChapter().getAccount());
                    data_qq.put("qqm", courseItem.getChapter().getName());
                    bindAccount(data_qq);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Sends the binding request and only shows a toast. Neither outcome changes the switches or
     * status labels, which are refreshed by the next loadAccountInfo.
     */
    private void bindAccount(Map<String, String> data) {
        HttpHelper.INSTANCE.get(context, ApiEndpoints.updateThirdPartyAccountUrl, data, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String json) {
                ToastUtils.showDefaultToast(context, "绑定成功");

            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtils.showDefaultToast(context, msg);

            }
        });
    }

    /**
     * Runs on every onResume, so returning from any settings screen reloads the data from the
     * server.
     */
    private void loadAccountInfo() {


        Map<String, String> data = new HashMap<>();
        data.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        HttpHelper.INSTANCE.get(context, ApiEndpoints.queryAccountSettingsUrl, data, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String json) {
                AccountInfo accountInfo = JsonUtils.getObject(json, "result", AccountInfo.class);
                String qqm = accountInfo.getQQM();
                String wxm = accountInfo.getWXM();
                String wbm = accountInfo.getWBM();
                String qqzh = accountInfo.getQQZH();
                String sfqq = accountInfo.getSFQQ();
                String sfwb = accountInfo.getSFWB();
                String sfwx = accountInfo.getSFWX();
                String email = accountInfo.getEMAIL();
                String lxdh = accountInfo.getLXDH();
                String zsxh = accountInfo.getZSXH();

                // An empty or null student number shows "未绑定" instead of a blank label.
                if (TextUtils.isEmpty(zsxh)) {
                    xhTv.setText("未绑定");
                } else {
                    xhTv.setText(zsxh);
                }
                accountTv.setText(accountInfo.getYHDM());

                // The local variable email shadows the field, hence the qualified name. Both
                // fields keep the raw values, and only the labels are masked.
                AccountManageActivity.this.email = email;
                phoneNumber = lxdh;
                // Mask the middle of the e-mail address and phone number for display
                if (!TextUtils.isEmpty(AccountManageActivity.this.email)) {
                    String str = AccountManageActivity.this.email.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4");
                    emailTv.setText(str);
                }
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // Masks digits 4 to 7 of the first 11-digit run, so "12345678901" becomes
                    // "123****8901"; shorter numbers are shown as they are.
                    String str = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    phoneTv.setText(str);
                }

                dataLoaded = false;
                // Status "1" means bound: the switch is turned on and the label shows the account
                // name. Any other value turns it off and shows "未绑定".
                if (sfqq.equals("1")) {
                    qqStatsTv.setText(qqm);
                    qqTogBtn.setChecked(true);
                } else {
                    qqTogBtn.setChecked(false);
                    qqStatsTv.setText("未绑定");
                }
                if (sfwb.equals("1")) {
                    wbTogBtn.setChecked(true);
                    wbStatsTv.setText(wbm);
                } else {
                    wbTogBtn.setChecked(false);
                    wbStatsTv.setText("未绑定");
                }
                if (sfwx.equals("1")) {
                    wxTogBtn.setChecked(true);
                    wxStatsTv.setText(wxm);
                } else {
                    wxTogBtn.setChecked(false);
                    wxStatsTv.setText("未绑定");
                }
                dataLoaded = true;


            }

            @Override
            public void onFailure(String message, Throwable e) {
                ToastUtils.showDefaultToast(context, message);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Android delivers this before onResume, so these raw values stay visible only until a
        // successful reload started in onResume replaces them with masked server data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 211 returns the new e-mail in the "email" extra and 212 the new phone in
                // "phone". A null extra leaves the label as it was but still sets the field to
                // null.
                case 211:
                    email = data.getStringExtra("email");
                    if (email != null) {
                        emailTv.setText(email);
                    }
                    break;
                case 212:
                    phoneNumber = data.getStringExtra("phone");
                    if (phoneNumber != null) {
                        phoneTv.setText(phoneNumber);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @OnClick({R.id.backId, R.id.set_email, R.id.setll, R.id.set_phone, R.id.logout_btn, R.id.edit_pass_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backId:
                finish();
                break;
            case R.id.edit_pass_tv:
                // Checks the phone label's text rather than phoneNumber, then passes phoneNumber
                // to the password screen.
                if (TextUtils.isEmpty(phoneTv.getText().toString())) {
                    showToast("请先绑定手机号！");
                } else {
                    Navigator.openSettingPassword(context, phoneNumber);
                }

                break;
            case R.id.logout_btn:
                // Clears the stored preferences and starts login with NEW_TASK and CLEAR_TASK, so
                // the back stack is dropped and back cannot return to this screen.
                PreferenceHelper.getInstance(context).clear2();
                Intent i = new Intent(this, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
                break;
            case R.id.set_email:
                // With no e-mail on record it opens the bind screen; otherwise it opens the change
                // screen with an empty phone and the current e-mail. The phone branch mirrors this
                // with the arguments swapped.
                if (TextUtils.isEmpty(email)) {
                    Navigator.openSettingEmail(this, false);
                } else {
                    Navigator.openSettingChange(this, "", email);

                }
                break;
            case R.id.set_phone:
                if (TextUtils.isEmpty(phoneNumber)) {
                    Navigator.openSettingPhone(this, false);
                } else {
                    Navigator.openSettingChange(this, phoneNumber, "");
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the default EventBus before the superclass teardown, so no further
        // CourseItem events reach this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
