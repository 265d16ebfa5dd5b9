/*
 * Fills each row of a person picker with the person's XM as the name and an avatar loaded from
 * TXLJ into the head image. The Activity given to the constructor is passed to the image loader.
 */
package com.tallefen.bjgxyzkcgx.module.message.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.message.bean.XrPersonBean;

public class SelectPersonAdapter extends BaseQuickAdapter<XrPersonBean, BaseViewHolder> {

    private Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, XrPersonBean item) {
        bindPerson(helper, item);
    }

    public SelectPersonAdapter(Activity activity){
        // Every row uses this single layout, so no type delegate is set.
        super(R.layout.item_select_person);
        this.activity = activity;
    }

    protected void bindPerson(BaseViewHolder helper, final XrPersonBean item){
        TextView  nameTextView  = helper.getView(R.id.name);
        helper.setText(R.id.name, item.getXM());

        ImageView imageView = helper.getView(R.id.head);
        ImageLoader2.INSTANCE.loadAvatarSafely(activity,item.getTXLJ(),imageView,1);
    }
}
