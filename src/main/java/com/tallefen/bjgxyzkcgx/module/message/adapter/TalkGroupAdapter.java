/*
 * Renders talk-group member rows from the item_talk_stu layout. convert casts each untyped item to
 * TalkGroupBean and passes it to bindTalkGroup. bindTalkGroup writes the name, then shows either a
 * fixed icon with a yellow name or the member's loaded avatar with a black name. The stored
 * Activity supplies the colors and the context for loading images.
 */
package com.tallefen.bjgxyzkcgx.module.message.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.message.bean.TalkGroupBean;

public class TalkGroupAdapter extends BaseQuickAdapter {
    private Activity activity;

    public TalkGroupAdapter(Activity activity) {
        super(R.layout.item_talk_stu);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        TalkGroupBean bean = (TalkGroupBean) o;
        bindTalkGroup(baseViewHolder, bean);


    }


    protected void bindTalkGroup(final BaseViewHolder helper, TalkGroupBean tx) {
        final TextView name = helper.getView(R.id.name);

        helper.setText(R.id.name, tx.getXM());

        // Both branches set the name color and the head image, so a recycled row never keeps the
        // yellow color or icon of the item it showed before.
        if (tx.getENDDM().equals("") && tx.getXM().equals("邀请")) {
            // "invite" entry: fixed icon and highlighted name
            helper.setImageResource(R.id.head, R.mipmap.yq_img);

            name.setTextColor(activity.getResources().getColor(R.color.main_yellow));

        } else {
            name.setTextColor(activity.getResources().getColor(R.color.main_black));

            ImageLoader2.INSTANCE.loadAvatarSafely(activity, tx.getTX(), (ImageView) helper.getView(R.id.head), 1);
        }


    }


}
