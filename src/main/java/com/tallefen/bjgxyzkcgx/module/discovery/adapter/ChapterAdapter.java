/*
 * Adapts chapter records into a two-type list, where each record's view type picks one of two row
 * layouts and its chapter name is written into that layout's own text view.
 */
package com.tallefen.bjgxyzkcgx.module.discovery.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.course.bean.ChapterInfo;

public class ChapterAdapter extends BaseMultiItemQuickAdapter<ChapterInfo, BaseViewHolder> {
    public ChapterAdapter() {
        // Starts with no data; rows appear once a list is supplied, and the type registrations
        // below must precede binding.
        super(null);
        addItemType(ChapterInfo.CHAPTER_ZZJ, R.layout.item_disc_chapter_zzj);
        addItemType(ChapterInfo.CHAPTER_FZJ, R.layout.item_disc_chapter_fzj);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterInfo item) {
        bindChapter(helper, item);
    }

    protected void bindChapter(BaseViewHolder helper, ChapterInfo item) {
        // Switches on the holder's view type, so each layout writes only to the text view it
        // contains; a type outside these two cases sets no text.
        switch (helper.getItemViewType()) {
            case ChapterInfo.CHAPTER_ZZJ:
                helper.setText(R.id.chapter_zzjmc_tv, item.getZjmc());
                break;
            case ChapterInfo.CHAPTER_FZJ:
                helper.setText(R.id.chapter_fzjmc_tv, item.getZjmc());
                break;
        }
    }
}
