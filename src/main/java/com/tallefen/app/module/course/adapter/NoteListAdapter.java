/*
 * Shows a mixed list of NoteBean rows in one RecyclerView, where each row is either a course
 * directory or a single note file. A MultiTypeDelegate maps every bean to the type it reports
 * itself, and each type is tied to its own layout. bindNoteItem then switches on the holder's view
 * type to fill the matching fields.
 */
package com.tallefen.app.module.course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.course.bean.CourseListInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.note.NoteBean;
import com.tallefen.bjgxyzkcgx.module.course.bean.note.NoteInfo;

import java.util.List;

public class NoteListAdapter extends BaseQuickAdapter<NoteBean,BaseViewHolder> {
    public NoteListAdapter(List data) {
        // No layout is passed here; layouts come only from the types registered below. That
        // registration must come after the delegate is set, because getMultiTypeDelegate returns
        // that same object.
        super(data);

        setMultiTypeDelegate(new MultiTypeDelegate<NoteBean>(){
            @Override
            protected int getItemType(NoteBean noteBean) {
                return resolveItemType(noteBean);
            }

            protected int resolveItemType(NoteBean noteBean) {
                return noteBean.getItemType();
            }
        });

        //绑定 layout
        getMultiTypeDelegate().registerItemType(NoteBean.file_dir_type, R.layout.item_note_file_dir)
                .registerItemType(NoteBean.file_type, R.layout.item_note_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteBean item) {
        bindNoteItem(helper,item);
    }



    protected void bindNoteItem(BaseViewHolder holder, NoteBean noteBean){
        switch (holder.getItemViewType()){

            case NoteBean.file_dir_type://文档目录

                // Directory rows read the course list info. The count is appended to an empty
                // string so that setText receives text rather than a number it could take as a
                // string resource id.
                CourseListInfo courseListInfo = noteBean.getListInfo();
                holder.setText(R.id.kcmc_tv,courseListInfo.getKcmc())
                        .setText(R.id.file_dir_num_tv,courseListInfo.getBjs()+"");
                break;
            case NoteBean.file_type://文件

                NoteInfo noteInfo = noteBean.getNoteInfo();
                holder.setText(R.id.kcmc_tv,noteInfo.getBJBT())
                        .setText(R.id.xq_tv,noteInfo.getBJNR())
                        .setText(R.id.date_tv,noteInfo.getTJSJ())
                        .setText(R.id.dz_tv,noteInfo.getDZS())
                        .setText(R.id.replay_tv,noteInfo.getPLS())
                        .setText(R.id.focus_tv,noteInfo.getYDS());
                break;

        }
    }




}
