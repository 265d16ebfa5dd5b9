package com.tallefen.bjgxyzkcgx.module.course.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tallefen.bjgxyzkcgx.module.course.bean.KczwInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.SwitchVideoModel;

import java.util.List;

/**
 * The full-screen course video player: the standard player plus a "线路" (line) label at the top
 * right, hidden until the screen offers a second line, and setUpVideoList, which plays the first
 * source of a list.
 */
public class FullScreenVideo extends StandardGSYVideoPlayer {

    private TextView lineTv;
    private KczwInfo mData;

    public FullScreenVideo(Context context) {
        super(context);
    }

    public FullScreenVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        lineTv = new TextView(context);
        lineTv.setText("线路");
        lineTv.setTextColor(Color.WHITE);
        lineTv.setTextSize(14);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        lineTv.setPadding(pad, pad, pad, pad);
        lineTv.setVisibility(GONE);
        addView(lineTv, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    public TextView getLineTv() {
        return lineTv;
    }

    public SeekBar getSeekBar() {
        return mProgressBar;
    }

    /** Sets up the first source of the list. */
    public boolean setUpVideoList(List<SwitchVideoModel> list, boolean cacheWithPlay, String title) {
        return setUp(list.get(0).getUrl(), cacheWithPlay, title);
    }

    /** The course item (course, chapter, video codes) this video belongs to. */
    public void setmData(KczwInfo data) {
        mData = data;
    }
}
