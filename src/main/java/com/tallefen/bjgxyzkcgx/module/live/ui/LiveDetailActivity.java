/*
 * Plays a course video and runs a chat, sign-in and voting room beside it. initData sets up the
 * player from the launching intent; initListeners reads the user's fields from preferences, opens
 * a WebSocket through onDone and asks the server over HTTP whether sign-in and voting are active.
 * Each text frame from the socket passes handleLoginConflict and then handleServerMessage, which
 * marks a sent row as failed, shows or hides the sign and vote buttons, or appends a chat row
 * through addTalkMessage. Text goes out through sendMessage; a picked or captured image is added
 * to the list, uploaded, and then sent as a type "2" message. The webSocket field is set only in
 * onOpen and cleared on close or failure, and sendMessage and the heartbeat check it before
 * sending.
 */
package com.tallefen.bjgxyzkcgx.module.live.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.api.ServerConfig;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.base.MainApplication;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;
import com.tallefen.bjgxyzkcgx.module.message.adapter.TalkMessageAdapter;
import com.tallefen.bjgxyzkcgx.utils.NetWorkChangReceiver;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.utils.CameraPopup;
import com.tallefen.bjgxyzkcgx.utils.DoneCallback;
import com.tallefen.bjgxyzkcgx.utils.DateUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.tallefen.bjgxyzkcgx.utils.NetworkUtil;
import com.tallefen.bjgxyzkcgx.utils.UriUtils;
import com.jaeger.library.StatusBarUtil;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The activity is its own DoneCallback, whose onDone is the entry point for opening the socket,
 * and its own emoji listener, so picked emoji and backspace go straight into sendText. CancelAdapt
 * is the AutoSize marker interface that keeps this screen out of AutoSize's screen-size
 * adaptation.
 */
