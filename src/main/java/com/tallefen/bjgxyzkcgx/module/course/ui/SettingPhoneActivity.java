/*
 * Binds a phone number to the signed-in user by means of a texted code. A code request takes the
 * typed number and starts a 60-second countdown on the code view before sending. It stops the
 * countdown only when the server answers with a status other than "200", "201" or "202". Saving
 * re-reads and trims the number, checks it and the code, shows progress, and sends the user code,
 * number, code and the value stored under "jsdm". The isUpdate extra only chooses the label shown
 * for the number.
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
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PhoneUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.SmsCodeTimer;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class SettingPhoneActivity extends BaseActivity {

    @BindView(R.id.backId)
    ImageButton backId;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.new_phone_edt)
    EditText newPhoneEdt;
    @BindView(R.id.verifyCode_edt)
    ClearEditText verifyCodeEdt;
    @BindView(R.id.save_btn)
    Button saveBtn;
    /**
     * Read from the "isUpdate" extra; it is true when the extra is absent.
     */
    private boolean isUpdate;
    /**
     * Shared by both paths. sendVerifyCode stores the untrimmed input, and the save click
     * overwrites it with the trimmed input that bindPhone then sends.
     */
    private String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_phone;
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
                phoneNumber = newPhoneEdt.getEditableText().toString().trim();
                if (!PhoneUtils.isValidPhone(phoneNumber)) {
                    ToastUtils.showToast("手机号码格式不正确");
                    return;
                }
                // Only emptiness is checked here; bindPhone receives the trimmed text.
                if (TextUtils.isEmpty(verifyCodeEdt.getText().toString())) {
                    ToastUtils.showToast("验证码为空！");
                    return;
                }
                showProgress("提交中...");
                bindPhone(verifyCodeEdt.getText().toString().trim());
                break;
        }
    }

    @Override
    public void initListeners() {
        isUpdate = getIntent().getBooleanExtra("isUpdate", true);
        if (isUpdate) {
            phoneTv.setText("新手机");
        } else {
            phoneTv.setText("手机");
        }
    }

    private void sendVerifyCode() {
        phoneNumber = newPhoneEdt.getEditableText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号！");
            return;
        }
        if (!PhoneUtils.isValidPhone(phoneNumber)) {
            ToastUtils.showToast("请检查手机号是否正确！");
            return;
        }

        // The countdown starts before the request is sent, so the code view is locked while the
        // server answers.
        SmsCodeTimer.INSTANCE.startCountdown(getCodeTv, 60L);

        Map<String, String> map = new HashMap<>();
        map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        map.put("lxdh", phoneNumber);
        HttpHelper.INSTANCE.get(context, ApiEndpoints.changePhoneUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String s) {
                if (JsonUtils.getJsonValue(s, "status").equals("200")) {
                    ToastUtils.showToast("验证码发送成功！");
                } else if ("201".equals(JsonUtils.getJsonValue(s, "status"))) {
                    ToastUtils.showToast("该手机号已被使用！");
                } else if ("202".equals(JsonUtils.getJsonValue(s, "status"))) {
                    ToastUtils.showToast("获取验证码失败！");
                } else {
                    ToastUtils.showToast(JsonUtils.getJsonValue(s, "error"));
                    SmsCodeTimer.INSTANCE.stop();
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // A network failure only shows the message; the countdown keeps running.
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    /**
     * 绑定手机号
     */
    private void bindPhone(String yzm) {
        Map<String, String> map = new HashMap<>();
        map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        map.put("lxdh", phoneNumber);
        map.put("dhyzm", yzm);
        // An empty string is sent when nothing is stored under "jsdm".
        map.put("jsdm", PreferenceHelper.getInstance(context).getString("jsdm", ""));
        HttpHelper.INSTANCE.get(context, ApiEndpoints.updatePhoneUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String o) {
                // The progress dialog shown by the save click is hidden on every outcome. The
                // screen finishes only on status "200".
                hideProgress();
                if (JsonUtils.getJsonValue(o, "status").equals("200")) {
                    ToastUtils.showToast("绑定手机成功！");
                    finish();
                } else {
                    ToastUtils.showToast(JsonUtils.getJsonValue(o, "error"));
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                hideProgress();
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown runs through the static SmsCodeTimer.INSTANCE on getCodeTv, so it is
        // stopped when this screen is destroyed.
        SmsCodeTimer.INSTANCE.stop();

    }
}
