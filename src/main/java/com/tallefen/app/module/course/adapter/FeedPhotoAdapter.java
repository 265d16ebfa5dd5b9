/*
 * Supplies a ListView-style adapter that shows a list of photo URLs, one ImageView per URL, sized
 * from the width passed in. getView reuses a recycled row and its ViewHolder from the view's tag,
 * resizes the image, then loads the URL at that position.
 */
package com.tallefen.app.module.course.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;

import java.util.List;

public class FeedPhotoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> photos;
    private int imageWidth;

    /**
     * imageWidth is in pixels and is applied to every photo; the list is kept as given, so later
     * changes to it show up in getCount.
     */
    public FeedPhotoAdapter(Activity context, List<String> photos, int imageWidth) {
        this.imageWidth = imageWidth;
        inflater = context.getLayoutInflater();
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_feed_photo, null);
            holder = new ViewHolder(convertView);
            // Stores the holder on the view so a recycled row skips binding again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Looks the image view up again on every call, replacing the holder's reference with the
        // same view.
        holder.ivPhoto = convertView.findViewById(R.id.iv_photo);

        //给ImageView设置宽高
        ViewGroup.LayoutParams lp = holder.ivPhoto.getLayoutParams();
        lp.width = imageWidth;
        // A single photo gets a 16:10 box, e.g. 320 wide gives 320 * 10 / 16 = 200 high; two or
        // more photos are square.
        if (photos.size()==1){
            lp.height = imageWidth * 10 /16;
        }else{
            lp.height = imageWidth;
        }
        holder.ivPhoto.setLayoutParams(lp);
        ImageLoader2.INSTANCE.loadUrl(holder.ivPhoto, photos.get(position), R.mipmap.login_logo);//为ImageView设置图片
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_photo) ImageView ivPhoto;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
