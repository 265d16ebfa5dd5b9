/*
 * Reads course, class and operation ids plus a message from the launching intent, then collects a
 * six-character sign-in code. The user types into a single EditText, and each character is
 * mirrored into one of six TextView boxes. When the sixth character arrives, the text watcher
 * posts the code to the server. The reply decides the outcome. A correct code marks the message
 * signed in the local DAO and opens the finish screen. A wrong code clears the input for another
 * try. Any other answer posts an event and closes the screen. Tapping any box refocuses the
 * EditText and shows the keyboard.
 */
package com.tallefen.bjgxyzkcgx.module.sign_in.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.bjgxyzkcgx.db.talk.TalkMessageDao;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过验证码签到
 */
public class SignIn_numActivity extends BaseActivity {

    /**
     * Filled from the intent extras "kcdm", "bjdm" and "czid" and sent back under the same keys in
     * submitCode.
     */
    private String courseCode, classCode, czId;
    private TalkMessage talkMessage;
    private TalkMessageDao signInDao;

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.edit0)
    TextView text0;
    @BindView(R.id.edit1)
    TextView text1;
    @BindView(R.id.edit2)
    TextView text2;
    @BindView(R.id.edit3)
    TextView text3;
    @BindView(R.id.edit4)
    TextView text4;
    @BindView(R.id.edit5)
    TextView text5;
    @BindView(R.id.edit_text)
    EditText edit_text;
    @BindView(R.id.numlayout)
    View numlayout;
    @BindView(R.id.signalertText)
    TextView signalert;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.loading_tv)
    TextView loading_tv;
    private EditText[] editTexts = new EditText[6];

    @Override
    public void initViews() {
        loading_tv.setText("签到中...");
        signInDao = new TalkMessageDao(context);
        courseCode = getIntent().getStringExtra("kcdm");
        classCode = getIntent().getStringExtra("bjdm");
        czId = getIntent().getStringExtra("czid");
        // A successful reply reads this message's uid, so the caller is expected to pass it under
        // "msg".
        talkMessage = (TalkMessage) getIntent().getSerializableExtra("msg");
        edit_text.requestFocus();
        // Asks the window to show the keyboard as soon as it gains focus, so typing can start
        // without a tap.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void initEvents() {
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit clears the previous error, such as the wrong-code alert.
                signalert.setText("");
                String text = editable.toString();
                // All six boxes are blanked before refilling, so deleted characters vanish. For
                // example, going from "123" to "12" leaves box 2 empty.
                text0.setText("");
                text1.setText("");
                text2.setText("");
                text3.setText("");
                text4.setText("");
                text5.setText("");
                // Index i fills box i with the single character at i. An index of 6 or more
                // matches no case and is not shown.
                for (int i = 0; i < text.length(); i++) {
                    switch (i) {
                        case 0:
                            text0.setText(text.substring(0, 1));
                            break;
                        case 1:
                            text1.setText(text.substring(1, 2));
                            break;
                        case 2:
                            text2.setText(text.substring(2, 3));
                            break;
                        case 3:
                            text3.setText(text.substring(3, 4));
                            break;
                        case 4:
                            text4.setText(text.substring(4, 5));
                            break;
                        case 5:
                            text5.setText(text.substring(5, 6));
                            break;
                    }
                }
                // Only a length of exactly six submits. Deleting back to five and typing again
                // resubmits.
                if (text.length() == 6) {
                    submitCode(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }

    /**
     * The six boxes all act the same way: they focus the real input and raise the keyboard. Back
     * closes the screen.
     */
    @OnClick({R.id.back_img, R.id.edit0, R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.edit5})
    public void onViewClicked(View view) {
        //获得焦点并弹出输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.edit0:
                edit_text.requestFocus();
                imm.showSoftInput(edit_text, 0);
                break;
            case R.id.edit1:
                edit_text.requestFocus();
                imm.showSoftInput(edit_text, 0);
                break;
            case R.id.edit2:
                edit_text.requestFocus();
                imm.showSoftInput(edit_text, 0);
                break;
            case R.id.edit3:
                edit_text.requestFocus();
                imm.showSoftInput(edit_text, 0);
                break;
            case R.id.edit4:
                edit_text.requestFocus();
                imm.showSoftInput(edit_text, 0);
                break;
            case R.id.edit5:
                edit_text.requestFocus();
                imm.showSoftInput(edit_text, 0);
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    //提交签到
    private void submitCode(String code) {
        // Stays visible until either onSuccess2 or onFailure hides it.
        loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("kcdm", courseCode);
        params.put("qdnr", code);
        params.put("bjdm", classCode);
        params.put("czid", czId);
        params.put("qdfs", "2");// 2口令
        // The user id stored in preferences, or an empty string if none is stored.
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        HttpHelper.INSTANCE.post(context, ApiEndpoints.studentSignInUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String data) {
                loading.setVisibility(View.GONE);
                // Any code other than 200 only shows a generic failure toast. The screen and the
                // typed code stay as they are.
                if (JsonUtils.getResultCode(data) == 200) {

                    // The "success" value picks the branch. Anything other than 1 or 2 is treated
                    // as the sign-in having ended.
                    int signStatus = JsonUtils.getIntValue(data, "success");

                    if (signStatus == 1) {//”1“表示成功
                        //签到成功
                        String signInTime = JsonUtils.getStringValue(data, "SignInTime");
                        // The message is marked signed and its content replaced by the sign-in
                        // time. The same time is then passed to the finish screen.
                        signInDao.markSigned(talkMessage.getUid()); // 标记为已签到
                        signInDao.updateContent(talkMessage.getUid(), signInTime);
                        Navigator.openSignInFinish(context, signInTime);
                        finish();
                    } else if (signStatus == 2) {//2表示口令错误
                        // setText runs the watcher at once, which blanks the boxes and clears
                        // signalert. The alert must therefore be set after this line, or it would
                        // be wiped.
                        edit_text.setText("");
                        signalert.setText("口令错误请重新输入！");
                    } else {
                        // Posts a TalkMessage with item type 1 on the default EventBus before
                        // closing.
                        TalkMessage msg = new TalkMessage();
                        msg.setItemType(1);
                        EventBus.getDefault().post(msg);
                        ToastUtils.showDefaultToast(context, "签到已结束！");
                        finish();
                    }

                } else {
                    ToastUtils.showDefaultToast(context, "操作失败！");
                }
            }

            @Override
            public void onFailure(String msg, Throwable tr) {
                // The typed code is kept, so the user must edit it back to six characters to
                // retry.
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent with alpha 0 and no offset view.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // Sets the light status-bar flag on this window.
        StatusBarCompat.setLightStatusBar(getWindow(), true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_num;
    }
}
