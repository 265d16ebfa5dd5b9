/*
 * Binds each DynamicBean to one row of the item_course_talk layout. BaseQuickAdapter calls convert
 * for each visible row, and convert hands off to bindItem, which fills the author, formatted date,
 * title, counts, optional course and chapter labels, HTML-stripped content, avatar, like icon and
 * image grid. The like area and the course label are registered as child-click targets, so the
 * screen's OnItemChildClickListener receives those taps.
 */
package com.tallefen.bjgxyzkcgx.module.dynamic.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.dynamic.bean.DynamicBean;
import com.tallefen.bjgxyzkcgx.utils.DateUtils;
import com.tallefen.bjgxyzkcgx.widget.grid.NineGridTestLayout;

public class DynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {
    /**
     * Held only to give the image loader a context for avatar requests.
     */
    private Activity activity;
    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        bindItem(helper,item);
    }

    public DynamicAdapter(Activity context) {
        super(R.layout.item_course_talk);
        this.activity = context;
        // With stable ids on, RecyclerView uses getItemId to match rows across changes.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so a row's id moves when rows above it are removed.
        return position;
    }

    protected void bindItem(BaseViewHolder holder, DynamicBean item) {
        holder.setText(R.id.name_tv, item.getCJRXM())
                .setText(R.id.date_tv, DateUtils.formatDate(item.getCJSJ()))
                .setText(R.id.title_tv, item.getDTBT())
                .setText(R.id.dz_tv, item.getDZS())
                .setText(R.id.replay_tv, item.getPLS());
        TextView kcmc_tv= holder.getView(R.id.kcmc_tv);
        TextView zj_tv= holder.getView(R.id.zj_tv);
        // When the course name is empty, both labels become GONE, so they take no space. Otherwise
        // both are shown and the course label becomes clickable.
        if (!TextUtils.isEmpty(item.getKCMC())){
            kcmc_tv.setText(item.getKCMC());
            zj_tv.setText(item.getZJMC());
            kcmc_tv.setVisibility(View.VISIBLE);
            zj_tv.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.kcmc_tv);
        }else {
            kcmc_tv.setVisibility(View.GONE);
            zj_tv.setVisibility(View.GONE);
        }
        // The content goes through stripHtml before display, so markup from the entry shows as
        // plain text.
        holder.setText(R.id.content_tv, stripHtml(item.getDTNR()));
        ImageView mPicIv=holder.getView(R.id.tx_img);
        String PicUrl=item.getYHTX();
        // Rows are recycled, so clearing the drawable when there is no URL keeps a previous
        // entry's avatar from showing.
        if (!TextUtils.isEmpty(PicUrl)) {
            ImageLoader2.INSTANCE.loadAvatarSafely(activity, PicUrl, mPicIv,1);
        } else {
            mPicIv.setImageDrawable(null);
        }
        // "0" selects the un-liked icon; any other value shows the liked icon.
        if (item.getSFYDZ().equals("0")){
            holder.setImageResource(R.id.dz_img,R.mipmap.dz_un);
        }else {
            holder.setImageResource(R.id.dz_img,R.mipmap.dz_ed);
        }
        holder.addOnClickListener(R.id.dz_ll);
        holder.addOnClickListener(R.id.kcmc_tv);
        NineGridTestLayout gridLayout= holder.getView(R.id.gridView);
        // The grid gets both the image URL list and the whole entry.
        gridLayout.setUrlList(item.getDtTp());
        gridLayout.setItem(item);
    }


    /**
     * Drops entities of 1 to 10 letters, then tags, then every remaining ( / > ) < character. For
     * example, "a &amp; <b>x</b> (1)" becomes "a  x 1".
     */
    private String stripHtml(String html) {
        html = html.replaceAll("\\&[a-zA-Z]{1,10};", "").replaceAll("<[^>]*>", "");
        // Tags are already gone at this point, so this pass only strips stray brackets, slashes
        // and parentheses.
        return html.replaceAll("[(/>)<]", "");
    }
}
