/*
 * Shows the detail of one interaction item: its question text, its attached images and the people
 * already selected for it, with an optional countdown. initViews builds a vertical image list and
 * a five-column people grid and then calls loadData once. loadData posts the id, kcdm and bjdm
 * intent extras and, on status 200, fills both adapters. It then posts a TalkMessage on EventBus
 * when BeginEnd is 1 and starts the countdown when DJS is positive. onDestroy cancels the timer if
 * one was started.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.app.module.course.adapter.ImageAdapter;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;
import com.tallefen.bjgxyzkcgx.module.message.adapter.SelectPersonAdapter;
import com.tallefen.bjgxyzkcgx.module.message.bean.XrContentBean;
import com.tallefen.bjgxyzkcgx.module.message.bean.XrPersonBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.DateUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择答题对象
 */

public class SelectPersonActivity extends BaseActivity {
    private ImageAdapter imageAdapter;
    private SelectPersonAdapter personAdapter;
    /**
     * Stays null unless the response has a positive DJS, which is why onDestroy checks it before
     * cancelling.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.recycler_img)
    RecyclerView recyclerView;
    @BindView(R.id.pj_content_tv)
    TextView content_tv;
    @BindView(R.id.recycler_person)
    RecyclerView recycler_person;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.back_img)
    ImageView backIv;


    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talk_select_person;
    }

    @Override
    public void initViews() {
        // 加载图片
        imageAdapter = new ImageAdapter(context);
        // With reverseLayout false the first image sits at the top of the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(imageAdapter);
        // With nested scrolling off, this list does not scroll on its own and moves with the
        // surrounding layout.
        recyclerView.setNestedScrollingEnabled(false);


        // 加载已选人员
        recycler_person.setLayoutManager(new GridLayoutManager(context, 5));
        personAdapter = new SelectPersonAdapter(this);
        recycler_person.setAdapter(personAdapter);
        recycler_person.setNestedScrollingEnabled(false);

        // The data loads only once per activity, not on each resume.
        loadData();
    }

    private void loadData() {
        loading.setVisibility(View.VISIBLE);
        final Map<String, String> params = new HashMap<>();
        // The launching intent's "id" extra is sent to the server as xrid.
        params.put("xrid", getIntent().getStringExtra("id"));
        params.put("kcdm", getIntent().getStringExtra("kcdm"));
        params.put("bjdm", getIntent().getStringExtra("bjdm"));
        HttpHelper.INSTANCE.post(context, ApiEndpoints.toInteractionDetailUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getInt(response, "status") == 200) {
                    XrContentBean bean = JsonUtils.getObject(response, "result", "xrMes", XrContentBean.class);
                    // XRNRTP holds image paths separated by commas, and an empty string means
                    // there are no images. For example, "a.jpg,b.jpg" yields two ImageInfo rows.
                    if (!bean.getXRNRTP().equals("")) {
                        // 显示图片
                        String[] paths = bean.getXRNRTP().split(",");
                        List<ImageInfo> imageList = new ArrayList<>();
                        for (String s : paths) {
                            ImageInfo info = new ImageInfo();
                            info.setPath(s);
                            imageList.add(info);
                        }
                        // addData appends to whatever the adapter already holds.
                        imageAdapter.addData(imageList);
                    }
                    // 显示问答内容
                    content_tv.setText(bean.getWTNR());

                    //显示已选人员
                    List<XrPersonBean> listPerson = JsonUtils.getList(response, "result", "yxxs", new TypeToken<List<XrPersonBean>>() {
                    }.getType());
                    personAdapter.addData(listPerson);

                    // BeginEnd is read at the top level of the response, not under result. The
                    // TalkMessage posted here uses item type 5.
                    if (JsonUtils.getInt(response, "BeginEnd") == 1) {
                        TalkMessage talkMessage = new TalkMessage();
                        talkMessage.setItemType(5);
                        // With an empty yxxs list the message is still posted, but with no text
                        // set. For example, three people whose first name is A give "已选：A等3人".
                        if (listPerson.size() > 0) {
                            talkMessage.setXxnr("已选：" + listPerson.get(0).getXM() + "等" + listPerson.size() + "人");
                        }
                        EventBus.getDefault().post(talkMessage);
                    }
                    // DJS is a count of seconds, because startCountDown multiplies it by 1000.
                    if (bean.getDJS() > 0) {
                        timeTv.setVisibility(View.VISIBLE);
                        startCountDown(bean.getDJS());
                    }
                }
            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });

    }

    private void startCountDown(long mss) {
        // A total of mss seconds plus 300 ms ticking each second. For example, DJS 60 gives 60300
        // ms, so onTick receives about 60300, 59300, and so on down.
        countDownTimer = new CountDownTimer(mss * 1000 + 300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeTv.setText(DateUtils.formatTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // The label is set to zero explicitly, because the final tick's text may still
                // show the last second.
                timeTv.setText("00:00");
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to timeTv after the activity is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
