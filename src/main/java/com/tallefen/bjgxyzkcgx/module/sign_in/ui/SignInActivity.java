/*
 * Screen that submits a class sign-in for one message, either by a direct button tap or by
 * scanning a QR code. initViews reads the course, class and operation codes, the sign type and the
 * TalkMessage from the launching intent. For type 0 the sign button posts at once; for type 1 it
 * checks camera permission, opens the scanner and reads the code in onActivityResult. submitSign
 * posts the codes plus the stored user code and branches on the reply. On success it marks the
 * message signed in the local database and opens the finish screen; on an ended sign-in it
 * broadcasts a TalkMessage over EventBus and closes.
 */
package com.tallefen.bjgxyzkcgx.module.sign_in.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.jaeger.library.StatusBarUtil;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 扫码签到界面
 */
public class SignInActivity extends BaseActivity {

    //操作id
    private String operationId;
    //课程代码
    private String courseCode;
    //班级代码
    private String classCode;
    //签到类型
    private int signType=1;

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.signBtn)
    ImageView signBtn;
    @BindView(R.id.sign_text)
    TextView sign_text;

    /**
     * Overlay shown for the duration of each sign-in request; both callbacks hide it again.
     */
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.loading_tv)
    TextView loading_tv;

    /**
     * Message this sign-in belongs to; its uid is the key for both database writes after a
     * successful sign-in.
     */
    private TalkMessage talkMessage;
    private TalkMessageDao signRecordDb;

    @Override
    public void initViews() {

        loading_tv.setText("签到中...");
        //        签到类型
        signType = getIntent().getIntExtra("type", 0);
        courseCode= getIntent().getStringExtra("kcdm");
        classCode= getIntent().getStringExtra("bjdm");
        operationId= getIntent().getStringExtra("czid");
        talkMessage = (TalkMessage) getIntent().getSerializableExtra("msg");

        // signType was just read with a default of 0, which overrides the field's initial 1. An
        // intent without a "type" extra therefore skips this scanner setup, and the button then
        // submits directly.
        if (signType == 1) {
            // Prepares the scanning library's display settings before any capture screen can be
            // opened from this activity.
            ZXingLibrary.initDisplayOpinion(this);
            signBtn.setImageResource(R.mipmap.sign_camera);
            sign_text.setText("请扫描二维码进行签到！");
        }

        signRecordDb=new TalkMessageDao(this);

    }

    @OnClick({R.id.back_img, R.id.signBtn})
    public void onViewClicked(View view) {
        // Routes the two bound taps by view id. A signType other than 0 or 1 makes the sign button
        // do nothing.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.signBtn:
                switch (signType) {
                    case 0://二维码签到
                        submitSign("", 1);
                        break;
                    case 1://扫码签到,需要照相的权限
                        requestCameraPermission();
                        break;
                }
                break;
        }
    }

    /**
     * Single permission that is both checked and requested; the same array is passed to both
     * EasyPermissions calls.
     */
    private String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    /**
     * 获取摄像头权限
     */
    private void requestCameraPermission() {
        // If camera access is already granted, the scanner opens with request code 1000, which
        // onActivityResult matches. Otherwise the request uses code 1001, which
        // onRequestPermissionsResult matches before it opens the scanner.
        if (EasyPermissions.hasPermissions(context, cameraPermissions)) {
            Navigator.openCapture(SignInActivity.this, 1000);
        } else {
            EasyPermissions.requestPermissions(this, "需要本地权限！", 1001, cameraPermissions);
        }
    }

    @Override
    protected void setStatusBar() {
        // Same status bar setup as the other sign-in screens: a translucent bar with alpha 0 and
        // dark status icons.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarCompat.setLightStatusBar(getWindow(), true);
    }

    /**
     * 二维码扫描结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored unless the scan type is active. Only request code 1000 with a
        // non-null Intent is read.
        if (signType != 1) return;
        if (requestCode == 1000 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // A result_type of 1 carries decoded text, which is sent as qdnr with method 4. A
            // result_type of 2 shows a decode failure toast. Any other value, or a missing bundle,
            // is ignored without feedback.
            if (bundle.getInt("result_type") == 1) {
                //签到码
                submitSign(bundle.getString("result_string"), 4);
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * 提交签到
     *
     * @param qdnr  扫描二维码得到的签到码,简单二维码签到的时候为空字符串
     * @param qdfs1 1-简单二维码签到  4-扫码签到
     */
    private void submitSign(String qdnr, int qdfs1) {
        loading.setVisibility(View.VISIBLE);
        // qdfs would stay null for any qdfs1 other than 1 or 4. Both callers pass only those two
        // values, so the request always carries "1" or "4".
        String qdfs= null;
        switch (qdfs1) {
            case 1://简单二维码签到
                qdfs="1";
                break;
            case 4://扫码签到
                qdfs="4";
                break;
        }

        // Form fields sent to the sign-in endpoint. yhdm is read from preferences and falls back
        // to an empty string when none is stored.
        Map<String, String> map = new HashMap<>();
        map.put("kcdm", courseCode);
        map.put("qdnr", qdnr);
        map.put("bjdm", classCode);
        map.put("czid", operationId);
        map.put("qdfs", qdfs);
        map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));

        // The reply must report status 200. After that, the integer success field picks the
        // outcome: 1 means signed in, 2 means rejected, and any other value means the sign-in has
        // ended.
        HttpHelper.INSTANCE.post(context, ApiEndpoints.studentSignInUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getStatusCode(response) == 200) {
                    int success = JsonUtils.getIntField(response, "success");
                    if (success == 1) {
                        String signInTime = JsonUtils.getStringField(response, "SignInTime");

                        //持久化已签到记录
                        signRecordDb.markSigned(talkMessage.getUid());
                        // Both writes are keyed by the message uid: the record is marked signed
                        // and its content is replaced with the server's SignInTime. Only then does
                        // the finish screen open with that time and this screen close.
                        signRecordDb.updateContent(talkMessage.getUid(),signInTime);
                        Navigator.openSignInFinish(context, signInTime);
                        finish();
                    } else if (success == 2) {
                        ToastUtils.showDefaultToast(context, "签到失败！");
                    } else {

                        //通知消息列表
                        TalkMessage msg = new TalkMessage();
                        // A bare item type 1 is posted as a signal to the message list; the finish
                        // screen posts item type 0 with the time instead.
                        msg.setItemType(1);
                        EventBus.getDefault().post(msg);

                        ToastUtils.showDefaultToast(context, "签到已结束！");
                        finish();
                    }
                } else {
                    // A non-200 status leaves the screen open, so the user can tap again.
                    ToastUtils.showDefaultToast(context, "操作失败！");
                }
            }

            @Override
            public void onFailure(String error_msg, Throwable e) {
                // Request failures show the message HttpHelper supplies and also leave the screen
                // open.
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, error_msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                // success starts false when the result array is empty, as happens when the
                // permission dialog is cancelled, so the scanner opens only on an explicit grant.
                boolean success = grantResults.length > 0;
                for (int i = 0, size = grantResults.length; i < size; i++) {
                    if (grantResults[0] !=  PackageManager.PERMISSION_GRANTED) {
                        success = false;
                        break;
                    }
                }
                if (success) {
                    Navigator.openCapture(SignInActivity.this, 1000);
                } else {
                    // A denial only shows a toast; the permission is asked for again the next time
                    // the sign button is tapped.
                    Toast.makeText(context, "该功能需要授权方可使用!", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
