/*
 * Screen shown after a successful sign-in. It loads the user's avatar from the stored "tx" value
 * and shows the time passed in the "time" extra. It also posts a TalkMessage of item type 0
 * carrying that time on EventBus so the message list can update, and the back image closes it.
 */
package com.tallefen.bjgxyzkcgx.module.sign_in.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到完成界面
 */
public class SignIn_finishActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.signHead)
    ImageView signHead;
    @BindView(R.id.signtime)
    TextView signtime;


    @Override
    public void initViews() {
        String head = PreferenceHelper.getInstance(context).getString("tx", "");
        ImageLoader2.INSTANCE.loadAvatarSafely(this,head,signHead, 1);

        // If the time extra is missing, the text "null" appears after the newline, because Java
        // string concatenation turns a null into that word.
        signtime.setText("签到完成\n"+getIntent().getStringExtra("time"));

        //通知消息列表签到时间
        TalkMessage msg=new TalkMessage();
        // Item type 0 sets this update apart from the type 1 signal sent when a sign-in has ended;
        // the time travels in the content field.
        msg.setItemType(0);
        msg.setXxnr(   getIntent().getStringExtra("time"));
        EventBus.getDefault().post(msg);
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarCompat.setLightStatusBar(getWindow(), true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_finish;
    }
}
