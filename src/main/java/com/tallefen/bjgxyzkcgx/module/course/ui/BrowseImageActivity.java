/*
 * Shows a horizontal, page-snapping gallery of the ImageInfo items passed in the launching intent.
 * A position counter sits in the title and, when allowed, a button removes the current image.
 * canRemove, read from the intent, hides the remove button when it is "0" and decides on exit
 * whether the trimmed list goes back to the caller. The adapter's data is the working list:
 * removals change it, the scroll listener and the remove handler read its size for the counter,
 * and finishWithResult returns it.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.app.module.course.adapter.ImageAdapter;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;

import java.io.Serializable;
import java.util.List;

public class BrowseImageActivity extends BaseActivity {

    @BindView(R.id.removeIv)
    ImageView removeIv;
    @BindView(R.id.back_tv)
    TextView back_tv;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private ImageAdapter adapter;
    private List<ImageInfo> imageList;
    /**
     * Compared with "0" and "1"; any other value shows the remove button but returns no list.
     */
    private String canRemove;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browse_image;
    }

    @Override
    public void initViews() {
        adapter = new ImageAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Makes each fling settle on one whole image, which the code relies on when it reads the
        // first child as the image on screen.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        imageList = (List<ImageInfo>) getIntent().getSerializableExtra("imageInfoList");
        canRemove = getIntent().getStringExtra("canRemove");
        adapter.addData(imageList);

        // The counter starts at the first image, so three images show 1/3.
        title_tv.setText("1/" + imageList.size());
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#151418"), false);
        if (canRemove.equals("0")) {
            removeIv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back_tv, R.id.removeIv, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finishWithResult();
                break;
            case R.id.removeIv:
                // With nothing left, the tap does nothing.
                if (adapter.getData().size() == 0) {
                    return;
                }
                RecyclerView.LayoutParams layoutParams =
                        (RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams();
                int position = layoutParams.getViewAdapterPosition();
                adapter.remove(position);
                adapter.notifyDataSetChanged();
                // Scrolls back one place, or stays at 0 when the first image was removed.
                int previous = position - 1;
                recyclerView.smoothScrollToPosition(previous >= 0 ? previous : 0);
                if (adapter.getData().size() == 0) {
                    title_tv.setText("0/0");
                } else {
                    // Keeps the number shown within the new size. Removing position 2 of three
                    // leaves two items and shows min(3,2)/2 = 2/2. Removing position 0 of three
                    // shows 1/2.
                    title_tv.setText(Math.min(position + 1, adapter.getData().size()) + "/" + adapter.getData().size());
                }
                break;
            case R.id.back_img:
                finishWithResult();
                break;
        }
    }

    @Override
    public void initEvents() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (adapter.getData().size() == 0) {
                    return;
                }
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the counter updates only once
                // scrolling has settled. The null check covers a title view cleared by unbind.
                if (newState == 0 && title_tv != null) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams();
                    int position = layoutParams.getViewAdapterPosition();
                    title_tv.setText((position + 1) + "/" + adapter.getData().size());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Result code 2 with the current adapter list is set only when removal was allowed, so a
     * caller that opened the gallery read-only gets no result data.
     */
    private void finishWithResult() {
        if (canRemove.equals("1")) {
            Intent intent = new Intent();
            intent.putExtra("imageInfoList", (Serializable) adapter.getData());
            setResult(2, intent);
        }
        finish();
    }

}
