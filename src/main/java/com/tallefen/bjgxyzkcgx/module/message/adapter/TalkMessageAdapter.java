/*
 * Renders a chat conversation with one layout per TalkMessage item type: text or image rows,
 * sign-in, evaluation, select-person and file cards, and voice rows, on the left or right side by
 * sender. bindItem first sets the time and avatar, then dispatches on the item type to a bind
 * helper and registers the child views that react to clicks for that type. The owning screen
 * drives two pieces of shared state. setScrollPending requests a scroll once an image finishes
 * loading, and getVoiceAnim with getAnimMessage expose the last voice animation started during
 * binding so it can be stopped later.
 */
package com.tallefen.bjgxyzkcgx.module.message.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.bjgxyzkcgx.glide.GlideHelper;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.message.ui.TalkGroupActivity;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.FileUtils;
import com.tallefen.bjgxyzkcgx.utils.HtmlUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.rockerhieu.emojicon.EmojiconTextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class TalkMessageAdapter extends BaseQuickAdapter<TalkMessage, BaseViewHolder> {

    private Activity activity;
    private Drawable failDrawable;
    /**
     * Own avatar URL, read once from preferences key "tx" when the adapter is built; a later
     * change is not seen by this adapter.
     */
    private String avatarUrl;
    private int imageWidth;
    private int imageHeight;
    private Handler handler;
    private RecyclerView recyclerView;
    private boolean scrollPending = false;
    /**
     * The voice animation last started in bindVoice and its message. They are overwritten on each
     * start and not reset by this class.
     */
    private AnimationDrawable voiceAnim;
    private TalkMessage animMessage;

    public TalkMessageAdapter(Activity activity, RecyclerView recyclerView, Handler handler){
        super((List)null);
        this.activity   = activity;
        this.recyclerView = recyclerView;
        this.handler    = handler;
        avatarUrl = PreferenceHelper.getInstance(activity).getString("tx","");
        this.imageWidth  = DisplayUtils.getScreenWidth(activity);
        this.imageHeight = DisplayUtils.getScreenHeight(activity);
        // The bounds are set explicitly because setCompoundDrawables draws a drawable at its own
        // bounds; without them the fail icon would have no size.
        failDrawable = activity.getResources().getDrawable(R.mipmap.false_img);
        failDrawable.setBounds(0,0,80,80);

        // The delegate reads the type already stored on each message, so whatever builds the
        // TalkMessage objects decides the layout. Types 3, 6 and 9 share the left sign layout.
        setMultiTypeDelegate(new MultiTypeDelegate<TalkMessage>() {
            @Override
            protected int getItemType(TalkMessage entity) {
                return resolveItemType(entity);
            }

            protected int resolveItemType(TalkMessage item){
                return item.getItemType();
            }
        });

        getMultiTypeDelegate()
                .registerItemType(2, R.layout.item_msg_content_left)
                .registerItemType(1, R.layout.item_msg_content_right)
                .registerItemType(3, R.layout.item_msg_content_left_sign)
                .registerItemType(6, R.layout.item_msg_content_left_sign)
                .registerItemType(4, R.layout.item_msg_voice_left)
                .registerItemType(5, R.layout.item_msg_voice_right)
                .registerItemType(7, R.layout.item_msg_content_left_file)
                .registerItemType(8, R.layout.item_msg_content_right_file)
                .registerItemType(9, R.layout.item_msg_content_left_sign);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TalkMessage item) {
        this.bindItem(helper, item);
    }

    /**
     * Type 9 goes to the select-person card, 7 and 8 to file cards, 6 to evaluation, 3 to sign-in,
     * and 4 and 5 to voice. Any other type, including 1 and 2, goes to the text and image branch.
     */
    protected void bindItem(final BaseViewHolder helper, final TalkMessage item) {
        bindTime(helper, item);
        ImageView groupTx = helper.getView(R.id.group_tx);

        String headImageUrl = getSenderName(item);
        ImageLoader2.INSTANCE.loadAvatarSafely(activity,headImageUrl,groupTx,1);

        bindSenderName(helper, item);
        if(item.getItemType() == 9){
            bindSelectPerson(helper, item);
            helper.addOnClickListener(R.id.qdLayout);
        } else if(item.getItemType() == 7 || item.getItemType() == 8){// 显示文件
            bindFile(helper, item);
            helper.addOnClickListener(R.id.qdLayout);
        }else if(item.getItemType() == 6){
            bindEvaluation(helper, item);
            helper.addOnClickListener(R.id.qdLayout);
        }else if(item.getItemType() == 3){
            bindSign(helper, item);
            helper.addOnClickListener(R.id.qdLayout);
        }else if(item.getItemType() == 4){
            bindVoice(helper, item);
            helper.addOnClickListener(R.id.voice_layout);
        }else if(item.getItemType() == 5){
            bindVoice(helper, item);
            helper.addOnClickListener(R.id.voice_layout);
        }else{
            EmojiconTextView contentTextView = helper.getView(R.id.content_tv);
            ImageView imageView = helper.getView(R.id.content_iv);
            ImageView contentSuccess = helper.getView(R.id.content_success);
            View imglayout = helper.getView(R.id.imglayout);
            if (item.getXxnr()==null || item.getXxnr().trim().equals("")){
                contentTextView.setVisibility(View.GONE);
            } else {
                contentTextView.setVisibility(View.VISIBLE);
                helper.setText(R.id.content_tv, HtmlUtils.toDisplayText(item.getXxnr()));
            }
            // A non-empty picture URL is loaded with center crop at a third of the screen size,
            // and the image view, the optional imglayout wrapper and the send-failure marker are
            // shown. Without a URL both image views are hidden, so a recycled row drops its
            // previous picture.
            if(item.getPicUrl()!=null && !item.getPicUrl().equals("")){
                GlideHelper.with(mContext)
                    .load(item.getPicUrl())
                    .setPlaceholderRes(R.mipmap.loading_img)
                    .setCenterCrop()
                    .setOverrideSize(imageWidth/3, imageHeight/3)
                    .listener(new RequestListener() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource source, boolean isFirstResource) {
                            Drawable drawable = (Drawable) resource;

                            // When the screen has asked for a scroll, it runs 10 ms after the
                            // image is ready and scrolls to the row's layout position at that
                            // moment. The flag is cleared only when the posted runnable runs, so
                            // each image that finishes before then posts its own scroll.
                            if(scrollPending && handler!=null){
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        recyclerView.smoothScrollToPosition(helper.getLayoutPosition());
                                        scrollPending = false;
                                    }
                                },10);
                            }

                            // For type 1 rows, progress_tv is resized to the loaded drawable's
                            // minimum width and height. It shows the item's updateProgress string
                            // unless that is "0%" or "100%".
                            if(item.getItemType() == 1){
                                TextView progressBar = helper.getView(R.id.progress_tv);
                                ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
                                int width = drawable.getMinimumWidth();
                                int height = drawable.getMinimumHeight();
                                lp.width = width; //设置textview的长宽
                                lp.height = height;
                                progressBar.setLayoutParams(lp);

                                if(item.getUpdateProgress().equals("0%") || item.getUpdateProgress().equals("100%")){
                                    progressBar.setVisibility(View.GONE);
                                }else{
                                    progressBar.setText(item.getUpdateProgress());
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                            }
                            return false;
                        }
                    }
                    ).into(imageView);

                if(imglayout != null){
                    imglayout.setVisibility(View.VISIBLE);
                }
                imageView.setVisibility(View.VISIBLE);
                if(contentSuccess!=null){
                    if(!item.getIssuccess().equals("1")){//发送不成功
                        contentSuccess.setVisibility(View.VISIBLE);
                    }else{
                        contentSuccess.setVisibility(View.GONE);
                    }
                }
                helper.addOnClickListener(R.id.content_iv);
            }else{
                if(imglayout != null){
                    imglayout.setVisibility(View.GONE);
                }
                imageView.setVisibility(View.GONE);
            }
            updateFailIcon(item, contentTextView);
        }
    }

    /**
     * Select-person card. The start time comes from the "sj" field of the qdText JSON; if parsing
     * fails, the stack trace is printed and the view keeps its previous text. issuccess "1" clears
     * the finished label and sign text. Any other value marks the card ended and shows xxnr.
     */
    private void bindSelectPerson(final BaseViewHolder helper, final TalkMessage item){
        helper.setText(R.id.filebtn, "选人");
        helper.setText(R.id.qdTv, "选人");
        try {
            JSONObject jb = new JSONObject(item.getQdText());
            String sj = jb.getString("sj");
            helper.setText(R.id.startTimeTv, sj);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        if(item.getIssuccess().equals("1"))
        {
            helper.setText(R.id.isFinishTv, "");
            helper.setText(R.id.sign_text, "");
        }else{
            helper.setText(R.id.isFinishTv, "已结束");
            helper.setText(R.id.sign_text, item.getXxnr());
        }
    }

    /**
     * File card. qdText must be JSON with "Name" and "Size", and the name also picks the icon
     * through FileUtils. A parse error is printed, and the row keeps the text a recycled holder
     * had.
     */
    private void bindFile(final BaseViewHolder helper, final TalkMessage item){
        // 显示文件图标 和文件名字
        try {
            JSONObject jsonObject = new JSONObject(item.getQdText());
            String fname = jsonObject.getString("Name");
            String fsize = jsonObject.getString("Size");
            helper.setText(R.id.qdTv, fname).setText(R.id.sign_text, fsize);
            helper.setImageResource(R.id.filebtn, FileUtils.getFileIconResId(fname));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only right-side file rows (type 8) show progress. updateProgress is a percent string:
        // "45%" becomes 45 on the bar, while "0%" and "100%" hide both views. Any other value must
        // be a whole number followed by %, because it is parsed with Integer.parseInt.
        if(item.getItemType()==8){
            ProgressBar progressBar = helper.getView(R.id.filePb);
            TextView progressTextView = helper.getView(R.id.filePbTv);
            if(item.getUpdateProgress().equals("0%") || item.getUpdateProgress().equals("100%"))
            {
                progressBar.setVisibility(View.GONE);
                progressTextView.setVisibility(View.GONE);
            }else{
                progressTextView.setText(item.getUpdateProgress());
                int currentProgress = Integer.parseInt(item.getUpdateProgress().replace("%", ""));
                progressBar.setProgress(currentProgress);
                progressBar.setVisibility(View.VISIBLE);
                progressTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Evaluation card. The start time comes from the "sj" JSON field, as on the select-person
     * card. xxnr "0" selects the not-rated label and any other value the rated one. issuccess "1"
     * leaves the finished label empty.
     */
    private void bindEvaluation(final BaseViewHolder helper, final TalkMessage item){
        helper.setText(R.id.filebtn, "评价");
        helper.setText(R.id.qdTv, "评价");
        try {
            JSONObject jsonObject = new JSONObject(item.getQdText());
            String sj = jsonObject.getString("sj");
            helper.setText(R.id.startTimeTv, sj);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if(item.getXxnr().equals("0")){
            helper.setText(R.id.sign_text, "未评");
        }else{
            helper.setText(R.id.sign_text, "已评");
        }
        if(item.getIssuccess().equals("1"))
        {
            helper.setText(R.id.isFinishTv, "");
        }else{
            helper.setText(R.id.isFinishTv, "已结束");
        }
    }

    /**
     * Setting all four drawables to null removes a fail icon left from an earlier bind. On failure
     * the icon sits at the end of the text with 20 px padding.
     */
    private void updateFailIcon(TalkMessage item, EmojiconTextView contentTextView){
        if(item.getIssuccess().equals("1"))
        {
            contentTextView.setCompoundDrawables(null, null, null, null);
        }else{
            contentTextView.setCompoundDrawables(null, null, failDrawable, null);
            contentTextView.setCompoundDrawablePadding(20);
        }
    }

    /**
     * Sign-in card. qdText holds two parts separated by the R.string.qdtext resource, which
     * String.split treats as a regular expression. With exactly two parts, the second is the sign
     * flag ("0" gives not signed in) and the first is JSON whose "signintime" fills the start
     * time. Any other part count shows the unknown label.
     */
    private void bindSign(final BaseViewHolder helper, final TalkMessage item){
        String content = item.getQdText();
        String split = activity.getResources().getString(R.string.qdtext);
        String[] temps = content.split(split);
        if(temps.length==2){
            if(temps[1].equals("0"))
            {
                helper.setText(R.id.sign_text, "未签到");
            }else{
                helper.setText(R.id.sign_text, "已签到");
            }
            try {
                JSONObject jsonObject = new JSONObject(temps[0]);
                String signintime = jsonObject.getString("signintime");
                helper.setText(R.id.startTimeTv, signintime);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }else{
            helper.setText(R.id.sign_text, "未知");
        }
        if(item.getIssuccess().equals("1"))
        {
            helper.setText(R.id.isFinishTv, "");
        }else{
            helper.setText(R.id.isFinishTv, "已结束");
        }
    }

    /**
     * Types 1 and 5 show the user's own name from preferences key "xm". Every other type,
     * including right-side file type 8, shows the message's fsrxm.
     */
    private void bindSenderName(final BaseViewHolder helper, final TalkMessage item){
        if(item.getItemType()==1 || item.getItemType()==5)
        {
            helper.setText(R.id.classmate_name_tv, PreferenceHelper.getInstance(mContext).getString("xm",""));
        }else{
            helper.setText(R.id.classmate_name_tv, item.getFsrxm());
        }
    }

    /**
     * Returns the avatar URL for the row. Types 1, 5 and 8 use the own avatar cached at
     * construction. Other rows use the TalkGroupActivity head image when sfqz is "0" and the type
     * is 2, or the sender's fsrtx when sfqz is "1". Otherwise the result is an empty string.
     */
    private String getSenderName(final TalkMessage item){
        String headImageUrl = "";
        if(item.getItemType()==1 || item.getItemType()==5 || item.getItemType()==8){
            headImageUrl = avatarUrl;
        }else{
            if(item.getSfqz().equals("0") && activity instanceof TalkGroupActivity && item.getItemType() == 2){
                headImageUrl = ((TalkGroupActivity)activity).getHeadImg();
            }else if(item.getSfqz().equals("1")){
                headImageUrl = item.getFsrtx();
            }
        }

        return headImageUrl;
    }

    /**
     * timeShow "1" shows cjsj above the message and any other value hides it, so which rows carry
     * a time label is decided before binding.
     */
    private void bindTime(BaseViewHolder helper, TalkMessage item){
        TextView timeTextView = helper.getView(R.id.time_tv);
        if(item.getTimeShow().equals("1")){
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(item.getCjsj());
        }else{
            timeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The voice_iv background must be an AnimationDrawable. A message flagged isStartAnim starts
     * it and is recorded in voiceAnim and animMessage. Otherwise the animation is stopped and
     * reset to its first frame, so a recycled view does not keep playing.
     */
    private void bindVoice(final BaseViewHolder helper, final TalkMessage item){

        View voiceImageView = helper.getView(R.id.voice_iv);
        AnimationDrawable animationDrawable = (AnimationDrawable) voiceImageView.getBackground();
        if(item.isStartAnim()){
            voiceAnim = animationDrawable;
            animMessage = item;
            animationDrawable.start();
        }else{
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }

        // xxnr is parsed as an integer, and the bubble width is 30 dp plus 10 dp per unit, capped
        // at 26 units. For example, 5 gives 30 + 5×10 = 80 dp, while 40 is capped to 26 units for
        // 290 dp.
        int timeValue = Integer.parseInt(item.getXxnr());
        TextView voiceTimeTextView = helper.getView(R.id.voice_time_tv);
        ViewGroup.LayoutParams lp = voiceTimeTextView.getLayoutParams();

        int diff = 26;
        if(timeValue<=(26)){
            diff = timeValue;
        }

        lp.width = DisplayUtils.dp2px(activity, 30.0F)+diff*DisplayUtils.dp2px(activity, 10.0F);
        voiceTimeTextView.setLayoutParams(lp);
        helper.setText(R.id.voice_time_tv, item.getXxnr()+"''");
    }

    /**
     * Set this to true to have the next image that finishes loading scroll its row into view; the
     * delayed scroll resets it to false.
     */
    public void setScrollPending(boolean scrollPending){
        this.scrollPending = scrollPending;
    }

    /**
     * Returns the animation last started in bindVoice, or null if none has started, so the caller
     * can stop it.
     */
    public AnimationDrawable getVoiceAnim(){
        return this.voiceAnim;
    }

    public TalkMessage getAnimMessage(){
        return this.animMessage;
    }
}
