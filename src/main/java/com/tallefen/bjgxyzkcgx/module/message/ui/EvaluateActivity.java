/*
 * Loads one item's text, images and optional countdown from the server by the "id" intent extra,
 * and lets the user post a score for it. initViews reads the extras, sets up the image list, hides
 * the score entry when "finish" is "0", then calls loadEvaluation. If the response carries a
 * countdown, startCountDown runs a timer that closes the screen when it ends. submitEvaluation
 * either closes at once for an empty score or sends the score, and both ways out post the same
 * itemType 3 TalkMessage on EventBus before finishing. onDestroy cancels any running timer.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.app.module.course.adapter.ImageAdapter;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;
import com.tallefen.bjgxyzkcgx.module.message.bean.EvaBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.DateUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 介绍：评教
 */
public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backIv;
    /**
     * Hidden together with submit_tv when the "finish" extra is "0", which leaves the screen
     * read-only.
     */
    @BindView(R.id.scorePanel)
    View scorePanel;
    @BindView(R.id.loading)
    LinearLayout loading;
    /**
     * Made visible only when the loaded item has a non-empty countdown value.
     */
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.pj_content_tv)
    TextView contentTv;
    /**
     * Its trimmed text decides whether submitting sends a request at all.
     */
    @BindView(R.id.score_et)
    EditText score_et;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    private ImageAdapter adapter;
    /**
     * Stays null unless a countdown was started, which is why onDestroy checks it before
     * cancelling.
     */
    private CountDownTimer countDownTimer;
    /**
     * Both come from intent extras; pjId is sent as "pjid" in the load request and in the submit
     * request.
     */
    private String finishFlag, pjId;


    /**
     * Both bound views route here; the id picks between closing the screen and submitting.
     */
    @OnClick({R.id.back_img, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.submit_tv:
                submitEvaluation();
                break;
        }

    }

    private void submitEvaluation() {
        // An empty or whitespace-only score sends nothing, yet posts the same itemType 3 event as
        // a successful submit and closes, so subscribers get the same signal either way.
        if (score_et.getText().toString().trim().equals("")) {
            TalkMessage talkMessage = new TalkMessage();
            talkMessage.setItemType(3);
            EventBus.getDefault().post(talkMessage);
            finish();
            return;
        }
        loading.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("pjid", pjId);
        // The user id comes from the "yhdm" preference, or "" if it was never stored.
        map.put("xsid", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        // The untrimmed text is sent; trimming above only decides emptiness.
        map.put("pjcj", score_et.getText().toString());
        HttpHelper.INSTANCE.post(context, ApiEndpoints.saveEvaluationScoreUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String result) {
                loading.setVisibility(View.GONE);
                // Success needs both status 200 and a "result" of "SUCCESS"; a 200 with another
                // result shows the server's "error" text, any other status a generic failure
                // toast.
                if (JsonUtils.getInt(result, "status") == 200) {
                    if (JsonUtils.getString(result, "result").equals("SUCCESS")) {
                        ToastUtils.showDefaultToast(context, "评价成功！");
                        TalkMessage talkMessage = new TalkMessage();
                        talkMessage.setItemType(3);
                        EventBus.getDefault().post(talkMessage);
                        finish();
                    } else {
                        ToastUtils.showDefaultToast(context, JsonUtils.getString(result, "error"));
                    }
                } else {
                    ToastUtils.showDefaultToast(context, "操作失败！");
                }
            }

            @Override
            public void onFailure(String message, Throwable error) {
                // The loading overlay is hidden on every path so it never stays over the screen
                // after a response.
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, message);
            }
        });
    }


    /**
     * Expects the "finish" extra to be present, since it is compared with equals; any value other
     * than "0" keeps the score panel and submit button visible.
     */
    @Override
    public void initViews() {
        finishFlag = getIntent().getStringExtra("finish");
        pjId = getIntent().getStringExtra("id");
        adapter = new ImageAdapter(context);
        // The layout is not reversed, so the first image in the list sits at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        if (finishFlag.equals("0")) {
            scorePanel.setVisibility(View.GONE);
            submit_tv.setVisibility(View.GONE);
        }
        loadEvaluation();
    }

    /**
     * Fills the screen from the server; a status other than 200 hides the loading overlay and
     * shows nothing else.
     */
    private void loadEvaluation() {
        loading.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("pjid", pjId);
        HttpHelper.INSTANCE.post(context, ApiEndpoints.toEvaluateUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String result) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getInt(result, "status") == 200) {
                    EvaBean evaBean = JsonUtils.getObject(result, "result", EvaBean.class);
                    contentTv.setText(evaBean.getPJNR());
                    // TPLJ is split on commas and each non-empty piece is prefixed with FWQLJ; for
                    // example "a.jpg,,b.jpg" gives two images, FWQLJ+"a.jpg" and FWQLJ+"b.jpg",
                    // and an empty TPLJ gives none.
                    String[] str = evaBean.getTPLJ().split(",");
                    List<ImageInfo> imageInfos = new ArrayList<>();
                    for (String s : str) {
                        if (s.equals("")) continue;
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setPath(evaBean.getFWQLJ() + s);
                        imageInfos.add(imageInfo);
                    }
                    // addData appends to whatever the adapter already holds.
                    adapter.addData(imageInfos);
                    // An empty Djs means no countdown; otherwise it must parse as a whole number
                    // of seconds.
                    if (!evaBean.getDjs().equals("")) {
                        timeTv.setVisibility(View.VISIBLE);
                        startCountDown(evaBean.getDjs());
                    }
                }
            }

            @Override
            public void onFailure(String message, Throwable error) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, message);
            }
        });
    }

    /**
     * 倒计时多延长300毫秒
     */
    private void startCountDown(String disbaleTime) {
        // Djs is seconds; for example "60" becomes 60300 ms with a tick each second, and a
        // non-numeric value makes parseLong throw NumberFormatException.
        long millisInFuture = Long.parseLong(disbaleTime) * 1000 + 300;
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeTv.setText(DateUtils.formatTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // When time runs out the label is zeroed, the user is told, and the screen closes
                // with no score sent.
                timeTv.setText("00:00");
                ToastUtils.showDefaultToast(context, "评价已结束！");
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views or calling finish after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talk_pj;
    }
}
