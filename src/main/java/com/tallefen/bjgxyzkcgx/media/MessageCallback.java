/*
 * Handler.Callback that handles no message: returning false lets the Handler fall through to its
 * own handleMessage. KeyValue exposes key and value only through getters.
 */
package com.tallefen.bjgxyzkcgx.media;

import android.os.Handler;
import android.os.Message;

public class MessageCallback implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public class KeyValue {
        private String key;
        private String value;
        public String getKey() {
            return key;
        }
        public String getValue() {
            return value;
        }
    }
}
