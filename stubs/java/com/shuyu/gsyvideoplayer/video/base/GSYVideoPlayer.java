// Stand-in for GSYVideoPlayer's GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base), written for this project: no network, no decoding.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * A player view that keeps url, title, state and play position and fires VideoAllCallBack events:
 * startPlayLogic() moves to PREPAREING and posts onPrepared() to the main thread (PLAYING); the
 * position is the time spent PLAYING (from seekOnStart). The media events a decoder would send are
 * public: onPrepared(), onAutoCompletion(), onError(what, extra). Layout getLayoutId() must hold
 * views with ids start, progress (SeekBar), back, fullscreen, title (ImageViews, TextView), any of
 * which may be missing. Only one player plays at a time.
 */
public abstract class GSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static GSYVideoPlayer current;

    protected View mStartButton;
    /**
     * Never updated or listened to in this stub, so the seek bar neither shows progress nor seeks,
     * unlike the library's player.
     */
    protected SeekBar mProgressBar;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;

    protected String mUrl;
    protected String mTitle;
    /**
     * Only stored in this stub; the library uses this flag to cache the media while it plays.
     */
    protected boolean mCache;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected long mSeekOnStart;
    /**
     * Only stored in this stub: there is no touch handling on the video, so the touch-screen seek,
     * volume and light callbacks never fire, unlike the library.
     */
    protected boolean mIsTouchWiget = true;
    protected VideoAllCallBack mVideoAllCallBack;
    protected OnClickListener mBackFromFullScreenListener;

    private long positionMs;
    private long playingSince;
    private GSYVideoPlayer origin;
    private GSYVideoPlayer fullPlayer;
    private final Runnable preparedTask = this::onPrepared;

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mProgressBar = findViewById(R.id.progress);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mTitleTextView = findViewById(R.id.title);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        MAIN.removeCallbacks(preparedTask);
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        positionMs = 0;
        mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public void startPlayLogic() {
        if (current != null && current != this) {
            current.release();
        }
        current = this;
        MAIN.removeCallbacks(preparedTask);
        positionMs = 0;
        mCurrentState = CURRENT_STATE_PREPAREING;
        // No url is opened and no decoder starts, so even a bad url reaches PLAYING here, where
        // the library would report an error.
        MAIN.post(preparedTask);
    }

    /** The media is ready: starts playing at seekOnStart. */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        positionMs = mSeekOnStart;
        play();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    /** The media reached its end. */
    public void onAutoCompletion() {
        stopClock();
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    /** The media failed to load or play. */
    public void onError(int what, int extra) {
        MAIN.removeCallbacks(preparedTask);
        stopClock();
        mCurrentState = CURRENT_STATE_ERROR;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    /** The start button: starts, pauses or resumes. */
    protected void clickStartIcon() {
        VideoAllCallBack cb = mVideoAllCallBack;
        boolean full = origin != null;
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
            case CURRENT_STATE_AUTO_COMPLETE:
                if (cb != null) {
                    if (mCurrentState == CURRENT_STATE_ERROR) {
                        cb.onClickStartError(mUrl, mTitle, this);
                    } else {
                        cb.onClickStartIcon(mUrl, mTitle, this);
                    }
                }
                startPlayLogic();
                break;
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                if (cb != null) {
                    if (full) {
                        cb.onClickStopFullscreen(mUrl, mTitle, this);
                    } else {
                        cb.onClickStop(mUrl, mTitle, this);
                    }
                }
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                if (cb != null) {
                    if (full) {
                        cb.onClickResumeFullscreen(mUrl, mTitle, this);
                    } else {
                        cb.onClickResume(mUrl, mTitle, this);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            stopClock();
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            play();
        }
    }

    public void release() {
        MAIN.removeCallbacks(preparedTask);
        stopClock();
        positionMs = 0;
        mCurrentState = CURRENT_STATE_NORMAL;
        if (current == this) {
            current = null;
        }
    }

    /** Releases the player that is playing, if any. */
    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Elapsed playing time rather than a decoder position, so it is not capped at the media's end.
     * For example, seekOnStart 5000 followed by 2000 ms of PLAYING gives 7000.
     */
    public int getCurrentPositionWhenPlaying() {
        long pos = positionMs;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            pos += SystemClock.uptimeMillis() - playingSince;
        }
        return (int) pos;
    }

    /** Unknown without a decoder: 0. */
    public int getDuration() {
        return 0;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setBackFromFullScreenListener(OnClickListener listener) {
        mBackFromFullScreenListener = listener;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /**
     * Puts a new player of this class (its (Context) constructor) over the activity's content,
     * carrying on this one's url, state, position and callbacks. Its back and full-screen buttons
     * run the back-from-full-screen listener, else backFromWindowFull.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored in this stub, so the bars stay as they are, whereas
        // the library hides them when asked.
        ViewGroup content = contentOf(context);
        GSYVideoPlayer full = newPlayer(context);
        FrameLayout frame = new FrameLayout(context);
        frame.setId(R.id.gsy_full_window);
        frame.setBackgroundColor(Color.BLACK);
        frame.addView(full, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        content.addView(frame, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        full.origin = this;
        full.mBackFromFullScreenListener = mBackFromFullScreenListener;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mIsTouchWiget = mIsTouchWiget;
        full.mSeekOnStart = mSeekOnStart;
        full.setUp(mUrl, mCache, mTitle);
        copyPlayback(this, full);
        OnClickListener back = v -> {
            if (full.mBackFromFullScreenListener != null) {
                full.mBackFromFullScreenListener.onClick(v);
            } else {
                backFromWindowFull(v.getContext());
            }
        };
        if (full.mBackButton != null) {
            full.mBackButton.setOnClickListener(back);
        }
        if (full.mFullscreenButton != null) {
            full.mFullscreenButton.setOnClickListener(back);
        }
        fullPlayer = full;
        if (current == this) {
            current = full;
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** The full-window player while there is one, else this player. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return fullPlayer != null ? fullPlayer : this;
    }

    /** Removes the full-window player, handing its state back; false if there was none. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = contentOf(context);
        ViewGroup frame = content.findViewById(R.id.gsy_full_window);
        if (frame == null) {
            return false;
        }
        GSYVideoPlayer full = (GSYVideoPlayer) frame.getChildAt(0);
        content.removeView(frame);
        GSYVideoPlayer origin = full.origin;
        if (origin != null) {
            copyPlayback(full, origin);
            origin.fullPlayer = null;
            if (current == full) {
                current = origin;
            }
            if (origin.mVideoAllCallBack != null) {
                origin.mVideoAllCallBack.onQuitFullscreen(origin.mUrl, origin.mTitle, origin);
            }
        }
        return true;
    }

    private GSYVideoPlayer newPlayer(Context context) {
        try {
            return getClass().getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyPlayback(GSYVideoPlayer from, GSYVideoPlayer to) {
        MAIN.removeCallbacks(from.preparedTask);
        to.positionMs = from.positionMs;
        to.playingSince = from.playingSince;
        to.mCurrentState = from.mCurrentState;
        if (to.mCurrentState == CURRENT_STATE_PREPAREING) {
            MAIN.post(to.preparedTask);
        }
    }

    private void play() {
        playingSince = SystemClock.uptimeMillis();
        mCurrentState = CURRENT_STATE_PLAYING;
    }

    private void stopClock() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            positionMs += SystemClock.uptimeMillis() - playingSince;
        }
    }

    private static ViewGroup contentOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return ((Activity) context).findViewById(android.R.id.content);
    }
}
