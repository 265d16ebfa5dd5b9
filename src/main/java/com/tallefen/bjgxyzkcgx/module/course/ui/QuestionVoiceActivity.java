/*
 * Plays one audio file whose location comes from the intent extra "url", with a play/pause button,
 * a seek bar and labels for elapsed and total time. initViews prepares a MediaPlayer
 * synchronously, then starts a java.util.Timer task that copies the player's position into the
 * seek bar every 10 ms unless the user is dragging the thumb. The seek bar works in milliseconds:
 * its listener refreshes the elapsed label and seeks the player when a drag ends. The completion
 * listener restarts from the beginning, so the audio loops until the screen closes. onDestroy
 * clears the shared active flag under the activity's lock before cancelling the timer and
 * releasing the player.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class QuestionVoiceActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.play_btn)
    ImageView play_btn;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.playtime)
    TextView playtime;
    @BindView(R.id.alltime)
    TextView alltime;
    private MediaPlayer player=null;//播放对象
    /**
     * Set while the user drags the thumb, so the timer task stops overwriting the progress the
     * user is choosing.
     */
    private boolean seeking = false;
    /**
     * Read by the timer task under the activity's lock before it touches the player; cleared in
     * onDestroy under the same lock.
     */
    private boolean active = true;
    private Timer timer;
    private TimerTask timerTask;
    private String url="http://203.0.113.75/files/406500000E2469DE/fs.open.kugou.com/90c534842b3d733ef8b8c58926b5a006/5d1d9eb2/G109/M04/0C/05/TZQEAFvVqqiABge0AE9g9pkmNOE441.mp3";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_voice;
    }

    @Override
    public void initViews() {
        // Replaces the field's initial value with the location passed by the caller.
        url = getIntent().getStringExtra("url");
        try {
            player = new MediaPlayer();
            player.setDataSource(url);
            // prepare() blocks until the source is ready, so getDuration() below returns the real
            // length.
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            // Without a prepared player there is nothing to play or time.
            showToast("音频加载失败");
            finish();
            return;
        }
        seekbar.setOnSeekBarChangeListener(new SeekBarListener());
        // Progress and player position share one millisecond scale, so the timer can copy the
        // position across unchanged.
        seekbar.setMax(player.getDuration());

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Checked before taking the lock so that a drag costs the task nothing.
                if(seeking)
                    return;
                synchronized (QuestionVoiceActivity.this) {
                    if(active && player.isPlaying())
                    {
                        seekbar.setProgress(player.getCurrentPosition());
                    }
                }
            }
        };
        // Runs at once, then every 10 ms on the timer's own thread.
        timer.schedule(timerTask, 0, 10);

        player.start();
        title.setText("XXXXXX:"+"正在播放");
        // Milliseconds to whole seconds, e.g. 125000 ms gives 125, shown as "02:05".
        alltime.setText(formatTime(player.getDuration()/1000));
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // Playback restarts right away, so the button keeps the stop icon and the bar and
                // label go back to zero.
                play_btn.setImageResource(R.mipmap.bluestop);
                seekbar.setProgress(0);
                playtime.setText(formatTime(0));
                title.setText("XXXXXX:"+"正在播放");
                player.start();
            }
        });
    }

    @OnClick({R.id.play_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.play_btn) {
            // A single button toggles between pause and play and swaps the title text and icon to
            // match.
            if (player.isPlaying()) {
                title.setText("XXXXXX:"+"已暂停");
                player.pause();
                play_btn.setImageResource(R.mipmap.blueplay);
            } else {
                title.setText("XXXXXX:"+"正在播放");
                player.start();
                play_btn.setImageResource(R.mipmap.bluestop);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared under the lock the timer task holds, so the task cannot be between its check
        // and its use of the player when the player is released.
        synchronized (this) {
            active=false;
        }
        if (timer != null) {
            // Cancelled after active is false, so a run already in progress cannot reach the
            // player.
            timer.cancel();
        }
        if (player != null) {
            final MediaPlayer p=player;
            if (p.isPlaying()){
                p.stop();
            }
            p.release();
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        if (player!=null&&player.isPlaying()){
            player.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (player!=null&&!player.isPlaying()){
            // Restarts whenever playback is stopped, including after a pause by the user; title
            // and icon are left unchanged.
            player.start();
        }
        super.onResume();
    }

    /**
     * Turns seconds into "mm:ss", padding minutes below 10 to two digits and showing larger
     * minutes in full, e.g. 605 gives "10:05" and 3725 gives "62:05".
     */
    private String formatTime(int length) {
        Integer minute = length / 60;
        Integer second = length % 60;
        if(length >= 60) {
            if (minute >= 0 && minute < 10) {
                if(second < 10 && second >= 0) {
                    return "0" + minute + ":0" + second;
                } else {
                    return "0" + minute + ":" + second;
                }
            }else {
                if(second < 10 && second >= 0) {
                    return minute + ":0" + second;
                } else {
                    return minute + ":" + second;
                }
            }
        } else if(length < 60){
            if(length < 10 && length >= 0) {
                return "00:0" + length;
            }else {
                return "00:" + length;
            }
        }
        return null;
    }

    class SeekBarListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // progress is in milliseconds, so dividing by 1000 gives the seconds formatTime
            // expects.
            playtime.setText(formatTime(seekBar.getProgress()/1000));
            if(fromUser)
            {
                // Holds a user seek half a second short of the end, e.g. a max of 125000 becomes
                // 124500.
                if(seekBar.getMax() == seekBar.getProgress())
                {
                    seekBar.setProgress(seekBar.getMax() - 500);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            seeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks before clearing seeking, so the timer's next run reads the new position.
            player.seekTo(seekbar.getProgress());
            playtime.setText(formatTime(player.getCurrentPosition()/1000));
            seeking = false;
        }

    }
}
