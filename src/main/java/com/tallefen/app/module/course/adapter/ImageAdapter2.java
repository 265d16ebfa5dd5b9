/*
 * Binds ImageInfo items into show_image_item rows, where an empty path shows the add_camera
 * placeholder and any other path is loaded through GlideHelper with the constructor's context.
 */
package com.tallefen.app.module.course.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.glide.GlideHelper;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;

public class ImageAdapter2 extends BaseQuickAdapter<ImageInfo,BaseViewHolder> {
    private Context context;
    public ImageAdapter2(Context context) {
        super(R.layout.show_image_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageInfo item) {
        showImage(helper,item);
    }
    protected void showImage(BaseViewHolder helper, ImageInfo imageInfo) {

        // Registered before the branch, so the placeholder and loaded images reach the same
        // child-click handler; the item's empty path tells them apart.
        helper.addOnClickListener(R.id.imageIv);

        ImageView child = helper.getView(R.id.imageIv);
        // The path must be non-null; the scale type is reset in both branches because rows are
        // recycled between placeholder and image.
        if (imageInfo.getPath().equals("")) {
            child.setScaleType(ImageView.ScaleType.FIT_CENTER);
            helper.setImageResource(R.id.imageIv, R.mipmap.add_camera);
        } else {
            child.setScaleType(ImageView.ScaleType.CENTER);
            GlideHelper.with(context)
                    .load(imageInfo.getPath())
                    .into((ImageView)helper.getView(R.id.imageIv));
        }
    }
}
