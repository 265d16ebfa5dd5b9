/*
 * Screen that signs in by drawing a gesture pattern. initViews reads the course, class and
 * operation codes and the TalkMessage from the launching intent and installs a custom point
 * painter. initEvents listens for completed gestures, turns each one into a digit code and passes
 * it to submitGesture. submitGesture posts the code with sign method 3 and handles the reply like
 * the scan screen. The difference is that a wrong gesture clears the drawing and shows a retry
 * hint, leaving the screen open for another attempt.
 */
package com.tallefen.bjgxyzkcgx.module.sign_in.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.bjgxyzkcgx.db.talk.TalkMessageDao;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.GesturePointPainter;
import com.jaeger.library.StatusBarUtil;
import com.wangnan.library.GestureLockView;
import com.wangnan.library.listener.OnGestureLockListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 手势签到
 */
public class SignIn_GestureActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.gesv)
    GestureLockView gestureLockView;
    @BindView(R.id.resultText)
    TextView resultText;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.loading_tv)
    TextView loading_tv;

    //操作id
    private String operationId;
    //课程代码
    private String courseCode;
    //班级代码
    private String classCode;

    private TalkMessage talkMessage;
    private TalkMessageDao signRecordDb;

    @Override
    public void initViews() {

        loading_tv.setText("签到中...");
        courseCode=getIntent().getStringExtra("kcdm");
        classCode=getIntent().getStringExtra("bjdm");
        operationId=getIntent().getStringExtra("czid");
        talkMessage = (TalkMessage) getIntent().getSerializableExtra("msg");

        // Installs GesturePointPainter as the lock view's painter before any gesture can be drawn.
        gestureLockView.setPainter(new GesturePointPainter(SignIn_GestureActivity.this));

        signRecordDb=new TalkMessageDao(this);

    }

    @Override
    public void initEvents() {
        // onProgress is left empty, so partial gestures are ignored and only a finished one leads
        // to a request.
        gestureLockView.setGestureLockListener(new OnGestureLockListener() {
            @Override
            public void onProgress(String progress) {

            }

            @Override
            public void onStarted() {
                // Starting a new gesture clears the previous error hint.
                resultText.setText("");
            }

            @Override
            public void onComplete(String result) {
                //手势为空
                if (TextUtils.isEmpty(result)) return;
                //每位数字加1,转化为自然数手势码
                String gesturePassword="";
                // result holds one digit per touched point. Each digit is parsed and raised by
                // one, so "036" becomes "147". A non-digit character would make parseInt throw
                // NumberFormatException.
                for(int i=0;i<result.length();i++){
                    gesturePassword+=(Integer.parseInt( result.substring(i,i+1) )+1);
                }

                // Every completed, non-empty gesture sends its own request.
                submitGesture(gesturePassword);
            }
        });
    }

    @OnClick({ R.id.back_img })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    private void submitGesture(String str) {
        loading.setVisibility(View.VISIBLE);
        Map<String,String> map=new HashMap<>();
        map.put("kcdm", courseCode);
        // qdnr carries the converted gesture code, and qdfs is fixed at "3" for this sign method.
        map.put("qdnr", str);
        map.put("bjdm", classCode);
        map.put("czid", operationId);
        map.put("qdfs", "3");
        map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));

        HttpHelper.INSTANCE.post(context, ApiEndpoints.studentSignInUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                // Parsed like the scan screen's reply: status 200 first, then success 1, 2 or any
                // other value.
                if (JsonUtils.getStatusCode(response) == 200) {
                    int success = JsonUtils.getIntField(response, "success");

                    if (success == 1) {
                        String signInTime = JsonUtils.getStringField(response, "SignInTime");

                        //持久化已签到记录
                        signRecordDb.markSigned(talkMessage.getUid());
                        // The uid of the message from the intent keys both database writes before
                        // the finish screen opens with the server's time.
                        signRecordDb.updateContent(talkMessage.getUid(),signInTime);
                        Navigator.openSignInFinish(context, signInTime);
                        finish();
                    } else if (success == 2) {
                        // success 2 means the gesture was wrong. Clearing the lock view lets the
                        // user redraw without leaving the screen.
                        resultText.setText("手势错误请重新绘制！");
                        gestureLockView.clearView();
                    } else {

                        //通知消息列表
                        TalkMessage msg = new TalkMessage();
                        // Item type 1 tells the message list that this sign-in has ended.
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
            public void onFailure(String error_msg, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, error_msg);
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarCompat.setLightStatusBar(getWindow(), true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesturelock;
    }
}
