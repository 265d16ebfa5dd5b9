/*
 * Binds a course's chapter list into two row layouts, chapter header rows and section rows. For
 * each row, bindItem first recounts chapter and section numbers from the rows above it. For a
 * section row it then picks a lock, unlock or clock icon from the item's fsfs mode and the check
 * in isChapterAccessible, highlights the row whose zjdm equals currentChapterCode, and shows
 * OkDownload task status keyed by zjdm. Progress reaches the row through DownloadTextListener,
 * which writes status text only while the TextView's tag still holds its chapter code.
 */
package com.tallefen.app.module.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.module.course.bean.ChapterInfo;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

public class ChapterAdapter extends BaseMultiItemQuickAdapter<ChapterInfo, BaseViewHolder> {
    /**
     * Code of the section drawn in green; bindItem calls equals on it for every section row, so it
     * must not be null.
     */
    String currentChapterCode = "";
    private int itemIndex = 0;
    /**
     * Starts with a null data list and maps each item type to a layout, so each ChapterInfo's item
     * type decides which layout its row uses.
     */
    public ChapterAdapter() {
        super(null);
        addItemType(ChapterInfo.CHAPTER_ZZJ, R.layout.item_chapter_zzj);
        addItemType(ChapterInfo.CHAPTER_FZJ, R.layout.item_chapter_fzj);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterInfo item) {
        bindItem(helper, item);
    }

    /**
     * Only rows bound after this call pick up the new highlight; rows already on screen keep their
     * color until they are rebound.
     */
    public void setCurrentChapterCode(String currentChapterCode) {
        this.currentChapterCode = currentChapterCode;
    }

