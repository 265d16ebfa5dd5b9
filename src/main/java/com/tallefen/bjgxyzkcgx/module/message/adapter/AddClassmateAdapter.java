/*
 * Binds each FindClassMateBean row of the add-classmate list. Its HYZT status decides whether the
 * add button or a status text is shown, and then the name, school and avatar are filled in. The
 * base adapter calls convert for each row; convert casts the item and hands it to
 * bindAddClassmate. The Activity given at construction is only used to load the avatar.
 */
package com.tallefen.bjgxyzkcgx.module.message.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.message.bean.FindClassMateBean;

/***
 * 申请添加同学
 */
public class AddClassmateAdapter extends BaseQuickAdapter {




    private Activity activity;

    public AddClassmateAdapter(Activity activity) {

        super(R.layout.item_msg_class_addstu);

        this.activity = activity;
    }





    /**
     * HYZT must be a numeric string, because parseInt throws on anything else. Values other than
     * 0, 1 and 2 change neither view, so both keep whatever visibility the recycled row last had.
     */
    protected  void bindAddClassmate(BaseViewHolder baseViewHolder, FindClassMateBean classMateBean)
    {

        TextView addstu_tv = baseViewHolder.getView(R.id.addstu_tv);
        TextView wait_tv = baseViewHolder.getView(R.id.wait_tv);
        switch (Integer.parseInt(classMateBean.getHYZT()))
        {
            case  0: //添加对方为同学   按钮 “添加”

                addstu_tv.setVisibility(View.VISIBLE);
                wait_tv.setVisibility(View.GONE);
                // Only status 0 registers this child click, so the host's child-click listener can
                // react to taps on the add button.
                baseViewHolder.addOnClickListener(R.id.addstu_tv);

                break;

            case  1: //新增同学申请 “等待验证”
                addstu_tv.setVisibility(View.GONE);

                // Status 1 hides the add button and shows a waiting-for-verification text in its
                // place.
                wait_tv.setText("等待验证");
                wait_tv.setVisibility(View.VISIBLE);

                break;


            case 2: //已加为好友 “已添加”

                addstu_tv.setVisibility(View.GONE);
                wait_tv.setText("已添加");
                wait_tv.setVisibility(View.VISIBLE);

                break;

        }




        // Name and school are set the same way whatever the status is.
        baseViewHolder.setText(R.id.classmate_name_tv,classMateBean.getXM()).setText(R.id.school_tv,classMateBean.getXXMC());

       ImageLoader2.INSTANCE.loadAvatarSafely(activity,classMateBean.getTX(),(ImageView) baseViewHolder.getView(R.id.classmate_iv),1);
    }



    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindAddClassmate(baseViewHolder, (FindClassMateBean) o);
    }
}
