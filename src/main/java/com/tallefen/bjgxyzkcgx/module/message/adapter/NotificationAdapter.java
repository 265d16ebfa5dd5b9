/*
 * Shows notification rows in a list, choosing between a message layout and a friend-request layout
 * from each item's XXLX code. The type delegate stores the chosen type on each bean. convert then
 * passes every row to bindNotification, which picks the title and category text for each XXLX
 * value. For code 4 rows it also sets up the accept and reject views through bindActionButtons.
 * Before showing the FSSJ timestamp it shortens it on the bean itself, so the bean keeps the
 * shortened value after the first bind.
 */
package com.tallefen.bjgxyzkcgx.module.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.message.bean.NotificationBean;

import java.util.Calendar;
import java.util.List;

public class NotificationAdapter extends BaseQuickAdapter<NotificationBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, NotificationBean item) {
        bindNotification(helper, item);
    }

    public NotificationAdapter(Context context){
        super((List)null);
        setMultiTypeDelegate(new MultiTypeDelegate<NotificationBean>() {
            @Override
            protected int getItemType(NotificationBean entity) {
                return this.resolveItemType(entity);
            }

            // Writes the chosen type back onto the bean, so the item's getItemType matches the
            // layout used. XXLX "4" gives type 2 (friend layout), and every other value gives type
            // 1.
            protected int resolveItemType(NotificationBean item){
                if(item.getXXLX().equals("4")){
                    item.setItemType(2);
                }else{
                    item.setItemType(1);
                }
                return item.getItemType();
            }
        });
        // These are the numbers resolveItemType returns: 1 pairs with the message layout and 2
        // with the friend layout.
        getMultiTypeDelegate()
        .registerItemType(1, R.layout.item_notification_msg)
        .registerItemType(2, R.layout.item_notification_friend);
    }

    protected void bindNotification(BaseViewHolder helper, NotificationBean item){
        // FSNR is the default title, and cases 1, 4 and 5 may replace it. An XXLX outside 1 to 5
        // keeps the FSNR title with an empty category.
        String title = item.getFSNR();
        String category = "";
        // XXLX is parsed as an integer here, so it must be a numeric string, although the type
        // delegate compared it as the string "4".
        switch(Integer.parseInt(item.getXXLX())){

            case 1:{
                title = item.getTZBT();
                category = "教师："+item.getTeacherOrClass();
                break;
            }

            case 2:{
                category = "系统消息";
                if(item.getTZLX().equals("1") || item.getTZLX().equals("2")){
                    category = "课程："+"["+item.getTeacherOrClass()+"]";
                }
                break;
            }

            case 3:{
                category = "帖子消息";
                break;
            }

            case 4:{
                title = item.getFSRXM()+" 请求添加好友";
                category = "验证消息";
                // When HYSFTY is "3" or "4", the row shows FSNR as its title under the system
                // label, but the action views are still bound below.
                if(item.getHYSFTY().equals("4") || item.getHYSFTY().equals("3")){
                    title = item.getFSNR();
                    category = "系统消息";
                }
                bindActionButtons(helper, item);
                break;
            }

            case 5:{
                category = "系统消息";
                title = item.getTZBT();
                break;
            }

            default:
                break;
        }

        helper.setText(R.id.title_tv, title);
        helper.setText(R.id.detail_tv, category);

        // formatTime has to run before FSSJ is read, because it rewrites the value on the bean
        // instead of returning it.
        formatTime(item);
        helper.setText(R.id.time_tv, item.getFSSJ());

        if(item.getSFYD().equals("0")){
            helper.getView(R.id.new_num_tv).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.new_num_tv).setVisibility(View.GONE);
        }
    }

    /**
     * Sets the accept, reject and result views from HYSFTY. "0" shows both buttons and hides the
     * result. "1" and "2" hide the buttons and show a fixed result text. "3" puts FSRXM into the
     * result text, and "4" shows an empty result. Any other value leaves the views as a recycled
     * holder had them.
     */
    private void bindActionButtons(BaseViewHolder helper, NotificationBean item){
        TextView yes = helper.getView(R.id.yes_tv);
        TextView no = helper.getView(R.id.no_tv);
        TextView result = helper.getView(R.id.result_tv);
        if(item.getHYSFTY().equals("1")){
            yes.setVisibility(View.GONE);
            no.setVisibility(View.GONE);
            result.setText("已同意");
            result.setVisibility(View.VISIBLE);
        }else if(item.getHYSFTY().equals("2")){
            yes.setVisibility(View.GONE);
            no.setVisibility(View.GONE);
            result.setText("已拒绝");
            result.setVisibility(View.VISIBLE);
        }else if(item.getHYSFTY().equals("0")){
            yes.setVisibility(View.VISIBLE);
            no.setVisibility(View.VISIBLE);
            result.setVisibility(View.GONE);
        }else if(item.getHYSFTY().equals("3")){
            yes.setVisibility(View.GONE);
            no.setVisibility(View.GONE);
            result.setText(item.getFSRXM()+"与你解除好友关系");
            result.setVisibility(View.VISIBLE);
        }else if(item.getHYSFTY().equals("4")){
            yes.setVisibility(View.GONE);
            no.setVisibility(View.GONE);
            result.setText("");
            result.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.yes_tv);
        helper.addOnClickListener(R.id.no_tv);
    }

    /**
     * Shortens an FSSJ of at least 16 characters in yyyy-MM-dd HH:mm form. A different year keeps
     * characters 0 to 15. The current year on another day keeps 5 to 15 (month, day and time), and
     * today keeps 11 to 15 (hours and minutes). Shorter or blank values are left alone, so a value
     * already cut to 11 or 5 characters is not cut again on later binds.
     */
    private void formatTime(NotificationBean bean){
        String fssj = bean.getFSSJ();
        if(fssj!=null && !fssj.trim().equals("") && fssj.length()>=16){
            Calendar now = Calendar.getInstance();
            int currentYear = now.get(Calendar.YEAR);
            int currentMonth = now.get(Calendar.MONTH)+1;
            int currentDay = now.get(Calendar.DAY_OF_MONTH);

            String sYear  = ""+currentYear;
            String sMonth = ""+currentMonth;
            String sDay   = ""+currentDay;

            // Month and day are zero-padded to two digits so they can equal the two-digit
            // substrings of FSSJ; for example, 7 becomes "07".
            if(sMonth.length()==1){
                sMonth = "0"+sMonth;
            }
            if(sDay.length()==1){
                sDay = "0"+sDay;
            }

            String currentTime = sYear;

            String year = fssj.substring(0,4);
            String month = fssj.substring(5,7);
            String day = fssj.substring(8,10);

            if(!currentTime.equals(year)){
                bean.setFSSJ(fssj.substring(0,16));
            }else{
                if(!sMonth.equals(month) || !sDay.equals(day)){//不是今天 返回月份加日期
                    bean.setFSSJ(fssj.substring(5,16));
                }else{
                    bean.setFSSJ(fssj.substring(11,16));
                }
            }
        }
    }
}
