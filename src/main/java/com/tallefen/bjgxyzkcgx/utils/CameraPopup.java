/*
 * Builds its content in code rather than from a layout: a white vertical column of three centred
 * text rows, each made by item() with its own click handler. The SourceListener is fixed at
 * construction, and the popup does not show itself, so the caller must display it.
 */
package com.tallefen.bjgxyzkcgx.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A full-width popup with "拍照", "从相册选择" and "取消". Picking a source closes it and tells the
 * listener; cancel or a touch outside just closes it.
 */
public class CameraPopup extends PopupWindow {

    public interface SourceListener {
        /**
         * @param fromCamera true for the camera, false for the album
         */
        void onSourceSelected(boolean fromCamera);
    }

    public CameraPopup(Context context, final SourceListener listener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(item(context, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs before the listener, so the popup is already closed when the
                // listener opens the camera or the album.
                dismiss();
                listener.onSourceSelected(true);
            }
        }));
        root.addView(item(context, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSourceSelected(false);
            }
        }));
        root.addView(item(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the popup take the back key. On older platforms, outside touches close a
        // PopupWindow only when it has a background drawable, so a transparent one is set.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView item(Context context, String text, View.OnClickListener click) {
        TextView tv = new TextView(context);
        // The padding is converted for the screen density. For example, 14dp at density 2.0 gives
        // 28.5, which the cast truncates to 28px.
        int pad = DisplayUtils.dp2px(context, 14);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(Color.BLACK);
        tv.setText(text);
        tv.setOnClickListener(click);
        return tv;
    }
}
