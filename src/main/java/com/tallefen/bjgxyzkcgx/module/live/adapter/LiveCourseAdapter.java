/*
 * Shows LiveCourseBean items in the same item_live_main row as the live list, but without a time
 * line. The time text is hidden, the title is centred vertically in its RelativeLayout, and the
 * button carries a fixed label.
 */
package com.tallefen.bjgxyzkcgx.module.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.glide.GlideHelper;
import com.tallefen.bjgxyzkcgx.module.live.bean.LiveCourseBean;

public class LiveCourseAdapter extends BaseQuickAdapter {

    public LiveCourseAdapter(Context context) {
        super(R.layout.item_live_main);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bind(holder, (LiveCourseBean) item);
    }

    protected void bind(BaseViewHolder holder, LiveCourseBean item) {
        GlideHelper.with(mContext).load(item.getKcfm()).setPlaceholderRes(R.mipmap.login_logo).into((ImageView) holder.getView(R.id.img));
        holder .setText(R.id.kcmc_tv, item.getKcmc());
        holder.getView(R.id.time_tv).setVisibility(View.GONE);
        // The params object is changed in place and set back so the view lays out again. The
        // CENTER_VERTICAL rule stays on a recycled row view.
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) holder.getView(R.id.kcmc_tv).getLayoutParams());
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        holder.getView(R.id.kcmc_tv).setLayoutParams(layoutParams);
        holder.setText(R.id.live_stats_btn, "课程直播");
        holder.addOnClickListener(R.id.live_stats_btn);
    }
}
