/*
 * The Builder collects the content view and flags, and create() builds one PopupWindow sized to
 * its content with a transparent background. Both show methods run onShow first, which dims the
 * host window to alpha 0.5 and makes the glass view visible. The dismiss listener restores alpha 1
 * and hides the glass view, so closing by outside touch, back or dismiss() undoes both. Dimming
 * applies only when the Context is an Activity.
 */
package com.tallefen.bjgxyzkcgx.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A wrap-content PopupWindow built by a Builder. While it shows, the window behind can be dimmed
 * (enableBackgroundDark) and a "glass" view of the screen can be made visible; both are undone
 * when the popup closes, however it closes.
 */
public class CustomPopupWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;
    /**
     * Not final: it can be set after create(), and it is read on each show and dismiss, so setting
     * it before showing is enough.
     */
    private View glassView;

    private CustomPopupWindow(Builder builder) {
        context = builder.context;
        backgroundDark = builder.backgroundDark;
        // The last argument makes the popup focusable, which lets it take key input such as the
        // back key.
        popupWindow = new PopupWindow(builder.view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
            if (glassView != null) {
                glassView.setVisibility(View.GONE);
            }
        });
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** A view shown behind the popup while it is open (e.g. a translucent cover). */
    public void setGlassView(View glassView) {
        this.glassView = glassView;
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        onShow();
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        onShow();
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void onShow() {
        if (backgroundDark) {
            setBackgroundAlpha(0.5f);
        }
        if (glassView != null) {
            glassView.setVisibility(View.VISIBLE);
        }
    }

    private void setBackgroundAlpha(float alpha) {
        // Checked again here so that the dismiss listener's reset to 1 leaves the window alone
        // when dimming was never requested.
        if (backgroundDark && context instanceof Activity) {
            // The window's own attributes are edited and then set back; setAttributes is the call
            // that applies the new alpha.
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    /**
     * Flags left unset stay false; the view given to setView is the popup's content as is.
     */
    public static class Builder {
        private final Context context;
        private View view;
        private boolean focusable;
        private boolean outsideTouchable;
        private boolean backgroundDark;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder enableBackgroundDark(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public CustomPopupWindow create() {
            return new CustomPopupWindow(this);
        }
    }
}
