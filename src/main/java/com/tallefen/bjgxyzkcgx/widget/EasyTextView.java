package com.tallefen.bjgxyzkcgx.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The text buttons of the app (login, submit, clock-in...). Callers use it as a plain TextView:
 * text, colours, background and enabled state come from the layout and the code.
 */
public class EasyTextView extends AppCompatTextView {

    public EasyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
