package com.tallefen.bjgxyzkcgx.module.discovery.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.module.course.bean.KczwInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.SwitchVideoModel;
import com.tallefen.bjgxyzkcgx.module.course.video.FullScreenVideo;
import com.tallefen.bjgxyzkcgx.module.course.video.TransitionEndListener;
import com.tallefen.bjgxyzkcgx.module.course.video.VideoEventListener;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.widget.CustomPopupWindow;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt marks the activity so AndroidAutoSize skips its density adaptation here.
 */
public class FullVideoPlayActivity extends AppCompatActivity implements CancelAdapt {

    @BindView(R.id.video_player)
    FullScreenVideo videoPlayer;
    /**
     * Read from the "trans" extra (default true); together with API 21+ it decides whether
     * playback waits for the shared-element enter transition and how back navigation exits.
     */
    private boolean transitionEnabled;
    private Transition sharedElementTransition;
    private String videoUrl;
    private String backupVideoUrl;
    /**
     * 1 means backupVideoUrl is loaded and 2 means videoUrl is loaded. It starts at 1 because the
     * backup is played first when present.
     */
    private int currentLine = 1;
    private CustomPopupWindow linePopup;
    private TextView popupLine1Tv;
    private TextView popupLine2Tv;
    /**
     * Created in initHandler, so it stays null until playVideo has run. It carries the one-second
     * watch-time ticks (message 1) and the delayed popup dismissals.
     */
    private Handler handler;

    private KczwInfo courseInfo;//用户提交播放记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_video_play);
        ButterKnife.bind(this);

        // A course record is built only when the "kcdm" extra is non-empty; without it courseInfo
        // stays null and reportWatchTime sends nothing.
        if(!getIntent().getStringExtra("kcdm").equals("")){
            courseInfo = new KczwInfo();
            courseInfo.setKcdm(getIntent().getStringExtra("kcdm"));
            courseInfo.setZjdm(getIntent().getStringExtra("zjdm"));
            courseInfo.setKcnr(getIntent().getStringExtra("spdm"));
            videoPlayer.setmData(courseInfo);
        }

        transitionEnabled = getIntent().getBooleanExtra("trans", true);
        videoUrl = getIntent().getStringExtra("url");
        backupVideoUrl = getIntent().getStringExtra("url1");
        GSYVideoManager.instance().setVideoType(this, 4);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        String bofangzk=getIntent().getStringExtra("bfzt");
        // Seeking and touch gestures are locked whenever "bfzt" is given with a value other than
        // "1"; a missing or empty value keeps them on. Example: "0" disables the seek bar.
        if( bofangzk!=null && !bofangzk.equals("") && !bofangzk.equals("1"))//禁用进度条
        {
            disableSeekBar();
        }
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setupEnterTransition();
        // A non-empty backup URL wins and is the only case where the line label is made visible;
        // the primary URL plays only when there is no backup.
        if (!backupVideoUrl.equals("")) {
            playVideo(backupVideoUrl);
            videoPlayer.getLineTv().setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(videoUrl)) {
            playVideo(videoUrl);
        }

