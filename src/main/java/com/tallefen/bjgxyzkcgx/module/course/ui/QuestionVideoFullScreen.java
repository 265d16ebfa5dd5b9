package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.VideoPlayBackPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays a video full screen in landscape: a question's attachment (extra "url" only) or a live
 * replay (also "id", the replay, and "kcdm", its course). For a replay, leaving or pausing the
 * screen reports the reached position in seconds to updateLiveReplyTimeUrl.
 */
public class QuestionVideoFullScreen extends BaseActivity {

    @BindView(R.id.video_player)
    VideoPlayBackPlayer videoPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_video_full_screen;
    }

    @Override
    public void preCreate() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void initViews() {
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        videoPlayer.setUp(getIntent().getStringExtra("url"), true, "");
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        reportWatchTime();
        videoPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        videoPlayer.release();
        super.onDestroy();
    }

    private void reportWatchTime() {
        String replayId = getIntent().getStringExtra("id");
        int seconds = videoPlayer.getCurrentPositionWhenPlaying() / 1000;
        if (TextUtils.isEmpty(replayId) || seconds == 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", PreferenceHelper.getInstance(this).getString("yhdm", ""));
        params.put("kcdm", getIntent().getStringExtra("kcdm"));
        params.put("hfid", replayId);
        params.put("gksj", String.valueOf(seconds));
        // The application context keeps the request alive after this screen is destroyed.
        HttpHelper.INSTANCE.post(getApplicationContext(), ApiEndpoints.updateLiveReplyTimeUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
            }

            @Override
            public void onFailure(String msg, Throwable e) {
            }
        });
    }
}
