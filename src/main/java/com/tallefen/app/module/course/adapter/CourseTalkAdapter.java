/*
 * Binds CourseTlBean posts to item_course_talk rows: author name and avatar, formatted date,
 * title, content with HTML stripped, dz and reply counts, a dz_un or dz_ed icon, and an image grid
 * from getDtTp. zj_tv and kcmc_tv are always hidden in this adapter. dz_ll is registered as a
 * child click, so the host reacts to it through BaseQuickAdapter's child-click listener.
 */
package com.tallefen.app.module.course.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.course.bean.CourseTlBean;
import com.tallefen.bjgxyzkcgx.utils.DateUtils;
import com.tallefen.bjgxyzkcgx.widget.grid.NineGridTestLayout;

public class CourseTalkAdapter extends BaseQuickAdapter<CourseTlBean, BaseViewHolder> {
    private Activity activity;

    public CourseTalkAdapter(Activity activity) {
        super(R.layout.item_course_talk);
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTlBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, CourseTlBean item) {
        // getPLS() + "" selects the CharSequence setText; a bare int would select the overload
        // that treats it as a string resource id.
        helper.setText(R.id.name_tv, item.getCJRXM())
                .setText(R.id.date_tv, DateUtils.format(item.getCJSJ()))
                .setText(R.id.title_tv, item.getDTBT())
                .setText(R.id.content_tv, stripHTML(item.getDTNR()))
                .setText(R.id.dz_tv, item.getDZS())
                .setText(R.id.replay_tv, item.getPLS() + "");
        helper.getView(R.id.zj_tv).setVisibility(View.GONE);
        helper.getView(R.id.kcmc_tv).setVisibility(View.GONE);

        ImageView imageView = helper.getView(R.id.tx_img);
        // An empty avatar sets the placeholder directly, which also clears an image left on a
        // recycled row.
        if (!TextUtils.isEmpty(item.getYHTX()))
            ImageLoader2.INSTANCE.loadAvatarSafely(activity, item.getYHTX(), imageView, R.mipmap.tx_holder);
        else
            imageView.setImageResource(R.mipmap.tx_holder);


        // 0 shows dz_un, and any other value shows dz_ed.
        if (item.getSFYDZ() == 0) {
            helper.setImageResource(R.id.dz_img, R.mipmap.dz_un);
        } else {
            helper.setImageResource(R.id.dz_img, R.mipmap.dz_ed);
        }

        helper.addOnClickListener(R.id.dz_ll);

        ((NineGridTestLayout)  helper.getView(R.id.gridView)).setUrlList(item.getDtTp());

    }


    /**
     * Reduces HTML to plain text for the preview. For example, "<p>a&nbsp;(b)</p>" becomes "ab".
     * Only named entities of 1 to 10 letters are removed, so numeric ones like &#39; stay. Null
     * input throws.
     */
    private String stripHTML(String htmlStr) {

        // Entities go first, so "&nbsp;" vanishes whole instead of leaving stray text after the
        // later passes.
        String str = htmlStr.replaceAll("\\&[a-zA-Z]{1,10};", "");

        // Removes each span from a < to the next >. An unclosed < survives this pass and is
        // removed by the next.
        str = str.replaceAll("<[^>]*>", "");

        // Every (, ), /, > and < left anywhere is removed, including in plain text, so "1/2"
        // becomes "12".
        str = str.replaceAll("[(/>)<]", "");

        return str;

    }
}
