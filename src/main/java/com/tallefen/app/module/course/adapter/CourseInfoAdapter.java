/*
 * Binds each CourseListInfo to an item_my_course_info row: the kcmc name, completion text and bar
 * from getXxjd, getXxmc with the first ZjjsList entry's getJsxm when present, a cover overlay, and
 * the kcfmapp image with login_logo as the fallback drawable.
 */
package com.tallefen.app.module.course.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.course.bean.CourseListInfo;

import java.util.List;

public class CourseInfoAdapter extends BaseQuickAdapter<CourseListInfo, BaseViewHolder> {

    public CourseInfoAdapter() {
        super(R.layout.item_my_course_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListInfo item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, CourseListInfo item) {
        // getXxjd is a numeric string rounded up for the bar, so "45.2" gives 46 while the text
        // keeps "45.2". A null or non-numeric value throws.
        int appwxjd = (int) Math.ceil(Double.parseDouble(item.getXxjd()));
        List<CourseListInfo.ZjjsList> zjjsList = item.getZjjsList();
        helper.setText(R.id.kcmc_tv, item.getKcmc())
                .setText(R.id.percent_tv, "完成：" + item.getXxjd() + "%")
                .setProgress(R.id.progress, appwxjd);

        // With no ZjjsList entries, xx_info_tv is not set, so a recycled row keeps its old text.
        if(zjjsList != null && zjjsList.size()>0){
            helper.setText(R.id.xx_info_tv, item.getXxmc() + "    " + zjjsList.get(0).getJsxm());
        }

        String kcfmapp = "";
        // An empty or "0" getKcfmapp is passed on as an empty string.
        if(!TextUtils.isEmpty(item.getKcfmapp()) && !item.getKcfmapp().equals("0")){
            kcfmapp = item.getKcfmapp();
        }

        // The overlay hides only at 100 after rounding up, so 99.1 already hides it.
        if(appwxjd == 100){
            helper.getView(R.id.cover_view).setVisibility(View.INVISIBLE);
        }else{
            helper.getView(R.id.cover_view).setVisibility(View.VISIBLE);
        }

        ImageLoader2.INSTANCE.loadUrlKeepingDrawable(
                (ImageView) helper.getView(R.id.top_img),R.mipmap.login_logo,kcfmapp);
    }
}
