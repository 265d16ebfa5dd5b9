/*
 * Stateless static helpers. Sizes and dp conversion read the resources' DisplayMetrics, dimming
 * rewrites an Activity window's attributes, and highlighting builds coloured spans over a copy of
 * the text.
 */
package com.tallefen.bjgxyzkcgx.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;

/**
 * Screen sizes, dp conversion, window dimming and keyword highlighting.
 */
public class DisplayUtils {

    /**
     * The alpha byte FF makes the highlight colour fully opaque.
     */
    private static final int HIGHLIGHT_COLOR = 0xFFFE3B44;

    public static int dp2px(Context context, float dp) {
        // Adding 0.5f before the int cast rounds to the nearest pixel. For example, 3dp at density
        // 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Dims the activity's window behind a popup (1 = normal). context must be an Activity.
     */
    public static void setWindowAlpha(Context context, float alpha) {
        // Any context that is not an Activity throws ClassCastException here.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // Changing lp alone has no effect; the window applies the new alpha only after
        // setAttributes.
        activity.getWindow().setAttributes(lp);
    }

    public static SpannableString highlightKeywords(String text, String[] keywords) {
        return highlightKeywordsWithColor(text, keywords, HIGHLIGHT_COLOR);
    }

    /**
     * Colours every occurrence of each non-empty keyword.
     */
    public static SpannableString highlightKeywordsWithColor(String text, String[] keywords, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        String s = span.toString();
        for (String key : keywords) {
            if (key == null || key.isEmpty()) continue;
            // The search resumes after the end of each match, so matches never overlap. For
            // example, key "aa" in "aaa" colours only positions 0 to 2.
            for (int i = s.indexOf(key); i >= 0; i = s.indexOf(key, i + key.length())) {
                // Each match gets a new span object, because setting one span object again would
                // move it rather than add it.
                span.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
