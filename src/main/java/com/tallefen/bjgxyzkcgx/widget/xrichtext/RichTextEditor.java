/*
 * Edits content as a vertical LinearLayout inside the ScrollView, holding EditText fields and
 * image frames. Each frame carries its image path as its tag. lastFocusEdit marks where the next
 * image goes, and it is updated by the focus listener, by insertImage and by removeImage.
 * getContentItems reads the children in order, taking text from fields and the path tag from every
 * other child. insertImage splits a field at the cursor, and removeImage merges the two fields
 * left next to each other when a frame between them goes.
 */
package com.tallefen.bjgxyzkcgx.widget.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * An editor of text mixed with images: a scrolling column of text fields and image blocks. An
 * image goes in at the cursor of the last focused field, splitting it; deleting an image joins the
 * fields around it. getContentItems returns the blocks in order.
 */
public class RichTextEditor extends ScrollView {

    /**
     * The ScrollView's single child; every field and image frame is added to it rather than to the
     * ScrollView.
     */
    private final LinearLayout container;
    /**
     * Set in the constructor and only ever reassigned to another field, so it is never null.
     */
    private EditText lastFocusEdit;
    private OnImageDeleteListener onImageDeleteListener;
    private OnImageClickListener onImageClickListener;

    public interface OnImageDeleteListener {
        void onImageDelete(String imagePath);
    }

    public interface OnImageClickListener {
        void onImageClick(String imagePath);
    }

    /** A block of the content: text (non-empty) or an image path; the other field is null. */
    public static class ContentItem {
        public String text;
        public String imagePath;
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lastFocusEdit = createEdit("");
        lastFocusEdit.setHint("请输入内容");
        container.addView(lastFocusEdit);
    }

    public void setOnRtImageDeleteListener(OnImageDeleteListener listener) {
        this.onImageDeleteListener = listener;
    }

    public void setOnRtImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    public List<ContentItem> getContentItems() {
        List<ContentItem> items = new ArrayList<>();
        // A field holding only an empty string yields no item. Any child that is not an EditText
        // counts as an image and gives its tag as the path.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            ContentItem item = new ContentItem();
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (text.isEmpty()) {
                    continue;
                }
                item.text = text;
            } else {
                item.imagePath = (String) child.getTag();
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Inserts the image at the cursor, across the editor's width, and moves the cursor after it,
     * so several images land in pick order. width (the caller's measure of the editor) and mode
     * (1 for a single pick, 2 for several) do not change how it is inserted.
     */
    public void insertImage(String imagePath, int width, int mode) {
        EditText edit = lastFocusEdit;
        String text = edit.getText().toString();
        // A negative selection start means the field has no cursor, so the image goes after all
        // its text.
        int cursor = edit.getSelectionStart() < 0 ? text.length() : edit.getSelectionStart();
        // With text "abcdef" and cursor 2, this field keeps "ab", the image goes in just after it,
        // and a new field holding "cdef" follows the image.
        edit.setText(text.substring(0, cursor));
        int index = container.indexOfChild(edit) + 1;
        container.addView(createImage(imagePath), index);
        EditText after = createEdit(text.substring(cursor));
        container.addView(after, index + 1);
        after.requestFocus();
        // Puts the cursor at the start of the tail field, so the next insert lands after this
        // image and before the text that follows.
        after.setSelection(0);
        lastFocusEdit = after;
    }

    private EditText createEdit(String text) {
        EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setTextSize(16);
        edit.setPadding(px(4), px(4), px(4), px(4));
        edit.setText(text);
        // Focus is what moves the insertion point, so a tap into any field retargets insertImage.
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
            }
        });
        return edit;
    }

    private View createImage(final String imagePath) {
        FrameLayout frame = new FrameLayout(getContext());
        // Holds the path that getContentItems and removeImage read back.
        frame.setTag(imagePath);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setAdjustViewBounds(true);
        frame.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        image.setOnClickListener(v -> {
            if (onImageClickListener != null) {
                onImageClickListener.onImageClick(imagePath);
            }
        });
        ImageLoader2.INSTANCE.loadUrl(image, imagePath, R.mipmap.loading_img);

        ImageView delete = new ImageView(getContext());
        delete.setImageResource(R.mipmap.delete_icon1);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(px(24), px(24), Gravity.TOP | Gravity.END);
        lp.setMargins(0, px(4), px(4), 0);
        frame.addView(delete, lp);
        delete.setOnClickListener(v -> removeImage(frame));
        frame.setPadding(0, px(4), 0, px(4));
        return frame;
    }

    private int px(float value) {
        // Converts dp to px, rounded: 4dp at density 1.5 gives 6.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void removeImage(View frame) {
        // Read before removal: afterwards the view that followed the frame sits at this same index
        // and the view before it at index-1.
        int index = container.indexOfChild(frame);
        container.removeView(frame);
        // getChildAt gives null out of range, so an image first or last in the column leaves
        // nothing to join.
        View before = container.getChildAt(index - 1);
        View after = container.getChildAt(index);
        if (before instanceof EditText && after instanceof EditText) {
            EditText joined = (EditText) before;
            int join = joined.length();
            // Joining "ab" with "cd" gives "abcd", with the cursor placed at 2, the seam. If
            // either neighbour is an image, the fields are left as they are.
            joined.append(((EditText) after).getText());
            container.removeView(after);
            joined.requestFocus();
            joined.setSelection(join);
            lastFocusEdit = joined;
        }
        if (onImageDeleteListener != null) {
            onImageDeleteListener.onImageDelete((String) frame.getTag());
        }
    }
}
