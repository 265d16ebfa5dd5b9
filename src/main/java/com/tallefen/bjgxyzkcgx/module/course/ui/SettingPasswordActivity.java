/*
 * Changes the signed-in user's password after a code is texted to the number passed in the "phone"
 * intent extra. The screen shows that number with its middle digits masked. Tapping the code view
 * asks the server to send a code and starts a 60-second countdown on that view, but only when the
 * server answers "200". Saving checks the code and both password fields, then sends the user code,
 * new password and code. On success the stored preferences are cleared and the login screen opens,
 * so the user signs in again with the new password.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.SmsCodeTimer;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SettingPasswordActivity extends BaseActivity {

    @BindView(R.id.backId)
    ImageButton backId;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.new_pass_edt)
    EditText newPassEdt;
    @BindView(R.id.re_new_pass_edt)
    EditText reNewPassEdt;
    @BindView(R.id.verifyCode_edt)
    EditText verifyCodeEdt;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.loading)
    LinearLayout loading;
    /**
     * Set from the intent in initListeners and sent unchanged as "lxdh" when a code is requested.
     */
    String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    public void initListeners() {
        super.initListeners();


        // The extra must be present, because replaceAll is called on it directly.
        phone = getIntent().getStringExtra("phone");
        // Masks the middle four digits of an eleven-digit run, so "13812345678" becomes
        // "138****5678". A value without eleven consecutive digits is shown unchanged.
        String sp = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        phoneTv.setText("请输入手机号为" + sp + "的验证码");
    }

    private void sendVerifyCode() {
        Map<String, String> map = new HashMap<>();
        map.put("lxdh", phone);
        HttpHelper.INSTANCE.get(context, ApiEndpoints.getCodeByPhoneUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String s) {
                if (JsonUtils.getJsonValue(s, "status").equals("200")) {
                    ToastUtils.showToast("验证码发送成功！请查看手机！");
                    // The countdown starts only after the server confirms the send. A rejected or
                    // failed request leaves the code view as it was.
                    SmsCodeTimer.INSTANCE.startCountdown(getCodeTv, 60L);
                } else {
                    ToastUtils.showToast(JsonUtils.getJsonValue(s, "error"));
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }


    @Override
    public void initEvents() {
        super.initEvents();


    }


    @OnClick({R.id.backId, R.id.get_code_tv, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backId:
                finish();
                break;
            case R.id.get_code_tv:
                sendVerifyCode();
                break;
            case R.id.save_btn:
                submitNewPassword();
                break;
        }
    }

    /**
     * 提交新密码
     */
    private void submitNewPassword() {
        String identifyingCode = verifyCodeEdt.getText().toString().trim();
        String newPassword = newPassEdt.getText().toString().trim();
        String reNewPassword = reNewPassEdt.getText().toString().trim();
        // The checks run in this order and stop at the first failure. The code must be non-empty,
        // each password must have at least six characters after trimming, and the two must match.
        // For example, "abc12" fails on length (5 characters) before the match is checked.
        if (TextUtils.isEmpty(identifyingCode)) {
            verifyCodeEdt.setError("请输入验证码！");
            return;
        }
        if (newPassword.length() < 6) {
            newPassEdt.setError("长度不能低于6个字符！");
            return;
        }
        if (reNewPassword.length() < 6) {
            reNewPassEdt.setError("长度不能低于6个字符！");
            return;
        }
        if (!newPassword.equals(reNewPassword)) {
            ToastUtils.showToast("两次输入密码不一致！");
            return;
        }
        // Both callbacks in updatePassword hide the loading layout again.
        loading.setVisibility(View.VISIBLE);
        updatePassword(newPassword);
    }

    /**
     * 修改密码
     *
     * @param newPassword 新密码
     */
    private void updatePassword(String newPassword) {
        Map<String, String> map = new HashMap<>();
        map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        map.put("xmm", newPassword);
        // The code is read from the field again rather than passed in, and is trimmed the same way
        // as in submitNewPassword.
        map.put("yzm", verifyCodeEdt.getText().toString().trim());
        HttpHelper.INSTANCE.get(context, ApiEndpoints.updatePasswordAppUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String s) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getJsonValue(s, "status").equals("200")) {
                    ToastUtils.showToast("修改成功！请使用新密码登陆");
                    // The stored preferences, including the "yhdm" user code, are cleared before
                    // the login screen opens.
                    PreferenceHelper.getInstance(context).clear2();
                    Navigator.openLogin(context);
                    finish();
                } else {
                    ToastUtils.showToast(JsonUtils.getJsonValue(s, "error"));
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtils.showDefaultToast(context, msg);
                loading.setVisibility(View.GONE);
            }
        });
    }
}
