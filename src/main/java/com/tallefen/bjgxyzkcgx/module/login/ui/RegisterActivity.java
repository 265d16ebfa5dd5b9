/*
 * Registers an account by phone number or email and then signs the new user in. A tap on the code
 * button classifies the typed account with PhoneUtils and asks the matching endpoint to send a
 * code; on success it starts a countdown on that button. A tap on finish validates every field and
 * sends them to the register endpoint. When ret is "1", it logs in with the same account and
 * password. The user fields from the login result are saved to preferences before MainActivity
 * replaces this screen, and onDestroy stops the shared countdown.
 */
package com.tallefen.bjgxyzkcgx.module.login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.MainActivity;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.module.user.UserBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PhoneUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.SmsCodeTimer;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册的逻辑
 * 注册后自动登录
 * 账号有手机和邮箱两种
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.email_or_phone_edt)
    EditText emailOrPhoneEdt;
    @BindView(R.id.verifyCode_edt)
    ClearEditText verifyCodeEdt;
    @BindView(R.id.input_name_edt)
    EditText inputNameEdt;
    @BindView(R.id.input_pass_edt)
    EditText inputPassEdt;
    @BindView(R.id.referral_code_edt)
    EditText referralCodeEdt;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.loading)
    LinearLayout loading;

    /**
     * Shared by sendVerifyCode and submitRegister. submitRegister resets it to 0 before
     * classifying, and sendVerifyCode resets it to 0 after dispatching.
     */
    int accountType = 0;   //1是邮箱注册，2是手机注册

    /**
     * Login parameters used only by autoLogin and read back in its callbacks. The failure paths
     * clear them, and the success path clears them after the saves.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initEvents() {
        super.initEvents();

    }

    @OnClick({R.id.get_code_tv, R.id.backId, R.id.finish_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_tv:
                sendVerifyCode();
                break;
            case R.id.backId:
                finish();
                break;
            case R.id.finish_btn:
                submitRegister();
                break;
        }
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        // Fields are read without trimming, so spaces are sent as typed and a field made only of
        // spaces passes the empty checks.
        String verifyCode = verifyCodeEdt.getEditableText().toString();
        final String account = emailOrPhoneEdt.getEditableText().toString();
        final String name = inputNameEdt.getEditableText().toString();
        String pass = inputPassEdt.getEditableText().toString();
        String referCode = referralCodeEdt.getEditableText().toString();

        //开始验证结果
        if (TextUtils.isEmpty(account)) {
            //显示错误
            ToastUtils.showToast("请输入手机号码或邮箱！");
            return;
        }
        accountType = 0;
        // Mobile is tested before email. If neither test accepts the text, accountType stays 0 and
        // the submit stops with a toast.
        if (PhoneUtils.isMobile(account)) {// 如果是手机号码
            accountType = 2;
        } else if (PhoneUtils.isEmail(account)) //如果是邮箱
            accountType = 1;
        //检查邮箱或手机号是否正确
        if (accountType == 0) {
            ToastUtils.showToast("请检查手机号码或邮箱是否正确！");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast("请输入验证码！");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入姓名！");
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.showToast("请设置密码！");
            return;
        }

        //立即注册  如果注册成功就自动登录
        Map<String, String> paramsRegister = new HashMap<>();
        paramsRegister.put("zczh", account);
        paramsRegister.put("zcyzm", verifyCode);
        // zclx sends accountType as text: "1" for email, "2" for phone.
        paramsRegister.put("zclx", "" + accountType);
        paramsRegister.put("zcnc", name);
        paramsRegister.put("zcmm1", pass);
        paramsRegister.put("yqm", referCode);
        // The overlay stays up through the register call and, on success, through autoLogin, whose
        // callbacks hide it.
        loading.setVisibility(View.VISIBLE);
        HttpHelper.INSTANCE.get(context, ApiEndpoints.registerUrl, paramsRegister, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                String s = JsonUtils.getString(response, "ret");
                // Only a ret of "1" counts as registered. Any other value, including a missing
                // field, shows the code-expired toast and hides the overlay.
                if ("1".equals(s)) {
                    ToastUtils.showToast("注册成功，正在登录...");
                    autoLogin(account);
                } else {
                    ToastUtils.showToast("验证码有误或已过期！");
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String error, Throwable throwable) {
                ToastUtils.showDefaultToast(context, error);
                loading.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 发送验证码 根据用户输入的内容判断是否是邮箱或手机
     */
    private void sendVerifyCode() {
        String accountText = emailOrPhoneEdt.getEditableText().toString();

        // An empty account stops here, before classification, and leaves accountType unchanged.
        if (TextUtils.isEmpty(accountText)) {
            //显示错误
            ToastUtils.showToast("请输入手机号码或邮箱！");
            return;
        }
        if (PhoneUtils.isMobile(accountText)) {// 如果是手机号码
            accountType = 2;
        } else if (PhoneUtils.isEmail(accountText)) //如果是邮箱
            accountType = 1;

        switch (accountType) {
            case 0:
                //检查邮箱或手机号是否正确
                ToastUtils.showToast("请检查手机号码或邮箱是否正确！");
                break;
            case 1:   //发送邮箱验证码
                sendEmailCode(accountText);
                break;
            case 2: //发送短信验证码
                sendSmsCode(accountText);
                break;
        }
        // This runs after every branch, including the invalid case.
        accountType = 0; //清

    }


    /**
     * 发送邮箱验证码
     */
    private void sendEmailCode(String email) {
        Map<String, String> paramsEmail = new HashMap<>();
        paramsEmail.put("email", email);
        HttpHelper.INSTANCE.get(context, ApiEndpoints.initEmailUrl, paramsEmail, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                String ret = JsonUtils.getString(response, "status");
                // The endpoint reports success as status "200" in the body. Any other status shows
                // the body's error text and starts no countdown.
                if (ret.equals("200")) {
                    ToastUtils.showToast("验证码发送成功！请去邮箱查看！");
                    // The countdown on getCodeTv begins only after the server confirms the send;
                    // onDestroy stops this shared timer.
                    SmsCodeTimer.INSTANCE.startCountdown(getCodeTv, 60L);
                } else {
                    ToastUtils.showToast(JsonUtils.getString(response, "error"));
                }
            }

            @Override
            public void onFailure(String error, Throwable throwable) {
                ToastUtils.showDefaultToast(context, error);
            }
        });
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(String phone) {
        Map<String, String> paramsEmail = new HashMap<>();
        // The phone endpoint expects the number under sjh.
        paramsEmail.put("sjh", phone);
        HttpHelper.INSTANCE.get(context, ApiEndpoints.initPhoneUrl, paramsEmail, new HttpHelper.Callback2<String>() {

            @Override
            public void onSuccess2(String response) {
                String ret = JsonUtils.getString(response, "status");
                if (ret.equals("200")) {
                    ToastUtils.showToast("验证码发送成功！请查看手机！");
                    // If success
                    SmsCodeTimer.INSTANCE.startCountdown(getCodeTv, 60L);
                } else {
                    ToastUtils.showToast(JsonUtils.getString(response, "error"));
                }
            }

            @Override
            public void onFailure(String error, Throwable throwable) {
                ToastUtils.showDefaultToast(context, error);
            }
        });

    }


    /**
     * 注册成功就自动登录
     */
    private void autoLogin(final String account) {
        // The password is read again from the field rather than passed in, so it matches what was
        // registered only if the field was not edited during the register request.
        params.put("userCode", account);
        params.put("client", "android");
        params.put("passWord", inputPassEdt.getEditableText().toString());
        HttpHelper.INSTANCE.get(context, ApiEndpoints.loginUrl, params, new HttpHelper.Callback2<String>() {

            @Override
            public void onSuccess2(String response) {

                loading.setVisibility(View.GONE);
                // No status is checked here, unlike LoginActivity. Success means the result field
                // parses to a UserBean, and a null bean shows a failure toast.
                UserBean userBean = JsonUtils.getObject(response, "result", UserBean.class);
                if (userBean == null) {
                    params.clear();
                    ToastUtils.showToast("登录失败！");
                    return;
                }
                PreferenceHelper.getInstance(context).putString("username", params.get("userCode"));
                PreferenceHelper.getInstance(context).putString("password", params.get("passWord"));
                PreferenceHelper.getInstance(context).putString("yhdm", userBean.getYhdm());
                PreferenceHelper.getInstance(context).putString("xm", userBean.getXm());
                PreferenceHelper.getInstance(context).putString("jsdm", userBean.getJsdm() + "");
                PreferenceHelper.getInstance(context).putString("yhlx", userBean.getYhlx());
                PreferenceHelper.getInstance(context).putString("tx", userBean.getTx());
                PreferenceHelper.getInstance(context).putString("mrjs", userBean.getMrjs());
                PreferenceHelper.getInstance(context).putString("jsmc", userBean.getJsmc());
                PreferenceHelper.getInstance(context).putString("dlzylj", userBean.getDlzylj());
                // params is cleared only after the saves, because they read username and password
                // back from it.
                params.clear();
                openActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onFailure(String error, Throwable throwable) {
                // On failure the account has already been registered, yet the user stays on this
                // screen with params cleared and the overlay hidden.
                params.clear();
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, error);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the singleton timer's countdown so that it does not keep updating this screen's
        // code button after the activity is destroyed.
        SmsCodeTimer.INSTANCE.stop();
    }
}
