/*
 * Shows a list of course records, with a back button that closes the screen. initViews attaches a
 * CourseRecordAdapter to a vertical RecyclerView and fills it with five fixed beans. No request is
 * made, and no bean field other than the item type is set. The views and the click handler are
 * bound by CourseRecordActivity_ViewBinding.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.module.message.adapter.CourseRecordAdapter;
import com.tallefen.bjgxyzkcgx.module.message.bean.CourseRecordBean;

public class CourseRecordActivity extends BaseActivity {

    @BindView(R.id.loading) LinearLayout loading;
    @BindView(R.id.back_img) ImageView backIv;
    @BindView(R.id.recycler) RecyclerView recyclerView;

    private CourseRecordAdapter courseRecordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_course_record;
    }

    @Override
    public void initViews() {
        courseRecordAdapter = new CourseRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(courseRecordAdapter);

        // Each bean carries only an item type; the five are added in order, so the list reads 1,
        // 2, 2, 2, 1 from the top.
        CourseRecordBean bean1 = new CourseRecordBean();
        bean1.setItemType(1);
        CourseRecordBean bean2 = new CourseRecordBean();
        bean2.setItemType(2);
        CourseRecordBean bean3 = new CourseRecordBean();
        bean3.setItemType(2);
        CourseRecordBean bean4 = new CourseRecordBean();
        bean4.setItemType(2);
        CourseRecordBean bean5 = new CourseRecordBean();
        bean5.setItemType(1);

        courseRecordAdapter.addData(bean1);
        courseRecordAdapter.addData(bean2);
        courseRecordAdapter.addData(bean3);
        courseRecordAdapter.addData(bean4);
        courseRecordAdapter.addData(bean5);
    }

    /**
     * Wired to the back image through the binding class; any other id falls through the switch
     * with no effect.
     */
    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }
}
