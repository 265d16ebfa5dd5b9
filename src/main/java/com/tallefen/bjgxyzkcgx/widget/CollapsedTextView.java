/*
 * Keeps the caller's full text and, after each setText or width change, lays it out off-screen
 * with a StaticLayout that uses the view's paint, width and spacing to decide whether it needs
 * cutting. The work is posted so that the view has a width by then; at zero width nothing happens
 * until onSizeChanged posts again. The collapsed text goes through the same setText with a flag
 * raised, so it doesn't replace fullText.
 */
package com.tallefen.bjgxyzkcgx.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text that shows at most COLLAPSED_LINES lines. Longer text is cut and ends with "…展开"; tapping
 * "展开" calls the OnSpanClickListener (the screens show the whole text in a popup).
 */
public class CollapsedTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;
    private static final String ELLIPSIS = "…";
    private static final String EXPAND = "展开";

    private CharSequence fullText;
    private boolean collapsing;
    private OnSpanClickListener onSpanClickListener;

    public interface OnSpanClickListener {
        void onSpanClick();
    }

    public CollapsedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without a movement method, the ClickableSpan on "展开" would get no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnSpanClickListener(OnSpanClickListener listener) {
        this.onSpanClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (!collapsing) {
            fullText = text == null ? "" : text;
            post(this::collapse);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change alters line breaks; a height change alone doesn't relayout.
        if (w != oldw) {
            post(this::collapse);
        }
    }

    private void collapse() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || fullText == null) {
            return;
        }
        CharSequence shown = fullText;
        StaticLayout layout = new StaticLayout(fullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() > COLLAPSED_LINES) {
            // The last shown line keeps as many characters as fit beside the tail.
            int start = layout.getLineStart(COLLAPSED_LINES - 1);
            int end = layout.getLineEnd(COLLAPSED_LINES - 1);
            float room = width - getPaint().measureText(ELLIPSIS + EXPAND);
            // breakText counts how many characters of the third line fit in room, measuring
            // forward. For example, if the tail takes 40 px of a 300 px width, characters are kept
            // up to 260 px.
            int keep = room > 0 ? getPaint().breakText(fullText, start, end, true, room, null) : 0;
            // Trailing whitespace, including the line's own break, is dropped so the ellipsis
            // follows the last visible character.
            CharSequence head = fullText.subSequence(0, start + keep).toString().replaceAll("\\s+$", "");
            SpannableStringBuilder sb = new SpannableStringBuilder(head).append(ELLIPSIS);
            sb.append(EXPAND);
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onSpanClickListener != null) {
                        onSpanClickListener.onSpanClick();
                    }
                }
            }, sb.length() - EXPAND.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shown = sb;
        }
        // Raised so the setText override shows the cut text without storing it as fullText or
        // posting another collapse.
        collapsing = true;
        setText(shown);
        collapsing = false;
    }
}
