/*
 * Lists PlayBackBean entries using the classmates row layout. It hides that layout's school and
 * remove views and fills only the avatar image and the name.
 */
package com.tallefen.bjgxyzkcgx.module.live.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.live.bean.PlayBackBean;

public class PlayBackAdapter extends BaseQuickAdapter {
    Activity activity;

    public PlayBackAdapter(Activity activity) {
        super(R.layout.item_msg_class_classmates);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bind(holder, (PlayBackBean) item);
    }

    protected void bind(BaseViewHolder holder, PlayBackBean item) {
        holder.getView(R.id.classmate_school_tv).setVisibility(View.GONE);
        holder.getView(R.id.remove_tv).setVisibility(View.GONE);
        // ImageLoader2 loads getZBFM() into the avatar view, with login_logo as the placeholder
        // resource.
        ImageLoader2.INSTANCE.loadUrlKeepingDrawable((ImageView) holder.getView(R.id.group_tx), R.mipmap.login_logo, item.getZBFM());

        holder.setText(R.id.classmate_name_tv, item.getZBMC());
    }

}
