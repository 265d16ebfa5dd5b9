/*
 * Binds each homework row with two nested image lists. One is a vertical list filled from a fixed
 * set of three images. The other is a horizontal list that starts with a single empty ImageInfo.
 * Every bind builds new adapters and layout managers for both RecyclerViews, so a recycled holder
 * keeps nothing from an earlier row.
 */
package com.tallefen.bjgxyzkcgx.module.message.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.app.module.course.adapter.ImageAdapter;
import com.tallefen.app.module.course.adapter.ImageAdapter2;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 交作业 Adapter
 */
public class GroupTaskAdapter extends BaseQuickAdapter {

    private Activity activity;

    public GroupTaskAdapter( Activity activity) {

        super(R.layout.item_msg_group_task);

        this.activity = activity;
    }



    protected void bindTaskGroup(BaseViewHolder baseViewHolder, String s)
    {

        RecyclerView taskImageRecycler = baseViewHolder.getView(R.id.taskImageRecycler);
        // A new ImageAdapter is made on each bind, so a recycled row never shows the previous
        // row's images.
        ImageAdapter imageAdapter = new ImageAdapter(activity);

        // reverseLayout is false, so the task images are laid out from the top down.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);

        taskImageRecycler.setLayoutManager(linearLayoutManager);
        taskImageRecycler.setAdapter(imageAdapter);
        // Nested scrolling is turned off so the inner list does not take part in the outer list's
        // scrolling.
        taskImageRecycler.setNestedScrollingEnabled(false);
        imageAdapter.addData(sampleImages());

        RecyclerView uploadImageRecycler = baseViewHolder.getView(R.id.uploadImageRecycler);
        // This second list is built with the base adapter's mContext rather than the Activity
        // field.
        ImageAdapter2 imageAdapter2 = new ImageAdapter2(mContext);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);

        uploadImageRecycler.setLayoutManager(linearLayoutManager2);
        uploadImageRecycler.setAdapter(imageAdapter2);
        // bindToRecyclerView also records this RecyclerView inside imageAdapter2, which the base
        // adapter uses for view lookups by position.
        imageAdapter2.bindToRecyclerView(uploadImageRecycler);
        // The upload list starts with one ImageInfo whose path is never set.
        imageAdapter2.addData(new ImageInfo());

    }



    /**
     * Each call builds a new list of three ImageInfo entries, in the order they are added, with
     * only the path set on each.
     */
    private List<ImageInfo> sampleImages()
    {

        List<ImageInfo> imageInfos =new ArrayList<>();

        ImageInfo imageInfo = new ImageInfo();

        imageInfo.setPath("http://203.0.113.10:6900/filebase/kcfm/0d36d318-9fc4-4828-aeb8-7e84012b342d.jpg");


        ImageInfo imageInfo2 = new ImageInfo();

        imageInfo2.setPath("http://203.0.113.10:6900/filebase/kcfm/b0417017-fcc1-4636-bfa1-40b66a98aafd.jpg");



        ImageInfo imageInfo3 = new ImageInfo();

        imageInfo3.setPath("http://203.0.113.10:6900/filebase/kcfm/20190326111553571259685.png");



        imageInfos.add(imageInfo);
        imageInfos.add(imageInfo2);
        imageInfos.add(imageInfo3);

        return imageInfos;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {


        // Every item must be a String, or this cast throws ClassCastException.
        bindTaskGroup(baseViewHolder,(String)o);
    }
}