    protected void bindItem(BaseViewHolder holder, ChapterInfo item) {

        // The counters are recounted from the rows above this one before each bind, so rows
        // may bind in any order.
        countIndexesBefore(holder.getLayoutPosition() - getHeaderLayoutCount());
        switch (holder.getItemViewType()) {
            case ChapterInfo.CHAPTER_ZZJ:
                // Counting stopped just before this row, so incrementing gives its own number: in
                // rows [chapter, section, section, chapter] the fourth row counts one chapter
                // above it and shows 章节2.
                chapterIndex++;
                sectionIndex = 0;
                holder.setText(R.id.chapter_zzj_tv, "章节" + chapterIndex + " " + item.getZjmc());
                break;
            case ChapterInfo.CHAPTER_FZJ:
                // Section numbers restart after each header: in rows [chapter, section, section]
                // the third row counts one section above it and becomes 1.2.
                sectionIndex++;
                // Mode "4" sets the row layout to GONE and leaves the request flag as it was.
                if ("4".equals(item.getFsfs())) {
                    holder.setGone(R.id.rl_chapter_item, false);
                } else if ("1".equals(item.getFsfs())){
                    if (isChapterAccessible(item)) {
                        holder.setVisible(R.id.rl_chapter_item, true);
                        holder.setVisible(R.id.chapter_zt_img, true);
                        holder.setImageResource(R.id.chapter_zt_img, R.mipmap.video_unlock);
                    } else {
                        holder.setVisible(R.id.rl_chapter_item, true);
                        holder.setVisible(R.id.chapter_zt_img, false);
                    }
                    // Mode "1" never flags the item as needing a request, whichever icon it shows.
                    item.setRequest(false);
                }else if ("3".equals(item.getFsfs())) {//顺序限制
                    if (isChapterAccessible(item)) {
                        holder.setVisible(R.id.rl_chapter_item, true);
                        holder.setVisible(R.id.chapter_zt_img, true);
                        holder.setImageResource(R.id.chapter_zt_img, R.mipmap.video_unlock);
                        item.setRequest(false);
                    } else if (isPreviousUnlocked(holder)) {
                        holder.setVisible(R.id.rl_chapter_item, true);
                        holder.setVisible(R.id.chapter_zt_img, false);
                        item.setRequest(false);
                    } else {
                        holder.setVisible(R.id.rl_chapter_item, true);
                        holder.setVisible(R.id.chapter_zt_img, true);
                        holder.setImageResource(R.id.chapter_zt_img, R.mipmap.video_lock);
                        item.setRequest(true);
                    }
                } else if ("2".equals(item.getFsfs())){//时长限制
                    // Under the duration restriction an unfinished section shows the clock icon
                    // and is flagged.
                    if (isChapterAccessible(item)) {
                        holder.setVisible(R.id.rl_chapter_item, true);
                        holder.setVisible(R.id.chapter_zt_img, true);
                        holder.setImageResource(R.id.chapter_zt_img, R.mipmap.video_unlock);
                        item.setRequest(false);
                    } else {
                        holder.setVisible(R.id.rl_chapter_item, true);
                        holder.setVisible(R.id.chapter_zt_img, true);
                        holder.setImageResource(R.id.chapter_zt_img, R.mipmap.video_clock);
                        item.setRequest(true);
                    }
                }
                if (currentChapterCode.equals(item.getZjdm())) {
                    holder.setTextColor(R.id.chapter_fzjmc_tv, mContext.getResources().getColor(R.color.green));
                } else {
                    holder.setTextColor(R.id.chapter_fzjmc_tv, mContext.getResources().getColor(R.color.main_black));
                }
                // The tag ties this recycled TextView to the current chapter code, so a listener
                // registered for an earlier chapter in this view stops changing its text once the
                // view is rebound.
                holder.getView(R.id.down_tv).setTag(item.getZjdm());
                holder.setVisible(R.id.down_tv, false);
                // Download controls appear only when sfysp is not "0"; with no existing task the
                // download icon is shown and its clicks go to the adapter's child click listener.
                if (!"0".equals(item.getSfysp())) {
                    if (OkDownload.getInstance().hasTask(item.getZjdm())) {
                        holder.setVisible(R.id.down_img, false);
                        holder.setVisible(R.id.down_tv, true);
                        TextView textView = holder.getView(R.id.down_tv);
                        // Each bind registers a new listener on the existing task and reads the
                        // task's current Progress to set the first text.
                        Progress progress = OkDownload.getInstance().getTask(item.getZjdm())
                                .register(new DownloadTextListener(item.getZjdm(), textView)).progress;
                        if (progress.status == Progress.LOADING) {
                            holder.setText(R.id.down_tv, "下载中");
                        } else if (progress.status == Progress.FINISH) {
                            holder.setText(R.id.down_tv, "已下载");
                        } else if (progress.status == Progress.WAITING) {
                            holder.setText(R.id.down_tv, "等待");
                        } else if (progress.status == Progress.PAUSE) {
                            holder.setText(R.id.down_tv, "已暂停");
                        } else if (progress.status == Progress.ERROR) {
                            holder.setText(R.id.down_tv, "错误");
                        } else {
                            holder.setText(R.id.down_tv, "已暂停");
                        }
                    } else {
                        holder.getView(R.id.down_img).setVisibility(View.VISIBLE);
                        holder.addOnClickListener(R.id.down_img);
                    }
                } else {
                    holder.getView(R.id.down_img).setVisibility(View.GONE);
                }
                // Uses the recounted numbers, so chapter 2, section 1 gives "2.1 " followed by the
                // name.
                holder.setText(R.id.chapter_fzjmc_tv, chapterIndex + "." + sectionIndex + " " + item.getZjmc());
                String img = item.getZjfm();
                // A non-empty sptp replaces zjfm as the thumbnail URL.
                if(!item.getSptp().equals("")){
                    img = item.getSptp();
                }
                ImageLoader2.INSTANCE.loadUrlKeepingDrawable((ImageView) holder.getView(R.id.chapter_small_img),
                        R.mipmap.login_logo,img);
                break;
        }
    }

