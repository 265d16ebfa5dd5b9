package com.tallefen.bjgxyzkcgx.module.message.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.message.bean.MessageInfo;
import com.tallefen.bjgxyzkcgx.utils.HtmlUtils;
import com.tallefen.bjgxyzkcgx.widget.CircleRoundHead;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Message list with six item types. Types 1 and 2 share the group layout, 3 uses group_1, 4 and 5
 * use the single layout, and 6 uses the classmate layout.
 */
public class MessageAdapter extends BaseQuickAdapter {



    private Activity activity;

    //    群组图标
    private Bitmap groupBitmap;


    public MessageAdapter(Activity activity) {

        // There is no default layout; each row's layout comes from its registered item type.
        super(null);

        this.activity = activity;

        // Ids equal positions (see getItemId), so they shift when rows are inserted or removed.
        this.setHasStableIds(true);

        setMultiTypeDelegate(new MultiTypeDelegate() {
            @Override
            protected int getItemType(Object o) {
                return resolveItemType((MessageInfo) o);
            }

            protected int resolveItemType(MessageInfo item) {

                return item.getItem_type();
            }
        });

//        通知 、群组 、消息（群组讨论通知）、 消息（个人讨论通知）
        this.getMultiTypeDelegate().registerItemType(MessageInfo.class_group, R.layout.item_msg_class_group_1).registerItemType(MessageInfo.diy_group, R.layout.item_msg_single).registerItemType(MessageInfo.single, R.layout.item_msg_single).registerItemType(MessageInfo.notification, R.layout.item_msg_class_group).registerItemType(MessageInfo.reply, R.layout.item_msg_class_group)
                  .registerItemType(MessageInfo.class_group1, R.layout.item_msg_classmate);

        //统一图标
        groupBitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.msg_group);
    }


    protected void bindMessage(BaseViewHolder baseViewHolder, MessageInfo messageInfo) {



        // formatTime writes the shortened time back into the bean, so it must run before any FSSJ
        // text is set. On a later bind the stored value is under 16 characters and is left as it
        // is.
        formatTime(messageInfo);



        int type = messageInfo.getItem_type();

        switch (type) {
//            通知
            case MessageInfo.notification:
                // Types 1 and 2 get a fixed icon and title, and their badge uses getMsgCount.
                baseViewHolder.getView(R.id.group_tx).setBackground(ContextCompat.getDrawable(mContext, R.drawable.msg_oval_bg_blue));
                baseViewHolder.setImageResource(R.id.group_tx, R.mipmap.msg_notification);

                baseViewHolder.setText(R.id.group_name, "通知")
                               .setText(R.id.message_tv, messageInfo.getXXNR())
                               .setText(R.id.time_tv, messageInfo.getFSSJ());



                showUnreadCount(baseViewHolder,messageInfo,messageInfo.getMsgCount());

                break;

//            回复我的
            case MessageInfo.reply:

                baseViewHolder.getView(R.id.group_tx).setBackground(ContextCompat.getDrawable(mContext, R.drawable.msg_oval_bg_yel));
                baseViewHolder.setImageResource(R.id.group_tx, R.mipmap.msg_reply);


                baseViewHolder.setText(R.id.group_name, "回复我的")
                               .setText(R.id.message_tv, messageInfo.getXXNR())
                               .setText(R.id.time_tv, messageInfo.getFSSJ());


                showUnreadCount(baseViewHolder,messageInfo,messageInfo.getMsgCount());

                break;

//            课程群讨论消息
            case MessageInfo.class_group:


                baseViewHolder.setText(R.id.group_name, messageInfo.getXM())
                               .setText(R.id.time_tv, messageInfo.getFSSJ())
                               .setText(R.id.message_tv, HtmlUtils.fromHtml(messageInfo.getXXNR()));


                // Types 3 and 5 take their unread count from WDTS instead of getMsgCount.
                showUnreadCount(baseViewHolder,messageInfo,messageInfo.getWDTS());


                List<String> urlList = new ArrayList<>();

                CircleRoundHead circleRoundHead = baseViewHolder.getView(R.id.group_tx);
                // YHTX must not be null. It is split on commas into one URL per head, so "a,b"
                // gives two heads and an empty string gives one empty entry.
                String[] urls = messageInfo.getYHTX().split(",");
                List<String> Iconurls = new ArrayList<>();


                for (int i = 0; i < urls.length; i++) {

                    Iconurls.add(urls[i]);


                }

                circleRoundHead.setHeadUrls(activity, Iconurls);

                baseViewHolder.addOnClickListener(R.id.remove_tv);

                break;

//            个人讨论消息
            case MessageInfo.diy_group:


                // Type 4 only hides the badge; no text or avatar is set.
                baseViewHolder.getView(R.id.new_num_tv).setVisibility(View.GONE);

                break;
            case MessageInfo.single:

                baseViewHolder.setText(R.id.time_tv, messageInfo.getFSSJ())
                         .setText(R.id.group_name,messageInfo.getXM())
                         .setText(R.id.message_tv, HtmlUtils.fromHtml(messageInfo.getXXNR()));


                ImageLoader2.INSTANCE.loadAvatarSafely(activity, messageInfo.getYHTX(), (ImageView) baseViewHolder.getView(R.id.group_tx), 1);

                showUnreadCount(baseViewHolder, messageInfo,messageInfo.getWDTS());

//                删除
                baseViewHolder.addOnClickListener(R.id.remove_tv);


                break;

//          群组 和 同学
            case MessageInfo.class_group1:

                // getXM must not be null. A title containing "群组" shows the group icon and the
                // bar, and one containing "同学" shows the classmate icon and hides the bar. Any
                // other title leaves the row unchanged.
                View heightbar = baseViewHolder.getView(R.id.heightbar);
//                群组
                if (messageInfo.getXM().contains("群组")) {

                    baseViewHolder.getView(R.id.group_tx).setBackground(ContextCompat.getDrawable(mContext, R.drawable.msg_oval_bg_red));
                    baseViewHolder.setImageResource(R.id.group_tx, R.mipmap.msg_group);
                    baseViewHolder.setText(R.id.group_name, messageInfo.getXM());
                    heightbar.setVisibility(View.VISIBLE);

                }
//                同学
                else if (messageInfo.getXM().contains("同学")) {

                    baseViewHolder.getView(R.id.group_tx).setBackground(ContextCompat.getDrawable(mContext, R.drawable.msg_oval_bg_yel));
                    baseViewHolder.setImageResource(R.id.group_tx, R.mipmap.msg_classmate);

                    baseViewHolder.setText(R.id.group_name, messageInfo.getXM());

                    heightbar.setVisibility(View.GONE);
                }
                break;
        }

    }


    /**
     * The badge is hidden when the count is null or "0" and shown otherwise; its text is set in
     * both cases.
     */
    private void showUnreadCount(BaseViewHolder baseViewHolder, MessageInfo messageInfo, String msgCount) {

        baseViewHolder.getView(R.id.new_num_tv).setVisibility(View.VISIBLE);
        TextView new_num_tv = baseViewHolder.getView(R.id.new_num_tv);
        if ("0".equals(msgCount) || msgCount == null) {
            new_num_tv.setVisibility(View.GONE);
        }

        new_num_tv.setText(msgCount);
    }


    /**
     * Shortens a time in the form yyyy-MM-dd HH:mm:ss against the current date. The same day keeps
     * HH:mm, the same year keeps MM-dd HH:mm, and any other year keeps yyyy-MM-dd HH:mm.
     */
    private void formatTime(MessageInfo messageInfo) {

        String time = messageInfo.getFSSJ();

        if (time == null || time.trim().equals(""))

            return;

        // Characters up to index 16 are read below, so shorter strings stay unchanged.
        if (time.length() < 16) return;

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. Month and day are then padded to two digits
        // so they match the substrings, e.g. 3 becomes "03".
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        String year_ = year + "";

        String month_ = month + "";
        if (month_.length() == 1) {
            month_ = "0" + month_;
        }

        String day_ = dayOfMonth + "";

        if (day_.length() == 1) {

            day_ = "0" + day_;
        }


//        日期格式 为 ：yyyy-MM-dd HH:mm:ss

        String timeYear = time.substring(0, 4);//年

        // Fixed offsets assume the dashes at indexes 4 and 7 and the space at index 10.
        String timeMonth = time.substring(5, 7);//月

        String timeDay = time.substring(8, 10);//日


        if (!year_.equals(timeYear)) { //不同年


//            以 年月日 显示

            messageInfo.setFSSJ(time.substring(0, 16));


        } else {

//            月日 做对比

            if (!month_.equals(timeMonth) || !day_.equals(timeDay)) { //不同天
//                以月日 显示

                messageInfo.setFSSJ(time.substring(5, 16));


            } else {  //同一天

//                以 时间显示

                messageInfo.setFSSJ(time.substring(11, 16));
            }

        }
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindMessage(baseViewHolder, (MessageInfo) o);
    }

    @Override
    public long getItemId(int position) {
        // A position-based id changes for every row after an inserted or removed one.
        return position;
    }
}
