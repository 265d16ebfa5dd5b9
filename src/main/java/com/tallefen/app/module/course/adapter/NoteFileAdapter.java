/*
 * Binds each NoteInfo into an item_note_file row, copying six of its values into the row's text
 * views through BaseViewHolder's chained setText calls.
 */
package com.tallefen.app.module.course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.course.bean.note.NoteInfo;

public class NoteFileAdapter extends BaseQuickAdapter<NoteInfo,BaseViewHolder> {
    public NoteFileAdapter() {
        super(R.layout.item_note_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteInfo item) {
        bindNoteFile(helper,item);
    }

    /**
     * NoteListAdapter fills the same layout for file rows, except that there the first text view
     * gets getBJBT instead of getKCMC.
     */
    protected void bindNoteFile(BaseViewHolder helper, NoteInfo noteInfo){

        helper.setText(R.id.kcmc_tv,noteInfo.getKCMC())
                .setText(R.id.xq_tv,noteInfo.getBJNR())
                .setText(R.id.date_tv,noteInfo.getTJSJ())
                .setText(R.id.dz_tv,noteInfo.getDZS())
                .setText(R.id.replay_tv,noteInfo.getPLS())
                .setText(R.id.focus_tv,noteInfo.getYDS());
    }
}
