/*
 * Binds student rows in one of three ways, picked by the mode given at construction. Mode 1 shows
 * a pending or added icon based on ZT. Mode 3 hides the state icon. Any other mode shows a delete
 * icon and a remove button driven by the bean's flags. Name, school and avatar are set the same
 * way in every mode, and remove_tv taps reach the host through the child-click listener.
 */
package com.tallefen.bjgxyzkcgx.module.message.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.message.bean.ManageStuBean;

public class ManageStudentAdapter extends BaseQuickAdapter {


    private int mode;

    private Activity activity;

    public ManageStudentAdapter(int mode,Activity activity) {

        super(R.layout.item_manage_stu);

        this.mode = mode;

        this.activity = activity;
    }

    protected void bindStudent(BaseViewHolder baseViewHolder, ManageStuBean sutBean) {

        // The click is registered in every mode, even in mode 1, where the button is then hidden.
        baseViewHolder.addOnClickListener(R.id.remove_tv);

        if(mode == 1)//添加同学
        {

            // 1待添加   2 已添加
            int icon = 0;
            // ZT must be a numeric string for parseInt. A value other than 1 or 2 leaves icon at 0
            // when it is set below.
            switch (Integer.parseInt(sutBean.getZT()))
            {

                case 1: //待添加

                    icon =R.mipmap.stu_select_old;
                    break;

                case 2: //已添加
                    icon = R.mipmap.stu_select_no;
                    break;

            }

            baseViewHolder.setImageResource(R.id.state_iv,icon);

            //隐藏
           baseViewHolder. getView(R.id.remove_tv).setVisibility(View.GONE);

        }

        else if(mode == 3){ //申请添加同学时

            // In mode 3 only state_iv is hidden; remove_tv keeps whatever visibility the layout
            // gives it.
            baseViewHolder. getView(R.id.state_iv).setVisibility(View.GONE);
        }


        else{

            // In the remaining modes the state icon is always delete_icon1, and showRemove only
            // decides whether it is visible.
            baseViewHolder.setImageResource(R.id.state_iv,R.mipmap.delete_icon1);

            //已添加状态，展示 删除开关按钮图标
            if(sutBean.isShowRemove())
            {
                baseViewHolder. getView(R.id.state_iv).setVisibility(View.VISIBLE);
            }else {
                baseViewHolder. getView(R.id.state_iv).setVisibility(View.GONE);
            }



            // 为 0 时隐藏删除按钮
            if(sutBean.getSFWCJR().equals("0"))
            {
                // SFWCJR equal to "0" hides remove_tv, and any other value shows it. The value
                // must not be null, because equals is called on it.
                baseViewHolder.getView(R.id.remove_tv).setVisibility(View.GONE);


            }else {
                baseViewHolder. getView(R.id.remove_tv).setVisibility(View.VISIBLE);
            }

        }


       baseViewHolder.setText(R.id.classmate_school_tv, sutBean.getXXMC());
       baseViewHolder.setText(R.id.classmate_name_tv,sutBean.getXM());




       // The avatar is loaded with the Activity stored at construction.
       ImageLoader2.INSTANCE.loadAvatarSafely(activity,sutBean.getTX(),(ImageView) baseViewHolder.getView(R.id.group_tx),1);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {

        bindStudent(baseViewHolder, (ManageStuBean) o);
    }
}
