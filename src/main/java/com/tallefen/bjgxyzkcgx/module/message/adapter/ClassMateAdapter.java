/*
 * Shows the classmate list, one row per ClassMateBean with name, school and avatar. Each row also
 * has a remove button whose taps reach the host through the base adapter's child-click listener.
 * Stable ids are switched on, and each row's id is its position.
 */
package com.tallefen.bjgxyzkcgx.module.message.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.message.bean.ClassMateBean;

public class ClassMateAdapter extends BaseQuickAdapter<ClassMateBean, BaseViewHolder> {


    private Activity activity;

    public ClassMateAdapter(Activity activity) {

        super(R.layout.item_msg_class_classmates);

        this.activity = activity;

        this.setHasStableIds(true);
    }


    /**
     * remove_tv is registered on every bind, so the child-click callback reports which row's
     * remove was tapped.
     */
    protected void bindClassmate(BaseViewHolder holder, ClassMateBean classMateBean) {

        holder.addOnClickListener(R.id.remove_tv);

        holder.setText(R.id.classmate_name_tv,classMateBean.getXM())
              .setText(R.id.classmate_school_tv,classMateBean.getXXMC());

        ImageLoader2.INSTANCE.loadAvatarSafely(activity,classMateBean.getTX(),(ImageView) holder.getView(R.id.group_tx),1);
    }



    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassMateBean o) {
        bindClassmate(baseViewHolder, (ClassMateBean) o);
    }


    /**
     * The id equals the adapter position, so a row that moves to another position gets a different
     * id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
