/*
 * Fills a leaderboard row from a RankInfo: name and rank number, a score whose field and unit
 * depend on the rankType given at construction, a crown for the first three adapter positions, a
 * highlight for the current user, and an avatar. The crown, background and avatar are each set in
 * both branches, so a recycled row never keeps those from the row it showed before.
 */
package com.tallefen.app.module.course.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.course.bean.rank.RankInfo;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;

public class RankAdapter extends BaseQuickAdapter<RankInfo, BaseViewHolder> {

    private Activity activity;
    private int rankType;//用于区别排行 0：学习进度排行 1：答疑数排行 2：在线时长 3：活跃度
    private String currentUserCode;//当前用户的id,用于判断是否加底

    public RankAdapter(int rankType,Activity activity) {
        super(R.layout.item_rank);
        this.rankType = rankType;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankInfo item) {
        bindRankItem(helper,item);
    }

    protected void bindRankItem(BaseViewHolder holder, RankInfo rankInfo){
        holder.setText(R.id.name_tv,rankInfo.getXM())
                .setText(R.id.rank_num,rankInfo.getPM());
        // Empty or null values fall back to "0", so an XXJD of "85" shows "85%" and an empty XXJD
        // shows "0%". Type 2 shows GKSC unchanged, and any type outside 0 to 3 leaves score_tv as
        // it was.
        if (rankType == 0){
            String progress = (rankInfo.getXXJD() != null && !rankInfo.getXXJD().equals("")) ? rankInfo.getXXJD() : "0";
            holder.setText(R.id.score_tv, progress+"%");
        }else if (rankType == 1){
            String qaNum = (rankInfo.getDKS() != null && !rankInfo.getDKS().equals(""))?rankInfo.getDKS():"0";
            holder.setText(R.id.score_tv, qaNum+"次");
        }else if (rankType == 2){
            String time = (rankInfo.getBFSJ() != null && !rankInfo.getBFSJ().equals("") )?rankInfo.getBFSJ():"";
            holder.setText(R.id.score_tv, rankInfo.getGKSC());
        }else if (rankType == 3){
            String activeNum = (rankInfo.getHYD() != null && !rankInfo.getHYD().equals(""))?rankInfo.getHYD():"0";
            holder.setText(R.id.score_tv, activeNum+"次");
        }
        // Positions 0, 1 and 2 get crown images one to three. The other rows use INVISIBLE, which
        // keeps the space the crown takes in the layout.
        if (holder.getAdapterPosition() == 0) {
            holder.getView(R.id.rank_top).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.rank_top,R.mipmap.crown_top1);
        }else if(holder.getAdapterPosition() == 1){
            holder.getView(R.id.rank_top).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.rank_top,R.mipmap.crown_top2);
        }else if(holder.getAdapterPosition() == 2){
            holder.getView(R.id.rank_top).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.rank_top,R.mipmap.crown_top3);
        }else {
            holder.getView(R.id.rank_top).setVisibility(View.INVISIBLE);
        }

        // Only a non-empty currentUserCode equal to the row's YHDM gets the tinted background.
        if (!TextUtils.isEmpty(currentUserCode) && currentUserCode.equals(rankInfo.getYHDM())){
            holder.getView(R.id.ll_rank).setBackgroundColor(mContext.getResources().getColor(R.color.color_e4f0fe));

        }else {
            holder.getView(R.id.ll_rank).setBackgroundColor(mContext.getResources().getColor(R.color.color_transparent));
        }
        //加载头像
        if (TextUtils.isEmpty(rankInfo.getTX()))
            ((ImageView) holder.getView(R.id.tx_img)).setImageResource(R.mipmap.tx_holder);
        else
            ImageLoader2.INSTANCE.loadAvatarSafely(activity, rankInfo.getTX(),(ImageView) holder.getView(R.id.tx_img),R.mipmap.tx_holder);

    }

    /**
     * 设置当前用户的id,用于判断是否加底
     * @param currentUserCode
     */
    public void setCurrentUserCode(String currentUserCode) {
        // Nothing here refreshes the list, so rows already bound keep their background until they
        // are bound again.
        this.currentUserCode = currentUserCode;
    }
}
