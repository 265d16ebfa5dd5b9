package com.tallefen.bjgxyzkcgx.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for connectivity and Wi-Fi changes; calls onDone when the network comes back after
 * having been lost. The first broadcast (the sticky one at registration) only records the state.
 */
public class NetWorkChangReceiver extends BroadcastReceiver {

    private final DoneCallback callback;
    private Boolean connected;

    public NetWorkChangReceiver(DoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean now = NetworkUtil.isNetworkAvailable(context);
        if (now && Boolean.FALSE.equals(connected)) {
            callback.onDone();
        }
        connected = now;
    }
}
