/*
 * Renders a mixed list in which each DiscoveryItem carries its own view type, choosing among three
 * layouts: a subject heading with an icon, a "more" row for a subject group, and a course row. The
 * type comes from the item's item_type field through a MultiTypeDelegate. Each type reads a
 * different nested bean of the item, so an item's type and the bean filled in must match. Course
 * rows use the same teacher-line and cover-URL rules as CourseAdapter.
 */
package com.tallefen.bjgxyzkcgx.module.discovery.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.discovery.bean.DiscoveryItem;

public class DiscoveryAdapter extends BaseQuickAdapter<DiscoveryItem, BaseViewHolder> {

    /**
     * Eight icons chosen by row position, not by item content.
     */
    private int[] icons = new int[]{R.mipmap.philosophy, R.mipmap.economic, R.mipmap.law,
            R.mipmap.manager, R.mipmap.literature, R.mipmap.art, R.mipmap.science, R.mipmap.more};

    public DiscoveryAdapter() {
        // No single layout; each layout comes from the multi-type delegate registered below.
        super(null);

        // The delegate asks each item for its type, so the layout follows the item_type set on the
        // data.
        setMultiTypeDelegate(new MultiTypeDelegate<DiscoveryItem>() {
            @Override
            protected int getItemType(DiscoveryItem entity) {
                return itemType(entity);
            }

            protected int itemType(DiscoveryItem entity) {
                return entity.getItem_type();
            }
        });

        // Maps each of the three type constants to its layout; a type left unregistered has no
        // layout here.
        getMultiTypeDelegate()
                .registerItemType(DiscoveryItem.xk_type, R.layout.item_discovery_xk_type)
                .registerItemType(DiscoveryItem.xk_more, R.layout.item_discovery_xk_more)
                .registerItemType(DiscoveryItem.xk_item, R.layout.item_discovery_xk_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, DiscoveryItem item) {
        // Switches on the item's stored type, so it must agree with the type the delegate reported
        // for that row.
        switch (item.getItem_type()) {
            case DiscoveryItem.xk_type:
                helper.setText(R.id.mc, item.getXkListBean().getMc());
                // Layout position minus one picks the icon, so the row at position 1 gets icons[0]
                // and position 8 gets icons[7].
                helper.setImageResource(R.id.img, icons[helper.getLayoutPosition() - 1]);
                break;

            case DiscoveryItem.xk_more:
                helper.setText(R.id.mc, item.getKcListBean().getXkmc());
                // Registers the "more" view for child clicks, so taps arrive through the adapter's
                // child-click listener rather than the row click.
                helper.addOnClickListener(R.id.more);
                break;

            case DiscoveryItem.xk_item:
                DiscoveryItem.XkkclistBean xkkclistBean = item.getXkkclistBean();
                // Empty JSXM shows only XXMC; otherwise the first space-separated token of JSXM
                // plus a space and XXMC.
                String jsxm = xkkclistBean.getJSXM().equals("") ? xkkclistBean.getXXMC() : xkkclistBean.getJSXM().split(" ")[0] + " " + xkkclistBean.getXXMC();
                helper.setText(R.id.kcmc, xkkclistBean.getKCMC()).setText(R.id.jsxm, jsxm);
                String img_url;
                // A KCFMAPP that is non-empty and not "0" wins, joined after TPLJ; otherwise KCFM,
                // prefixed with TPLJ only when FMLX is "1".
                if (!TextUtils.isEmpty(xkkclistBean.getKCFMAPP()) && !xkkclistBean.getKCFMAPP().equals("0")) {
                    img_url = xkkclistBean.getTPLJ() + xkkclistBean.getKCFMAPP();
                } else {
                    img_url = xkkclistBean.getFMLX().equals("1") ? xkkclistBean.getTPLJ() + xkkclistBean.getKCFM() : xkkclistBean.getKCFM();
                }
                ImageLoader2.INSTANCE.loadUrlKeepingDrawable((ImageView) helper.getView(R.id.img), R.mipmap.login_logo, img_url);
                break;
        }
    }
}
