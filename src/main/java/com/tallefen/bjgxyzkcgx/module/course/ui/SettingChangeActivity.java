/*
 * Lets the user prove they control their current phone number or email before changing it: the
 * screen asks the server for a verification code and then submits the code the user enters.
 * initListeners reads the "phone" and "email" extras and picks a mode. Phone is checked first, so
 * it wins when both are set. It then shows a masked copy of the address. The isPhoneMode flag
 * routes the get-code and next clicks to the matching send and verify methods. A successful
 * verification opens the phone or email setting screen through Navigator with true, then finishes
 * this one.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.tallefen.bjgxyzkcgx.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class SettingChangeActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.verifyCode_edt)
    ClearEditText verifyCodeEdt;
    @BindView(R.id.loading)
    LinearLayout loading;
    /**
     * Both come from the intent extras, and only the one matching isPhoneMode is sent to the
     * server.
     */
    String phone, email;
    /**
     * Defaults to true, so if neither extra is non-empty the screen stays in phone mode with phone
     * possibly null and the title text unchanged.
     */
    boolean isPhoneMode = true;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    /**
     * The intent is read here, not in initData, so the bound title and phone views are already
     * available when their text is set.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        Intent intent=getIntent();
        phone=intent.getStringExtra("phone");
        email=intent.getStringExtra("email");
        if(!TextUtils.isEmpty(phone)){
            isPhoneMode=true;
            titleTv.setText("变更手机");
            // hide the middle four digits of the number
            String phone2=phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

            phoneTv.setText("请输入手机号为"+phone2+"的验证码");
        }else if(!TextUtils.isEmpty(email)){
            isPhoneMode=false;
            titleTv.setText("变更邮箱");
            // hide the middle of the address' local part
            String email2=email.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)","$1****$3$4");
            phoneTv.setText("请输入邮箱为"+email2+"的验证码");
        }
    }

    /**
     * Requests a code for the current phone. Only a "200" status starts the countdown on
     * getCodeTv; any other status shows the server's error field as a toast.
     */
    private void sendPhoneCode() {
        Map<String,String> params=new HashMap<>();
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        params.put("ylxdh",phone);
        HttpHelper.INSTANCE.get(context, ApiEndpoints.sendCodeToPhoneUrl,params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String json) {
                if(JsonUtils.getStringField(json, "status").equals("200")){
                    ToastUtils.showToast("验证码发送成功！请查看手机！");
                    SmsCodeTimer.INSTANCE.startCountdown(getCodeTv, 60L);
                }else{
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
     * Sends the same user and phone as sendPhoneCode plus the entered code. On "200" it opens the
     * phone setting screen and finishes this activity so going back does not return here.
     */
    private void verifyPhoneCode(String code){
        Map<String,String> params=new HashMap<>();
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        params.put("ylxdh",phone);
        params.put("yzm",code);
        HttpHelper.INSTANCE.get(context, ApiEndpoints.toCheckPhoneUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String json) {
                // Hidden before the status check so the overlay clears for both accepted and
                // rejected codes; onFailure hides it too.
                loading.setVisibility(View.GONE);
                if(JsonUtils.getStringField(json, "status").equals("200")){
                    Navigator.openSettingPhone(SettingChangeActivity.this, true);
                    finish();
                }else{
                    ToastUtils.showToast(JsonUtils.getStringField(json, "error"));
                }
            }

            @Override
            public void onFailure(String error, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, error);
            }
        });
    }

    /**
     * Email counterpart of sendPhoneCode: it sends yemail instead of ylxdh to the email endpoint,
     * with the same countdown rule.
     */
    private void sendEmailCode() {
        Map<String,String> params=new HashMap<>();
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        params.put("yemail",email);
        HttpHelper.INSTANCE.get(context, ApiEndpoints.sendCodeToEmailUrl, params,new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String json) {
                if(JsonUtils.getStringField(json, "status").equals("200")){
                    ToastUtils.showToast("验证码发送成功！请去邮箱查看！");
                    SmsCodeTimer.INSTANCE.startCountdown(getCodeTv, 60L);
                }else{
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
     * Email counterpart of verifyPhoneCode; on success it opens the email setting screen instead.
     */
    private void verifyEmailCode(String code){
        Map<String,String> params=new HashMap<>();
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        params.put("yemail",email);
        params.put("yzm",code);
        HttpHelper.INSTANCE.get(context,ApiEndpoints.toCheckEmailUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String json) {
                loading.setVisibility(View.GONE);
                if(JsonUtils.getStringField(json, "status").equals("200")){
                    Navigator.openSettingEmail(SettingChangeActivity.this, true);
                    finish();
                }else{
                    ToastUtils.showToast(JsonUtils.getStringField(json, "error"));
                }
            }

            @Override
            public void onFailure(String error, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, error);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_change;
    }

    /**
     * Single handler for the three bound views; the generated binding forwards each click here
     * with the clicked view.
     */
    @OnClick({R.id.backId, R.id.get_code_tv, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backId:
                finish();
                break;
            case R.id.get_code_tv:
                // The 60-second countdown starts once the server confirms the code was sent.
                if(isPhoneMode) {
                    sendPhoneCode();
                }else{
                    sendEmailCode();
                }
                break;
            case R.id.next_btn:
                // The text is not trimmed, so input of only spaces passes the empty check and is
                // sent as the code.
                String code=verifyCodeEdt.getEditableText().toString();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码！");
                    return;
                }
                // Shown before the request starts; each verify callback hides it again on success,
                // error status or failure.
                loading.setVisibility(View.VISIBLE);
                if(isPhoneMode) {
                    verifyPhoneCode(code);
                }else{
                    verifyEmailCode(code);
                }
                break;
        }
    }
}
