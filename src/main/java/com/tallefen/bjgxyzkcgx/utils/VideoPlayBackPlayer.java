package com.tallefen.bjgxyzkcgx.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The replay player of QuestionVideoFullScreen (R.id.video_player in its layout): the standard
 * GSY player with its controls.
 */
public class VideoPlayBackPlayer extends StandardGSYVideoPlayer {

    public VideoPlayBackPlayer(Context context) {
        super(context);
    }

    public VideoPlayBackPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
