/*
 * Runs the chat screen for one talk, either one-to-one or a group. On start it fetches the server
 * history, stores each entry through TalkMessageDao and then shows local rows page by page, or it
 * reads only local rows when offline. After the history call it opens a WebSocket that sends
 * heartbeats and turns incoming frames into list items. Outgoing text goes straight over the
 * socket. Voice, pictures and videos are uploaded over HTTP first, and the returned URL is then
 * sent over the socket. Card taps for sign-in, evaluation and files open other screens, and
 * EventBus events posted back by those screens update the card that was last tapped.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.api.ServerConfig;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.base.MainApplication;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.db.talk.TalkMessageDao;
import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;
import com.tallefen.bjgxyzkcgx.module.message.adapter.TalkMessageAdapter;
import com.tallefen.bjgxyzkcgx.module.message.bean.ServerMsgBean;
import com.tallefen.bjgxyzkcgx.utils.NetWorkChangReceiver;
import com.tallefen.bjgxyzkcgx.utils.AudioRecorder;
import com.tallefen.bjgxyzkcgx.utils.FileUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.CameraPopup;
import com.tallefen.bjgxyzkcgx.utils.DoneCallback;
import com.tallefen.bjgxyzkcgx.utils.DateUtils;
import com.tallefen.bjgxyzkcgx.utils.HtmlUtils;
import com.tallefen.bjgxyzkcgx.utils.GlideImageEngine;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.tallefen.bjgxyzkcgx.utils.NetworkUtil;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import moe.codeest.enviews.ENPlayView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements DoneCallback so that onDone can open or reopen the socket, and the two emoji
 * listeners so that the emoji fragment can type into and delete from sendText.
 */
