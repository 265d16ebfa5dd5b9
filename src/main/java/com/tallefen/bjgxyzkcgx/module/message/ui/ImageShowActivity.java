/*
 * Displays the image from the "url" intent extra in a PhotoView, loaded through GlideHelper, with
 * a back button that closes the screen.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.glide.GlideHelper;

public class ImageShowActivity extends BaseActivity {
    @BindView(R.id.photoview)
    PhotoView photoView;
    @BindView(R.id.back_img)
    ImageView back_img;

    @Override
    public void initViews() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The path is passed to GlideHelper unchanged, so whatever the caller put in "url" is
        // loaded.
        String path = getIntent().getStringExtra("url");
        GlideHelper.with(this).load(path).into(photoView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_show;
    }
}
