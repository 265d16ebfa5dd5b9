/*
 * Supplies the photo viewer's pager with one zoomable PhotoView per ImageInfo. Each page's path is
 * loaded through GlideHelper with fit-center scaling, and taps on a page are forwarded to the
 * owning PhotoViewActivity. Pages are built on demand and removed from the container when the
 * pager discards them.
 */
package com.tallefen.bjgxyzkcgx.imageshow;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.tallefen.bjgxyzkcgx.glide.GlideHelper;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPagerAdapter extends PagerAdapter{
    public static final String TAG = "a";
    private List<ImageInfo> imageList;
    private  PhotoViewActivity activity;

    public PhotoPagerAdapter(List<ImageInfo> imageList, PhotoViewActivity activity){
        this.imageList=imageList;
        this.activity=activity;
    }
    @Override
    public int getCount() {
        // A null list is treated as empty, so the pager shows no pages instead of failing.
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes the pager destroy and rebuild all live
        // pages whenever the data set is reported changed.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String path=imageList.get(position).getPath();
        PhotoView photoView =new PhotoView(activity);
        container.addView(photoView);
        GlideHelper.with(activity)
                .load(path)
                .setTransformation(new FitCenter())
                .setPlaceholder(photoView.getDrawable())
                .into(photoView);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                activity.onTapPhoto();
            }
        });
        // The PhotoView itself is the page key, which is why isViewFromObject is a plain identity
        // check.
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }




}
