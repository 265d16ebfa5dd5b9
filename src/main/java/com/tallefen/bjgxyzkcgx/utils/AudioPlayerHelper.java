/*
 * Three flags track playback: playing is the wish to play, preparing marks a pending prepareAsync,
 * and prepared marks a finished one for the current source. The first play() creates the
 * MediaPlayer. Its listeners read the fields at call time, so they update whichever row is bound
 * then. While audio plays, progress is polled every 500 ms on the main thread, and the rows given
 * to the constructor are ignored.
 */
package com.tallefen.bjgxyzkcgx.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tallefen.bjgxyzkcgx.R;

import java.util.List;

/**
 * One MediaPlayer shared by all rows of a question list. The tapped row binds its views
 * (bindViews) and source (setSource); the player then drives that row's seek bar and times, and
 * the seek bar seeks. setPlaying(true) asks for playback to start as soon as the source is
 * prepared. pause()/resume() follow the screen's lifecycle.
 */
public class AudioPlayerHelper {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private String source;
    private boolean playing;
    private boolean prepared;
    private boolean preparing;
    /**
     * Set only by pause() and cleared only by resume(), so resume restarts nothing that the
     * screen's pause did not interrupt.
     */
    private boolean pausedByLifecycle;
    private ImageView playButton;
    private SeekBar seekBar;
    private TextView playTimeView;
    private TextView allTimeView;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // The runnable stops reposting itself once audio is not playing, so pausing needs no
            // removeCallbacks. At 1,750 ms the bar shows 1750, because its max is the duration in
            // ms.
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;
            showPosition(mediaPlayer.getCurrentPosition());
            handler.postDelayed(this, 500);
        }
    };

    /**
     * @param rows the adapter's rows; the player keeps no reference to them
     */
    public AudioPlayerHelper(List<?> rows) {
    }

    public void setSource(String url) {
        source = url;
        prepared = false;
        preparing = false;
        if (mediaPlayer != null) {
            // The old row's progress ticks are stopped, then reset returns the player to idle for
            // the new url.
            handler.removeCallbacks(progress);
            mediaPlayer.reset();
        }
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void bindViews(ImageView playButton, SeekBar seekBar, TextView playTime, TextView allTime) {
        this.playButton = playButton;
        this.playTimeView = playTime;
        this.allTimeView = allTime;
        setSeekBar(seekBar);
    }

    /**
     * Starts (or continues) the bound source, preparing it first when needed.
     */
    public void play() {
        if (source == null) return;
        playing = true;
        // There are three cases: a prepared source starts at once; with neither flag set,
        // preparation begins; while preparing, only playing is recorded, and onPrepared calls play
        // again.
        if (prepared) {
            mediaPlayer.start();
            handler.post(progress);
        } else if (!preparing) {
            prepare();
        }
    }

    private void prepare() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    preparing = false;
                    prepared = true;
                    if (seekBar != null) seekBar.setMax(mp.getDuration());
                    if (allTimeView != null) allTimeView.setText(DateUtils.formatTime(mp.getDuration()));
                    // Re-entering play() now takes the prepared branch; with playing false, the
                    // source stays prepared and silent.
                    if (playing) play();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playing = false;
                    handler.removeCallbacks(progress);
                    showPosition(0);
                    if (playButton != null) playButton.setImageResource(R.mipmap.blueplay);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    fail();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                }
            });
        }
        try {
            // setDataSource is allowed only in the idle state, so the player is reset first; any
            // exception from a bad source goes to fail.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(source);
            preparing = true;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail();
        }
    }

    private void fail() {
        // Clearing all flags makes the next play() prepare from scratch; with no bound button
        // there is no Context for the toast.
        playing = false;
        prepared = false;
        preparing = false;
        if (playButton != null) {
            playButton.setImageResource(R.mipmap.blueplay);
            ToastUtils.showDefaultToast(playButton.getContext(), "音频无法播放");
        }
    }

    private void showPosition(int ms) {
        if (seekBar != null) seekBar.setProgress(ms);
        if (playTimeView != null) playTimeView.setText(DateUtils.formatTime(ms));
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pausedByLifecycle = true;
        } else if (preparing && playing) {
            playing = false;
            pausedByLifecycle = true;
        }
    }

    /**
     * Continues only what pause() stopped.
     */
    public void resume() {
        // After release() there is no player, so resume does nothing. Otherwise play() restarts a
        // prepared source, or sets playing so that a pending preparation starts it.
        if (pausedByLifecycle && mediaPlayer != null) {
            pausedByLifecycle = false;
            play();
        }
    }

    public void release() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // source is kept, so a later play() builds a new player and prepares the same url.
        prepared = false;
        preparing = false;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public ImageView getPlayButton() {
        return playButton;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    /**
     * The bound seek bar seeks the player when the user drags it; null unbinds it.
     */
    public void setSeekBar(SeekBar seekBar) {
        // The old bar is detached first, so a recycled row's bar no longer seeks this player.
        if (this.seekBar != null) this.seekBar.setOnSeekBarChangeListener(null);
        this.seekBar = seekBar;
        if (seekBar == null) return;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                // fromUser skips showPosition's own setProgress calls, which would otherwise seek
                // on every tick. prepared guards seekTo, and value is in ms because onPrepared set
                // the max to the duration.
                if (fromUser && prepared) {
                    mediaPlayer.seekTo(value);
                    if (playTimeView != null) playTimeView.setText(DateUtils.formatTime(value));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public TextView getPlayTimeView() {
        return playTimeView;
    }
}
