/*
 * Binds course summary beans into a single-layout list row showing a composed teacher and school
 * line, the course name and a cover image. The course name is highlighted when a keyword has been
 * set through setKeyword.
 */
package com.tallefen.bjgxyzkcgx.module.discovery.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.discovery.bean.DiscoveryItem;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;

public class CourseAdapter extends BaseQuickAdapter<DiscoveryItem.XkkclistBean, BaseViewHolder> {

    /**
     * Null means no highlighting; a non-null value is wrapped in a one-element array for
     * highlighting.
     */
    private String keyword;

    public CourseAdapter() {
        super(R.layout.item_discovery_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryItem.XkkclistBean item) {
        bindCourse(helper, item);
    }

    protected void bindCourse(BaseViewHolder helper, DiscoveryItem.XkkclistBean item) {
        // Empty JSXM shows only XXMC; otherwise only the first space-separated token of JSXM is
        // kept, so JSXM "A B" with XXMC "C" gives "A C".
        String jsxm = item.getJSXM().equals("") ? item.getXXMC() : item.getJSXM().split(" ")[0] + " " + item.getXXMC();
        helper.setText(R.id.jsxm, jsxm);
        String img_url;
        // Uses KCFMAPP after TPLJ when it is non-empty and not "0"; otherwise KCFM is prefixed
        // with TPLJ only when FMLX is "1".
        if (!TextUtils.isEmpty(item.getKCFMAPP()) && !item.getKCFMAPP().equals("0")) {
            img_url = item.getTPLJ() + item.getKCFMAPP();
        } else {
            img_url = item.getFMLX().equals("1") ? item.getTPLJ() + item.getKCFM() : item.getKCFM();
        }
        if (keyword == null) {
            helper.setText(R.id.kcmc, item.getKCMC());
        } else {
            helper.setText(R.id.kcmc, DisplayUtils.highlightKeywords(item.getKCMC(), new String[]{keyword}));
        }
        // login_logo is passed as the fallback drawable.
        ImageLoader2.INSTANCE.loadUrlKeepingDrawable((ImageView) helper.getView(R.id.img), R.mipmap.login_logo, img_url);
    }

    /**
     * Only rows bound after this call see the new keyword, since nothing here refreshes rows
     * already shown.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
