package com.tallefen.bjgxyzkcgx.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * The verification-code button's countdown: while it runs the view is disabled and shows the
 * seconds left; at the end or on stop() it gets its own text back and is enabled again. One
 * countdown at a time; starting a new one ends the previous.
 */
public enum SmsCodeTimer {

    INSTANCE;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView view;
    private CharSequence originalText;
    private long left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                stop();
                return;
            }
            view.setText(left + "s后重新获取");
            left--;
            handler.postDelayed(this, 1000);
        }
    };

    public void startCountdown(TextView textView, long seconds) {
        stop();
        view = textView;
        originalText = textView.getText();
        left = seconds;
        textView.setEnabled(false);
        tick.run();
    }

    public void stop() {
        handler.removeCallbacks(tick);
        if (view != null) {
            view.setText(originalText);
            view.setEnabled(true);
            view = null;
        }
    }
}
