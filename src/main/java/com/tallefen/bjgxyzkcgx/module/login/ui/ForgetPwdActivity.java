/*
 * Resets a password by phone or email in three steps: confirm the account is registered and send a
 * code, then check that code, then submit the new password. phoneMode picks which input is read
 * and which endpoints and map key ("phoneId" or "emailId") each step uses, and toggleInputMode
 * flips it together with the visible inputs. Each request path first passes isAccountValid, which
 * shows the reason and stops on bad input. A successful code send starts a 60-second countdown on
 * the get-code view, and a successful update closes the activity.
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

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PhoneUtils;
import com.tallefen.bjgxyzkcgx.utils.SmsCodeTimer;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.phone_line)
    View phoneLine;
    @BindView(R.id.email_line)
    View emailLine;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.verifyCode_edt)
    ClearEditText verifyCodeEdt;
    @BindView(R.id.new_pass_edt)
    EditText newPassEdt;
    @BindView(R.id.input_phone_edt)
    EditText inputPhoneEdt;
    @BindView(R.id.input_phone_ly)
    LinearLayout inputPhoneLy;
    @BindView(R.id.input_email_edt)
    EditText inputEmailEdt;
    @BindView(R.id.input_email_ly)
    LinearLayout inputEmailLy;

    /**
     * Starts true, and only toggleInputMode changes it, so it always matches the inputs that
     * method last showed.
     */
    boolean phoneMode = true;

    /**
     * Only delegates to BaseActivity, as do initViews, initListeners and initEvents below.
     */
    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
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

    @OnClick({R.id.backId, R.id.phone_rl, R.id.email_rl, R.id.get_code_tv, R.id.finish_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backId:
                finish();
                break;
            case R.id.phone_rl:
                // toggleInputMode flips the mode rather than setting it, so each tab toggles only
                // when its mode is not already active.
                if (!phoneMode)
                    toggleInputMode();
                break;
            case R.id.email_rl:
                if (phoneMode)
                    toggleInputMode();
                break;
            case R.id.get_code_tv:
                // The get-code button runs two requests in turn: a registration check, then the
                // actual send.
                if (phoneMode)
                    requestPhoneCode();
                else
                    requestEmailCode();
                break;
            case R.id.finish_btn:
                verifyCodeAndReset();
                break;
        }
    }

    /**
     * Validates by the current phoneMode, not by which field the string came from, so callers must
     * read the field that matches the mode. Emptiness is checked before format. For example, "abc"
     * in email mode is not empty but fails isEmail, so it shows the email-format toast and returns
     * false.
     */
    private boolean isAccountValid(String account) {
        if (phoneMode) {
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showToast("请输入手机号！");
                return false;
            }
            if (!PhoneUtils.isPhone(account)) {
                ToastUtils.showToast("请检查手机号是否正确！");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showToast("请输入邮箱！");
                return false;
            }
            if (!PhoneUtils.isEmail(account)) {
                ToastUtils.showToast("请检查邮箱是否正确！");
                return false;
            }
        }

        return true;
    }

    private void requestEmailCode() {
        // An empty field gives "", which isAccountValid rejects before any request is made.
        final String email = inputEmailEdt.getEditableText().toString();

        if (!isAccountValid(email))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("emailId", email);

        HttpHelper.INSTANCE.get(context, ApiEndpoints.checkEmailUrl, map, new HttpHelper.Callback2<String>() {

            @Override
            public void onSuccess2(String data) {
                // A "ret" of "1" means the email is registered and moves on to sending the code.
                // Any other value shows the not-registered toast.
                if (JsonUtils.getString(data, "ret").equals("1"))
                    sendEmailCode(email);
                else
                    ToastUtils.showToast("该邮箱未注册！");
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    private void requestPhoneCode() {
        final String phone = inputPhoneEdt.getEditableText().toString();

        if (!isAccountValid(phone))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("phoneId", phone);

        HttpHelper.INSTANCE.get(context, ApiEndpoints.checkPhoneUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String data) {
                // Same rule as the email path: only "1" goes on to sendPhoneCode.
                if (JsonUtils.getString(data, "ret").equals("1"))
                    sendPhoneCode(phone);
                else
                    ToastUtils.showToast("该手机号未注册！");
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    private void verifyCodeAndReset() {
        String account;

        // The map key depends on the mode. The map is filled before validation and simply dropped
        // if validation fails.
        Map<String, String> map = new HashMap<>();

        if (phoneMode) {
            account = inputPhoneEdt.getEditableText().toString();
            map.put("phoneId", account);
        } else {
            account = inputEmailEdt.getEditableText().toString();
            map.put("emailId", account);
        }

        if (!isAccountValid(account))
            return;

        String code = verifyCodeEdt.getEditableText().toString();
        final String newPassword = newPassEdt.getEditableText().toString();

        // The code is checked before the password, so when both are empty only the code toast
        // shows.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码！");
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToast("请输入新密码！");
        } else {
            map.put("yzm", code);

            HttpHelper.INSTANCE.get(context, ApiEndpoints.checkCodeUrl, map, new HttpHelper.Callback2<String>() {

                @Override
                public void onSuccess2(String data) {
                    // "2" passes and submits the password, while "0" and "1" each show their
                    // toast. Any other "ret" value shows nothing.
                    if (JsonUtils.getString(data, "ret").equals("2")) {
                        submitNewPassword(newPassword, account);
                    } else if (JsonUtils.getString(data, "ret").equals("0")) {
                        ToastUtils.showToast("验证码错误，当天最多可重置密码3次！");
                    } else if (JsonUtils.getString(data, "ret").equals("1")) {
                        ToastUtils.showToast("验证码失效，该验证码已经超过十分钟！");
                    }
                }

                @Override
                public void onFailure(String msg, Throwable e) {
                    ToastUtils.showDefaultToast(context, msg);
                }
            });
        }
    }

    /**
     * The account is always sent under "yhzh" and the password under "xmm", whichever mode
     * supplied the account.
     */
    private void submitNewPassword(String newPassword, String account) {

        Map<String, String> map = new HashMap<>();
        map.put("xmm", newPassword);
        map.put("yhzh", account);

        HttpHelper.INSTANCE.get(context, ApiEndpoints.updatePasswordUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String data) {
                // The whole response body is compared with "1". Anything else is parsed for an
                // "error" field to show.
                if (data.equals("1")) {
                    ToastUtils.showToast("密码重置成功，请登录！");
                    ForgetPwdActivity.this.finish();
                } else {
                    ToastUtils.showToast(JsonUtils.getString(data, "error"));
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    private void sendEmailCode(String email) {
        Map<String, String> map = new HashMap<>();
        map.put("emailId", email);

        HttpHelper.INSTANCE.get(context, ApiEndpoints.sendEmailCodeUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String data) {
                if (data.equals("1")) {
                    ToastUtils.showToast("验证码发送成功！请去邮箱查看！");

                    // The countdown runs on getCodeTv for 60 seconds.
                    SmsCodeTimer.INSTANCE.startCountdown(getCodeTv, 60L);
                } else {
                    ToastUtils.showToast(JsonUtils.getString(data, "error"));
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    private void sendPhoneCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneId", phone);

        HttpHelper.INSTANCE.get(context, ApiEndpoints.sendPhoneCodeUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String data) {
                if (data.equals("1")) {
                    ToastUtils.showToast("验证码发送成功！请查看手机！");

                    SmsCodeTimer.INSTANCE.startCountdown(getCodeTv, 60L);
                } else {
                    ToastUtils.showToast(JsonUtils.getString(data, "error"));
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    /**
     * The toggle swaps which divider line and input layout are visible. The hidden field keeps its
     * text, so switching back restores what was typed.
     */
    private void toggleInputMode() {
        if (phoneMode) {
            phoneMode = false;

            phoneLine.setVisibility(View.GONE);
            inputPhoneLy.setVisibility(View.GONE);
            emailLine.setVisibility(View.VISIBLE);
            inputEmailLy.setVisibility(View.VISIBLE);
        } else {
            phoneMode = true;

            phoneLine.setVisibility(View.VISIBLE);
            inputPhoneLy.setVisibility(View.VISIBLE);
            emailLine.setVisibility(View.GONE);
            inputEmailLy.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }
}
