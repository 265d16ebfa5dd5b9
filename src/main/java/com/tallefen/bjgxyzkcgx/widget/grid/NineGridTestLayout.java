/*
 * Shows a post's image URLs as square cells on a grid that it measures and lays out itself.
 * setUrlList keeps the URL list and the child ImageViews in step, so that child i always shows URL
 * i. columns and cellSize read that list to decide the grid's shape, and onMeasure and onLayout
 * both use them for sizing and placing. A tap on a cell hands the whole list and the cell's index
 * to the photo viewer.
 */
package com.tallefen.bjgxyzkcgx.widget.grid;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a post: up to nine images in three columns (four in two columns, one image
 * larger). Tapping a picture opens the photo viewer on all of them. No pictures hides the view.
 */
public class NineGridTestLayout extends ViewGroup {

    /**
     * Caps the number of URLs kept; any extra URLs passed in are dropped.
     */
    private static final int MAX = 9;

    /**
     * The gap between cells, in px: 4dp, so 8px at density 2.
     */
    private final int spacing;
    /**
     * The URLs being shown; openViewer, columns, cellSize and onMeasure all read it.
     */
    private final List<String> urls = new ArrayList<>();

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<String> urlList) {
        urls.clear();
        if (urlList != null) {
            urls.addAll(urlList.subList(0, Math.min(MAX, urlList.size())));
        }
        setVisibility(urls.isEmpty() ? GONE : VISIBLE);
        // Drops surplus children from the end, so the cells that are left still sit at indices
        // 0..size-1.
        while (getChildCount() > urls.size()) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < urls.size(); i++) {
            ImageView image;
            if (i < getChildCount()) {
                // A reused child keeps the click listener it was made with, whose position matches
                // because child i is only ever at index i.
                image = (ImageView) getChildAt(i);
            } else {
                image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A copy of i for the lambda to capture, since i itself changes.
                final int position = i;
                image.setOnClickListener(v -> openViewer(position));
                addView(image);
            }
            ImageLoader2.INSTANCE.loadUrl(image, urls.get(i), R.mipmap.loading_img);
        }
    }

    /** The row's item (a post), kept as this view's tag. */
    public void setItem(Object item) {
        setTag(item);
    }

    private void openViewer(int position) {
        List<ImageInfo> infos = new ArrayList<>();
        for (String url : urls) {
            ImageInfo info = new ImageInfo();
            info.setPath(url);
            infos.add(info);
        }
        // The context must be an Activity, or this cast fails when a picture is tapped.
        Navigator.openPhotoView((Activity) getContext(), 2, position, infos);
    }

    private int columns() {
        // 1 URL gives 1 column, 4 give 2 (a 2x2 block), any other count gives 3. An empty list
        // also gives 3, which keeps the row count in onMeasure from dividing by zero.
        return urls.size() == 1 ? 1 : urls.size() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // Cells are a third of the width less two gaps, even with 2 columns. With width 300 and
        // spacing 8 that is (300-16)/3 = 94, and a single image takes 2*94+8 = 196.
        int cell = (width - 2 * spacing) / 3;
        return urls.size() == 1 ? 2 * cell + spacing : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(inner);
        // Rows rounded up: 5 URLs in 3 columns give (5+2)/3 = 2 rows.
        int rows = (urls.size() + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        // The width is taken from the spec whatever its mode, and the height is worked out here
        // without reading the height spec.
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Column i%columns and row i/columns: with 4 URLs, i=3 goes to column 1, row 1.
            int left = getPaddingLeft() + (i % columns()) * (cell + spacing);
            int top = getPaddingTop() + (i / columns()) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
