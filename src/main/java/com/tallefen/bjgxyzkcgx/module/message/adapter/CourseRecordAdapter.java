/*
 * Lists course records in two kinds of row. A multi-type delegate picks each row's kind from the
 * bean's own item type, and binding hands each item to bindRecord.
 */
package com.tallefen.bjgxyzkcgx.module.message.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.message.bean.CourseRecordBean;

public class CourseRecordAdapter extends BaseQuickAdapter {


    private Activity activity;

    public CourseRecordAdapter(Activity activity) {

        // No single layout is passed here; each row's layout comes from the types registered on
        // the delegate below.
        super(null);

        this.activity = activity;

        setMultiTypeDelegate(new MultiTypeDelegate() {
            @Override
            protected int getItemType(Object o) {

                return resolveItemType((CourseRecordBean) o);
            }

            protected int resolveItemType(CourseRecordBean item) {

                return item.getItemType();
            }
        });

        // Type 1 rows inflate the time title layout and type 2 rows inflate the record layout. An
        // item that reports any other type has no layout registered here.
        this.getMultiTypeDelegate().registerItemType(1,R.layout.item_msg_course_time_title)
                .registerItemType(2,R.layout.item_msg_course_record);


    }


    protected void bindRecord(BaseViewHolder holder, CourseRecordBean courseRecordBean) {


    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {

        // Every item must be a CourseRecordBean, or this cast throws ClassCastException.
        CourseRecordBean recordBean = (CourseRecordBean) o;
        bindRecord(baseViewHolder, recordBean);

    }
}
