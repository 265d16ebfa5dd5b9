/*
 * Draws one dot per page into a LinearLayout and, as a ViewPager page-change listener, marks the
 * dot that matches the current page. The constructor builds the dots only when count is above 1,
 * with dot 0 selected first. onPageSelected then chooses a dot by position % count, so positions
 * beyond count still map onto the dots. The pager is stored but never used to register this
 * listener; that must be done elsewhere.
 */
package com.tallefen.bjgxyzkcgx.module.course.helper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallefen.bjgxyzkcgx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：
 * 设置小圆点的监听，用来跟选中的图片对应
 */

public class PageIndicator implements ViewPager.OnPageChangeListener {

    private List<ImageView> dots = new ArrayList<ImageView>();
    private int selectedRes = R.drawable.course_indicator_circle_selected_shape;
    private int unselectedRes = R.drawable.course_indicator_circle_unselected_shape;
    /**
     * dotSize goes straight into the LayoutParams width and height, which are measured in pixels,
     * so 15 means 15px whatever the screen density.
     */
    private int dotSize = 15;//indicator 的大小
    private Context context;
    private int count;//轮播的图片的数量
    private LinearLayout dotLayout;
    private ViewPager pager;

    public PageIndicator(Context context, ViewPager pager, LinearLayout linearLayout,  int count) {
        this.context = context;
        this.pager = pager;
        this.dotLayout = linearLayout;
        this.count = count;

        // With 0 or 1 pages no dots are added and the list stays empty, so the loop in
        // onPageSelected runs zero times and never evaluates the modulo.
        if (count >1) {
            for (int i = 0; i < count; i++) {
                ImageView v = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = 10;
                params.rightMargin = 10;
                params.height = dotSize;
                params.width = dotSize;
                if (i == 0) {
                    v.setBackgroundResource(selectedRes);
                } else {
                    v.setBackgroundResource(unselectedRes);
                }
                linearLayout.addView(v, params);
                dots.add(v);
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // For example, with count 3 and position 7, 7 % 3 = 1, so dot 1 is selected and dots 0
            // and 2 are reset. Whenever dots exist, count is at least 2, so this never divides by
            // zero.
            if (position % count == i) {
                dots.get(i).setBackgroundResource(selectedRes);
            } else {
                dots.get(i).setBackgroundResource(unselectedRes);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
