/*
 * Shows a list of images in one full-size layout, loading each ImageInfo's path with GlideHelper
 * into the row's image view, using the context passed to the constructor.
 */
package com.tallefen.app.module.course.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.glide.GlideHelper;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;

/**
 * Uses one layout for every row, so all items are bound the same way.
 */
public class ImageAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {

    private Context context;

    public ImageAdapter(Context context) {
        super(R.layout.show_image_item_full);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageInfo item) {
        bindImage(helper, item);
    }

    protected void bindImage(BaseViewHolder holder, ImageInfo item) {
        GlideHelper.with(context).load(item.getPath()).into((ImageView) holder.getView(R.id.imageIv));
    }
}
