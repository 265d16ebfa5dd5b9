/*
 * Binds a new email address, or replaces one when isUpdate is set. The user types an address,
 * requests a code for it, and saves with that code. A get-code click starts the 60-second
 * countdown first, then calls sendEmailCode. sendEmailCode stops the countdown again on empty
 * input or an unrecognised status. The address sent there is stored in email and reused by
 * bindEmail on save. onDestroy stops the shared timer.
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
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.SmsCodeTimer;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class SettingEmailActivity extends BaseActivity {
    @BindView(R.id.backId)
    ImageButton backId;
    @BindView(R.id.email_tv)
    TextView emailTv;
    @BindView(R.id.new_email_edt)
    EditText newEmailEdt;
    @BindView(R.id.verifyCode_edt)
    ClearEditText verifyCodeEdt;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.save_btn)
    Button saveBtn;
    /**
     * Read from the "isUpdate" extra; true when the extra is missing.
     */
    private boolean isUpdate; //是更新还是绑定
    /**
     * Set only in sendEmailCode. bindEmail sends this stored value rather than rereading the
     * field, so editing the address after requesting a code still binds the earlier address.
     */
    private String email;

    @OnClick({R.id.backId, R.id.get_code_tv, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backId:
                finish();
                break;
            case R.id.get_code_tv:
                // The countdown starts before the request, unlike SettingChangeActivity;
                // sendEmailCode stops it on empty input and on statuses other than 200, 201 and
                // 202.
                SmsCodeTimer.INSTANCE.startCountdown(getCodeTv, 60L);
                sendEmailCode();
                break;
            case R.id.save_btn:
                // The untrimmed text is checked, so whitespace alone counts as a code.
                if (TextUtils.isEmpty(verifyCodeEdt.getText().toString())) {
                    ToastUtils.showToast("验证码为空！");
                    return;
                }
                bindEmail(verifyCodeEdt.getText().toString());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_email;
    }

    /**
     * This override does not call super.initListeners; it only reads isUpdate and sets the label.
     */
    @Override
    public void initListeners() {
        isUpdate = getIntent().getBooleanExtra("isUpdate", true);
        if (isUpdate) {
            emailTv.setText("新邮箱");
        } else {
            emailTv.setText("邮箱");
        }
    }

    private void sendEmailCode() {
        email = newEmailEdt.getEditableText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showToast("请输入邮箱！");
            SmsCodeTimer.INSTANCE.stop();
            return;
        }
        Map<String,String> params=new HashMap<>();
        params.put("yhdm",PreferenceHelper.getInstance(context).getString("yhdm", ""));
        params.put("email", email);
        HttpHelper.INSTANCE.get(context, ApiEndpoints.changeEmailUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String json) {
                // Statuses 200, 201 and 202 each have their own message. Any other status shows
                // the server's error and stops the countdown. 201, 202 and a request failure leave
                // the countdown running.
                if (JsonUtils.getStringField(json, "status").equals("200")) {
                    ToastUtils.showToast("验证码发送成功！请去邮箱查看！");
                } else if("201".equals(JsonUtils.getStringField(json, "status"))){
                    showToast("该邮箱已被使用！");
                }else if("202".equals(JsonUtils.getStringField(json, "status"))){
                    showToast("获取验证码失败！");
                } else {
                    ToastUtils.showToast(JsonUtils.getStringField(json, "error"));
                    SmsCodeTimer.INSTANCE.stop();
                }
            }

            @Override
            public void onFailure(String error, Throwable e) {
                ToastUtils.showDefaultToast(context, error);
            }
        });
    }

    private void bindEmail(String code) {
        Map<String,String> params = new HashMap<>();
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        params.put("dzyxh", email);
        params.put("yzm", code);
        // Besides the code and address, the request also carries the stored jsdm preference.
        params.put("jsdm",PreferenceHelper.getInstance(context).getString("jsdm",""));
        HttpHelper.INSTANCE.get(context, ApiEndpoints.updateEmailUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String json) {
                // On success the screen only finishes, returning to whatever opened it.
                if (JsonUtils.getStringField(json, "status").equals("200")) {
                    ToastUtils.showToast("绑定邮箱成功！");
                    finish();
                } else {
                    ToastUtils.showToast(JsonUtils.getStringField(json, "error"));
                }
            }

            @Override
            public void onFailure(String error, Throwable e) {
                ToastUtils.showDefaultToast(context, error);
            }
        });
    }

    /**
     * SmsCodeTimer is a shared INSTANCE, so it is stopped when this screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SmsCodeTimer.INSTANCE.stop();
    }


}
