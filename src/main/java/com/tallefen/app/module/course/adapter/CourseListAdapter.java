/*
 * Lists course names and marks one row as selected: that row shows select_img and a bold title,
 * and every other row gets an invisible marker and normal weight. Selection starts at position 0
 * and changes through setSelectedPosition.
 */
package com.tallefen.app.module.course.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.course.bean.CourseListInfo;

public class CourseListAdapter extends BaseQuickAdapter <CourseListInfo, BaseViewHolder>{
    private int selectedPosition = 0;


    public CourseListAdapter() {
        super(R.layout.item_course_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListInfo item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, CourseListInfo item) {
        helper.setText(R.id.title, item.getKcmc());
        TextView title = helper.getView(R.id.title);
        // The row's adapter position is compared, so selectedPosition must use the same indexing.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.getView(R.id.select_img).setVisibility(View.VISIBLE);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            helper.getView(R.id.select_img).setVisibility(View.INVISIBLE);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every row is rebound so the previously selected row loses its marker too.
        this.notifyDataSetChanged();
    }
}