public class TalkGroupActivity extends BaseActivity implements DoneCallback,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.sendText)
    EmojiconEditText sendText;
    @BindView(R.id.sendBtn)
    Button sendBtn;
    @BindView(R.id.talkName)
    TextView talkName;
    @BindView(R.id.voice_iv)
    ImageView voice_iv;
    @BindView(R.id.img_iv)
    ImageView img_iv;
    @BindView(R.id.sendlayout)
    View sendlayout;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.file_iv)
    ImageView file_iv;
    @BindView(R.id.set_iv)
    ImageView setIv;
    @BindView(R.id.sFile_iv)
    ImageView sFile_iv;
    @BindView(R.id.camera_iv)
    ImageView camera_iv;
    @BindView(R.id.emoj_iv)
    ImageView emoj_iv;
    @BindView(R.id.live_btn)
    ImageView live_btn;
    @BindView(R.id.voice_record_layout)
    RelativeLayout voice_record_layout;
    @BindView(R.id.sendVoice)
    ImageButton sendVoice;
    @BindView(R.id.recorderTimeTv)
    TextView recorderTimeTv;
    @BindView(R.id.voice_record_left_Iv)
    ImageView voice_record_left_Iv;
    @BindView(R.id.voice_record_right_Iv)
    ImageView voice_record_right_Iv;
    @BindView(R.id.videoPlayer)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.emojicons_layout)
    RelativeLayout emojiconsLayout;
    @BindView(R.id.diableMsgTv)
    TextView diableMsgTv;
    /**
     * Key of the talk, taken from the intent extra "id"; prefixed with username it forms the
     * talkid under which rows are stored and counted in the DAO.
     */
    private String talkId = "";
    private String groupName = "";
    private String headImg = "";
    /**
     * Kind of talk from the intent extra "type". The code handles 1 as a one-to-one chat (its
     * comment says single chat) and 2 as a group with member count, mute state and course disk.
     * The field sfqz is sent as talkType - 1 and lx as talkType + 1.
     */
    private int talkType = 0;
    /**
     * Second player, created lazily by playVoice and used only for the notice frames handled in
     * handleTalkNotice; voice messages use mediaPlayer instead.
     */
    private PLMediaPlayer plMediaPlayer;
    /**
     * Stays null until the first socket failure registers it, so the receiver is registered at
     * most once and onDestroy unregisters it only if it exists.
     */
    private NetWorkChangReceiver netWorkReceiver;

    private String userId;
    private String username;
    private String realName;
    private String avatarUrl;
    private TalkMessageDao messageDao;
    private TalkMessageAdapter messageAdapter;
    /**
     * Shared by the camera and the gallery paths, so picking from the gallery also asks for camera
     * access.
     */
    String[] cameraPermissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
    private static String[] voicePermissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO};
    private static String[] storagePermissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private LinearLayoutManager layoutManager;
    /**
     * Number of stored rows for this talk that sit below the page already shown. It starts at the
     * DAO row count and each page moves it down by pageSize, so it can go negative on the last
     * page.
     */
    private long messageCursor = 0;
    private long pageSize = 10;
    /**
     * Cleared once a page comes back with fewer than pageSize rows; after that loadLocalMessages
     * returns null and scrolling to the top loads nothing.
     */
    private boolean hasMoreHistory = true;
    /**
     * True until the first non-empty page arrives. That page triggers the one-time layout check,
     * and the live button also reads this flag to pick how it starts the player.
     */
    private boolean firstLoad = true;
    private Animation outAnimation;
    private Animation inAnimation;
    private Map<String, JSONObject> pendingJsons = new HashMap<>();
    /**
     * Remembers which action checkPermissionAndPick was asked for, so onRequestPermissionsResult
     * can resume it after the user grants access.
     */
    private int permissionRequestType = 0;
    /**
     * Creation time of the last message that was placed; a message shows its time header only if
     * it comes more than timeGap after this value.
     */
    private long lastTime = 0;
    /**
     * Threshold for time headers, 60000 in the units DateUtils.parseTime returns, compared against
     * the difference from lastTime.
     */
    private long timeGap = 60000;
    private WebSocket webSocket;
    private OkHttpClient okHttpClient;
    private Request request;
    /**
     * Delay between heartbeat frames, in milliseconds as passed to Handler.postDelayed.
     */
    private int heartbeatInterval = 10000;
    private TextView connectingView;
    /**
     * Adapter position of the sign-in, evaluation or notice card tapped last; onMessage refreshes
     * this position when the opened screen posts its result.
     */
    private int selectedPosition = 0;
    private TalkMessage selectedMessage = null;
    /**
     * Created in a field initializer, so it is bound to the main thread's looper. It runs the
     * heartbeat chain and the first-load layout check, and it is handed to the adapter; onDestroy
     * clears every callback on it.
     */
    private Handler handler3 = new Handler();
    /**
     * Ticks every 200 ms while the voice button is held; the press and release handlers create it
     * and cancel it, and recordDuration adds 200 per tick.
     */
    private Timer recordTimer;
    private long recordDuration = 0;
    /**
     * Per-uid download state for voice files: false while downloading, true once done. Any entry
     * at all, even false, keeps playVoiceMessage from starting a second download of the same file.
     */
    private HashMap<String, Boolean> downloadStatus = new HashMap<>();

    /**
     * Starts playback as soon as asynchronous preparation has finished, because playVoice only
     * calls prepareAsync.
     */
    private PLOnPreparedListener preparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int preparedTime) {
            Log.i("TalkGroupActivity", "On Prepared !");
            plMediaPlayer.start();
        }
    };
    /**
     * Made anew on every press of the record button once permission is held; the release handler
     * reads its duration and file path.
     */
    AudioRecorder voiceRecorder;
    private MediaPlayer mediaPlayer;
    /**
     * Eleven frames each, indexed 0 to 10 by the level computed in the record timer; index 0 is
     * the idle frame that is restored on release.
     */
    private Drawable[] leftVoiceDrawables;
    private Drawable[] rightVoiceDrawables;
    /**
     * Both stay null unless parseHistory finds a group with a course disk, and they are then
     * passed to Navigator for evaluation, file and disk screens.
     */
    private String courseCode;
    private String classCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talk_group;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The avatar extra may be missing, which is why getHeadImg maps a null value to an empty
        // string.
        headImg = getIntent().getStringExtra("headImg");
        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        // Change animations are switched off and the change duration is zero, so the frequent
        // notifyItemChanged calls, for example when toggling voice animation, do not cross-fade
        // the row.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recycler.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // The adapter receives the RecyclerView and the shared handler along with the activity.
        messageAdapter = new TalkMessageAdapter(this, recycler, handler3);
        recycler.getItemAnimator().setChangeDuration(0);
        recycler.setAdapter(messageAdapter);
    }

    @Override
    public void initListeners() {
        // Frames are loaded once here rather than on every 200 ms tick of the record timer.
        leftVoiceDrawables = new Drawable[]{getResources().getDrawable(R.mipmap.voice_all_no),
                getResources().getDrawable(R.mipmap.voice_left_1), getResources().getDrawable(R.mipmap.voice_left_2),
                getResources().getDrawable(R.mipmap.voice_left_3), getResources().getDrawable(R.mipmap.voice_left_4),
                getResources().getDrawable(R.mipmap.voice_left_5), getResources().getDrawable(R.mipmap.voice_left_6),
                getResources().getDrawable(R.mipmap.voice_left_7), getResources().getDrawable(R.mipmap.voice_left_8),
                getResources().getDrawable(R.mipmap.voice_left_9), getResources().getDrawable(R.mipmap.voice_all_10)};
        rightVoiceDrawables = new Drawable[]{getResources().getDrawable(R.mipmap.voice_all_no),
                getResources().getDrawable(R.mipmap.voice_right_1), getResources().getDrawable(R.mipmap.voice_right_2),
                getResources().getDrawable(R.mipmap.voice_right_3), getResources().getDrawable(R.mipmap.voice_right_4),
                getResources().getDrawable(R.mipmap.voice_right_5), getResources().getDrawable(R.mipmap.voice_right_6),
                getResources().getDrawable(R.mipmap.voice_right_7), getResources().getDrawable(R.mipmap.voice_right_8),
                getResources().getDrawable(R.mipmap.voice_right_9), getResources().getDrawable(R.mipmap.voice_all_10)};
        // Must exist before either branch below, because both history paths read or write through
        // it.
        messageDao = new TalkMessageDao(context);

        // Offline, the screen shows only stored rows and never opens the socket. Online,
        // loadHistory first merges server history into the DAO, then pages the rows in and calls
        // onDone to connect. The key username + talkId relies on both having been set by
        // initViews.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            messageCursor = messageDao.countByTalkId(username + talkId);
            loadMoreMessages();
        } else {
            loadHistory();
        }
    }

    /**
     * Builds the PLMediaPlayer once with looping off, the listeners and a partial wake lock. Each
     * later call only sets a new source and prepares asynchronously, and preparedListener then
     * starts playback.
     */
    private void playVoice(String filePath) {
        if (plMediaPlayer == null) {
            plMediaPlayer = new PLMediaPlayer(getApplicationContext());

            plMediaPlayer.setLooping(false);
            plMediaPlayer.setOnPreparedListener(preparedListener);
            plMediaPlayer.setOnCompletionListener(completionListener);
            plMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        }
        try {
            //设置要播放的文件
            plMediaPlayer.setDataSource(filePath);
            plMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        // Reads the signed-in user from preferences under the keys "yhdm", "username", "xm" and
        // "tx". userId prefixes new message uids, username prefixes the storage key and is
        // compared with each sender code, realName serves as a display name, and avatarUrl is sent
        // in group frames.
        userId = PreferenceHelper.getInstance(context).getString("yhdm", "");
        username = PreferenceHelper.getInstance(context).getString("username", "");
        realName = PreferenceHelper.getInstance(context).getString("xm", "");
        talkType = getIntent().getIntExtra("type", 0);
        talkId = getIntent().getStringExtra("id");
        groupName = getIntent().getStringExtra("name");
        avatarUrl = PreferenceHelper.getInstance(context).getString("tx", "");

        // One-to-one chats hide the settings button and take the title from the intent name;
        // groups get their title, with a member count, from parseHistory.
        if (talkType == 1) {
            setIv.setVisibility(View.INVISIBLE);
        }
        if (talkType == 1) {
            talkName.setText(groupName);
        }

        // Inflated without a parent because it is attached only as an adapter footer by
        // showConnectStatus and removed again when a message arrives.
        connectingView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_connect, null);

        // Both animations last 500 ms and are shared by the emoji panel and the voice panel.
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        outAnimation.setDuration(500);

        inAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
        inAnimation.setDuration(500);
    }

    @Override
    public void initEvents() {
        // Registered for the TalkMessage events handled in onMessage; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change clears the adapter's pending-scroll flag, which
                // onMessage sets after auto-scrolling to a new message.
                messageAdapter.setScrollPending(false);

                // When scrolling stops with the first row visible, the next older page is added to
                // the top; after hasMoreHistory is cleared this does nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (firstVisiblePosition == 0) {
                            System.out.println("加載新數據");
                            loadMoreMessages();
                        }
                    }
                }
            }
        });
        recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On finger lift over the list, the keyboard and both input panels close.
                // Returning false lets the RecyclerView still handle the gesture and scroll.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    hideKeyboard();
                    if (emojiconsLayout.getVisibility() == View.VISIBLE) {
                        hideEmojiPanel();
                    }
                    hideVoiceLayout();
                }
                return false;
            }
        });
        sendText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // While muted, focus changes leave the panels as they are.
                if (banned) {
                    return;
                }
                if (focus) {
                    hideEmojiPanel();
                    hideVoiceLayout();
                } else {
                    System.out.println("失去焦点");

                }
            }
        });
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (banned) {
                    return;
                }
                if (emojiconsLayout.getVisibility() == View.VISIBLE) {
                    hideEmojiPanel();
                }
                if (voice_record_layout.getVisibility() == View.VISIBLE) {
                    voice_record_layout.setVisibility(View.GONE);
                    voice_iv.setImageResource(R.mipmap.talk_voice);
                }

            }
        });
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses position to read the message from the adapter and later to refresh that
                // row.
                final TalkMessage message = messageAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.content_iv:
                        Log.e("TalkGroupActivity", "onItemClick: " + message.getPicUrl());
                        String imageFile = message.getPicUrl();
                        // A null or blank picture URL shows an error toast instead of opening the
                        // viewer.
                        if (imageFile != null && !imageFile.trim().equals("")) {
                            ArrayList<ImageInfo> imageList = new ArrayList<>();
                            // Every "_3" in the URL becomes "_2" before the single image is opened
                            // in the photo viewer.
                            if (imageFile.contains("_3")) {
                                imageFile = imageFile.replace("_3", "_2");
                            }
                            ImageInfo info = new ImageInfo();
                            info.setPath(imageFile);
                            imageList.add(info);
                            Navigator.openPhotoView(TalkGroupActivity.this, 1, 0, imageList);
                        } else {
                            ToastUtils.showDefaultToast(context, "无效的图片！");
                        }
                        break;
                    case R.id.qdLayout:
                        if (message.getItemType() == 3) {
                            // qdText holds the payload followed by the qdtext separator and a
                            // flag, so qdArray[0] is the JSON and qdArray[1] is "1" once this user
                            // has signed in. String.split treats the separator as a regular
                            // expression.
                            String[] qdArray = message.getQdText().split(getResources().getString(R.string.qdtext));
                            // Already signed in: the stored xxnr of the row with this uid is shown
                            // on the finish screen, and the method returns before this card
                            // becomes the selection.
                            if (qdArray[1].equals("1")) {
                                // 已添加过签到数据
                                List<TalkMessage> messages = messageDao.queryByUid(message.getUid());
                                String replaceAll = messages.get(0).getXxnr();
                                Navigator.openSignInFinish(context, replaceAll);
                                return;
                            } else {
                                // 执行签到
                                signIn(message, qdArray, position);
                            }
                        } else if (message.getItemType() == 6) {
                            // An issuccess of "0" opens the evaluation directly; otherwise the
                            // "id" from qdText goes to requestSignIn with type 1, which checks it
                            // on the server before opening.
                            if (message.getIssuccess().equals("0")) {
                                Navigator.openEvaluate(1, message.getIssuccess(), context, talkId, courseCode, classCode);
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(message.getQdText());
                                    String pjid = jsonObject.getString("id");
                                    // 提交评估前验证
                                    requestSignIn(1, message.getIssuccess(), position, message, pjid);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (message.getItemType() == 7 || message.getItemType() == 8) {
                            // 文件相关信息
                            try {
                                // File cards carry JSON with Url, Name and Size, the same keys
                                // built in onActivityResult and buildFileJson. They return without
                                // becoming the selection, since no result is expected back.
                                JSONObject jsonObject = new JSONObject(message.getQdText());
                                String fileUrl = jsonObject.getString("Url");
                                String fileName = jsonObject.getString("Name");
                                String fileSize = jsonObject.getString("Size");
                                Navigator.openFile(context, fileName, fileUrl, fileSize, talkId, courseCode, classCode,
                                        message.getXxfsr());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return;
                        } else if (message.getItemType() == 9) {
                            try {
                                JSONObject jsonObject = new JSONObject(message.getQdText());
                                // The local classCode shadows the field; the field value is passed
                                // as the last argument through TalkGroupActivity.this.
                                String classCode = jsonObject.getString("id");
                                Navigator.openEvaluate(talkType, message.getIssuccess(), context, classCode, courseCode, TalkGroupActivity.this.classCode);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Only sign-in cards that are not yet done and evaluation or notice cards
                        // reach here; onMessage later updates selectedMessage at selectedPosition.
                        selectedPosition = position;
                        selectedMessage = message;
                        break;
                    case R.id.voice_layout:
                        // playVoiceMessage returns true only when the local voice file is missing,
                        // and then the animation is left unchanged.
                        if (playVoiceMessage(message, position)) return;
                        AnimationDrawable lastVoiceAnim = messageAdapter.getVoiceAnim();
                        TalkMessage lastMessage = messageAdapter.getAnimMessage();
                        // Tapping a different voice message stops the animation of the one playing
                        // before and rewinds it to frame 0, so only one row animates.
                        if (lastMessage != message) {
                            if (lastVoiceAnim != null && lastVoiceAnim.isRunning()) {
                                lastVoiceAnim.stop();
                                lastVoiceAnim.selectDrawable(0);
                                lastMessage.setStartAnim(false);
                            }
                        }
                        // Toggles the flag the adapter uses to start or stop this row's animation;
                        // notifyItemChanged redraws only this row.
                        if (!message.isStartAnim()) {
                            message.setStartAnim(true);
                        } else {
                            message.setStartAnim(false);
                        }
                        messageAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        sendText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The send key on the keyboard behaves like sendBtn. Returning true in every case
                // keeps the editor from acting on its own.
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    if (!NetworkUtil.isNetworkAvailable(context)) {
                        ToastUtils.showDefaultToast(context, "请检查网络设置是否可用！");
                        return true;
                    }
                    sendMessage(1, null, null);
                }
                return true;
            }
        });
        sendVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On release the recorder stops, and its duration and file are handed to
                // sendMessage as type 5, where a duration below 1 deletes the file instead of
                // sending it.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    voice_record_left_Iv.setVisibility(View.GONE);
                    voice_record_right_Iv.setVisibility(View.GONE);
                    if (voiceRecorder != null) {
                        voiceRecorder.stopRecording();
                        final int time = voiceRecorder.getDuration();
                        sendMessage(5, time + "", voiceRecorder.getFilePath());
                    }
                    // Resets the timer, the level images and the label, so the next press starts
                    // counting from zero.
                    if (recordTimer != null) {
                        voice_record_left_Iv.setImageDrawable(leftVoiceDrawables[0]);
                        voice_record_right_Iv.setImageDrawable(rightVoiceDrawables[0]);
                        recordTimer.cancel();
                        recordTimer = null;
                        recordDuration = 0;
                        recorderTimeTv.setText("按住说话");
                    }
                }
                // On press the level images appear and recording starts through
                // checkPermissionAndPick(2), which creates and starts voiceRecorder only when the
                // permissions are already held.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    voice_record_left_Iv.setVisibility(View.VISIBLE);
                    voice_record_right_Iv.setVisibility(View.VISIBLE);
                    checkPermissionAndPick(2, voicePermissions);
                    // 开始计时
                    if (voiceRecorder != null && voiceRecorder.getRecorder() != null) {
                        recordTimer = new Timer();
                        recordTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Timer ticks run on the timer thread, so the UI work is
                                        // moved to the main thread; a tick does nothing once
                                        // getRecorder returns null.
                                        if (voiceRecorder.getRecorder() != null) {
                                            // 说话
                                            recordDuration += 200;
                                            String timeText = DateUtils.formatDuration(recordDuration);
                                            recorderTimeTv.setText(timeText);
                                            // 声音动画
                                            double d = voiceRecorder.getRecorder().getMaxAmplitude() / 1.00;
                                            // The amplitude is scaled to 0..10 by dividing by
                                            // Short.MAX_VALUE; for example 16384 / 32767 * 10 is
                                            // about 5.0, giving frame 5, and the full 32767 gives
                                            // frame 10, the last index of each array.
                                            int db = (int) (d / Short.MAX_VALUE * 10);
                                            // 更新动画
                                            voice_record_left_Iv.setImageDrawable(leftVoiceDrawables[db]);
                                            voice_record_right_Iv.setImageDrawable(rightVoiceDrawables[db]);
                                        }
                                    }
                                });
                            }
                        }, 0, 200);
                    }
                }
                // Returning false leaves the button's own touch handling in place.
                return false;
            }
        });
        live_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the video player: hiding pauses it, and showing either resumes and
                // starts the existing setup or, once firstLoad is false, sets up the stream
                // through playLiveStream.
                if (videoPlayer.getVisibility() == View.VISIBLE) {
                    // 隐藏
                    videoPlayer.onVideoPause();
                    videoPlayer.setVisibility(View.GONE);
                } else {
                    // 展示
                    videoPlayer.setVisibility(View.VISIBLE);
                    // loadMoreMessages sets firstLoad to false after the first non-empty page, so
                    // once history has been shown this button always goes through playLiveStream.
                    if (firstLoad) {
                        // 首次加载
                        videoPlayer.onVideoResume();
                        videoPlayer.startPlayLogic();
                    } else {
                        // 再次加载
                        playLiveStream("", "");
                    }
                }
            }
        });
    }

    /**
     * Type 1 posts pjid to the code-expiry check and type 2 posts it as xrid to the base endpoint;
     * any other type leaves the URL empty. The loading view stays visible until either callback
     * hides it.
     */
    private void requestSignIn(int type, String issuccess, int position, TalkMessage message, String pjid) {
        loading.setVisibility(View.VISIBLE);
        String url = "";
        Map<String, String> params = new HashMap<>();
        switch (type) {
            case 1:
                url = ApiEndpoints.checkCodeExpireUrl;
                params.put("pjid", pjid);
                break;
            case 2:
                url = ApiEndpoints.baseUrl;
                params.put("xrid", pjid);
                break;
        }
        HttpHelper.INSTANCE.post(context, url, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String obj) {
                loading.setVisibility(View.GONE);
                // On status 200, a result other than "0" marks the stored row and the in-memory
                // message as failed, with issuccess "0", and refreshes the row. Either way the
                // evaluation then opens with the issuccess value captured when the card was
                // tapped.
                if (JsonUtils.getInt(obj, "status") == 200) {
                    // 成功
                    String result = JsonUtils.getString(obj, "result");
                    if (!result.equals("0")) {
                        messageDao.markFailed(message.getUid());
                        message.setIssuccess("0");
                        messageAdapter.notifyItemChanged(position);
                    }
                    // 进入评估界面
                    Navigator.openEvaluate(type, issuccess, context, pjid, courseCode, classCode);
                } else {
                    ToastUtils.showDefaultToast(context, "操作失败！");
                }
            }

            @Override
            public void onFailure(String error, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, error);
            }
        });
    }

    /**
     * Closes the voice panel and restores the idle microphone icon; it has no effect if the panel
     * is already hidden.
     */
    private void hideVoiceLayout() {
        if (voice_record_layout.getVisibility() == View.VISIBLE) {
            voice_record_layout.setVisibility(View.GONE);
            voice_iv.setImageResource(R.mipmap.talk_voice);
        }
    }

    /**
     * Returns true only when a stored local path no longer exists. All other paths return false so
     * that the caller toggles the row animation. Tapping a message that is already animating
     * resets the player, which stops the sound.
     */
    private boolean playVoiceMessage(TalkMessage message, int position) {
        String voiceUrl = message.getPicUrl();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (message.isStartAnim()) {
            mediaPlayer.reset();
            return false;
        }
        // For voice rows, an empty qdText means the file has not been downloaded yet. A download
        // is then started in the background while this tap still plays the remote URL. Once the
        // download succeeds, qdText holds the local path and later taps play the file.
        if (message.getItemType() == 4) {
            // 语音
            if (message.getQdText().equals("")) {
                // 下载
                if (downloadStatus.get(message.getUid()) == null) {
                    // 开始下载
                    downloadFile(message.getPicUrl(), getVoiceDir(), message.getUid(), message);
                }
            } else {
                // 播放本地文件
                voiceUrl = message.getQdText();
                File localFile = new File(voiceUrl);
                if (!localFile.exists()) {
                    ToastUtils.showDefaultToast(this, "播放出错！");
                    return true;
                }
            }

        }
        try {
            // reset comes before setDataSource because a MediaPlayer accepts a new source only
            // from the idle state.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(voiceUrl);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // When playback ends, the row's animation flag is cleared and the row redrawn,
                    // so the icon stops by itself.
                    message.setStartAnim(false);
                    messageAdapter.notifyItemChanged(position);
                }
            });
            // prepareAsync() keeps preparation off the UI thread; playback starts once prepared.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * An ended sign-in, with issuccess "0", is refused locally. Otherwise the czid is read from
     * the card JSON, and a missing or unparsable czid stops here without a request. The server's
     * success flag then decides: 0 marks the card ended, 1 opens the sign-in screen, and 2 reports
     * failure.
     */
    private void signIn(TalkMessage message, String[] qdArray, int position) {
        if (message.getIssuccess().equals("0")) {
            ToastUtils.showDefaultToast(context, "签到已结束！");
            return;
        }
        // 参与签到
        String czid = "";
        try {
            JSONObject object = new JSONObject(qdArray[0]);
            czid = object.getString("czid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (czid.equals("")) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("czid", czid);
        HttpHelper.INSTANCE.post(TalkGroupActivity.this, ApiEndpoints.verifySignInStateUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String o) {
                if (JsonUtils.getInt(o, "status") == 200) {
                    int flag = JsonUtils.getInt(o, "success");
                    switch (flag) {
                        case 0:
                            // 签到已结束
                            messageDao.markFailed(message.getUid());
                            message.setIssuccess("0");
                            messageAdapter.notifyItemChanged(position);
                            ToastUtils.showDefaultToast(context, "签到已结束！");
                            break;
                        case 1:
                            // 允许签到
                            openSignInType(message, qdArray);
                            break;
                        case 2:
                            ToastUtils.showDefaultToast(context, "操作失败！");
                            break;
                        default:
                            break;
                    }
                } else {
                    ToastUtils.showDefaultToast(context, "操作失败！");
                }
            }

            @Override
            public void onFailure(String error, Throwable e) {
                e.printStackTrace();
                ToastUtils.showDefaultToast(context, error);
            }
        });
    }

    /**
     * The card JSON gives the sign-in type, course, class and czid; types "1" to "4" open the
     * matching sign-in screen, and any other type does nothing.
     */
    private void openSignInType(TalkMessage message, String[] qdArray) {
        try {
            JSONObject object = new JSONObject(qdArray[0]);
            String qdType = object.getString("type");
            String couserCode = object.getString("kcdm");
            String classCode = object.getString("bjdm");
            String czid = object.getString("czid");
            if (qdType.equals("1")) {
                // 普通签到
                Navigator.openSignIn(context, 1, couserCode, classCode, czid, message);
            } else if (qdType.equals("2")) {
                // 拍照签到
                Navigator.openSignIn(context, 2, couserCode, classCode, czid, message);
            } else if (qdType.equals("3")) {
                // 定位签到
                Navigator.openSignIn(context, 3, couserCode, classCode, czid, message);
            } else if (qdType.equals("4")) {
                // 扫码签到
                Navigator.openSignIn(context, 4, couserCode, classCode, czid, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread. Item type 4 sends a picked file, -1 closes the screen and 2
     * updates the title's member count. Any other type is a result for the card in selectedMessage
     * and is ignored when nothing is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final TalkMessage msg) {
        if (msg.getItemType() == 4) {
            // 发送文件消息
            String uid = userId + System.currentTimeMillis();
            sendFileMessage(uid, msg.getPicUrl(), msg.getQdText(), false);
            return;
        } else if (msg.getItemType() == -1) {
            finish();
            return;
        } else if (msg.getItemType() == 2) {
            // 更新群聊人数
            talkName.setText(groupName + " (" + msg.getXxnr() + "人)");
            return;
        }
        if (selectedMessage != null) {
            Log.i("TalkGroupActivity", "onMessage: 更新签到 数据！");
            // Case 1 ends the card and stores its content, case 3 marks content "1" in memory and
            // in the DAO, case 5 ends it and stores the new content in both, and case 0 rewrites
            // the qdText flag after the separator to "1" so that the next tap shows the finish
            // screen.
            switch (msg.getItemType()) {
                case 1:
                    selectedMessage.setIssuccess("0");
                    selectedMessage.setXxnr(msg.getXxnr());
                    break;
                case 3:
                    selectedMessage.setXxnr("1");
                    messageDao.updateContent(selectedMessage.getUid(), "1");
                    break;
                case 5:
                    messageDao.markFailed(selectedMessage.getUid());
                    messageDao.updateContent(selectedMessage.getUid(), msg.getXxnr());
                    selectedMessage.setIssuccess("0");
                    selectedMessage.setXxnr(msg.getXxnr());
                    break;
                case 0:
                    String[] result = selectedMessage.getQdText().split(getResources().getString(R.string.qdtext));
                    String qdText = result[0] + getResources().getString(R.string.qdtext) + "1";
                    selectedMessage.setQdText(qdText);
                    break;
            }
            messageAdapter.notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Every input-side action except back, settings and the course disk returns early while
     * banned. Each action also closes the other panels first, so at most one of the keyboard, the
     * emoji panel and the voice panel is open.
     */
    @OnClick({R.id.back_img, R.id.sendBtn, R.id.set_iv, R.id.voice_iv, R.id.img_iv, R.id.file_iv, R.id.sendText, R.id.sFile_iv, R.id.camera_iv, R.id.emoj_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.sendText:
                if (banned) {
                    return;
                }
                hideEmojiPanel();
                if (voice_record_layout.getVisibility() == View.VISIBLE) {
                    voice_record_layout.setVisibility(View.GONE);
                    voice_iv.setImageResource(R.mipmap.talk_voice);
                }
                break;
            case R.id.sendBtn:
                if (banned) {
                    return;
                }
                // Checked before sending, so with no network nothing is added to the list; with a
                // network but no socket, sendMessage adds the message and marks it failed.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtils.showDefaultToast(context, "请检查网络设置是否可用！");
                    return;
                }
                sendMessage(1, null, null);
                break;
            case R.id.voice_iv:
                if (banned) {
                    return;
                }
                hideKeyboard();
                if (emojiconsLayout.getVisibility() == View.VISIBLE) {
                    hideEmojiPanel();

                }
                // 语音输入
                if (voice_record_layout.getVisibility() == View.GONE) {
                    // 显示语音布局
                    voice_iv.setImageResource(R.mipmap.talk_voice_press);
                    voice_record_layout.startAnimation(inAnimation);
                    voice_record_layout.setVisibility(View.VISIBLE);
                } else {
                    voice_iv.setImageResource(R.mipmap.talk_voice);
                    voice_record_layout.startAnimation(outAnimation);
                    voice_record_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.img_iv:
                if (banned) {
                    return;
                }
                if (emojiconsLayout.getVisibility() == View.VISIBLE) {
                    hideEmojiPanel();
                }
                if (voice_record_layout.getVisibility() == View.VISIBLE) {
                    voice_record_layout.setVisibility(View.GONE);
                    voice_iv.setImageResource(R.mipmap.talk_voice);
                }
                hideKeyboard();
                // Request type 0 opens the gallery and type 1 below opens the camera; both check
                // the same permission set.
                checkPermissionAndPick(0, cameraPermissions);
                break;
            case R.id.file_iv:
                // Both buttons open the net disk screen, with mode 3 and the course code here and
                // mode 1 with an empty code for sFile_iv.
                Navigator.openMyNetDisk(context, 3, courseCode);
                break;
            case R.id.sFile_iv:
                if (banned) {
                    return;
                }
                if (emojiconsLayout.getVisibility() == View.VISIBLE) {
                    hideEmojiPanel();
                }
                if (voice_record_layout.getVisibility() == View.VISIBLE) {
                    voice_record_layout.setVisibility(View.GONE);
                    voice_iv.setImageResource(R.mipmap.talk_voice);
                }
                hideKeyboard();
                Navigator.openMyNetDisk(context, 1, "");
                break;
            case R.id.set_iv:
                // 打开群组设置
                Navigator.openTalkSetting(context, talkId);
                break;
            case R.id.camera_iv:
                if (banned) {
                    return;
                }
                if (emojiconsLayout.getVisibility() == View.VISIBLE) {
                    hideEmojiPanel();
                }
                if (voice_record_layout.getVisibility() == View.VISIBLE) {
                    voice_record_layout.setVisibility(View.GONE);
                    voice_iv.setImageResource(R.mipmap.talk_voice);
                }
                hideKeyboard();
                checkPermissionAndPick(1, cameraPermissions);
                break;
            case R.id.emoj_iv:
                if (banned) {
                    return;
                }
                if (emojiconsLayout.getVisibility() == View.GONE) {
                    showEmojiPanel();
                    hideKeyboard();
                } else {
                    hideEmojiPanel();
                }
                if (voice_record_layout.getVisibility() == View.VISIBLE) {
                    voice_record_layout.setVisibility(View.GONE);
                    voice_iv.setImageResource(R.mipmap.talk_voice);
                }
                break;
        }
    }

    /**
     * Called from OkHttp threads, so the footer change runs on the UI thread. It replaces any
     * footer with connectingView and sets its text; the recycler null check skips the update when
     * the view is no longer bound.
     */
    private void showConnectStatus(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (recycler != null) {
                    messageAdapter.removeAllFooterView();
                    messageAdapter.addFooterView(connectingView);
                    messageAdapter.notifyDataSetChanged();
                    connectingView.setText(text);
                }
            }
        });
    }

    /**
     * Entry point for connecting. It shows the connecting footer, builds the client with 3-second
     * read, write and connect timeouts and the request once each, and then opens a new WebSocket.
     * loadHistory calls it after the history request, and the activity is also handed to
     * NetWorkChangReceiver.
     */
    @Override
    public void onDone() {
        showConnectStatus("连接中...");
        if (okHttpClient == null) {
            // 构造WS 客户端
            okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(3, TimeUnit.SECONDS)//设置读取超时时间
                    .writeTimeout(3, TimeUnit.SECONDS)//设置写的超时时间
                    .connectTimeout(3, TimeUnit.SECONDS)//设置连接超时时间
                    .build();
        }
        if (request == null) {
            request = new Request.Builder()
                    .url(ServerConfig.socketUrl) // 特定服务地址
                    .build();
        }
        // Cancels every call still queued or running on this client before the new socket is
        // opened.
        okHttpClient.dispatcher().cancelAll();
        okHttpClient.newWebSocket(request, webSocketListener);
        Log.e("TalkGroupActivity", "initWebSocket:  连接中...");
    }

    /**
     * Shared by every connection. webSocket is set only in onOpen and cleared by onClosing,
     * onClosed and onFailure, and sendMessage and sendWebSocketMessage treat null as not
     * connected.
     */
    private WebSocketListener webSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket w, Response response) {
            super.onOpen(w, response);
            webSocket = w;
            showConnectStatus("连接成功!");
            Log.e("TalkGroupActivity", "onMessage: 连接成功!");
            // A first heartbeat with lx "1" is sent on open, then one with lx "5" every
            // heartbeatInterval through handler3.
            webSocket.send(buildHeartbeat("1"));
            // 定时发送心跳
            handler3.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // onClosing, onClosed and onFailure null webSocket, and a later open replaces
                    // it. Either ends this chain, because the runnable is then not posted again.
                    if (webSocket == w) {
                        w.send(buildHeartbeat("5"));
                        handler3.postDelayed(this, heartbeatInterval);
                        Log.e("TalkGroupActivity", "run:  发送心跳包...");
                    } else {
                        // 取消定时器
                        handler3.removeCallbacks(null);
                    }
                }
            }, heartbeatInterval);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            Log.e("TalkGroupActivity", "onMessage: 收到消息!");
        }

        @Override
        public void onMessage(WebSocket w, final String text) {
            super.onMessage(w, text);
            Log.e("TalkGroupActivity", "onMessage: 收到服务器消息" + text);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean kickedOut = isKickedOut(text);
                    if (kickedOut) {
                        return;
                    }
                    boolean forbid = handleForbid(text);
                    if (forbid) {
                        return;
                    }
                    boolean talkNotice = handleTalkNotice(text);
                    if (talkNotice) {
                        return;
                    }
                    messageAdapter.removeAllFooterView();
                    LogUtils.log("webSocket:", "接收数据：" + text);
                    String uid = userId + System.currentTimeMillis();
                    TalkMessage msg = buildMessage(uid, 2, text, "");
                    if (msg == null) {
                        return;
                    }
                    messageAdapter.addData(msg);
                    messageAdapter.notifyItemInserted(messageAdapter.getData().size() - 1);
                    if (recycler != null) {
                        final int lastPosition = messageAdapter.getData().size() - 1;
                        recycler.scrollToPosition(lastPosition);
                    }
                    // Set after auto-scrolling to the new message; the scroll listener clears it
                    // again on the next scroll state change.
                    messageAdapter.setScrollPending(true);
                }
            });
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            // Clearing the field here makes the heartbeat runnable stop on its next run and makes
            // new sends fail at once.
            TalkGroupActivity.this.webSocket = null;
            Log.e("TalkGroupActivity", "onMessage: 连接关闭!" + reason);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            TalkGroupActivity.this.webSocket = null;
            Log.e("TalkGroupActivity", "onMessage: 连接关闭!" + reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            // The first failure registers the network receiver, but only while the activity is
            // alive, so no receiver is added during or after destruction.
            showConnectStatus("连接失败！");
            Log.e("TalkGroupActivity", "onMessage: 连接失败!" + response);
            if (netWorkReceiver == null && !isDestroyed()) {
                // 注册网络变化监听
                registerNetworkReceiver();
                if (TalkGroupActivity.this.webSocket != null) {
                    TalkGroupActivity.this.webSocket.close(1000, "");
                }
            }
            TalkGroupActivity.this.webSocket = null;
        }
    };

    /**
     * Listens for connectivity, Wi-Fi state and network state broadcasts through a receiver built
     * with this activity.
     */
    private void registerNetworkReceiver() {
        netWorkReceiver = new NetWorkChangReceiver(TalkGroupActivity.this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(netWorkReceiver, filter);
    }

    /**
     * Marks the uid failed in the DAO and sets issuccess "0" on every adapter item with that uid,
     * then redraws the whole list.
     */
    private void sendFailed(String uid) {
        messageDao.markFailed(uid);
        ToastUtils.showDefaultToast(context, "发送失败！");
        List<TalkMessage> data = messageAdapter.getData();
        for (TalkMessage message : data) {
            if (message.getUid().equals(uid)) {
                message.setIssuccess("0");
            }
        }
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * The time header is shown only if createTime comes more than timeGap after lastTime. The
     * caller updates lastTime afterwards, so the comparison uses the previous message's time.
     */
    private void markTimeShow(String uid, String createTime) {
        long currentTime = DateUtils.parseTime(createTime);
        long gap = currentTime - lastTime;
        if (gap > timeGap) {
            messageDao.markTimeShown(uid);
            List<TalkMessage> data = messageAdapter.getData();
            for (TalkMessage message : data) {
                if (message.getUid().equals(uid)) {
                    message.setTimeShow("1");
                    message.setCjsj(createTime);
                }
            }
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Type 1 sends typed text and type 5 sends a recorded voice file, with uploadText as its
     * duration. The text is read before sending because the input is cleared right after the
     * socket send. Both add a local item built by buildMessage. A null socket or a null message
     * marks it failed; otherwise the list scrolls to the end.
     */
    private void sendMessage(int i, String uploadText, String voicePath) {
        String text = sendText.getText().toString();
        String file = "";
        if (i == 1) {
            // Whitespace-only text shows a toast and adds nothing.
            if (text.trim().equals("")) {
                ToastUtils.showDefaultToast(context, "发送内容不能为空！");
                return;
            }
        } else if (i == 5) {
            text = uploadText;
            file = voicePath;
        }
        String uid = userId + System.currentTimeMillis();
        if (i == 1) {
            sendWebSocketMessage(uid, sendText.getText().toString(), "1");
            sendText.setText("");
        } else if (i == 5) {
            // A duration below 1 deletes the recorded file and returns before any message is
            // built, so nothing is uploaded or listed. For example, a duration of 0 is rejected
            // and 3 is sent.
            if (Integer.parseInt(uploadText) < 1) {
                File file2 = new File(voicePath);
                if (file2.exists()) {
                    file2.delete();
                }
                ToastUtils.showDefaultToast(context, "说话时间太短！");
                return;
            }
            // The upload starts before the local item exists; its callback sends the server URL
            // over the socket with the same uid, so a receipt can match the local item.
            uploadVoice(uid, voicePath, uploadText);
        }
        TalkMessage msg = buildMessage(uid, i, text, file);
        messageAdapter.addData(msg);
        messageAdapter.notifyItemInserted(messageAdapter.getData().size() - 1);
        if (webSocket == null || msg == null) {
            sendFailed(uid);
        } else {
            messageAdapter.setScrollPending(false);
            recycler.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    /**
     * Builds the outgoing frame from user, the HTML-encoded text, uid, jsr, texttype and lx.
     * Texttype is "1" for text, "2" for pictures, "4" for voice and "7" for files. With no socket
     * the uid is marked failed and nothing is sent.
     */
    private void sendWebSocketMessage(String uid, String text, String texttype) {
        if (webSocket == null) {
            sendFailed(uid);
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("user", userId);
        json.addProperty("text", HtmlUtils.encodeHtml(text));
        json.addProperty("uid", uid);
        json.addProperty("jsr", talkId);
        json.addProperty("texttype", texttype);
        // lx is talkType + 1, so a group with talkType 2 sends lx "3" and also includes the avatar
        // (fsrtx) and real name (fsrxm); a one-to-one chat sends lx "2" without them.
        json.addProperty("lx", (talkType + 1) + "");
        if (talkType + 1 == 3) {
            json.addProperty("fsrtx", avatarUrl);
        }
        if (talkType == 2) {
            json.addProperty("fsrxm", realName);
        }
        // The boolean from send is only logged; delivery is confirmed by the receipt that
        // handleReadReceipt processes.
        boolean send = webSocket.send(json.toString());
        LogUtils.log("webSocket:", "发送内容：" + text + "发送结果：" + send);
    }

    /**
     * Fetches the server history for this user and talk, with sfqz as talkType - 1. On success the
     * entries are stored through parseHistory. On success and on failure alike, the page cursor is
     * set to the stored row count, the newest page is shown and onDone opens the socket.
     */
    private void loadHistory() {
        loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", userId);
        params.put("hdrdm", talkId);
        params.put("sfqz", (talkType - 1) + "");
        // 获取消息历史
        HttpHelper.INSTANCE.get(context, ApiEndpoints.queryMessagesUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String obj) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getInt(obj, "status") == 200) {
                    // 获取并存储消息记录
                    parseHistory(obj);
                } else {
                    ToastUtils.showDefaultToast(context, "加载失败！");
                }
                messageCursor = messageDao.countByTalkId(username + talkId);
                loadMoreMessages();
                onDone();
            }

            @Override
            public void onFailure(String error, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, error);
                messageCursor = messageDao.countByTalkId(username + talkId);
                loadMoreMessages();
                onDone();
            }
        });
    }


    /**
     * For groups, it first applies the header data: member count in the title, mute when sfjy is
     * "1", and the course disk when sfkcqz is "1". Then every entry of xxlist becomes a
     * TalkMessage inserted through the DAO, with its item type derived from the sender and
     * TEXTTYPE.
     */
    private void parseHistory(String json) {
        if (talkType == 2) {
            String memberCount = JsonUtils.getString(json, "result", "qzrs");
            String isHaveKc = JsonUtils.getString(json, "result", "sfkcqz");
            String isJyStr = JsonUtils.getString(json, "result", "sfjy");
            String courserMapE = JsonUtils.getString(json, "result", "QzMap");
            // 1 禁言
            if (isJyStr.equals("1")) {
                banned = true;
                sendText.setEnabled(false);
                diableMsgTv.setVisibility(View.VISIBLE);
            }
            // 显示课程网盘
            if (isHaveKc.equals("1")) {
                file_iv.setVisibility(View.VISIBLE);
                // QzMap must be JSON with KCDM and BJDM; if it fails to parse, the disk icon still
                // shows while courseCode and classCode stay null.
                try {
                    JSONObject jsonObject = new JSONObject(courserMapE);
                    courseCode = jsonObject.getString("KCDM");
                    classCode = jsonObject.getString("BJDM");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            talkName.setText(groupName + " (" + memberCount + "人)");
        }
        List<ServerMsgBean> msgs = JsonUtils.getList(json, "result", "xxlist", new TypeToken<List<ServerMsgBean>>() {
        }.getType());
        int index = 0;
        for (ServerMsgBean msg : msgs) {
            // 开始解析并存储至数据库
            TalkMessage msgB = new TalkMessage();
            // The running index keeps uids distinct within one parse, since several entries can be
            // built in the same millisecond, for example userId + "1700000000000_0" and "..._1".
            msgB.setUid(userId + System.currentTimeMillis() + "_" + index++);
            msgB.setXxfsr(msg.getFSRDM());
            msgB.setXxjsr(msg.getJSRDM());
            msgB.setQzdm("");
            msgB.setSfqz((talkType - 1) + "");
            msgB.setCjsj(msg.getCJSJ());
            msgB.setTalkid(username + talkId);
            msgB.setFsrxm(msg.getFSRXM());
            msgB.setJsrxm(msg.getJSRXM());
            msgB.setFsrtx(msg.getFSRTX());
            // Entries whose sender code equals the signed-in username are drawn as sent (1) and
            // all others as received (2); the TEXTTYPE branches below may replace this with a card
            // type.
            if (msg.getFSRDM().equals(username)) {
                // 自己发出的
                msgB.setItemType(1);
            } else {
                // 对方发的
                msgB.setItemType(2);
            }
            // TEXTTYPE "1" is text, "3" a sign-in card with flag "0", "4" a voice message whose
            // JSON gives Url and Time, "5" an evaluation card (type 6), "7" a file card and "8" a
            // class notice (type 9); every other value, "2" included, is stored as a picture URL.
            if (msg.getTEXTTYPE().equals("1")) {
                msgB.setXxnr(msg.getXXNR());
            } else if (msg.getTEXTTYPE().equals("3")) {
                // 签到消息
                msgB.setQdText(msg.getXXNR() + getResources().getString(R.string.qdtext) + "0");
                msgB.setItemType(3);
            } else if (msg.getTEXTTYPE().equals("4")) {
                // 语音消息
                try {
                    JSONObject object = new JSONObject(msg.getXXNR());
                    String Url = object.getString("Url");
                    String Time = object.getString("Time");
                    msgB.setItemType(4);
                    msgB.setXxnr(Time);
                    // An empty qdText marks the voice file as not yet downloaded; playVoiceMessage
                    // relies on this.
                    msgB.setQdText("");
                    msgB.setPicUrl(Url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.getTEXTTYPE().equals("5")) {
                // 评估消息
                msgB.setItemType(6);
                msgB.setXxnr("0");
                msgB.setQdText(msg.getXXNR());
            } else if (msg.getTEXTTYPE().equals("7")) {
                // 文件消息
                msgB.setItemType(7);
                msgB.setQdText(msg.getXXNR());
            } else if (msg.getTEXTTYPE().equals("8")) {
                // 班级评估通知
                msgB.setItemType(9);
                msgB.setQdText(msg.getXXNR());
            } else {
                // 图片消息
                msgB.setPicUrl(msg.getXXNR());
            }
            // Unlike buildMessage, every history row gets an explicit "1" or "0"; lastTime
            // advances in server order, so a later live message is compared against the newest
            // history entry.
            long currentTime = DateUtils.parseTime(msgB.getCjsj());
            long gap = currentTime - lastTime;
            if (gap > timeGap) {
                msgB.setTimeShow("1");
            } else {
                msgB.setTimeShow("0");
            }
            lastTime = currentTime;
            messageDao.insert(msgB);
        }
    }


    /**
     * Prepends the next older page from loadLocalMessages at the top of the list and does nothing
     * when none is left. On the very first page it hides the list and schedules a one-time layout
     * check.
     */
    private void loadMoreMessages() {
        List<TalkMessage> messages = loadLocalMessages();
        if (messages == null || messages.size() == 0) {
            return;
        }
        messageAdapter.addData(0, messages);
        messageAdapter.notifyItemRangeChanged(0, messages.size());
        messageAdapter.setScrollPending(false);
        if (firstLoad) {
            recycler.setVisibility(View.INVISIBLE);// 隐藏列表
            firstLoad = false;
            // 延迟判断内容是否超出一屏，超出则从底部排列
            handler3.postDelayed(() -> {
                View lastItem = recycler.getChildAt(recycler.getChildCount() - 1);
                int bottom = lastItem.getBottom();
                int recyclerBottom = DisplayUtils.getScreenHeight(context) - DisplayUtils.dp2px(context, 146.0F);
                if (bottom > recyclerBottom) {
                    layoutManager.setStackFromEnd(true);
                }
                // 显示列表
                recycler.setVisibility(View.VISIBLE);
            }, 100);

        }
    }

    /**
     * Set by parseHistory and by mute frames in handleForbid, and checked at the start of every
     * input action.
     */
    private boolean banned = false;
    /**
     * Maps the popup choice onto the request types of checkPermissionAndPick: camera is 1 and
     * album is 0.
     */
    CameraPopup.SourceListener permissionCallback = new CameraPopup.SourceListener() {
        @Override
        public void onSourceSelected(boolean fromCamera) {
            if (fromCamera) {
                // 拍照
                checkPermissionAndPick(1, cameraPermissions);
            } else {
                // 相册
                checkPermissionAndPick(0, cameraPermissions);
            }
        }
    };

    /**
     * A frame containing zt":"300 that also parses as JSON ends the session: toast,
     * MainApplication.logout and the login screen. A frame that fails to parse is passed on as not
     * kicked out.
     */
    private boolean isKickedOut(String json) {
        boolean kickedOut = false;
        if (json.contains("zt\":\"300") && json.contains("zt")) {
            if (json.contains("300")) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    ToastUtils.showDefaultToast(context, "该账号已在其他设备登录！");
                    kickedOut = true;
                    MainApplication.logout();
                    Navigator.openLogin(this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return kickedOut;
    }


    /**
     * A frame whose texttype is "6" toggles mute from text.JinYanZt, where "1" disables input and
     * anything else enables it, and is consumed. Other frames, or frames that fail to parse,
     * return false so they are handled as messages.
     */
    private boolean handleForbid(String json) {
        if (json.contains("texttype")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String texttype = jsonObject.getString("texttype");
                if (texttype.equals("6")) {
                    // 禁言
                    String ban = jsonObject.getJSONObject("text").getString("JinYanZt");
                    if (ban.equals("1")) {
                        banned = true;
                        sendText.setEnabled(false);
                        diableMsgTv.setVisibility(View.VISIBLE);
                    } else {
                        banned = false;
                        sendText.setEnabled(true);
                        diableMsgTv.setVisibility(View.GONE);
                    }
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * A frame with texttype "9" only triggers playVoice and is never listed; any exception while
     * parsing lets the frame go on as a message.
     */
    private boolean handleTalkNotice(String json) {
        if (json.contains("texttype")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String texttype = jsonObject.getString("texttype");
                if (texttype.equals("9")) {
                    //通知
                    playVoice("");
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Turns an outgoing item or an incoming frame into a stored TalkMessage. A receipt frame is
     * handled by handleReadReceipt and null is returned. Otherwise the item type starts as i and
     * may be replaced by the frame's texttype. The message is then filled with sender, receiver,
     * time and names, inserted through the DAO and returned.
     */
    private TalkMessage buildMessage(String uid, int i, String text, String file) {
        // A text containing "fszt", "cjsj" and "uid" together is taken as a send receipt, not as a
        // message.
        if (text.contains("fszt") && text.contains("cjsj") && text.contains("uid")) {
            handleReadReceipt(text);
            return null;
        }
        TalkMessage msg = new TalkMessage();
        int type = i;
        // Frames carrying texttype map as follows: "8" to type 9, "7" to 7, "5" to 6 with content
        // "0", "2" to a picture whose URL is the text, "3" to a sign-in card with flag "0" and "4"
        // to a voice message; anything else keeps type i and stores the HTML-encoded text.
        if (text.contains("texttype") && text.contains("text")) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                if (jsonObject.getString("texttype").equals("8")) {
                    // 通知
                    type = 9;
                    msg.setQdText(jsonObject.getString("text"));
                } else if (jsonObject.getString("texttype").equals("7")) {
                    // 通知
                    type = 7;
                    msg.setQdText(jsonObject.getString("text"));
                } else if (jsonObject.getString("texttype").equals("5")) {
                    // 通知
                    type = 6;
                    msg.setQdText(jsonObject.getString("text"));
                    msg.setXxnr("0");
                } else if (jsonObject.getString("texttype").equals("2")) {
                    // 图片
                    file = jsonObject.getString("text");
                } else if (jsonObject.getString("texttype").equals("3")) {
                    // 签到
                    type = 3;
                    msg.setQdText(jsonObject.getString("text") + getResources().getString(R.string.qdtext) + "0");
                } else if (jsonObject.getString("texttype").equals("4")) {
                    // 语音
                    type = 4;
                    JSONObject object = new JSONObject(jsonObject.getString("text"));
                    String url = object.getString("Url");
                    String time = object.getString("Time");
                    file = url;
                    msg.setXxnr(time);
                } else {
                    // 文字
                    msg.setXxnr(HtmlUtils.encodeHtml(jsonObject.getString("text")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 8) {
            msg.setQdText(text);
        } else {
            msg.setXxnr(HtmlUtils.encodeHtml(text));
        }
        if (text.contains("fsrtx")) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                String fsrtx = jsonObject.getString("fsrtx");
                msg.setFsrtx(fsrtx);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        msg.setUid(uid);
        msg.setXxfsr(username);
        msg.setXxjsr(talkId);
        msg.setSfqz((talkType - 1) + "");
        msg.setQzdm(talkId);
        msg.setTalkid(username + talkId);
        msg.setItemType(type);
        // Only texts with a cjsj, in practice server frames, get a time and may get a time header.
        // Local messages start with an empty time, which handleReadReceipt later fills.
        if (text.contains("cjsj")) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                String cjsj = jsonObject.getString("cjsj");
                msg.setCjsj(cjsj);
                long currentTime = DateUtils.parseTime(cjsj);
                long gap = currentTime - lastTime;
                if (gap > timeGap) {
                    msg.setTimeShow("1");
                }
                lastTime = DateUtils.parseTime(cjsj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            msg.setCjsj("");
        }
        // One-to-one chats always use realName; group frames use the sender's fsrxm when present.
        if (talkType == 1) {
            msg.setFsrxm(realName);
        } else {
            if (text.contains("fsrxm")) {
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    msg.setFsrxm(jsonObject.getString("fsrxm"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                msg.setFsrxm(realName);
            }
        }
        msg.setJsrxm(groupName);
        msg.setPicUrl(file);
        // For a received message in a one-to-one chat the names swap, so the sender name is the
        // peer's name from the intent and the receiver name is the signed-in user.
        if (talkType == 1 && type == 2) {
            // 单聊
            msg.setJsrxm(realName);
            msg.setFsrxm(groupName);
        }
        // Every built message, sent or received, is written to the DAO before it is returned, so
        // later page loads show it.
        messageDao.insert(msg);
        return msg;
    }

    /**
     * A fszt other than "200" marks the uid failed. On "200" the server time is stored, the time
     * header is decided and lastTime advances. A frame that fails to parse changes nothing.
     */
    private void handleReadReceipt(String text) {
        try {
            // 发送消息的回执
            JSONObject object1 = new JSONObject(text);
            String uid1 = object1.getString("uid");
            String cjsj1 = object1.getString("cjsj");
            String fszt1 = object1.getString("fszt");
            if (!fszt1.equals("200")) {
                sendFailed(uid1);
            } else {
                // 根据uid1 更新时间
                messageDao.updateCreateTime(uid1, cjsj1);
                markTimeShow(uid1, cjsj1);
                lastTime = DateUtils.parseTime(cjsj1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without storage permission it only requests it, with code 100, and nothing is downloaded.
     * With permission the file is saved under filePath using the URL's last segment, for example
     * "/v/123.aac" gives "123.aac". The local path is then written to the DAO and to msg.qdText so
     * that later plays use it.
     */
    private void downloadFile(String url, final String filePath, final String uid, final TalkMessage msg) {
        if (EasyPermissions.hasPermissions(TalkGroupActivity.this, storagePermissions)) {
            // 下载
            downloadStatus.put(uid, false);
            final String substring = url.substring(url.lastIndexOf("/") + 1);
            HttpHelper.INSTANCE.downloadFileTo(url, filePath, substring, new HttpHelper.Callback2() {
                @Override
                public void onSuccess2(Object arg) {
                    downloadStatus.put(uid, true);
                    messageDao.updateSignText(uid, filePath + substring);
                    msg.setQdText(filePath + substring);
                    Log.i("TalkGroupActivity", "onSuccess: " + filePath + substring + "下载完成！");
                }

                @Override
                public void onFailure(String err, Throwable e) {
                    ToastUtils.showDefaultToast(context, err);
                }
            });
        } else {
            EasyPermissions.requestPermissions(TalkGroupActivity.this, "请给予存储权限！", 100, storagePermissions);
        }
    }


    /**
     * Hides the keyboard and remembers the type. With every permission held it runs the action at
     * once: 0 gallery, 1 camera, 2 start recording, 3 file chooser. Otherwise it requests the
     * permissions with code 101 and the action waits for onRequestPermissionsResult.
     */
    private void checkPermissionAndPick(int type, String[] permissions) {
        hideKeyboard();
        permissionRequestType = type;
        if (EasyPermissions.hasPermissions(context, permissions)) {
            if (type == 1) {
                // 拍照
                openCamera();
            } else if (type == 0) {
                // 从相册选择
                openGallery();
            } else if (type == 2) {
                //开始录制
                String dir = getVoiceDir();
                // Each recording gets a new file named by the current milliseconds in the voice
                // folder, for example ".../mooc/voice/1700000000000.aac".
                String path = dir + System.currentTimeMillis() + ".aac";
                voiceRecorder = new AudioRecorder(context, path);
                voiceRecorder.startRecording();
            } else if (type == 3) {
                openFileChooser();
            }
        } else {
            EasyPermissions.requestPermissions(TalkGroupActivity.this, "需要本地权限！", 101, permissions);
        }
    }

    /**
     * Returns the voice folder on external storage with a trailing separator, so that callers can
     * append a file name, and creates the folder if it is missing.
     */
    @NonNull
    private String getVoiceDir() {
        String dir = Environment.getExternalStorageDirectory() + File.separator + "mooc/voice/";
        File fileDir = new File(dir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return dir;
    }

    private static String photoName = "icon.jpg";

    private void openCamera() {
        // The folder is created first because the camera app writes the photo into it.
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "bjgxyzkcgx");
        if (!dir.exists()) {
            dir.mkdirs();// 递归创建路径
        }
        // photoName is static and is named anew on every call. onActivityResult rebuilds the path
        // from it, so it must not change between launching the camera and the result.
        photoName = System.currentTimeMillis() + "icon.jpg";
        final File captureFile = new File(Environment.getExternalStorageDirectory() + File.separator + "bjgxyzkcgx", photoName);
        final Uri uri;
        // 7.0 以上和7.0 以下区别
        Intent intentCapture = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, "com.tallefen.bjgxyzkcgx.fileProvider", captureFile);
        } else {
            intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            uri = Uri.fromFile(captureFile);
        }
        intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intentCapture, 1);
    }

    /**
     * Opens the picker for any media type with one selection allowed; the result comes back with
     * request code 0.
     */
    private void openGallery() {
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .imageEngine(new GlideImageEngine())
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .forResult(0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Request code 0 is the gallery picker and 1 is
        // the camera.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                // 结果
                if (data != null) {
                    if (!NetworkUtil.isNetworkAvailable(context)) {
                        ToastUtils.showDefaultToast(context, "请检查网络设置是否可用！");
                        return;
                    }
                    // Each picked URI is resolved to a path and sent by extension: png, jpg and
                    // jpeg go out as pictures; mp4, avi and rmvb as file messages with video
                    // upload; anything else gets an unknown-file toast.
                    List<Uri> uris = Matisse.obtainResult(data);
                    for (Uri fileUri : uris) {
                        String filePath = FileUtils.getPathFromUri(TalkGroupActivity.this, fileUri);
                        Log.i("TalkGroupActivity", "获取到图片路径: " + filePath);
                        String uid = userId + System.currentTimeMillis();
                        // The extension is compared in lower case, so ".JPG" or ".MP4" is accepted
                        // too.
                        String lowerPath = filePath.toLowerCase(Locale.ROOT);
                        if (lowerPath.endsWith("png") || lowerPath.endsWith("jpg") || lowerPath.endsWith("jpeg")) { // 图片
                            sendImageMessage(uid, filePath);
                        } else if (lowerPath.endsWith("mp4") || lowerPath.endsWith("avi") || lowerPath.endsWith("rmvb")) {
                            // 视频
                            try {
                                File file = new File(filePath);
                                // Builds the file card JSON with the local path as Url, the name,
                                // the formatted size and the type from the file name; uploadFile
                                // later swaps in the server URL.
                                JSONObject object = new JSONObject();
                                object.put("Url", filePath);
                                object.put("Name", file.getName());
                                object.put("Size", FileUtils.formatFileSize(file.length()));
                                String fileType = FileUtils.getFileType(file.getName());
                                object.put("Filelx", fileType);
                                sendFileMessage(userId + System.currentTimeMillis(), filePath, object.toString(), true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // 未知文件
                            ToastUtils.showDefaultToast(context, "未知文件！");
                        }
                    }
                } else {
                    Toast.makeText(this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtils.showDefaultToast(context, "请检查网络设置是否可用！");
                    return;
                }
                // The path is rebuilt from the static photoName that openCamera set before
                // starting the capture.
                File captureFile = new File(Environment.getExternalStorageDirectory() + File.separator + "bjgxyzkcgx", photoName);
                String uid = userId + System.currentTimeMillis();
                sendImageMessage(uid, captureFile.getAbsolutePath());
                break;
        }
    }

    /**
     * Lists the picture at once from its local path as a type 1 item, scrolls to it and starts the
     * upload; the upload callback then sends the server URL over the socket with the same uid.
     */
    private void sendImageMessage(String uid, String filePath) {
        TalkMessage msg = buildMessage(uid, 1, "", filePath);
        messageAdapter.addData(msg);
        int lastPosition = messageAdapter.getData().size() - 1;
        messageAdapter.notifyItemInserted(lastPosition);
        recycler.scrollToPosition(lastPosition);
        uploadPicture(filePath, uid, msg, lastPosition, messageAdapter);
    }

    /**
     * Lists a type 8 file card from the JSON. Videos are uploaded first and sent from the
     * callback; files chosen elsewhere, arriving through onMessage, already have a URL and go
     * straight out with texttype "7".
     */
    private void sendFileMessage(String uid, String filePath, String json, boolean isVideo) {
        TalkMessage msg = buildMessage(uid, 8, json, "");
        messageAdapter.addData(msg);
        int lastPosition = messageAdapter.getData().size() - 1;
        messageAdapter.notifyItemInserted(lastPosition);
        recycler.scrollToPosition(lastPosition);
        // 上传文件
        if (isVideo) {
            uploadFile(filePath, msg.getUid(), json, msg, lastPosition);
        } else {
            sendWebSocketMessage(uid, json, "7");
        }
    }


    /**
     * On status 200 it reads Img from the result and sends a new file JSON with that URL and the
     * Filelx, Size and Name of the local JSON. Other statuses send nothing, and a transport
     * failure shows a toast.
     */
    private void uploadFile(String filePath, final String uid, final String json, final TalkMessage msg, int lastPosition) {
        HttpHelper.INSTANCE.uploadChatImage(ApiEndpoints.saveRecordFileUrl, filePath, msg, lastPosition, messageAdapter, new HttpHelper.Callback2() {
            @Override
            public void onSuccess2(Object arg) {
                int status = JsonUtils.getInt(arg.toString(), "status");
                if (status == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(JsonUtils.getString(arg.toString(),
                                "result"));
                        String Img = jsonObject.getString("Img");
                        String wjljurl = jsonObject.getString("wjljurl");
                        JSONObject object = new JSONObject(json);
                        object.put("Url", Img);
                        sendWebSocketMessage(uid, buildFileJson(Img, object.getString("Filelx"), object.getString("Size"), object.getString("Name")), "7");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String err, Throwable e) {
                ToastUtils.showDefaultToast(context, "传输失败！");
            }
        });
    }

    /**
     * Key names and layout match what buildMessage stores for texttype "7" and what the file card
     * tap reads: Url, Filelx, Size, Name.
     */
    private String buildFileJson(String imgUrl, String filelx, String size, String name) {
        JsonObject json = new JsonObject();
        json.addProperty("Url", imgUrl);
        json.addProperty("Filelx", filelx);
        json.addProperty("Size", size);
        json.addProperty("Name", name);
        return json.toString();
    }

    /**
     * On status 200 the tpImg from the result is sent as texttype "2", which receivers turn into a
     * picture message. Other statuses and failures show a toast and send nothing.
     */
    private void uploadPicture(String filePath, final String uid, final TalkMessage msg, int lastPosition, TalkMessageAdapter messageAdapter) {
        HttpHelper.INSTANCE.uploadChatMedia(ApiEndpoints.saveProfileUrl, filePath, msg, lastPosition, messageAdapter,
                new HttpHelper.Callback2() {
                    @Override
                    public void onSuccess2(Object obj) {
                        int status = JsonUtils.getInt(obj.toString(), "status");
                        if (status == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(JsonUtils.getString(obj.toString(),
                                        "result"));
                                String tpImg = jsonObject.getString("tpImg");
                                String zpljurl = jsonObject.getString("zpljurl");
                                sendWebSocketMessage(uid, tpImg, "2");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showDefaultToast(context, "传输失败！");
                        }
                    }

                    @Override
                    public void onFailure(String err, Throwable e) {
                        ToastUtils.showDefaultToast(context, err);
                    }
                });
    }


    /**
     * On status 200 it sends a JSON with the uploaded yyImg as Url and the duration as Time under
     * texttype "4", the shape that buildMessage and parseHistory read for voice.
     */
    private void uploadVoice(String uid, String imgUrl, String time) {
        HttpHelper.INSTANCE.uploadVoice(imgUrl, new HttpHelper.Callback2() {
            @Override
            public void onSuccess2(Object obj) {
                int status = JsonUtils.getInt(obj.toString(), "status");
                if (status == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(JsonUtils.getString(obj.toString(),
                                "result"));
                        String yyImg = jsonObject.getString("yyImg");
                        String yyljurl = jsonObject.getString("yyljurl");
                        JsonObject json = new JsonObject();
                        json.addProperty("Url", yyImg);
                        json.addProperty("Time", time);
                        sendWebSocketMessage(uid, json.toString(), "4");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showDefaultToast(context, "传输失败！");
                }
            }

            @Override
            public void onFailure(String err, Throwable e) {
                ToastUtils.showDefaultToast(context, err);
            }
        });
    }

    /**
     * Computes the next older page from messageCursor. For example, with 25 rows and pageSize 10
     * it reads offset 15 limit 10, then offset 5 limit 10, then offset 0 limit 5. Each call lowers
     * the cursor by pageSize, and a page shorter than pageSize ends paging.
     */
    private List<TalkMessage> loadLocalMessages() {
        if (!hasMoreHistory) {
            return null;
        }
        long offset = messageCursor - pageSize >= 0 ? messageCursor - pageSize : 0;
        long limit = messageCursor - pageSize >= 0 ? pageSize : pageSize + (messageCursor - pageSize);
        List<TalkMessage> msgs = messageDao.queryPage(username + talkId, offset, limit);
        messageCursor = messageCursor - pageSize;
        if (msgs.size() < pageSize) {
            hasMoreHistory = false;
        }
        return msgs;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every handler callback stops the heartbeat chain and any pending layout check
        // before the socket is closed with code 1000.
        handler3.removeCallbacksAndMessages(null);
        if (webSocket != null) {
            webSocket.close(1000, "主动关闭！");
            webSocket = null;
            LogUtils.log("webSocket:", "断开连接...");
        }
        if (netWorkReceiver != null) {
            unregisterReceiver(netWorkReceiver);
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        if (plMediaPlayer != null) {
            plMediaPlayer.stop();
            plMediaPlayer.release();
            plMediaPlayer = null;
        }
        // Unregistering here balances the registration in initEvents, so no events reach the
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        GSYVideoPlayer.releaseAllVideos();
    }

    private EmojiconsFragment emojiconsFragment;

    /**
     * Never returns null: a missing intent extra becomes an empty string.
     */
    public String getHeadImg() {
        return headImg == null ? "" : headImg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The emoji fragment is added only on a fresh start; after recreation the fragment manager
        // already holds it, so it is found by tag instead of added twice.
        if (savedInstanceState == null) {
            emojiconsFragment = EmojiconsFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().add(R.id.emojicons_layout, emojiconsFragment, "EmotionFragemnt").commit();
        } else {
            emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragemnt");
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Both emoji callbacks edit sendText directly through the fragment's static helpers.
        EmojiconsFragment.input(sendText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        EmojiconsFragment.backspace(sendText);
    }

    /**
     * Hides the soft keyboard using the focused view's window token; with nothing focused it does
     * nothing.
     */
    private void hideKeyboard() {
        View view = TalkGroupActivity.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) TalkGroupActivity.this.getSystemService(context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides the emoji panel and the send row together and restores the emoji icon.
     */
    private void hideEmojiPanel() {
        emoj_iv.setImageResource(R.mipmap.talk_emoj);
        emojiconsLayout.setVisibility(View.GONE);
        emojiconsLayout.startAnimation(outAnimation);
        sendlayout.setVisibility(View.GONE);
        emoj_iv.setImageResource(R.mipmap.talk_emoj);
    }

    private void showEmojiPanel() {
        emoj_iv.setImageResource(R.mipmap.talk_emoj_press);
        emojiconsLayout.setVisibility(View.VISIBLE);
        emojiconsLayout.startAnimation(inAnimation);
        sendlayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Outside full screen, back first closes the emoji panel, then the voice panel, and only
        // then detaches the video callbacks and leaves. In full screen it leaves full screen
        // instead.
        if (fullScreenState == 0) {
            if (emojiconsLayout.getVisibility() == View.VISIBLE) {
                hideEmojiPanel();
            } else if (voice_record_layout.getVisibility() == View.VISIBLE) {
                voice_record_layout.setVisibility(View.GONE);
                voice_iv.setImageResource(R.mipmap.talk_voice);
            } else {
                videoPlayer.setVideoAllCallBack(null);
                super.onBackPressed();
            }
        } else {
            // 全屏要处理
            toggleFullScreen("back");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // granted ends true only if every result is PERMISSION_GRANTED. For example [GRANTED,
            // DENIED] gives false, and an empty array also gives false.
            boolean granted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                } else {
                    granted = true;
                }
            }
            // Resumes camera, gallery or file chooser from permissionRequestType.
            if (granted) {
                if (permissionRequestType == 1) {
                    // 拍照
                    openCamera();
                } else if (permissionRequestType == 0) {
                    // 从相册选择
                    openGallery();
                } else if (permissionRequestType == 3) {
                    openFileChooser();
                }
            } else {
                Toast.makeText(context, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void openFileChooser() {
        // Any openable content type can be chosen; the result returns with request code 3.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 3);
    }

    /**
     * Heartbeat frames carry user and jsr with empty text and texttype "1"; onOpen passes lx "1"
     * for the first frame and "5" for the repeating ones.
     */
    private String buildHeartbeat(String lx) {
        JsonObject json = new JsonObject();
        json.addProperty("user", userId);
        json.addProperty("jsr", talkId);
        json.addProperty("text", "");
        json.addProperty("lx", lx);
        json.addProperty("texttype", "1");
        return json.toString();
    }

    private boolean isVideoPlaying = false;

    /**
     * Turns off the player's touch controls and the seek bar and start button in its parent, loads
     * a fixed stream source and starts it. The back button hides and pauses the player; the
     * full-screen and back-from-full-screen buttons go through toggleFullScreen.
     */
    private void playLiveStream(String url, String clickTag) {
        isVideoPlaying = true;
        disableVideoControls(videoPlayer.getParent());
        videoPlayer.setIsTouchWiget(false);
        String source1 = "rtmp://58.200.131.2:1935/livetv/hunantv";
        videoPlayer.setUp(source1, true, clickTag);
        videoPlayer.startPlayLogic();
        videoPlayer.getBackButton().setImageResource(R.mipmap.cancel_edt);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoPlayer.onVideoPause();
                videoPlayer.setVisibility(View.GONE);
            }
        });
        videoPlayer.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFullScreen("back");
            }
        });
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFullScreen("full");
            }
        });
    }

    private void disableVideoControls(ViewParent parent) {
        // Assumes the parent view contains the progress and start views; the start button is
        // disabled and made fully transparent so it cannot be pressed or seen.
        View controlsView = (View) parent;
        SeekBar seek_progress = controlsView.findViewById(R.id.progress);
        ENPlayView start = controlsView.findViewById(R.id.start);
        seek_progress.setEnabled(false);
        start.setEnabled(false);
        start.setAlpha(0.0f);
    }

    /**
     * 0 for normal and 1 for full screen; set by toggleFullScreen and by onConfigurationChanged,
     * and read by onBackPressed.
     */
    private int fullScreenState = 0;

    /**
     * With "back" the orientation is forced to portrait first when needed. The state then flips:
     * from 0 the player goes to window full screen, and from 1 it returns from it.
     */
    private void toggleFullScreen(String state) {
        if (state.equals("back")) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        if (fullScreenState == 0) {
            // 全屏
            videoPlayer.startWindowFullscreen(context, false, true);
            fullScreenState = 1;
        } else {
            // 关闭全屏
            StandardGSYVideoPlayer.backFromWindowFull(TalkGroupActivity.this);
            fullScreenState = 0;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps fullScreenState matching the orientation: landscape counts as full screen,
        // anything else as normal.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreenState = 1;
        } else {
            fullScreenState = 0;
        }

    }


    /**
     * Only logs; the notice player is kept for reuse, and onDestroy releases it.
     */
    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.d("TalkGroupActivity", "Play Completed !");
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming the video follows the activity lifecycle, so playback stops while
        // the screen is hidden.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }
}
