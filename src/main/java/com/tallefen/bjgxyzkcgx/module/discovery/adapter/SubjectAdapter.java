/*
 * Lists subject beans as selectable rows, showing each name and marking one row as selected. The
 * selected code is held in the adapter and compared with each item's code at bind time, which
 * toggles an indicator view and the text color.
 */
package com.tallefen.bjgxyzkcgx.module.discovery.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.discovery.bean.DiscoveryItem;

public class SubjectAdapter extends BaseQuickAdapter<DiscoveryItem.XkListBean, BaseViewHolder> {

    /**
     * Starts as an empty string, never null, so the equals call below has a receiver.
     */
    private String selectedDm;

    public SubjectAdapter() {
        super(R.layout.item_discovery_xk);
        selectedDm = "";
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryItem.XkListBean item) {
        bindSubject(helper, item);
    }

    protected void bindSubject(BaseViewHolder helper, DiscoveryItem.XkListBean item) {
        // A match shows the indicator and uses main_black; any other row keeps its layout space
        // with an invisible indicator and gray_black text.
        if (selectedDm.equals(item.getDm())) {
            helper.getView(R.id.indicator_view).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.mc_tv, ContextCompat.getColor(mContext, R.color.main_black));
        } else {
            helper.getView(R.id.indicator_view).setVisibility(View.INVISIBLE);
            helper.setTextColor(R.id.mc_tv, ContextCompat.getColor(mContext, R.color.gray_black));
        }
        helper.setText(R.id.mc_tv, item.getMc());
    }

    /**
     * Bound rows keep their old highlight until they are bound again, since this only stores the
     * code.
     */
    public void setSelectedDm(String dm) {
        selectedDm = dm;
    }
}
