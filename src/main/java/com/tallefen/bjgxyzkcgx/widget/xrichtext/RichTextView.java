/*
 * Shows read-only content as a vertical LinearLayout inside the ScrollView, built up one part at a
 * time. The caller clears it with clearAllLayout, then adds text and image parts at indices, using
 * getLastIndex to append to the end.
 */
package com.tallefen.bjgxyzkcgx.widget.xrichtext;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;

/**
 * Read-only rich content: a scrolling column of text blocks (HTML fragments) and full-width
 * images, filled part by part.
 */
public class RichTextView extends ScrollView {

    private final LinearLayout container;

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void clearAllLayout() {
        container.removeAllViews();
    }

    /** The index just past the last part, where the next part is appended. */
    public int getLastIndex() {
        // The child count, which is the one index where an insert appends.
        return container.getChildCount();
    }

    /**
     * The index must lie between 0 and the child count. The text is parsed as HTML, so tags become
     * styling.
     */
    public void addTextViewAtIndex(int index, CharSequence html) {
        TextView text = new TextView(getContext());
        text.setText(Html.fromHtml(html.toString()));
        text.setTextSize(16);
        text.setLineSpacing(0, 1.2f);
        container.addView(text, index, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addImageViewAtIndex(int index, String imageUrl) {
        ImageView image = new ImageView(getContext());
        // Keeps the image's aspect ratio while it fills the width, so its height follows the
        // loaded picture.
        image.setAdjustViewBounds(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        container.addView(image, index, lp);
        ImageLoader2.INSTANCE.loadUrl(image, imageUrl, R.mipmap.loading_img);
    }
}
