/*
 * Binds picked image Uris into item_feedback rows by decoding each through the content resolver
 * and handing the result to GlideHelper as a drawable, with the delete child click as the row's
 * only registered action.
 */
package com.tallefen.app.module.course.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.glide.GlideHelper;

import java.io.IOException;

/**
 * Shows picked image Uris. The delete child click is registered whether or not the bitmap loads.
 */
public class FeedbackImageAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {
    public FeedbackImageAdapter() {
        super(R.layout.item_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, Uri item) {
        showPhoto(helper, item);
    }

    /**
     * An empty Uri string leaves the row untouched in this bind, so a recycled view keeps its
     * previous image.
     */
    protected void showPhoto(BaseViewHolder helper, Uri imageUri) {
        if (!imageUri.toString().equals("")) {
            Bitmap bitmap;
            try {
                // getBitmap decodes the whole image synchronously while the row binds and throws
                // IOException when the Uri cannot be opened or read.
                bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),
                        imageUri);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                GlideHelper.with(mContext)
                        .load(drawable)
                        .into((ImageView) helper.getView(R.id.img));

                helper.addOnClickListener(R.id.delete);
            } catch (IOException e) {

                // On IOException the row's image is cleared but it can still be deleted.
                e.printStackTrace();
                ((ImageView) helper.getView(R.id.img)).setImageDrawable(null);
                helper.addOnClickListener(R.id.delete);
            }

        }
    }
}
