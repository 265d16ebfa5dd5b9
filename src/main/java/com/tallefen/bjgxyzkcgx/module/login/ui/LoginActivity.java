/*
 * Signs a user in with account and password. initData prefills both fields from saved preferences.
 * A tap on the login button validates the trimmed input into the shared params map and sends it to
 * the login endpoint. A body status of 200 saves the returned user fields, records the login state
 * and replaces this screen with MainActivity. Other taps open registration, password recovery or
 * student-number login, and initViews starts an AppUpdater check whose download resumes when a
 * permission result with code 100 arrives.
 */
package com.tallefen.bjgxyzkcgx.module.login.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.tallefen.bjgxyzkcgx.MainActivity;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.api.ServerAddress;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.user.UserBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.AppUpdater;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LoginStateSaver;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.SignatureUtil;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.EasyTextView;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.login_tv)
    EasyTextView loginTv;
    @BindView(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @BindView(R.id.weChat_login_iv)
    ImageView weChatLoginIv;
    @BindView(R.id.qq_login_iv)
    ImageView qqLoginIv;
    @BindView(R.id.sina_login_iv)
    ImageView sinaLoginIv;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.loading_tv)
    TextView loadingTv;
    @BindView(R.id.stu_num_login)
    TextView stu_num_login;
    @BindView(R.id.logo_iv)
    View logo_iv;



    /**
     * Request parameters shared by login() and the callbacks in doLogin(). They are cleared at the
     * start of each attempt and again on success or failure, so the callbacks must read from them
     * before clearing.
     */
    Map<String, String> params = new HashMap<>();

    /**
     * login() returns early while this is false, after putting userCode and client but before
     * validation or the request.
     */
    private boolean canLogin = true; //默认开启登陆

    /**
     * Kept as a field because onRequestPermissionsResult must reach the same updater that
     * initViews created in order to start its download.
     */
    private AppUpdater permissionHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        checkSignature();
        // The fields are prefilled only when a saved password is non-empty; an empty password
        // leaves both fields blank even if a username was saved.
        String password = PreferenceHelper.getInstance(context).getString("password", "");
        String username = PreferenceHelper.getInstance(context).getString("username", "");
        String token = PreferenceHelper.getInstance(context).getString("token", "");
        if (!password.equals("")) {
            accountEt.setText(username);
            passwordEt.setText(password);
        }else if(!token.equals("")){

        }

    }

    private boolean checkSignature() {
        // Returns true only when the signature reported by SignatureUtil equals this fixed string.
        if (!SignatureUtil.getSignature(this).equals("f037c99384ec80746d010eb6fa584841")) {
            return false;
        }
        return true;
    }

    @Override
    public void initViews() {
        permissionHelper = new AppUpdater(this);
        permissionHelper.checkUpdate(1);
    }

    @Override
    public void initEvents() {
        super.initEvents();
    }

    @OnClick({R.id.weChat_login_iv, R.id.stu_num_login,R.id.qq_login_iv, R.id.sina_login_iv, R.id.logo_iv, R.id.login_tv, R.id.register_tv, R.id.forget_password_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_tv:
                login();
                break;
            case R.id.register_tv:
                openRegister();
                break;
            case R.id.forget_password_tv:
                openForgetPwd();
                break;
            case R.id.stu_num_login:
                Navigator.openStuNumLogin(this);
                break;
        }
    }

    private void login() {
        // Clearing first drops leftovers from an earlier attempt, such as passWord, before the new
        // values are put.
        params.clear();
        String account = accountEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        params.put("userCode", account);
        params.put("client", "android");
        if (!canLogin) {
            return;
        }
        // Both inputs were trimmed, so text made only of spaces counts as empty and shows the
        // matching toast without sending a request.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showDefaultToast(context, "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showDefaultToast(context, "请输入密码");
            return;
        }
        params.put("passWord", password);
        // The password is added only after validation. The loading overlay stays visible until one
        // of doLogin's callbacks hides it.
        loading.setVisibility(View.VISIBLE);
        loadingTv.setText("登录中...");
        doLogin(ApiEndpoints.loginUrl);
    }

    /**
     * 打开注册界面
     */
    private void openRegister() {
        openActivity(RegisterActivity.class);
    }

    /**
     * 打开忘记密码的界面
     */
    private void openForgetPwd() {
        openActivity(ForgetPwdActivity.class);
    }


    /**
     * 登陆的方法
     *
     * @param url 地址
     */
    private void doLogin(String url) {
        HttpHelper.INSTANCE.get(context, url, params, new HttpHelper.Callback2<String>() {

            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                // Success is decided by the status field in the response body, not by the HTTP
                // callback. Any other status shows the server's message and keeps the user on this
                // screen.
                if (JsonUtils.getInt(response, "status") == 200) {
                    UserBean userBean = JsonUtils.getObject(response, "result", UserBean.class);
                    // The returned yhdm becomes the global ServerAddress.address before anything
                    // is saved.
                    ServerAddress.address = userBean.getYhdm();
                    PreferenceHelper.getInstance(context).putString("token", params.get("token"));
                    // Username and password are read back from params, which still hold the values
                    // sent with this request; params is cleared only after all the saves.
                    PreferenceHelper.getInstance(context).putString("username", params.get("userCode"));
                    PreferenceHelper.getInstance(context).putString("password", params.get("passWord"));
                    PreferenceHelper.getInstance(context).putString("yhdm", userBean.getYhdm());
                    PreferenceHelper.getInstance(context).putString("xm", userBean.getXm());
                    // jsdm is concatenated with an empty string so that a non-string value is
                    // stored in its text form.
                    PreferenceHelper.getInstance(context).putString("jsdm", userBean.getJsdm() + "");
                    PreferenceHelper.getInstance(context).putString("yhlx", userBean.getYhlx());
                    PreferenceHelper.getInstance(context).putString("tx", userBean.getTx());
                    PreferenceHelper.getInstance(context).putString("mrjs", userBean.getMrjs());
                    PreferenceHelper.getInstance(context).putString("jsmc", userBean.getJsmc());
                    PreferenceHelper.getInstance(context).putString("dlzylj", userBean.getDlzylj());

                    params.clear();
                    LoginStateSaver.save(LoginActivity.this, userBean.getYhdm(), "1");
                    // Calling finish() after starting MainActivity removes this screen from the
                    // back stack, so Back from the main screen does not return here.
                    openActivity(MainActivity.class);
                    finish();
                } else {
                    showToast(JsonUtils.getMessage(response));
                }
            }

            @Override
            public void onFailure(String error, Throwable throwable) {
                // Clearing here means the next tap rebuilds params from the fields. HttpHelper's
                // error text is shown as is.
                params.clear();
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, error);
            }
        });
    }


    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent over the content with zero alpha, then switches it to
        // the light-status-bar style.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarCompat.setLightStatusBar(this.getWindow(), true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 100 hands control to permissionHelper to start its download; other
            // codes do nothing here.
            case 100:
                permissionHelper.startDownload();
        }
    }
}