    /**
     * Reads the data item at this row's layout position minus one, clamped to 0, so a row at
     * layout position 0 checks item 0.
     */
    private boolean isPreviousUnlocked(BaseViewHolder holder) {

        int position = holder.getLayoutPosition() - 1;
        if (position < 0) position = 0;
        ChapterInfo chapterInfo = getData().get(position);
        return isChapterAccessible(chapterInfo);
    }

    /**
     * Needs a non-null djid and all three pairs to pass: spsl "0" or bfzt "1", zysl "0" or sftj
     * "1", pjsl "0" or pjtjzt "1". Each passing pair adds 1 and the sum must reach 3, so spsl "2"
     * with bfzt "0" fails whatever the other two pairs are.
     */
    private boolean isChapterAccessible(ChapterInfo item) {
        return item.getDjid() != null &&
                (("0".equals(item.getSpsl()) || "1".equals(item.getBfzt()) ? 1 : 0) +
                        ("0".equals(item.getZysl()) || "1".equals(item.getSftj()) ? 1 : 0) +
                        ("0".equals(item.getPjsl()) || "1".equals(item.getPjtjzt()) ? 1 : 0)
                ) == 3;
    }

    /**
     * Running numbers shared by countIndexesBefore and bindItem; they hold meaningful values only
     * during a single bind.
     */
    private int chapterIndex = 0;
    private int sectionIndex = 0;

    /**
     * Replays rows 0 to position-1 and stops at the data size, so a position past the end counts
     * every row and a position of 0 or less counts none.
     */
    private void countIndexesBefore(int position) {
        chapterIndex = 0;
        sectionIndex = 0;
        for (int i = 0; i < position && i < getData().size(); i++) {
            if (getData().get(i).getItemType() == ChapterInfo.CHAPTER_ZZJ) {
                chapterIndex++;
                sectionIndex = 0;
            } else if (getData().get(i).getItemType() == ChapterInfo.CHAPTER_FZJ) {
                sectionIndex++;
            }
        }
    }

    /**
     * Any value set here is overwritten by countIndexesBefore at the start of the next bind, and
     * the same holds for setSectionIndex.
     */
    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }


    /**
     * 下载回调，用来动态更新进度文字
     */
    public class DownloadTextListener extends DownloadListener {
        /**
         * The view whose text this listener updates; it may later show another chapter, hence the
         * tag check.
         */
        private TextView textView;

        /**
         * The tag is the chapter code; it is compared against both progress.tag and the view's
         * tag.
         */
        DownloadTextListener(Object tag, TextView textView) {
            super(tag);
            this.textView = textView;
        }

        @Override
        public void onStart(Progress progress) {
            // Events for other tasks are ignored.
            if (tag.equals(progress.tag)) {
                updateStatusText(progress);
            }
        }

        @Override
        public void onProgress(Progress progress) {
            if (tag.equals(progress.tag)) {
                updateStatusText(progress);
                   LogUtils.log("download","1111111");
            }
        }

        @Override
        public void onError(Progress progress) {
            // An error only prints the stack trace, and the text keeps its last status until
            // another callback changes it.
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            if (tag.equals(progress.tag)) {
                updateStatusText(progress);
            }
        }

        /**
         * Removal leaves the text unchanged.
         */
        @Override
        public void onRemove(Progress progress) {
        }

        /**
         * Writes nothing once the view's tag differs from this listener's tag. NONE and PAUSE
         * share the paused text, and FINISH shows a different completed text from the one bindItem
         * uses.
         */
        private void updateStatusText(Progress progress) {
            if (!tag.equals(textView.getTag())) {
                return;
            }
            switch (progress.status) {
                case Progress.NONE:
                    textView.setText("已暂停");
                    break;
                case Progress.PAUSE:
                    textView.setText("已暂停");
                    break;
                case Progress.ERROR:
                    textView.setText("出错");
                    break;
                case Progress.WAITING:
                    textView.setText("等待");
                    break;
                case Progress.FINISH:
                    textView.setText("已完成");
                    break;
                case Progress.LOADING:
                    textView.setText("下载中");
                    break;
            }
        }
    }

}
