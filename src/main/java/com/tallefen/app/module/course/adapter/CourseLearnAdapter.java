/*
 * Binds a list of course-content entries into a RecyclerView, giving each entry one of seven row
 * layouts according to its item type. convert hands every row to bindItem, which switches on the
 * holder's view type. Text rows render HTML with style blocks removed, video rows load a cover
 * bitmap through Glide, image rows load a picture, and file rows show a name. Task and exam rows
 * derive a button's label and visibility from status fields and the start time. Rating rows either
 * write user input back into the entry or show a saved rating read-only. Clicks are only
 * registered here through addOnClickListener, so handling them belongs to whoever owns the
 * adapter.
 */
package com.tallefen.app.module.course.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.course.bean.KczwInfo;
import com.tallefen.bjgxyzkcgx.utils.DateUtils;
import com.tallefen.bjgxyzkcgx.utils.HtmlImageGetter;

import java.util.List;
import java.util.regex.Pattern;

public class CourseLearnAdapter extends BaseMultiItemQuickAdapter<KczwInfo, BaseViewHolder> {
    private Context context;
    /**
     * Starts at 0 and is read and written only through its getter and setter; binding never
     * consults it.
     */
    private int selectedPosition = 0;
    /**
     * Null until a video row binds; afterwards it holds whichever video entry was bound last,
     * since rows bind as they scroll into view.
     */
    private KczwInfo videoItem;

    public CourseLearnAdapter(Context context, List<KczwInfo> data) {
        super(data);
        this.context = context;

        // Each call maps a KczwInfo type constant to a row layout, and the base adapter picks the
        // layout by the entry's item type. The cases in bindItem must use these same seven
        // constants, because an entry of an unregistered type matches no case.
        addItemType(KczwInfo.kczw_type_text, R.layout.course_learn_text);
        addItemType(KczwInfo.kczw_type_video, R.layout.course_learn_video);
        addItemType(KczwInfo.kczw_type_img, R.layout.course_learn_img);
        addItemType(KczwInfo.kczw_type_file, R.layout.course_learn_ppt);
        addItemType(KczwInfo.kczw_type_task, R.layout.course_learn_task);
        addItemType(KczwInfo.kczw_type_exam, R.layout.course_learn_exam);
        addItemType(KczwInfo.kczw_type_pj, R.layout.course_learn_pj);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public KczwInfo getVideoItem() {
        return videoItem;
    }
    @Override
    protected void convert(BaseViewHolder helper, KczwInfo item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, KczwInfo item) {
        switch (holder.getItemViewType()) {
            case KczwInfo.kczw_type_text:
                // 文本内容
                holder.setText(R.id.learn_tv, Html.fromHtml(stripStyleTags(item.getMc1()), new HtmlImageGetter( (TextView) holder.getView(R.id.learn_tv),context,true), null));
                break;

            case KczwInfo.kczw_type_video:
                // 视频内容
                final View videoView = holder.getView(R.id.learn_video);
                // The row view is tagged with its entry so the asynchronous callback can check the
                // view still shows that entry. A recycled view is re-tagged on rebind, so a late
                // bitmap for the old entry is ignored instead of painting the wrong row.
                videoView.setTag(R.id.learn_video, item);
                Glide.with(mContext)
                        .asBitmap().load(item.getSptp()).into( new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        setVideoBackground(resource, transition);
                    }

                    public void setVideoBackground(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        // The tag is compared by reference against the captured item.
                        // setBackground needs Jelly Bean or later, so on older devices the cover
                        // is never applied.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && videoView.getTag(R.id.learn_video) == item) {
                            holder.getView(R.id.learn_video).setBackground(drawable);
                        }
                    }
                });
                // Lets the adapter's child click listener receive taps on the play button; here
                // the row only records which entry is the video.
                holder.addOnClickListener(R.id.play_btn);
                videoItem=item;
                break;

            case KczwInfo.kczw_type_img:
                // 图片内容
                ImageLoader2.INSTANCE.loadUrlKeepingDrawable((ImageView)holder.getView(R.id.learn_img), R.mipmap.login_logo, item.getCclj());
                break;

            case KczwInfo.kczw_type_file:
                // PPT 内容
                holder.setText(R.id.learn_ppt, item.getMc4());
                holder.addOnClickListener(R.id.learn_ppt);
                break;

            case KczwInfo.kczw_type_task:
                // 作业内容
                holder.setText(R.id.tv_title_name, item.getMc5()); // 作业标题
                holder.setText(R.id.tv_start_time, "开始时间：" + item.getZydsfssj()); // 设置开始时间
                holder.setText(R.id.tv_end_time, "截至时间：" + item.getZydsjzsj()); // 设置结束时间
                holder.addOnClickListener(R.id.go_homework);
                holder.setVisible(R.id.go_homework, true);
                // Status "0" shows "未开始" only when a non-empty start time lies in the future, and
                // "查看作业" otherwise. Status "1" and "-1" get fixed labels, and any other status
                // hides the button.
                if (item.getZyzt().equals("0")) {
                    // 如果作业还未到开始时间
                    if (item.getZydsfssj() != null && !item.getZydsfssj().equals("") && DateUtils.toTimeMillis(item.getZydsfssj())> System.currentTimeMillis()) {
                        holder.setText(R.id.go_homework, "未开始");
                    } else {
                        holder.setText(R.id.go_homework, "查看作业");
                    }
                } else if (item.getZyzt().equals("1")) {
                    holder.setText(R.id.go_homework, "去做作业"); // 作业状态为 1 时显示“去做作业”
                } else if (item.getZyzt().equals("-1")) {
                    holder.setText(R.id.go_homework, "批阅中"); // 作业状态为 -1 表示需要批阅
                } else {
                    holder.setVisible(R.id.go_homework, false); // 其他状态下不显示按钮
                }