public class LiveDetailActivity extends BaseActivity implements DoneCallback, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        CancelAdapt {
    /**
     * Views below are injected by ButterKnife from the live_detail layout, so they must not be
     * read before binding has run.
     */
    @BindView(R.id.backId)
    ImageButton backBtn;
    @BindView(R.id.bottom_rl)
    View bottom_rl;
    @BindView(R.id.camera_iv)
    ImageView camera_iv;
    @BindView(R.id.content_text)
    TextView content_text;
    @BindView(R.id.emoj_iv)
    ImageView emoj_iv;
    @BindView(R.id.emojicons_layout)
    RelativeLayout emojiconsLayout;
    @BindView(R.id.go_sign)
    TextView go_sign;
    @BindView(R.id.go_vote)
    TextView go_vote;
    @BindView(R.id.img_iv)
    ImageView img_iv;
    @BindView(R.id.introduce_content)
    View introduce_content;
    @BindView(R.id.introduce_content_line)
    View introduce_content_line;
    /**
     * Progress overlay: every HTTP call that shows it hides it again in both its success and
     * failure callbacks.
     */
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.sendBtn)
    Button sendBtn;
    @BindView(R.id.sendText)
    EmojiconEditText sendText;
    /**
     * Shown and hidden together with the emoji panel in showEmojicons and hideEmojicons.
     */
    @BindView(R.id.sendlayout)
    View sendlayout;
    @BindView(R.id.talk_content)
    View talk_content;
    @BindView(R.id.talk_content_line)
    View talk_content_line;
    @BindView(R.id.talk_text_rv)
    RecyclerView talk_text_rv;
    @BindView(R.id.videoPlayer)
    StandardGSYVideoPlayer videoPlayer;

    /**
     * Both animations are loaded in initViews with their duration forced to 500 ms; hideEmojicons
     * and showEmojicons play them on the emoji panel.
     */
    private Animation hideAnimation;
    private Animation showAnimation;
    /**
     * Replaced with a new builder each time showVoteDialog runs.
     */
    private AlertDialog.Builder dialogBuilder;
    /**
     * Created in initViews; initEvents registers a click listener on it, so initViews must run
     * before initEvents. All row changes and the status footer go through it.
     */
    private TalkMessageAdapter talkAdapter;

    /**
     * Added once on a fresh start and looked up again by the same tag after recreation.
     */
    private EmojiconsFragment emojiconsFragment;
    /**
     * Registered at most once, on the first socket failure while it is still null; onDestroy
     * unregisters it only if it was set.
     */
    private NetWorkChangReceiver networkReceiver;

    /**
     * Millis of the last row added. Starting at 0 means the first row's gap is the whole clock
     * value, which exceeds 60000, so the first row always shows its time.
     */
    private long lastMessageTime = 0;
    /**
     * 60000 ms: a row shows its time when it comes more than a minute after the previous row.
     */
    private long timeShowInterval = 1000 * 60;

    /**
     * Built lazily in onDone with 3-second read, write and connect timeouts, then reused for every
     * reconnect.
     */
    private OkHttpClient httpClient;
    private Request webSocketRequest;
    /**
     * Non-null only between onOpen and a close or failure callback. sendMessage refuses to send
     * and the heartbeat stops reposting while it is null.
     */
    private WebSocket webSocket;
    /**
     * One TextView reused as the list footer for every connection tip; showFooterTip removes it
     * and adds it again.
     */
    private TextView connectingView;

    /**
     * Delay in milliseconds between type "5" heartbeat frames and before the first one.
     */
    private int heartbeatInterval = 10 * 1000;//10s
    /**
     * 0 for the inline player, 1 for fullscreen. switchFullScreen flips it and
     * onConfigurationChanged sets it from the orientation; onBackPressed reads it.
     */
    private int fullScreenState = 0;
    private String videoUrl;//直播地址url
    /**
     * Built as "zhibo" + id, e.g. id "42" gives "zhibo42". Socket frames send it whole as "jsr",
     * while every HTTP call strips the prefix again to send "42" as "kcdm".
     */
    private String courseCode;//直播课程代码
    /**
     * Created with the activity on the main thread, so heartbeats posted from OkHttp's thread in
     * onOpen still run on the main looper. onDestroy clears it.
     */
    private Handler heartbeatHandler = new Handler();
    /**
     * The four user fields are read from preferences in initListeners, with "" when a key is
     * absent.
     */
    private String userCode;
    private String realName;
    private String userName;
    private String userAvatar;

    /**
     * The image and label views of the chosen vote option. showVoteDialog preselects the first
     * row, and the sure button sends the label from selectedTextView.
     */
    private View selectedImageView = null;
    private View selectedTextView = null;
    /**
     * Set from loadSignAndVoteStatus or loadVoteInfo and read by showVoteDialog. voteOptionCount
     * is the number of rows it builds.
     */
    private String voteId;
    private int voteOptionCount, voteSubmitCount;

    /**
     * Both permissions are requested together, under code 101, for the gallery and the camera
     * alike.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Saved before the permission check so that onRequestPermissionsResult can carry on with the
     * same action after the user answers.
     */
    private int pendingPermissionAction = 0;//0:相册；1:拍照
    /**
     * Static and rewritten by openCamera, which prepends the current millis to "icon.jpg",
     * so each capture gets a new name: "T1icon.jpg", then "T2icon.jpg".
     * onActivityResult reads this field back to find the captured file, so it must not change
     * between the two.
     */
    public static String photoFileName = "icon.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On a fresh start the emoji fragment is added into emojicons_layout. After recreation the
        // FragmentManager has already restored it, so it is only found by tag, which keeps a
        // second copy from being stacked. The tag must be spelled the same in both branches.
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // 加载表情选择器
            emojiconsFragment = EmojiconsFragment.newInstance(false);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.emojicons_layout, emojiconsFragment, "EmotionFragemnt").commit();
        } else {
            emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragemnt");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The "url" extra is required, because contains is called on it directly. The "name" extra
        // becomes the player title.
        videoUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("name");
        // If the "id" extra is missing, string concatenation gives "zhibonull".
        courseCode = "zhibo" + getIntent().getStringExtra("id");

        // A URL containing ".mp4" gets video type 2 and keeps the normal controls. Any other URL
        // is treated as a live stream: low-latency ijk options are installed, the seek bar and
        // start button are disabled, and touch gestures are turned off.
        if (videoUrl.contains(".mp4")) {
            GSYVideoManager.instance().setVideoType(this, 2);
        } else {
            setVideoOptions();
            disableVideoControls(videoPlayer.getParent());
            videoPlayer.setIsTouchWiget(false);
        }
        // The false argument is GSYVideoPlayer's cacheWithPlay flag, so the stream is not cached
        // while it plays. Playback then starts at once.
        videoPlayer.setUp(videoUrl, false, title);
        videoPlayer.startPlayLogic();//自动开始播放
    }

    /**
     * 禁用视频播放控制功能
     */
    private void disableVideoControls(ViewParent fullWindowPlayer) {
        // The progress and start views are looked up under the given parent. initData passes the
        // inline player's parent and switchFullScreen passes the fullscreen player's parent.
        // Neither lookup is null-checked, so both ids must exist under that parent.
        View parent = (View) fullWindowPlayer;
        SeekBar progress = parent.findViewById(R.id.progress);
        View start = parent.findViewById(R.id.start);

        progress.setEnabled(false);
        start.setEnabled(false);
    }

    /**
     * 设置视频播放参数
     */
    private void setVideoOptions() {
        // The options go into GSYVideoManager's global list, so they apply to players the manager
        // creates after this call. Together they favour low latency: TCP for RTSP, video only, a
        // small probe size, an unbounded buffer, packets flushed at once and player packet
        // buffering turned off.
        VideoOptionModel rtspTransport = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(rtspTransport);
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp"));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video"));
        //根据自己网络情况进行调整
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20 * 1000));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0));

        GSYVideoManager.instance().setOptionModelList(list);
    }

    /**
     * 绑定事件
     */
    @Override
    public void initEvents() {
        // The fullscreen back button goes through switchFullScreen as well, so fullScreenState and
        // the orientation stay in step with the player.
        videoPlayer.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchFullScreen("back");
            }
        });

        // The player's own fullscreen button is replaced so that entering fullscreen also updates
        // fullScreenState and disables the live-stream controls in the new window.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFullScreen("full");
            }
        });

        //editText焦点改变监听
        sendText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    hideEmojicons();
                }
            }
        });

        //RecyclerView TouchListener
        talk_text_rv.setOnTouchListener(new View.OnTouchListener() {
            // On ACTION_UP over the list the keyboard and any open emoji panel are closed. The
            // listener returns false, so the RecyclerView still receives the event and can scroll.
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hideKeyboard();
                    if (emojiconsLayout.getVisibility() == View.VISIBLE) {
                        hideEmojicons();
                    }
                }

                return false;
            }
        });

        //editText点击监听
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (emojiconsLayout.getVisibility() == View.VISIBLE) {
                    hideEmojicons();
                }
            }
        });

        //回车发送
        sendText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The listener returns true on every path, so every editor action is consumed
                // here. A send mirrors the send button: the input is cleared only when the network
                // is available.
                if (KeyEvent.KEYCODE_BACK == actionId) {
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        // The uid is the user code with the current millis appended, e.g. "s01"
                        // and 500 give "s01500". The same uid is stored on the local row, so a
                        // failed-send reply can find that row again.
                        String uid = userCode + System.currentTimeMillis();
                        sendMessage("1", sendText.getText().toString(), uid);
                        sendText.setText("");
                    } else {
                        ToastUtils.showDefaultToast(context, "请检查网络设置是否可用！");
                        return true;
                    }
                }
                return true;
            }
        });

        //查看图片
        talkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on a row's content_iv are handled. A blank or missing picture URL
                // shows a toast; otherwise a one-item ImageInfo list is handed to the photo
                // viewer.
                TalkMessage item = talkAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.content_iv:
                        Log.e("LiveDetailActivity", "onItemClick: " + item.getPicUrl());
                        String url = item.getPicUrl();
                        if (url == null || url.trim().equals("")) {
                            ToastUtils.showDefaultToast(context, "无效的图片！");
                            return;
                        }

                        ArrayList<ImageInfo> datas = new ArrayList<>();
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setPath(url);
                        datas.add(imageInfo);
                        Navigator.openPhotoView(LiveDetailActivity.this, 1, 0, datas);
                        break;
                }
            }
        });

        //签到
        go_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any label starting with "已" counts as already signed. The label is set here on
                // success, in loadSignAndVoteStatus from SFQD, and reset to "签到" when the server
                // announces a new sign-in.
                if (go_sign.getText().toString().startsWith("已")) {
                    ToastUtils.showDefaultToast(LiveDetailActivity.this, "已签到");
                    return;
                }

                loading.setVisibility(View.VISIBLE);
                Map<String, String> parmMap = new HashMap<>();
                parmMap.put("yhdm", userCode);
                parmMap.put("kcdm", courseCode.replace("zhibo", ""));
                // lx "1" asks the shared endpoint for a sign-in; showVoteDialog sends lx "2" to
                // the same endpoint for a vote.
                parmMap.put("lx", "1");

                HttpHelper.INSTANCE.get(context, ApiEndpoints.studentSignOrVoteUrl, parmMap, new HttpHelper.Callback2<String>() {
                    @Override
                    public void onSuccess2(String response) {
                        loading.setVisibility(View.GONE);
                        // Only status 200 with result "1" changes the label. Any other result
                        // leaves the button as it was, with no message.
                        if (JsonUtils.getInt(response, "status") == 200) {
                            if (JsonUtils.getString(response, "result").equals("1")) {//签到成功
                                go_sign.setText("已签到");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable error) {
                        loading.setVisibility(View.GONE);
                        ToastUtils.showDefaultToast(context, msg);
                    }
                });
            }
        });

        //投票
        go_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVoteDialog();
            }
        });
    }

    /**
     * 展示投票界面
     */
    private void showVoteDialog() {
        //加载自定义Dialog布局
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
        // The dialog is shown before its option rows are added. Views added to mLin after show
        // still appear, because they go into the live dialog view.
        dialogBuilder = new AlertDialog.Builder(this)
                .setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        TextView sureBtn = dialogView.findViewById(R.id.sure_tv);
        TextView cancleBtn = dialogView.findViewById(R.id.cancle_tv);
        LinearLayout mLin = dialogView.findViewById(R.id.lin);

        // One row per option, labelled in order from optionLabels, so voteOptionCount must be at
        // most 26. With 3 options the rows read A, B and C.
        for (int i = 0; i < voteOptionCount; i++) {
            final View child = LayoutInflater.from(this).inflate(R.layout.dialog_choose_item, null);
            TextView imgView = child.findViewById(R.id.img_tv);
            TextView textView = child.findViewById(R.id.text_tv);

            // The first row starts selected, so pressing sure sends "A" unless the user picks
            // another row.
            if (i == 0) {
                imgView.setBackgroundResource(R.mipmap.blue_select);
                selectedImageView = imgView;
                selectedTextView = textView;
            }

            textView.setText(optionLabels[i]);

            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching rows resets the previous row's image to the normal state before
                    // marking the tapped one, which keeps only one row selected.
                    if (selectedImageView != null) {
                        selectedImageView.setBackgroundResource(R.mipmap.blue_normal);
                    }
                    View imgView = child.findViewById(R.id.img_tv);
                    imgView.setBackgroundResource(R.mipmap.blue_select);
                    selectedImageView = child.findViewById(R.id.img_tv);
                    selectedTextView = child.findViewById(R.id.text_tv);
                }
            });

            mLin.addView(child);
        }

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // If no option row has ever been selected, pressing sure only closes the dialog.
                if (selectedImageView != null) {
                    loading.setVisibility(View.VISIBLE);
                    // selectedTextView is itself the text_tv view, and findViewById returns the
                    // view when its own id matches, so this reads the chosen label, e.g. "B".
                    String voteOption = ((TextView) selectedTextView.findViewById(R.id.text_tv)).getText().toString();

                    Map<String, String> parmMap = new HashMap<>();
                    parmMap.put("yhdm", userCode);
                    parmMap.put("kcdm", courseCode.replace("zhibo", ""));
                    parmMap.put("lx", "2");
                    parmMap.put("tpid", voteId);
                    parmMap.put("xxnr", voteOption);

                    HttpHelper.INSTANCE.get(context, ApiEndpoints.studentSignOrVoteUrl, parmMap, new HttpHelper.Callback2<String>() {
                        @Override
                        public void onSuccess2(String response) {
                            loading.setVisibility(View.GONE);

                            if (JsonUtils.getInt(response, "status") == 200) {
                                // A vote succeeds only when the status is 200 and the result is
                                // "3"; the button then reads "已投票".
                                if (JsonUtils.getString(response, "result").equals("3")) {//投票成功
                                    go_vote.setText("已投票");
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg, Throwable error) {
                            loading.setVisibility(View.GONE);
                            ToastUtils.showDefaultToast(context, msg);
                        }
                    });
                }
            }
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 26 labels, A to Z; row i of the vote dialog shows optionLabels[i].
     */
    private String[] optionLabels = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * The receiver is given this activity, whose DoneCallback.onDone reconnects the socket. It
     * listens for Wi-Fi state, network state and connectivity broadcasts.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new NetWorkChangReceiver(this);
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        iFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, iFilter);
    }

    /**
     * sendText and videoPlayer are bound here too, but videoPlayer falls to default and does
     * nothing. A view keeps only one click listener, so for sendText whichever listener is set
     * later, this binding or the one in initEvents, is the one that runs.
     */
    @OnClick({R.id.backId, R.id.img_iv, R.id.camera_iv, R.id.sendBtn, R.id.emoj_iv, R.id.sendText, R.id.videoPlayer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sendText:
                hideEmojicons();
                break;
            case R.id.backId:
                finish();
                break;
            case R.id.img_iv:
                if (emojiconsLayout.getVisibility() == View.VISIBLE)
                    hideEmojicons();

                hideKeyboard();
                // Gallery is action 0 and camera is action 1. The same numbers are used as the
                // request codes in openGallery, openCamera and onActivityResult.
                checkPermissionAndOpen(0);
                break;
            case R.id.camera_iv:
                if (emojiconsLayout.getVisibility() == View.VISIBLE)
                    hideEmojicons();

                hideKeyboard();
                checkPermissionAndOpen(1);
                break;
            case R.id.sendBtn:
                if (NetworkUtil.isNetworkAvailable(context)) {
                    String uid = userCode + System.currentTimeMillis();
                    sendMessage("1", sendText.getText().toString(), uid);
                    sendText.setText("");
                } else {
                    ToastUtils.showDefaultToast(context, "请检查网络设置是否可用！");
                }
                break;
            case R.id.emoj_iv:
                // The emoji button swaps input modes. A hidden panel is shown and the keyboard
                // closed; otherwise the panel is hidden and the keyboard toggled back.
                if (emojiconsLayout.getVisibility() == View.GONE) {
                    showEmojicons();
                    hideKeyboard();
                } else {
                    hideEmojicons();
                    toggleKeyboard();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        // The adapter starts with no data. Rows are only ever added through addData in
        // addTalkMessage.
        talk_text_rv.setLayoutManager(new LinearLayoutManager(context));
        talkAdapter = new TalkMessageAdapter(this, talk_text_rv, null);
        talk_text_rv.setAdapter(talkAdapter);

        // Inflated with no parent, so it can be attached as the adapter footer later.
        connectingView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_connect, null);
        String content = getIntent().getStringExtra("content");
        content_text.setText(content);

        //动画加载
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        // The 500 ms duration overrides whatever the animation resources declare.
        hideAnimation.setDuration(500);
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
        showAnimation.setDuration(500);
    }

    @Override
    public void initListeners() {
        unregisterOnDestroy = false;
        // These fields must be set before onDone, because buildHeartbeatJson and sendMessage copy
        // them into every frame.
        userCode = PreferenceHelper.getInstance(context).getString("yhdm", "");
        userAvatar = PreferenceHelper.getInstance(context).getString("tx", "");
        userName = PreferenceHelper.getInstance(context).getString("username", "");
        realName = PreferenceHelper.getInstance(context).getString("xm", "");
        // Called directly to open the first connection; later reconnects go through the same
        // onDone.
        onDone();//连接登陆

        loadSignAndVoteStatus();
    }

    private void loadSignAndVoteStatus() {
        // Both sign and vote come from one call. In result, "sign" and "vote" are JSON strings
        // that are parsed again; a null or empty string hides the matching button.
        loading.setVisibility(View.VISIBLE);
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("yhdm", userCode);
        parmMap.put("kcdm", courseCode.replace("zhibo", ""));

        HttpHelper.INSTANCE.get(context, ApiEndpoints.queryCourseSignAndVoteUrl, parmMap, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);

                try {
                    if (JsonUtils.getInt(response, "status") == 200) {
                        String signInfo = JsonUtils.getString(response, "result", "sign");
                        String voteInfo = JsonUtils.getString(response, "result", "vote");
                        if (signInfo == null || signInfo.equals("")) {
                            go_sign.setVisibility(View.GONE);
                        } else {
                            JSONObject signObj = new JSONObject(signInfo);
                            String qdzt = signObj.getString("QDZT");
                            String sfqd = signObj.getString("SFQD");
                            // Only SFQD "1" marks the user as signed in; the default label stays
                            // otherwise.
                            if (sfqd.equals("1")) {
                                go_sign.setText("已签到");
                            }
                        }
                        if (voteInfo == null || voteInfo.equals("")) {
                            go_vote.setVisibility(View.GONE);
                        } else {
                            JSONObject voteObj = new JSONObject(voteInfo);
                            // XXS becomes the number of dialog rows and TPID the vote id. Any
                            // non-zero TPGS means this user has already voted.
                            voteOptionCount = Integer.parseInt(voteObj.getString("XXS"));
                            voteSubmitCount = Integer.parseInt(voteObj.getString("TPGS"));
                            voteId = voteObj.getString("TPID");

                            if (voteSubmitCount != 0) {
                                go_vote.setText("已投票");
                            }
                        }
                    } else {
                        ToastUtils.showDefaultToast(LiveDetailActivity.this.context, "加载失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, Throwable error) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(LiveDetailActivity.this.context, msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_detail;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are passed to the player so it stops with the activity and picks up
        // again on return.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
        // Each resume reports an enter and each stop reports a leave, so backgrounding and
        // returning produce a leave followed by a new enter.
        reportEnter();
    }

    @Override
    protected void onStop() {
        super.onStop();
        reportLeave();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos stops every GSY player, not only this one. Code 1000 closes the socket
        // normally, and removing the handler callbacks stops any queued heartbeat.
        GSYVideoPlayer.releaseAllVideos();

        if (webSocket != null) {
            webSocket.close(1000, "主动关闭！");
            webSocket = null;
            LogUtils.d("webSocket:", "断开连接...");
        }
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        heartbeatHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 通知服务器用户进入直播
     */
    private void reportEnter() {
        // Unlike the other HTTP calls, this reads yhdm straight from preferences and sends the raw
        // "id" extra without the "zhibo" prefix. Both reports ignore the response and any failure.
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("yhdm", PreferenceHelper.getInstance(this).getString("yhdm", ""));
        parmMap.put("kcdm", getIntent().getStringExtra("id"));

        HttpHelper.INSTANCE.post(this, ApiEndpoints.recordStudentLiveUrl, parmMap, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) { }

            @Override
            public void onFailure(String msg, Throwable error) { }
        });
    }

    /**
     * 通知服务器用户离开
     */
    private void reportLeave() {
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("yhdm", PreferenceHelper.getInstance(this).getString("yhdm", ""));
        parmMap.put("kcdm", getIntent().getStringExtra("id"));

        HttpHelper.INSTANCE.post(this, ApiEndpoints.deleteStudentLiveUrl, parmMap, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) { }

            @Override
            public void onFailure(String msg, Throwable error) { }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen, then closes an open emoji panel, and only after that
        // leaves the screen. The player callbacks are cleared just before leaving.
        if (fullScreenState == 0) {
            if (emojiconsLayout.getVisibility() == View.VISIBLE) {
                hideEmojicons();
            } else {
                videoPlayer.setVideoAllCallBack(null);
                super.onBackPressed();
            }
        } else {
            switchFullScreen("back");
        }
    }

    /**
     * 切换视频全屏
     *
     * @param way full/back全屏或还原
     */
    private void switchFullScreen(String way) {
        // Only "back" resets the orientation. The toggle itself follows fullScreenState, not way:
        // for example, "full" while fullScreenState is 1 returns to the inline player.
        if (way.equals("back") && getResources().getConfiguration().orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (fullScreenState == 0) {
            videoPlayer.startWindowFullscreen(context, true, true);
            fullScreenState = 1;
        } else {
            StandardGSYVideoPlayer.backFromWindowFull(LiveDetailActivity.this);
            fullScreenState = 0;
        }

        // Entering fullscreen creates a new player view with its own seek bar and start button, so
        // for live streams they have to be disabled again.
        if (!videoUrl.contains(".mp4") && videoPlayer.getFullWindowPlayer() != null) {
            disableVideoControls(videoPlayer.getFullWindowPlayer().getParent());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The current orientation decides the state: landscape counts as fullscreen and anything
        // else as inline.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreenState = 1;
        } else {
            fullScreenState = 0;
        }

        if (!videoUrl.contains(".mp4") && videoPlayer.getFullWindowPlayer() != null) {
            disableVideoControls(videoPlayer.getFullWindowPlayer().getParent());
        }
    }

    private CameraPopup.SourceListener networkStateListener = new CameraPopup.SourceListener() {
        /**
         * 回调
         *
         * @param type true：拍照；false：本地相册
         */
        @Override
        public void onSourceSelected(boolean type) {
            if (type) {//拍照
                checkPermissionAndOpen(1);
            } else {
                checkPermissionAndOpen(0);
            }
        }
    };

    /**
     * 底部显示提示语
     */
    private void showFooterTip(String str) {
        // Safe to call from OkHttp's threads because all view work is posted to the UI thread. The
        // footer is removed before it is added, so at most one copy is shown; scrolling by 500 px
        // brings it into view.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                talkAdapter.removeAllFooterView();
                talkAdapter.addFooterView(connectingView);
                talkAdapter.notifyDataSetChanged();
                connectingView.setText(str);
                if (talk_text_rv != null) {
                    talk_text_rv.scrollBy(0, 500);
                }
            }
        });
    }

    @Override
    public void onDone() {
        // Any call already running on this client is cancelled before a new socket is opened, so a
        // reconnect starts from scratch. The webSocket field stays as it was until onOpen supplies
        // the new socket.
        showFooterTip("连接中...");

        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .readTimeout(3, TimeUnit.SECONDS)
                    .writeTimeout(3, TimeUnit.SECONDS)//设置写的超时时间
                    .connectTimeout(3, TimeUnit.SECONDS)//设置连接超时时间
                    .build();
        }
        if (webSocketRequest == null) {
            webSocketRequest = new Request.Builder()
                    .url(ServerConfig.socketUrl)
                    .build();
        }

        httpClient.dispatcher().cancelAll();
        httpClient.newWebSocket(webSocketRequest, webSocketListener);//建立连接
        Log.e("LiveDetailActivity", "initWebSocket:  连接中...");
    }

    /**
     * OkHttp calls these methods on its own threads, so UI work inside them goes through
     * runOnUiThread, showFooterTip or the main-looper handler.
     */
    private WebSocketListener webSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            LiveDetailActivity.this.webSocket = webSocket;
            Log.e("LiveDetailActivity", "onMessage: 连接成功!");
            // After connecting, one type "1" frame is sent straight away, before any heartbeat.
            showFooterTip("连接成功！");

            //发送第一次数据包
            LiveDetailActivity.this.webSocket.send(buildHeartbeatJson("1"));

            //发送心跳包
            heartbeatHandler.removeCallbacksAndMessages(null);
            // Callbacks left from an earlier connection were removed just before this, so
            // reconnecting never runs two heartbeat loops. The runnable reposts itself every
            // heartbeatInterval: with 10000 ms, frames go out at 10 s, 20 s, 30 s and so on after
            // opening.
            heartbeatHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (LiveDetailActivity.this.webSocket != null) {
                        LiveDetailActivity.this.webSocket.send(buildHeartbeatJson("5"));
                        heartbeatHandler.postDelayed(this, heartbeatInterval);
                        Log.e("LiveDetailActivity", "run:  发送心跳包...");
                    } else {
                        // The loop ends here simply because the runnable does not post itself
                        // again.
                        heartbeatHandler.removeCallbacks(null);
                    }
                }
            }, heartbeatInterval);
        }

        // Binary frames are only logged; they never change the chat.
        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            Log.e("LiveDetailActivity", "onMessage: 收到消息!");
        }

        // A login conflict stops processing before the list is touched. Any other message removes
        // the connection footer and goes to handleServerMessage on the UI thread.
        @Override
        public void onMessage(WebSocket webSocket, final String msg) {
            super.onMessage(webSocket, msg);
            Log.e("LiveDetailActivity", "onMessage: 收到服务器消息" + msg);
            LiveDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (handleLoginConflict(msg)) {
                        return;
                    }
                    talkAdapter.removeAllFooterView();

                    LogUtils.d("webSocket:", "接收数据：" + msg);
                    handleServerMessage(msg);
                }
            });
        }

        // Clearing the field in both onClosing and onClosed makes sendMessage refuse to send as
        // soon as shutdown begins.
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            LiveDetailActivity.this.webSocket = null;
            Log.e("LiveDetailActivity", "onMessage: 连接关闭!" + reason);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            LiveDetailActivity.this.webSocket = null;
            Log.e("LiveDetailActivity", "onMessage: 连接关闭!" + reason);
        }

        // Shows the failure tip and clears the field. The network receiver is registered only on
        // the first failure, while networkReceiver is still null.
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            showFooterTip("连接失败！");
            LiveDetailActivity.this.webSocket = null;
            if (networkReceiver == null) {
                registerNetworkReceiver();//重新连接
                if (LiveDetailActivity.this.webSocket != null) {
                    LiveDetailActivity.this.webSocket.close(1000, "");
                }
            }
            LiveDetailActivity.this.webSocket = null;
        }
    };

    /**
     * 发送消息
     *
     * @param textType 信息类型 1：文本；2：图片
     * @param text     消息内容
     */
    private void sendMessage(String textType, String text, String uid) {
        // For text messages the empty check reads the input box, not text, so callers must pass
        // the box's current content. Image messages skip the check.
        if (textType.equals("1") && sendText.getText().toString().trim().equals("")) {
            ToastUtils.showDefaultToast(context, "发送内容不能为空！");
            return;
        }

        if (webSocket == null) {//未连接
            ToastUtils.showDefaultToast(context, "发送失败！");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", userCode);
            jsonObject.put("text", text);
            // lx "4" marks a chat message; buildHeartbeatJson sends lx "1" and lx "5" frames with
            // the same user and jsr fields.
            jsonObject.put("lx", "4");//（4：参与直播；5：心跳包）
            jsonObject.put("texttype", textType);
            jsonObject.put("jsr", courseCode);
            jsonObject.put("fsrtx", userAvatar);
            jsonObject.put("fsrxm", realName);
            jsonObject.put("uid", uid);

            webSocket.send(jsonObject.toString());
            // Only text is added to the list here. Image rows were added before their upload in
            // onActivityResult and share the same uid.
            if (textType.equals("1")) {//消息为文本
                addTalkMessage(1, textType, uid, text, text, userAvatar, realName);
            }
            talkAdapter.removeAllFooterView();
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showDefaultToast(context, "发送失败！");
        }
    }

    /**
     * Gson keeps properties in insertion order. For lx "5" the frame is
     * {"user":…,"jsr":"zhibo42","lx":"5","texttype":"1","text":""}, while lx "1" carries a fixed
     * text and the sender's real name.
     */
    private String buildHeartbeatJson(String lx) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user", userCode);
        jsonObject.addProperty("jsr", courseCode);
        jsonObject.addProperty("lx", lx);
        jsonObject.addProperty("texttype", "1");

        if (lx.equals("1")) {
            jsonObject.addProperty("text", "jsxxabc");
            jsonObject.addProperty("fsrxm", realName);
        } else {
            jsonObject.addProperty("text", "");
        }

        return jsonObject.toString();
    }

    /**
     * 处理登陆重复
     */
    private boolean handleLoginConflict(String json) {
        // A raw substring check filters first, then the parsed "zt" field must equal 300.
        // Non-JSON input falls through and returns false.
        if (json.contains("zt")) {
            if (json.contains("300")) {//多设备登陆
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (!"300".equals(jsonObject.optString("zt"))) return false;
                    ToastUtils.showDefaultToast(context, "该账号已在其他设备登陆！");
                    // The session is ended and the login screen opened. Returning true makes the
                    // caller drop the message without changing the list.
                    MainApplication.logout();
                    Navigator.openLogin(LiveDetailActivity.this);
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * 接收信息处理
     */
    private void handleServerMessage(String msg) {
        // A reply to this user's own send has fszt, cjsj and uid all present as raw substrings;
        // any fszt other than "200" marks the matching row as failed. Every other message is
        // parsed as a chat or control message.
        talkAdapter.removeAllFooterView();
        //返回发送消息结果
        if (msg.contains("fszt") && msg.contains("cjsj") && msg.contains("uid")) {
            try {
                JSONObject obj = new JSONObject(msg);
                String uid = obj.getString("uid");
                String cjsj = obj.getString("cjsj");
                if (!obj.getString("fszt").equals("200")) {//发送失败
                    markSendFailed(uid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //返回聊天信息
            try {
                JSONObject jsonObject = new JSONObject(msg);
                //点名、签到、投票、班级投票
                if (msg.contains("yyyq\":") ||
                        msg.contains("zbzxrs\":") ||
                        msg.contains("tcrxm\":")) {
                    // Messages containing any of these three keys are ignored entirely.
                    return;
                } else {
                    String textType = jsonObject.getString("texttype");
                    // Types 3 to 6 only change the sign and vote buttons and never add a row. Type
                    // 5 asks the server for the new vote's id and option count.
                    if (textType.equals("3")) {//签到
                        go_sign.setVisibility(View.VISIBLE);
                        go_sign.setText("签到");
                        return;
                    } else if (textType.equals("4")) {//取消签到
                        go_sign.setVisibility(View.GONE);
                        return;
                    } else if (textType.equals("5")) {//投票或班级投票
                        loadVoteInfo();
                        return;
                    } else if (textType.equals("6")) {//删除投票
                        go_vote.setVisibility(View.GONE);
                        return;
                    }

                    // Type 1 keeps "text" as the message body; any other type treats "text" as a
                    // picture URL. A missing field throws, the broad catch below takes it, and the
                    // message is dropped.
                    String text = "";
                    String picUrl = "";
                    if (textType.equals("1")) {
                        text = jsonObject.getString("text");
                    } else {
                        picUrl = jsonObject.getString("text");
                    }
                    String fsrtx = jsonObject.getString("fsrtx");
                    String fsrxm = jsonObject.getString("fsrxm");
                    addTalkMessage(2, textType, "", text, picUrl, fsrtx, fsrxm);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载投票信息
     */
    private void loadVoteInfo() {
        // On success the vote button is shown again with its label reset, and tpid and xxs are
        // stored for the next showVoteDialog. The response status is not checked.
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("yhdm", userCode);
        parmMap.put("kcdm", courseCode.replace("zhibo", ""));

        HttpHelper.INSTANCE.get(context, ApiEndpoints.queryCurrentPicInfoUrl, parmMap, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                go_vote.setText("投票");
                go_vote.setVisibility(View.VISIBLE);
                voteId = JsonUtils.getString(response, "result", "tpid");
                voteOptionCount = Integer.parseInt(JsonUtils.getString(response, "result", "xxs"));
            }

            @Override
            public void onFailure(String msg, Throwable error) {
                ToastUtils.showDefaultToast(context, "未能获取到投票数据！");
            }
        });
    }

    /**
     * 添加聊天消息
     *
     * @param itemType 1：自己发送的消息；2：收到的消息
     * @param textType 1:文本；2：图片；3：签到；4：取消签到；5：投票或班级投票；6：删除投票
     * @param text     内容
     * @param userIcon 头像地址
     * @param userName 用户名
     */
    private void addTalkMessage(int itemType, String textType, String uid, String text, String picUrl, String userIcon, String userName) {
        // The userName parameter hides the field of the same name, so talkid uses this.userName,
        // the logged-in user, while the parameter becomes the row's sender name.
        TalkMessage user = new TalkMessage();
        user.setItemType(itemType);
        // Only text type "1" fills xxnr; every other type, images included, fills picUrl.
        if (textType.equals("1")) {
            user.setXxnr(text);
        } else {
            user.setPicUrl(picUrl);
        }
        user.setFsrtx(userIcon);
        user.setFsrxm(userName);
        user.setUid(uid);
        user.setTalkid(this.userName + courseCode);
        user.setJsrxm(courseCode);
        user.setSfqz("1");
        String currTimeStr = DateUtils.getCurrentTime();
        user.setCjsj(currTimeStr);
        // The row time comes from DateUtils' current-time string, converted back to millis for the
        // gap test. Rows 50 s apart give timeShow "0" and rows 61 s apart give "1"; the gap is
        // always measured from the previous row.
        long currTime = DateUtils.toMillis(currTimeStr);
        //消息显示间隔大于60s显示时间
        if ((currTime - lastMessageTime) > timeShowInterval) {
            user.setTimeShow("1");
        } else {
            user.setTimeShow("0");
        }
        lastMessageTime = currTime;
        talkAdapter.addData(user);
        talk_text_rv.smoothScrollToPosition(talkAdapter.getData().size() - 1);
    }

    /**
     * 设置发送失败
     */
    private void markSendFailed(String uid) {
        // Every row with this uid is marked issuccess "0". Received rows carry uid "", so a
        // non-empty uid only ever matches this user's own rows.
        ToastUtils.showDefaultToast(context, "发送失败！");
        List<TalkMessage> talkMsgs = talkAdapter.getData();
        for (TalkMessage item : talkMsgs) {
            if (item.getUid().equals(uid)) {
                item.setIssuccess("0");
            }
        }
        talkAdapter.notifyDataSetChanged();
        talk_text_rv.smoothScrollToPosition(talkAdapter.getData().size() - 1);
    }

    /**
     * checkPermissionAndOpen 选择选取图片途径
     */
    private void checkPermissionAndOpen(int type) {
        // The action is stored before the permission check, so onRequestPermissionsResult can open
        // the same source once both permissions are granted.
        hideKeyboard();
        pendingPermissionAction = type;
        if (EasyPermissions.hasPermissions(context, permissions)) {
            if (type == 1) {
                openCamera();
            } else if (type == 0) {
                openGallery();
            }
        } else {//没有授权，申请权限
            EasyPermissions.requestPermissions(this, "需要本地权限！", 101, permissions);
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Each capture writes a new file, named from the current millis plus "icon.jpg", under the
        // bjgxyzkcgx folder on external storage. The name is kept in photoFileName because the
        // camera result carries no path.
        File temp_path = new File(Environment.getExternalStorageDirectory() + File.separator + "bjgxyzkcgx");
        if (!temp_path.exists()) {
            temp_path.mkdirs();//如果不存在目标文件夹则创建
        }

        String newPhotoFileName = System.currentTimeMillis() + "icon.jpg";
        File photoFilePath = new File(Environment.getExternalStorageDirectory() + File.separator + "bjgxyzkcgx", newPhotoFileName);
        photoFileName = newPhotoFileName;

        Intent takePhotoIntent;
        Uri photoUri;
        //Android 7.0 处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            photoUri = FileProvider.getUriForFile(context, "com.tallefen.bjgxyzkcgx.fileProvider", photoFilePath);
        } else {
            takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoUri = Uri.fromFile(photoFilePath);
        }
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(takePhotoIntent, 1);
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // The resolveActivity check avoids ActivityNotFoundException when no app can pick images.
        // Request code 0 brings the result back to the gallery branch of onActivityResult.
        Intent getAlbum = new Intent(Intent.ACTION_PICK);
        getAlbum.setType("image/*");
        if (getAlbum.resolveActivity(context.getPackageManager()) != null) {
            startActivityForResult(getAlbum, 0);
        } else {
            Toast.makeText(context, "未找到图片查看器", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji are inserted into sendText, so the emoji panel and the keyboard feed the same box
        // that sendMessage reads.
        EmojiconsFragment.input(sendText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(sendText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick or capture does nothing.
        if (resultCode == Activity.RESULT_OK) {
            String filePath;
            switch (requestCode) {
                case 0: //相册
                    if (data != null) {
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            Uri photoUrl = data.getData();
                            filePath = UriUtils.getFilePath(this, photoUrl);
                            String uid = userCode + System.currentTimeMillis();
                            // The local row must be added right before uploadImage, because the
                            // upload ties itself to the adapter's last row.
                            addTalkMessage(1, "2", uid, filePath, filePath, userAvatar, realName);
                            uploadImage(filePath, uid);
                        } else {
                            ToastUtils.showDefaultToast(context, "请检查网络设置是否可用！");
                        }
                    } else {
                        Toast.makeText(LiveDetailActivity.this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1: //相机
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        // The camera returns no data here, so the path is rebuilt from
                        // photoFileName, which openCamera set.
                        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "bjgxyzkcgx", photoFileName);
                        String uid = userCode + System.currentTimeMillis();
                        addTalkMessage(1, "2", uid, file.getAbsolutePath(), file.getAbsolutePath(), userAvatar, realName);
                        uploadImage(file.getAbsolutePath(), uid);
                    } else {
                        ToastUtils.showDefaultToast(context, "请检查网络设置是否可用！");
                    }
                    break;
            }
        }
    }

    /**
     * 上传图片路径
     */
    private void uploadImage(String url, String uid) {
        // The last row and its index are passed to the upload helper along with the adapter. On
        // status 200, "tpImg" from the result is sent as a type "2" message with the same uid, so
        // a failure reply marks that same row.
        HttpHelper.INSTANCE.uploadChatMedia(ApiEndpoints.saveProfileUrl, url, talkAdapter.getData().get(talkAdapter.getData().size() - 1), talkAdapter.getData().size() - 1, talkAdapter, new HttpHelper.Callback2() {
            @Override
            public void onSuccess2(Object response) {
                if (JsonUtils.getInt(response.toString(), "status") == 200) {
                    try {
                        JSONObject resObj = new JSONObject(JsonUtils.getString(response.toString(), "result"));
                        String filePath = resObj.getString("tpImg");
                        String fileUrl = resObj.getString("zpljurl");
                        sendMessage("2", filePath, uid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showDefaultToast(context, "传输失败！");
                }
            }

            @Override
            public void onFailure(String msg, Throwable error) {
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101://本地照片对应的requestCode
                boolean grade = false;
                // Permission is granted only if every entry in grantResults is granted; the loop
                // stops at the first denial. For example, [GRANTED, DENIED] gives false, and an
                // empty array, as when the request is cancelled, also gives false.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        grade = true;
                        continue;
                    }
                    grade = false;
                    break;
                }
                if (grade) {
                    // Carries on with whichever source checkPermissionAndOpen stored: 0 opens the
                    // gallery and 1 the camera.
                    switch (pendingPermissionAction) {
                        case 0://相册
                            openGallery();
                            break;
                        case 1://使用相机
                            openCamera();
                            break;
                    }
                } else {
                    Toast.makeText(context, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 显示表情
     */
    private void showEmojicons() {
        // The send bar is shown together with the panel, and the emoji button switches to the
        // keyboard icon to show that the next tap goes back to typing.
        emojiconsLayout.setVisibility(View.VISIBLE);
        emojiconsLayout.startAnimation(showAnimation);
        sendlayout.setVisibility(View.VISIBLE);
        emoj_iv.setImageResource(R.mipmap.keyboard_icon1);
    }

    /**
     * 隐藏表情
     */
    private void hideEmojicons() {
        // The reverse of showEmojicons: panel and send bar are hidden and the emoji icon is
        // restored.
        emojiconsLayout.setVisibility(View.GONE);
        emojiconsLayout.startAnimation(hideAnimation);
        sendlayout.setVisibility(View.GONE);
        emoj_iv.setImageResource(R.mipmap.talk_emoj);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Does nothing when no view has focus, since a window token is needed to close the
        // keyboard.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 切换键盘状态
     */
    private void toggleKeyboard() {
        // toggleSoftInput flips whatever state the keyboard is in; the focused-view check only
        // stops the toggle when nothing has focus.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
