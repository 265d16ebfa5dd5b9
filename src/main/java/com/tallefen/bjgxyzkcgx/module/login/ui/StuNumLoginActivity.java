/*
 * Signs a student in with a school, a student number and a password. On start it fetches the
 * school list. Tapping the school field opens SelectSchoolActivity with that list, and the chosen
 * school comes back through onActivityResult, which fills the field and the schoolCode that login
 * sends. login checks both inputs, shows the loading overlay and posts the credentials. Status 200
 * stores the user's fields in preferences and opens MainActivity, status 304 opens
 * SettingPhoneAndNewPwdActivity, and any other status shows the server's message.
 */
package com.tallefen.bjgxyzkcgx.module.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.MainActivity;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.module.course.bean.PersonInfo;
import com.tallefen.bjgxyzkcgx.module.course.ui.SelectSchoolActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingPhoneAndNewPwdActivity;
import com.tallefen.bjgxyzkcgx.module.user.UserBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StuNumLoginActivity extends BaseActivity {

    @BindView(R.id.backId)
    ImageButton backButton;
    @BindView(R.id.school_et)
    TextView school_et;
    @BindView(R.id.stu_num_et)
    TextView stu_num_et;
    @BindView(R.id.password_et)
    TextView password_et;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.loading_tv)
    TextView loadingTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stu_number_login;
    }

    /**
     * Only these three ids are routed here by the view binding, so each has its own case and no
     * other id reaches the switch.
     */
    @OnClick({R.id.backId, R.id.login_tv, R.id.school_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backId:
                finish();
                break;
            case R.id.login_tv:
                login();
                break;
            case R.id.school_et:
                openSchoolPicker();
                break;
        }
    }
    /**
     * Empty until a school is picked, and login sends it as it is, so a login without a pick sends
     * an empty xxdm.
     */
    private String schoolCode = "";
    @Override
    public void initListeners() {
        // Sets the overlay's text once, then starts the school fetch early so the picker usually
        // has data by the time the field is tapped.
        loadingTv.setText("登录中...");
        loadSchoolList();
    }
    /**
     * Filled only by a loadSchoolList response with status 200, and null until then, which is what
     * openSchoolPicker passes on in that case.
     */
    private List<PersonInfo.XxlistBean> schoolList;
    private void loadSchoolList(){
        // The school query is posted with no parameters.
        Map<String, String> params = new HashMap<>();
        HttpHelper.INSTANCE.post(context, ApiEndpoints.querySchoolUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                int status = JsonUtils.getInt(response, "status");
                // Any other status is dropped without a message, and schoolList keeps its previous
                // value.
                if (status == 200) {
                    schoolList = JsonUtils.getList(response, "result","xx",new TypeToken<List<PersonInfo.XxlistBean>>(){}.getType());
                    System.out.println(schoolList.size());
                }

            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }
    private void openSchoolPicker(){
        Intent intent = new Intent(this, SelectSchoolActivity.class);
        // The list is wrapped in a PersonInfo so it travels as one extra under "Data".
        PersonInfo info = new PersonInfo();
        info.setXxlist(schoolList);
        intent.putExtra("Data", info);
        // Request code 4 is the value onActivityResult matches to read the chosen school.
        startActivityForResult(intent, 4);
    }


    private void login() {
        // Each empty check shows a prompt and returns early, so no request is sent and the overlay
        // stays hidden.
        if (TextUtils.isEmpty(stu_num_et.getText().toString())) {
            ToastUtils.showDefaultToast(context, "请输入学号");
            return;
        }
        if (TextUtils.isEmpty(password_et.getText().toString())) {
            ToastUtils.showDefaultToast(context, "请输入密码");
            return;
        }

        // Shown before posting and hidden again in both callbacks.
        loading.setVisibility(View.VISIBLE);
        // Declared final so the callback can read the submitted userCode back from it when saving
        // the session.
        final Map<String, String> params = new HashMap<>();
        params.put("userCode", stu_num_et.getText().toString());
        params.put("client", "android");
        params.put("passWord", password_et.getText().toString());
        params.put("qj_flag", "2");
        params.put("xxdm", schoolCode);
        HttpHelper.INSTANCE.post(context, ApiEndpoints.loginUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                // Hidden first, so every outcome below, including the error toast, leaves the
                // overlay off.
                loading.setVisibility(View.GONE);
                int status = JsonUtils.getInt(response, "status");
                // 304 goes to SettingPhoneAndNewPwdActivity instead of the main screen. It passes
                // the typed student number and the current school code so that screen can identify
                // the account.
                if (status == 304) {
                    Intent intent = new Intent(StuNumLoginActivity.this, SettingPhoneAndNewPwdActivity.class);

                    intent.putExtra("username", stu_num_et.getText().toString());
                    intent.putExtra("xxdm", schoolCode);
                    startActivity(intent);

                } else if (status == 200) {
                    // The user object is read from the "result" member, and its fields are saved
                    // below as strings under fixed keys.
                    UserBean userBean = JsonUtils.getObject(response, "result", UserBean.class);

                    PreferenceHelper.getInstance(context).putString2("token", params.get("token"));
                    PreferenceHelper.getInstance(context).putString2("username", params.get("userCode"));
                    // The password key is overwritten with an empty string, so the typed password
                    // is not kept in preferences.
                    PreferenceHelper.getInstance(context).putString2("password", "");
                    PreferenceHelper.getInstance(context).putString2("yhdm", userBean.getYhdm());
                    PreferenceHelper.getInstance(context).putString2("xm", userBean.getXm());
                    // Concatenating with an empty string turns whatever getJsdm returns into its
                    // text form before it is stored.
                    PreferenceHelper.getInstance(context).putString2("jsdm", userBean.getJsdm() + "");
                    PreferenceHelper.getInstance(context).putString2("yhlx", userBean.getYhlx());
                    PreferenceHelper.getInstance(context).putString2("tx", userBean.getTx());
                    PreferenceHelper.getInstance(context).putString2("mrjs", userBean.getMrjs());
                    PreferenceHelper.getInstance(context).putString2("jsmc", userBean.getJsmc());
                    PreferenceHelper.getInstance(context).putString2("dlzylj", userBean.getDlzylj());
                    openActivity(MainActivity.class);
                } else {
                    // Reached for every status other than 200 and 304, and shows the message the
                    // server sent.
                    showToast(JsonUtils.getMessage(response));
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick fails this check, so the previous school name and code stay in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4:
                    // Both the intent and its "school" extra are checked, since an OK result can
                    // still arrive without them.
                    if (null != data) {
                        PersonInfo.XxlistBean bean = (PersonInfo.XxlistBean) data.getSerializableExtra("school");
                        if(bean != null){
                            // The name fills the visible field, and the code goes to schoolCode
                            // for the next login request.
                            String school = bean.getXXMC();
                            school_et.setText(school);
                            schoolCode = bean.getXXDM();
                        }
                    }
                    break;
            }
        }


    }

}
