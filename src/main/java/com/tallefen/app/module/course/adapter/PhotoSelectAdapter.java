/*
 * Shows picked photo paths in a grid, followed by a camera tile while fewer than maxCount photos
 * are chosen. Paths load through GlideHelper with center crop. Tapping a photo's delete icon or
 * the camera tile is reported through OnImageSelectListener, which must be set before any tap
 * because neither click checks it for null. The list passed to the constructor is used as is, not
 * copied.
 */
package com.tallefen.app.module.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private OnImageSelectListener listener;
    private int maxCount = 9;
    /**
     * View type of the camera tile; -1 cannot clash with photo types, which equal their
     * non-negative positions.
     */
    private int cameraItemType = -1;

    private List<String> selectedImages = new ArrayList<>();

    public PhotoSelectAdapter(Context context, List<String> paths) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        selectedImages = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than -1 is a photo row, so every photo position shares this branch.
        if (viewType == cameraItemType) {
            return new CameraViewHolder(inflater.inflate(R.layout.show_camera_item, null));
        }
        return new PhotoViewHolder(inflater.inflate(R.layout.select_image_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The camera holder needs no binding; its click is wired once when it is created.
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            final String path = selectedImages.get(position);
            ImageView imageView = photoViewHolder.photoView;
            GlideHelper.with(context).load(path).setCenterCrop().into(imageView);
            photoViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onImageClick(position, path);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // + 1 是因为有个显示拍照的item
        return selectedImages.size() < maxCount ? selectedImages.size() + 1 : selectedImages.size();
    }

    /**
     * With maxCount 9 and 3 paths, positions 0 to 2 are photos and position 3, equal to the size,
     * is the camera. With 9 paths the count is 9, so no position reaches the camera case.
     */
    @Override
    public int getItemViewType(int position) {
        // 如果是可以选择的图片数量小于最大值，而且当前position等于需要显示的图片数量，表示该item是显示拍照
        if (selectedImages.size() < maxCount && position == selectedImages.size()) {
            return cameraItemType;
        }
        return position;
    }

    public void setListener(OnImageSelectListener listener) {
        this.listener = listener;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;
        ImageView deleteView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo);
            deleteView = itemView.findViewById(R.id.delete);
        }
    }

    class CameraViewHolder extends RecyclerView.ViewHolder {
        public CameraViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCameraClick();
                }
            });
        }
    }

    public interface OnImageSelectListener {
        void onImageClick(int position, String path);

        void onCameraClick();
    }

}
