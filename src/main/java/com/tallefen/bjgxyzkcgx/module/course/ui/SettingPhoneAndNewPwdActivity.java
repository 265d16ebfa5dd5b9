/*
 * Lets a user of a known account set a new password after SMS verification of a phone number, then
 * signs in with it. A click on the code view validates the number, starts a 60-second countdown on
 * that view and asks the server to send a code. A click on save validates the number and code,
 * then posts number, code and new password. On status 200 it chains into login, which stores the
 * returned user profile in preferences and opens MainActivity. The username and xxdm Intent extras
 * feed the requests, the phone field carries the number between steps, and onDestroy stops the
 * shared countdown.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.MainActivity;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.base.MainApplication;
import com.tallefen.bjgxyzkcgx.module.user.UserBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.PhoneUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.SmsCodeTimer;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class SettingPhoneAndNewPwdActivity extends BaseActivity {
    @BindView(R.id.backId)
    ImageButton backId;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.new_phone_edt)
    EditText newPhoneEdt;
    @BindView(R.id.verifyCode_edt)
    ClearEditText verifyCodeEdt;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.save_btn)
    Button saveBtn;

    /**
     * Number typed into newPhoneEdt. requestVerifyCode sets it untrimmed and the save branch sets
     * it trimmed; changePassword reads it, so the value posted is the one set by the save branch.
     */
    private String phone;
    @BindView(R.id.new_pwd_edt)
    EditText new_pwd_edt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_ph_and_pwd;
    }

    @OnClick({R.id.backId, R.id.get_code_tv, R.id.save_btn})
    public void onViewClicked(View view) {
        // Only the three ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.backId:
                finish();
                break;
            case R.id.get_code_tv:
                requestVerifyCode();
                break;
            case R.id.save_btn:
                // Stored before validation because changePassword, reached only after the checks
                // below pass, reads this trimmed value rather than the field.
                phone = newPhoneEdt.getEditableText().toString().trim();
                if (!PhoneUtils.isValidPhone(newPhoneEdt.getText().toString().trim())) {
                    ToastUtils.showToast("手机号码格式不正确");
                    return;
                } else if (TextUtils.isEmpty(verifyCodeEdt.getText().toString().trim())) {
                    ToastUtils.showToast("验证码为空！");
                } else {
                    // The progress dialog opened here is closed in both callbacks of
                    // changePassword.
                    showProgress("提交中...");
                    // The code is trimmed before sending, as in the empty check above.
                    changePassword(verifyCodeEdt.getText().toString().trim());
                }
                break;
        }
    }

    private void requestVerifyCode() {
        //1.检查手机号格式是否正确
        phone = newPhoneEdt.getEditableText().toString();
        // The empty check comes first so an empty field gets its own message instead of the format
        // error.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号！");
            return;
        }

        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showToast("请检查手机号是否正确！");
            return;
        }

        //2.请求后台发送短信
        SmsCodeTimer.INSTANCE.startCountdown(getCodeTv, 60L); //开始计时
        // The countdown is already running when this request goes out; of the outcomes below, only
        // the final else branch stops it.
        Map<String, String> map = new HashMap<>();
        // yhdm comes from the username extra, so the launching screen must supply it; lxdh is the
        // number being verified.
        map.put("yhdm", getIntent().getStringExtra("username"));
        map.put("lxdh", phone);

        HttpHelper.INSTANCE.get(context, ApiEndpoints.changePhoneUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String responseString) {
                // Status is compared as a string: 200 means the code was sent, and any status
                // other than 200, 201 or 202 shows the server's error text.
                String code = JsonUtils.getJsonString(responseString, "status");
                if (code.equals("200")) {
                    ToastUtils.showToast("验证码发送成功！");
                } else if ("201".equals(JsonUtils.getJsonString(responseString, "status"))) {//201  已被使用
                    ToastUtils.showToast("该手机号已被使用！");
                } else if ("202".equals(JsonUtils.getJsonString(responseString, "status"))) {//202  获取失败
                    ToastUtils.showToast("获取验证码失败！");
                } else {
                    ToastUtils.showToast(JsonUtils.getJsonString(responseString, "error"));
                    SmsCodeTimer.INSTANCE.stop(); //关闭定时器
                }
            }

            @Override
            public void onFailure(String errorMessage, Throwable e) {
                ToastUtils.showDefaultToast(context, errorMessage);
            }
        });
    }

    private void changePassword(String yzm) {
        Map<String, String> map = new HashMap<>();
        // sjh is the number saved by the save branch, yzm the trimmed code, and mm the untrimmed
        // password text; login later reuses the same untrimmed text as the password.
        map.put("sjh", phone);
        map.put("yzm", yzm);
        map.put("mm", new_pwd_edt.getText().toString());

        HttpHelper.INSTANCE.post(context, ApiEndpoints.updatePasswordMoocUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String responseString) {
                // hideProgress runs first in both callbacks, so the dialog closes whatever the
                // outcome.
                hideProgress();
                String code = JsonUtils.getJsonString(responseString, "status");
                // Only status 200 moves on to login; any other status keeps the user on this
                // screen.
                if (code.equals("200")) {
                    //自动登录
                    login();
                } else {
                    ToastUtils.showToast(JsonUtils.getJsonString(responseString, "error"));
                }
            }

            @Override
            public void onFailure(String errorMessage, Throwable e) {
                hideProgress();
                ToastUtils.showDefaultToast(context, errorMessage);
            }
        });
    }

    private void login() {
        // A new dialog is opened because changePassword's callback has already closed its own.
        showProgress("登录中...");
        final Map<String, String> params = new HashMap<>();
        params.put("userCode", getIntent().getStringExtra("username"));
        params.put("client", "android");
        params.put("passWord", new_pwd_edt.getText().toString());
        params.put("qj_flag", "2");
        params.put("xxdm", getIntent().getStringExtra("xxdm"));

        HttpHelper.INSTANCE.post(context, ApiEndpoints.loginUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String responseString) {
                hideProgress();
                // Unlike the earlier calls, this one reads the status as an int.
                if (JsonUtils.getJsonInt(responseString, "status") == 200) {

                    UserBean user = JsonUtils.getJsonObject(responseString, "result", UserBean.class);

                    PreferenceHelper.getInstance(context).putString("token", params.get("token"));
                    PreferenceHelper.getInstance(context).putString("username", params.get("userCode"));
                    PreferenceHelper.getInstance(context).putString("password", "");

                    // Each profile field of the result is copied into preferences as a string;
                    // jsdm is converted with string concatenation.
                    PreferenceHelper.getInstance(context).putString("yhdm", user.getYhdm());
                    PreferenceHelper.getInstance(context).putString("xm", user.getXm());
                    PreferenceHelper.getInstance(context).putString("jsdm", user.getJsdm() + "");
                    PreferenceHelper.getInstance(context).putString("yhlx", user.getYhlx());
                    PreferenceHelper.getInstance(context).putString("tx", user.getTx());
                    PreferenceHelper.getInstance(context).putString("mrjs", user.getMrjs());
                    PreferenceHelper.getInstance(context).putString("jsmc", user.getJsmc());
                    PreferenceHelper.getInstance(context).putString("dlzylj", user.getDlzylj());

                    // MainApplication.onLogin is called only after every preference above has been
                    // written.
                    MainApplication.onLogin();
                    openActivity(MainActivity.class);
                } else {
                    showToast(JsonUtils.getErrorMessage(responseString));
                }
            }

            @Override
            public void onFailure(String errorMessage, Throwable e) {
                hideProgress();
                ToastUtils.showDefaultToast(context, errorMessage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is a shared singleton started in requestVerifyCode; stopping it here keeps
        // it from running on after this screen and its code view are gone.
        SmsCodeTimer.INSTANCE.stop();
    }
}
