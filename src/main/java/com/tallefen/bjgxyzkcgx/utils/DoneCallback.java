package com.tallefen.bjgxyzkcgx.utils;

/**
 * Told by NetWorkChangReceiver that the network is back (the chat screens reconnect).
 */
public interface DoneCallback {
    void onDone();
}
