/*
 * Binds reply rows into one layout. It loads the replier's avatar and, when there is one, the
 * first image of getImg0. It then fills the name, the shortened time, the HTML-rendered PNR, WDBT
 * and NR, and toggles an unread marker from SFYD.
 */
package com.tallefen.bjgxyzkcgx.module.message.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.message.bean.ReplyBean;

public class ReplyAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {

    private Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, ReplyBean item) {
        bindReply(helper, item);
    }

    public ReplyAdapter(Activity activity){
        super(R.layout.item_back_msg);
        this.activity = activity;
    }

    protected void bindReply(BaseViewHolder helper, final ReplyBean item){
        ImageView avatarImageView = helper.getView(R.id.group_tx);
        ImageLoader2.INSTANCE.loadAvatarSafely(activity,item.getTX(),avatarImageView,1);
        // Only the first URL in getImg0 is shown. A null or empty list hides the image view, which
        // also clears it on a recycled holder.
        if(item.getImg0()!=null && item.getImg0().size()!=0){
            helper.getView(R.id.group1_tx).setVisibility(View.VISIBLE);
            ImageView  contentImageView = helper.getView(R.id.group1_tx);
            ImageLoader2.INSTANCE.loadUrlKeepingDrawable(contentImageView,R.mipmap.tx_holder,item.getImg0().get(0));
        }else{
            helper.getView(R.id.group1_tx).setVisibility(View.GONE);
        }

        helper
        .setText(R.id.back_name, item.getXM())
        .setText(R.id.time_tv, formatReplyTime(item.getPLSJ()))
        .setText(R.id.content_text, Html.fromHtml(item.getPNR()))
        .setText(R.id.back1_name, item.getWDBT())
        .setText(R.id.content1_tv, item.getNR());

        if(item.getSFYD().equals("0")){
            helper.getView(R.id.new_num_tv).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.new_num_tv).setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty string for null or empty input and returns input shorter than 16 characters
     * unchanged. Otherwise it returns the first 16 characters with each "-" replaced by ".";
     * yyyy-MM-dd HH:mm:ss input thus loses its seconds and becomes yyyy.MM.dd HH:mm.
     */
    private String formatReplyTime(String time){
        String result = "";
        if(time!=null && !time.equals("")){
            if(time.length() < 16){
                return time;
            }
            result = time.substring(0,16);
            result = result.replace("-", ".");
        }
        return result;
    }

}
