/*
 * Shows one notification's title and body, taken from the "lxmc" and "content" intent extras; the
 * back image closes the screen. No request is made here.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;

public class NotificationDetailActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backIv;
    @BindView(R.id.contentTitle) TextView contentTitle;
    @BindView(R.id.content) TextView content;
    @BindView(R.id.loading) LinearLayout loading;

    private Intent intent;
    private String title;
    private String notifyId;
    private String contentText;
    @Override
    public void initViews() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public void initListeners() {
        // Extras are read when listeners are set up; a missing extra gives null, which
        // TextView.setText shows as empty text.
        intent=getIntent();
        title=intent.getStringExtra("lxmc");
        notifyId=intent.getStringExtra("tzid");
        contentText=intent.getStringExtra("content");
        contentTitle.setText(title);
        content.setText(contentText);
    }
}