                // When sfkjcj is "0" and the status is "0", the button is hidden even though the
                // branch above gave it a label.
                if (item.getSfkjcj().equals("0") && item.getZyzt().equals("0")) {
                    holder.setVisible(R.id.go_homework, false);
                }

                // This check runs last and overrides both blocks above. A future start time always
                // makes the button visible with "未开始", whatever the status or sfkjcj; for example,
                // status "2" starting tomorrow is first hidden and then shown again here.
                if (DateUtils.toTimeMillis(item.getZydsfssj())> System.currentTimeMillis()) {
                    holder.setText(R.id.go_homework, "未开始");
                    holder.setVisible(R.id.go_homework, true);
                }
                break;

            case KczwInfo.kczw_type_exam:
                // 考试内容
                holder.setText(R.id.tv_title_name, item.getMc6()); // 考试标题
                holder.setText(R.id.tv_start_time, "开始时间：" + item.getKsdsfssj()); // 设置开始时间
                holder.setText(R.id.tv_end_time, "截至时间：" + item.getKsdsjzsj()); // 设置结束时间
                holder.setText(R.id.tv_learn_progress, "参加条件：学习进度>=" + item.getXxjd() + "%"); // 学习进度
                holder.setText(R.id.tv_answer_time, "答题时间：" + item.getKssc() + "分钟"); // 答题时间
                holder.addOnClickListener(R.id.go_exam);
                holder.setVisible(R.id.go_exam, true);
                // Mirrors the task logic: status "0" depends on whether the start time is still
                // ahead, "1" and "-1" have fixed labels, and any other status hides the button.
                if (item.getKszt().equals("0")) {
                    //如果考试还未到开始时间，则显示‘未开始’
                    if (item.getKsdsfssj() != null && !item.getKsdsfssj().equals("") && DateUtils.toTimeMillis(item.getKsdsfssj())> System.currentTimeMillis()) {
                        holder.setText(R.id.go_exam, "未开始");
                    } else {
                        holder.setText(R.id.go_exam, "查看考试");
                    }
                } else if (item.getKszt().equals("1")) {
                    holder.setText(R.id.go_exam, "去考试");
                } else if (item.getKszt().equals("-1")) {
                    holder.setText(R.id.go_exam, "批阅中");
                } else {
                    holder.setVisible(R.id.go_exam, false);
                }


                if (item.getSfkjcj().equals("0") && item.getKszt().equals("0")) {
                    holder.setVisible(R.id.go_exam, false);
                }

                // As with tasks, a future exam start time overrides every earlier choice and
                // forces a visible "未开始" button.
                if (DateUtils.toTimeMillis(item.getKsdsfssj())> System.currentTimeMillis()) {
                    holder.setText(R.id.go_exam, "未开始");
                    holder.setVisible(R.id.go_exam, true);
                }
                break;

            case KczwInfo.kczw_type_pj:
                RatingBar ratingBar = holder.getView(R.id.ratingbar);
                EditText suggestEdit = holder.getView(R.id.suggestText);
                // Row views are recycled, so the watcher attached for a previous entry is removed
                // first. Otherwise typing here would also write into that earlier entry.
                Object oldWatcher = suggestEdit.getTag(R.id.suggestText);
                if (oldWatcher instanceof TextWatcher) {
                    suggestEdit.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                TextView submitView = holder.getView(R.id.submit_tv);
                // 评价内容
                if (item.getPjdf().equals("")) {
                    ratingBar.setIsIndicator(false);
                    suggestEdit.setEnabled(true);
                    submitView.setVisibility(View.VISIBLE);
                    holder.addOnClickListener(R.id.submit_tv);

                    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                            // Only user changes are kept; the programmatic setRating in the
                            // read-only branch also fires this callback. The int cast truncates,
                            // so a rating of 3.5 is stored as "3".
                            if (fromUser) {
                                // 获取评分
                                int score = (int) rating;
                                item.setPjdf("" + score);
                            }
                        }
                    });

                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable etv) {
                            // Copies the full current text into pjpy after every edit, so the
                            // entry always holds what the box shows.
                            item.setPjpy(suggestEdit.getText().toString());
                        }
                    };
                    suggestEdit.addTextChangedListener(watcher);
                    // The watcher is kept in the view's tag so the next bind of this view can find
                    // and remove it.
                    suggestEdit.setTag(R.id.suggestText, watcher);
                } else {
                    ratingBar.setIsIndicator(true);
                    suggestEdit.setEnabled(false);
                    suggestEdit.setHint("");
                    // pjdf must parse as a float at this point; a stored "4" shows four stars.
                    ratingBar.setRating(Float.parseFloat(item.getPjdf()));
                    suggestEdit.setText(item.getPjpy());
                    submitView.setVisibility(View.GONE);
                }
                break;
        }
    }

    // 正则表达式移除所有 <style> 标签之间的 CSS 样式代码
    private String stripStyleTags(String htmlContent) {
        // The lazy quantifiers stop each match at the nearest closing tag, and [\s\S] matches
        // across line breaks. For example, "<style>p{}</style><p>x</p>" becomes "<p>x</p>", and
        // the result is then trimmed.
        String styleRegex = "<style[^>]*?>[\\s\\S]*?<\\/style>";
        Pattern pattern = Pattern.compile(styleRegex, Pattern.CASE_INSENSITIVE);
        return pattern.matcher(htmlContent).replaceAll("").trim();
    }

}