        // The switch popup is wired when the line label is visible, which follows from playing a
        // backup URL.
        if (videoPlayer.getLineTv().getVisibility() == View.VISIBLE) {
            videoPlayer.getLineTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup and its two entries are built once, on the first tap, and then
                    // reused; the listeners below read currentLine at click time.
                    if (linePopup == null) {
                        View view = LayoutInflater.from(FullVideoPlayActivity.this).inflate(R.layout.pop_menu1, null);
                        linePopup = new CustomPopupWindow.Builder(FullVideoPlayActivity.this)
                                .setView(view)
                                .setFocusable(true)
                                .setOutsideTouchable(true)
                                .enableBackgroundDark(false)
                                .create();
                        popupLine1Tv = view.findViewById(R.id.line1_tv);
                        popupLine2Tv = view.findViewById(R.id.line2_tv);
                        popupLine1Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Picking the line that is already playing does nothing. Otherwise
                                // the backup URL is reloaded, the highlights are swapped and the
                                // popup closes after 100 ms.
                                if (currentLine == 1) {
                                    return;
                                }
                                loadVideo(backupVideoUrl);
                                currentLine = 1;
                                popupLine2Tv.setTextColor(ContextCompat.getColor(FullVideoPlayActivity.this, R.color.white));
                                popupLine1Tv.setTextColor(ContextCompat.getColor(FullVideoPlayActivity.this, R.color.blue));
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        linePopup.dismiss();
                                    }
                                }, 100);
                            }
                        });

                        popupLine2Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (currentLine == 2) {
                                    return;
                                }
                                loadVideo(videoUrl);
                                currentLine = 2;
                                popupLine1Tv.setTextColor(ContextCompat.getColor(FullVideoPlayActivity.this, R.color.white));
                                popupLine2Tv.setTextColor(ContextCompat.getColor(FullVideoPlayActivity.this, R.color.blue));
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        linePopup.dismiss();
                                    }
                                }, 100);
                            }
                        });
                    }

                    // Each tap toggles the popup. An open popup closes; a closed one is recolored
                    // to highlight currentLine, shown at the bottom-right with a -20 dp vertical
                    // offset and dismissed automatically after 1.5 seconds.
                    if (linePopup.getPopupWindow().isShowing()) {
                        linePopup.dismiss();
                    } else {
                        if (currentLine == 1) {
                            popupLine2Tv.setTextColor(ContextCompat.getColor(FullVideoPlayActivity.this, R.color.white));
                            popupLine1Tv.setTextColor(ContextCompat.getColor(FullVideoPlayActivity.this, R.color.blue));
                        } else {
                            popupLine1Tv.setTextColor(ContextCompat.getColor(FullVideoPlayActivity.this, R.color.white));
                            popupLine2Tv.setTextColor(ContextCompat.getColor(FullVideoPlayActivity.this, R.color.blue));
                        }
                        linePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 0, DisplayUtils.dp2px(FullVideoPlayActivity.this, -20.0F));
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                linePopup.dismiss();
                            }
                        }, 1500);
                    }
                }
            });
        }
    }
    /**
     * 禁用拉动进度条功能
     * **/
    private void disableSeekBar() {
        // The seek bar and the player's touch gestures are both switched off, so the position
        // can't be changed either way.
        videoPlayer.getSeekBar().setEnabled(false);
        videoPlayer.setIsTouchWiget(false);//禁用全屏手势
    }

    /**
     * Loads the URL, presses the start button, installs the playback callbacks and only then
     * creates the handler. On this first call the countdown started inside loadVideo therefore
     * finds handler null, which startCountdown checks for.
     */
    private void playVideo(String playVideoUrl) {
        loadVideo(playVideoUrl);
        videoPlayer.getStartButton().callOnClick();
        videoPlayer.setVideoAllCallBack(new VideoEventListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // A video that prepares in time stops the no-start countdown. It also sets
                // playStarted so the timer's onFinish shows no dialog, and begins the one-second
                // watch-time ticks.
                if (countdownRunning) {
                    countDownTimer.cancel();
                }
                playStarted = true;
                handler.sendEmptyMessageDelayed(1, 1000);
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                //上传用户当前观看这个课程的秒数
                reportWatchTime();
                // Removing the tick messages keeps stopped time out of watchedSeconds.
                handler.removeMessages(1);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                // The pending tick is removed before a new one is scheduled, so resuming never
                // leaves two tick chains running, which would count each second twice.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                System.out.println("finish");
                finish();
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                // A playback error offers the line dialog only when a backup URL exists.
                if (!backupVideoUrl.equals("")) {
                    showLineDialog();
                }
            }
        });
        initHandler();
    }

    private void loadVideo(String videoUrl) {
        // Every load resets playStarted and, only when there is a backup URL, restarts the
        // no-start countdown. It then gives the player a one-entry list for this URL and starts
        // it.
        playStarted = false;
        if (countdownRunning) {
            countDownTimer.cancel();
        }
        if (!backupVideoUrl.equals("")) {
            startCountdown();
        }
        List<SwitchVideoModel> list = new ArrayList<>();
        list.add(new SwitchVideoModel("url", videoUrl));
        videoPlayer.setUpVideoList(list, false, "");
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onDestroy() {
        // Clears the timer and every pending handler message and runnable, so no tick, report or
        // dialog fires after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        videoPlayer.setStandardVideoAllCallBack(null);
        GSYVideoPlayer.releaseAllVideos();
        // With transitions on API 21+, super runs the shared-element return; otherwise finish runs
        // after 500 ms with a fade.
        if (transitionEnabled && Build.VERSION.SDK_INT >= 21) {
            super.onBackPressed();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override public void run() { finish();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            }, 500);
        }
    }

    private void setupEnterTransition() {
        if (transitionEnabled && Build.VERSION.SDK_INT >= 21) {
            // Entering is postponed and then resumed right after the transition name and listener
            // are set, so the listener is attached before the transition runs.
            postponeEnterTransition();
            ViewCompat.setTransitionName(videoPlayer, "IMG_TRANSITION");
            addTransitionListener();
            startPostponedEnterTransition();
        } else {
            // Without a shared-element transition, playback starts at once.
            videoPlayer.startPlayLogic();
        }
    }

    @TargetApi(21)
    private boolean addTransitionListener() {
        // Returns whether an enter transition exists; when it is null, no listener is added. The
        // listener starts playback when the transition ends and then removes itself, so it runs
        // once.
        sharedElementTransition = getWindow().getSharedElementEnterTransition();
        if (sharedElementTransition != null) {
            sharedElementTransition.addListener(new TransitionEndListener() {
                @Override public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    videoPlayer.startPlayLogic();
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // A second is counted only while the player's state is 2. The tick is
                    // rescheduled every time regardless, so counting picks up again as soon as the
                    // state returns to 2.
                    if (videoPlayer.getCurrentState() == 2) {
                        watchedSeconds++;
                    }
                    handler.sendEmptyMessageDelayed(1, 1000);
                    // Reaching 10 uploads the count and resets it, so a report goes out every 10
                    // counted seconds. Example: when a tick takes the counter from 9 to 10, it is
                    // sent and counting restarts from 0.
                    if (watchedSeconds == 10) {
                        reportWatchTime();
                    }
                }
            }
        };
    }

    private void reportWatchTime() {
        // Nothing is sent without a course record or when zero seconds have been counted, so
        // repeated stops don't post empty records.
        if (courseInfo == null || watchedSeconds == 0) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("bfsc",watchedSeconds+"");
        params.put("kcdm", courseInfo.getKcdm());
        // The user id comes from preferences and defaults to empty when unset.
        params.put("yhdm", PreferenceHelper.getInstance(FullVideoPlayActivity.this).getString("yhdm",""));

        HttpHelper.INSTANCE.post(this, ApiEndpoints.savePlaybackRecordUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String data) {
            }
            @Override
            public void onFailure(String code, Throwable e) {
            }
        });
        // The counter resets as soon as the request is queued, not on success, and both outcomes
        // are ignored. The next report therefore covers only seconds counted after this call.
        watchedSeconds = 0;
    }

    private AlertDialog.Builder dialogBuilder;
    private AlertDialog lineDialog;
    private TextView dialogLine1Tv, dialogLine2Tv;
    private TextView dialogLeftTv, dialogRightTv;

    private void showLineDialog() {
        // The dialog is built once and reused. It can't be cancelled, so it closes only through
        // one of the two line choices.
        if (dialogBuilder == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_switch_line_layout, null);
            dialogBuilder = new AlertDialog.Builder(this)
                    .setView(view)
                    .setCancelable(false);
            lineDialog = dialogBuilder.create();
            dialogLine1Tv = view.findViewById(R.id.line1_tv);
            dialogLine2Tv = view.findViewById(R.id.line2_tv);
            dialogLeftTv = view.findViewById(R.id.leftTv);
            dialogRightTv = view.findViewById(R.id.rightTv);

            dialogLine1Tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (countdownRunning) {
                        countDownTimer.cancel();
                    }
                    dialogLine1Tv.setBackgroundResource(R.drawable.btn_bg_shape3);
                    dialogLine2Tv.setBackgroundResource(R.drawable.line_border_bg);
                    dialogLeftTv.setText("当前线路");
                    dialogLeftTv.setTextColor(ContextCompat.getColor(FullVideoPlayActivity.this,R.color.lightgray));
                    dialogRightTv.setText("校外路线需要消耗校园外网流量");
                    dialogRightTv.setTextColor(ContextCompat.getColor(FullVideoPlayActivity.this,R.color.red));
                    loadVideo(backupVideoUrl);
                    lineDialog.dismiss();
                    currentLine = 1;
                }
            });

            dialogLine2Tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (countdownRunning) {
                        countDownTimer.cancel();
                    }
                    dialogLine1Tv.setTextColor(ContextCompat.getColor(FullVideoPlayActivity.this,R.color.chart3));
                    dialogLine2Tv.setTextColor(ContextCompat.getColor(FullVideoPlayActivity.this,R.color.white));
                    dialogLine2Tv.setBackgroundResource(R.drawable.btn_bg_shape3);
                    dialogLine1Tv.setBackgroundResource(R.drawable.line_border_bg);
                    dialogRightTv.setText("当前线路");
                    dialogRightTv.setTextColor(ContextCompat.getColor(FullVideoPlayActivity.this,R.color.lightgray));
                    dialogLeftTv.setText("");
                    dialogLeftTv.setTextColor(ContextCompat.getColor(FullVideoPlayActivity.this,R.color.red));
                    loadVideo(videoUrl);
                    lineDialog.dismiss();
                    currentLine = 2;
                }
            });
        }

        // The styling is refreshed from currentLine before each show, because the popup may have
        // switched lines since the dialog was last open.
        if (currentLine == 1) {
            dialogLine1Tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            dialogLine2Tv.setTextColor(ContextCompat.getColor(this,R.color.chart3));
            dialogLine1Tv.setBackgroundResource(R.drawable.btn_bg_shape3);
            dialogLine2Tv.setBackgroundResource(R.drawable.line_border_bg);
            dialogLeftTv.setText("当前线路");
            dialogLeftTv.setTextColor(ContextCompat.getColor(this,R.color.lightgray));
            dialogRightTv.setText("校外路线需要消耗校园外网流量");
            dialogRightTv.setTextColor(ContextCompat.getColor(this,R.color.red));
        } else {
            dialogLine2Tv.setTextColor(ContextCompat.getColor(this,R.color.white));
            dialogLine1Tv.setTextColor(ContextCompat.getColor(this,R.color.chart3));
            dialogLine2Tv.setBackgroundResource(R.drawable.btn_bg_shape3);
            dialogLine1Tv.setBackgroundResource(R.drawable.line_border_bg);
            dialogRightTv.setText("当前线路");
            dialogRightTv.setTextColor(ContextCompat.getColor(this,R.color.lightgray));
            dialogLeftTv.setText("");
            dialogLeftTv.setTextColor(ContextCompat.getColor(this,R.color.red));
        }

        lineDialog.show();
    }

    /**
     * Set by onPrepared and cleared by each load; the countdown's onFinish checks it to tell
     * whether the load stalled.
     */
    private boolean playStarted = false;

    /**
     * Raised by startCountdown and lowered only when the timer finishes.
     */
    private boolean countdownRunning = false;
    private CountDownTimer countDownTimer;

    /**
     * Pauses the watch-time ticks and arms a 10-second timer with a 1-second interval. If it runs
     * out before onPrepared while a backup URL exists, the line dialog opens. Example: a load that
     * would take 12 s to prepare gets the dialog at 10 s.
     */
    private void startCountdown() {
        countdownRunning = true;
        if (handler != null) {
            handler.removeMessages(1);
        }
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {
                System.out.println("daojishi===" + l);
            }

            @Override
            public void onFinish() {
                countdownRunning = false;
                if (!playStarted && !backupVideoUrl.equals("")) {
                    showLineDialog();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Seconds counted while the player state is 2; it goes back to 0 after each report.
     */
    private int watchedSeconds = 0;
}
