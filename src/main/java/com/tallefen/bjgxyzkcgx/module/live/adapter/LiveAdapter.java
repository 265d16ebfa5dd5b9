/*
 * Renders KczbEntity items into the item_live_main row: a cover image, title and time-range text,
 * and a status button whose label depends on whether the end time has passed. convert casts each
 * item and hands it to bind, and parseToMillis turns the end moment into epoch milliseconds for
 * that check.
 */
package com.tallefen.bjgxyzkcgx.module.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.glide.GlideHelper;
import com.tallefen.bjgxyzkcgx.module.live.bean.KczbEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LiveAdapter extends BaseQuickAdapter {

    public LiveAdapter( Context context) {
        super(R.layout.item_live_main);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bind(holder, (KczbEntity) item);
    }

    protected void bind( BaseViewHolder holder, KczbEntity item) {
        GlideHelper.with(mContext).load(item.getZbtplj()).setPlaceholderRes(R.mipmap.login_logo).into((ImageView) holder.getView(R.id.img));
        // kcmc_tv and live_stats_btn both get getZbzt() here, and the button label is overwritten
        // below. getKsrq() must be non-null; its dashes become dots, so a yyyy-MM-dd value shows
        // as yyyy.MM.dd.
        holder.setText(R.id.kcmc_tv, item.getZbzt())
                .setText(R.id.live_stats_btn, item.getZbzt())
                .setText(R.id.time_tv,  item.getKsrq().replace("-", ".") + " " + item.getKssj() + "-" + item.getJssj());

        // Status is derived from the end time: still running is live, otherwise a replay
        String status;
        try {
            // End date and end time are joined with a space to fit the yyyy-MM-dd HH:mm pattern,
            // read in the device's default time zone. An end exactly equal to now still counts as
            // live.
            if (Long.parseLong(parseToMillis(item.getJsrq()+" "+item.getJssj()))>= System.currentTimeMillis()){
                status = "正在直播";
            }else {
                status = "观看回放";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // Any text not matching the pattern lands here and shows the unknown label. This
            // includes a null field, which concatenates as "null".
            status = "未知";
        }
        holder.setText(R.id.live_stats_btn, status);
        holder.addOnClickListener(R.id.live_stats_btn);
    }
    private String parseToMillis(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = simpleDateFormat.parse(time);
       return String.valueOf(date.getTime());
    }

}
