/*
 * Lists discussion groups; each row shows the group name and a combined head built from several
 * member avatars. The avatars come from one comma-separated field of MessageInfo. Stable ids are
 * on, and each row's id is its position.
 */
package com.tallefen.bjgxyzkcgx.module.message.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.message.bean.MessageInfo;
import com.tallefen.bjgxyzkcgx.widget.CircleRoundHead;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组 适配器
 */
public class GroupMoreAdapter extends BaseQuickAdapter {


    private Activity activity;

    public GroupMoreAdapter(Activity activity) {

        super(R.layout.item_msg_class_group_more);

        this.activity = activity;

        this.setHasStableIds(true);
    }


    protected void bindGroupMore(BaseViewHolder baseViewHolder, MessageInfo messageInfo)
    {

        baseViewHolder.setText(R.id.group_name,messageInfo.getTLZMC());

        List<String> avatars = new ArrayList<>();
        CircleRoundHead circleRoundHead = baseViewHolder.getView(R.id.group_tx);

        // YHTX must not be null. Splitting "a,b" gives two entries, a trailing comma adds none,
        // and an empty string gives one empty entry.
        String[] split = messageInfo.getYHTX().split(",");

        // The split parts are copied in order into a List, because setHeadUrls takes a List and
        // not an array.
        for (int i = 0; i < split.length; i++) {

            avatars.add(split[i]);
        }

        circleRoundHead.setHeadUrls(activity, avatars);
    }



    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {


        bindGroupMore(baseViewHolder,(MessageInfo) o);
    }

    /**
     * Each id equals the adapter position, so ids follow the row's place in the list and not the
     * group.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
