/*
 * Full-screen viewer that pages through an ImageInfo list sent in the launching Intent, shows a
 * one-based counter, and lets the user load the full image or save the current one. initListeners
 * reads the extras, attaches the PhotoPagerAdapter and keeps currentPosition and currentPath in
 * step with the selected page. The button handlers read those fields. Viewing the original
 * rewrites the current entry from "_2" to "_1", reloads it into the visible PhotoView and shows
 * progress on the button text. Saving first asks for storage write permission and runs again once
 * it is granted.
 */
package com.tallefen.bjgxyzkcgx.imageshow;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.glide.GlideHelper;
import com.tallefen.bjgxyzkcgx.imageshow.progress.ImageDownloader;
import com.tallefen.bjgxyzkcgx.imageshow.progress.ProgressListener;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;
import com.tallefen.bjgxyzkcgx.utils.ImageSaver;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片查看界面
 */
public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "PhotoViewActivity";
    @BindView(R.id.view_pager_photo)
    PhotoViewPager mViewPager;
    @BindView(R.id.tv_image_count)
    TextView mTvImageCount;
    @BindView(R.id.sourceImg)
    TextView sourceImg;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.downIv)
    ImageView downIv;
    @BindView(R.id.contralPanel)
    View contralPanel;

    private PhotoPagerAdapter adapter;
    private List<ImageInfo> imageList;
    /**
     * Path of the selected page; set on each page change and turned into its "_1" form by
     * downloadImage before saving.
     */
    private String currentPath;
    private int currentPosition;
    /**
     * A value of 1 hides the counter; any other value, including the default 0, leaves it shown.
     */
    private int type;

    @Override
    protected void setStatusBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    public void initListeners() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        imageList = (List<ImageInfo>) intent.getSerializableExtra("imageInfoList");
        currentPosition = intent.getIntExtra("currentPosition", 0);
        // imageInfoList must be present and currentPosition must be inside it, otherwise this get
        // throws before anything is shown.
        currentPath = imageList.get(currentPosition).getPath();
        // Only the starting page decides this. A path not starting with http hides both the
        // view-original and save buttons, but later page changes toggle only sourceImg, so downIv
        // stays as set here.
        if (!currentPath.startsWith("http")) {
            sourceImg.setVisibility(View.GONE);
            downIv.setVisibility(View.GONE);
        }
        adapter = new PhotoPagerAdapter(imageList, this);
        mViewPager.setAdapter(adapter);
        // Passing false jumps straight to the chosen page without a scroll animation.
        mViewPager.setCurrentItem(currentPosition, false);
        // The counter is one-based, e.g. position 2 of a 5-item list reads "3/5".
        mTvImageCount.setText("" + (currentPosition + 1) + "/" + imageList.size());
        if (type == 1) {
            mTvImageCount.setVisibility(View.GONE);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mViewPager.setTag(position);
                currentPosition = position;
                currentPath = imageList.get(position).getPath();
                mTvImageCount.setText("" + (currentPosition + 1) + "/" + imageList.size());
                // A "_1" path is already the full image and a local path has no original, so the
                // view-original button is hidden for that page.
                if (currentPath.contains("_1") || !currentPath.startsWith("http")) {
                    sourceImg.setVisibility(View.GONE);
                } else {
                    sourceImg.setVisibility(View.VISIBLE);
                }
                // Resetting the label on every page change lets the exact-text guard in
                // showOriginalImage pass again after a progress label was left on screen.
                sourceImg.setText("查看原图");
                View childAt = mViewPager.getChildAt(position);

            }
        });
    }

    /**
     * One handler serves all three buttons and dispatches by view id; the click wiring is
     * installed by the binding class.
     */
    @OnClick({R.id.back_img, R.id.downIv, R.id.sourceImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.downIv:
                downloadImage();
                break;
            case R.id.sourceImg:
                showOriginalImage();
                break;
            default:
                break;
        }
    }

    /**
     * Children are sorted by left edge, and an index into that order is chosen. With limit 1 and 5
     * pages, current 2 has three children and picks index 1. Current 0 has two children and picks
     * index 0 because 0 - 1 < 0. Current 4 has two children and picks index 1. When every page is
     * a child, the current item index is used directly.
     */
    public View findCurrentChildView(ViewPager view) {
        int mChildCount = view.getChildCount();
        int mAdapterCount = view.getAdapter().getCount();
        int mCurrentItem = view.getCurrentItem();
        int mOffscreenPageLimit = view.getOffscreenPageLimit();
        int child_position = mCurrentItem;
        if (mChildCount < (mOffscreenPageLimit * 2 + 1)) {
            if (mChildCount != mAdapterCount) {
                if ((mCurrentItem - view.getOffscreenPageLimit()) >= 0) {
                    child_position = view.getOffscreenPageLimit();
                }
            }
        } else {
            child_position = view.getOffscreenPageLimit();
        }

        // Child index order need not match page order, so the children are copied and sorted left
        // to right before indexing.
        List<View> list = new ArrayList<>();
        for (int i = 0; i < mChildCount; i++) {
            list.add(view.getChildAt(i));
        }
        // 按left从小到大排序
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareViews((View) lhs, (View) rhs);
            }

            public int compareViews(View v1, View v2) {
                if (v1.getLeft() > v2.getLeft()) {
                    return 1;
                } else if (v1.getLeft() < v2.getLeft()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        return list.get(child_position);

    }

    /**
     * 加载完整图
     **/
    private void showOriginalImage() {
        // Any other label, such as a progress percentage, means a load is under way, so repeated
        // taps are ignored.
        if (!sourceImg.getText().equals("查看原图")) {
            return;
        }
        PhotoView view = (PhotoView) findCurrentChildView(mViewPager);
        if (view != null) {
            // The path is rewritten in the same list the adapter holds, so a rebuilt page also
            // loads the "_1" image.
            imageList.get(currentPosition).setPath(imageList.get(currentPosition).getPath().
                    replace("_2", "_1"));
            loadImage(imageList.get(currentPosition).getPath(), view);
        }
    }

    private void loadImage(String path, PhotoView photoView) {
        // The listener is keyed by the exact path passed to Glide. Progress is posted to the UI
        // thread because the label is a view.
        ImageDownloader.addProgressListener(path, new ProgressListener() {
            @Override
            public void onProgress(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sourceImg.setText("查看原图(" + progress + "%)");
                    }
                });
            }
        });

        SimpleTarget target = new SimpleTarget<Drawable>() {
            @Override
            public void onStart() {
                super.onStart();
                Log.d(TAG, "onStart: ");
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                int byteCount = bitmap.getByteCount();
                // Bytes are turned into whole megabytes, then divided by 10, so l < 5 means under
                // 50 MB. For example, 48,000,000 bytes gives 45 and then 4, so the bitmap is shown
                // unscaled.
                long l = (byteCount / 1024 / 1024 / 10);
                if (l < 5) {
                    photoView.setImageBitmap(bitmap);
                } else {
                    // Larger bitmaps are shrunk to a third of each side, which is a ninth of the
                    // pixels; false turns off filtering.
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3, false);
                    photoView.setImageBitmap(bitmap);
                }
                // Once the full image is shown, the button is hidden.
                sourceImg.setVisibility(View.GONE);
                // The listener is keyed by path and is removed here once the image is ready, or when the load fails.
                ImageDownloader.removeProgressListener(path);

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ImageDownloader.removeProgressListener(path);
                // Restoring the exact label lets the guard in showOriginalImage accept a retry.
                sourceImg.setText("查看原图");
            }
        };
        // DiskCacheStrategy.ALL caches both the downloaded data and the decoded resource on disk.
        GlideHelper.with(this)
                .load(path)
                .setDiskCacheStrategy(DiskCacheStrategy.ALL)
                .setBoolOption(true)
                .into(target);
    }

    /**
     * 保存图片
     **/
    private void downloadImage() {
        List<String> requestPerms = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPerms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!requestPerms.isEmpty()) {
            // Request code 100 is the one onRequestPermissionsResult checks before retrying the
            // save.
            ActivityCompat.requestPermissions(this, requestPerms.toArray(new String[requestPerms.size()]), 100);
        } else {
            // Paths without http are taken as files already on the device, so only a toast is
            // shown.
            if (!currentPath.contains("http")) {
                ToastUtils.showDefaultToast(context, "图片已存在！");
                return;
            }
            // 默认保存_1原图片
            if (currentPath.contains("_2")) {
                // The field itself is rewritten, so currentPath keeps the "_1" form until the next
                // page change.
                currentPath = currentPath.replace("_2", "_1");
            }
            ImageSaver.saveImage(this, currentPath);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is ever requested, so only the first result is checked. A denial
        // does nothing further.
        if (requestCode == 100 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadImage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * PhotoPagerAdapter calls this for every tap on a page; the body is empty, so taps have no
     * effect here.
     */
    public void onTapPhoto() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The flags are reapplied whenever the window regains focus, so status and navigation
            // bars stay hidden; with IMMERSIVE_STICKY a swipe shows the bars only temporarily.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

}
