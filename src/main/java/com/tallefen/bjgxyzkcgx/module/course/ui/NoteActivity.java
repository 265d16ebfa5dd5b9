/*
 * Shows the user's notes as one list that mixes course folders and loose notes, both fetched in a
 * single request. loadNotes empties the adapter and posts the stored user code. On a 200 reply it
 * stores the public flag, adds a folder entry for each course with at least one note, then adds a
 * file entry for each note. Tapping a folder opens that course's note directory, and tapping a
 * file opens the note's detail. onActivityResult reloads the list after the settings screen
 * returns OK, or after the detail screen reports a deletion.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.app.module.course.adapter.NoteListAdapter;
import com.tallefen.bjgxyzkcgx.module.course.bean.CourseListInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.note.NoteBean;
import com.tallefen.bjgxyzkcgx.module.course.bean.note.NoteInfo;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.PaddedDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 笔记列表
 */

public class NoteActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.set_iv)
    ImageView setIv;
    @BindView(R.id.write_iv)
    ImageView writeIv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.loading)
    LinearLayout loading;

    private NoteListAdapter adapter;
    /**
     * Request code passed to the settings screen. An OK result carrying it triggers a reload.
     */
    private final int settingRequestCode = 1;
    private final int writeRequestCode = 100;

    /**
     * Value of result.sfgk from the last successful load, handed to the settings screen. It stays
     * null until a load succeeds.
     */
    private String publicFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note;
    }

    @Override
    public void initViews() {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with an empty list, which loadNotes fills.
        recycler.setAdapter(adapter = new NoteListAdapter(new ArrayList<>()));
        recycler.addItemDecoration(new PaddedDividerDecoration(context));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteBean noteBean = (NoteBean) NoteActivity.this.adapter.getData().get(position);
                // The item type decides where to go. loadNotes sets only a CourseListInfo on
                // folder entries and only a NoteInfo on file entries, so each branch reads the one
                // it set.
                switch (noteBean.getItemType()) {
                    case NoteBean.file_dir_type:
                        Navigator.openNoteFileDir(context, noteBean.getListInfo().getKcmc(), noteBean.getListInfo().getKcid());
                        break;
                    case NoteBean.file_type:
                        Navigator.openNoteDetail(NoteActivity.this, noteBean.getNoteInfo().getBJID(), noteBean.getNoteInfo().getBJBT());
                        break;
                }
            }
        });
    }

    @Override
    public void initListeners() {
        // The first load starts here. loadNotes uses the adapter, so initViews must already have
        // created it.
        loadNotes();
    }

    @OnClick({R.id.back_img,
            R.id.set_iv,
            R.id.write_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.set_iv:
                // The flag from the last load is passed on, so the settings screen opens with the
                // current public setting.
                Navigator.openNoteSetting(this, publicFlag, settingRequestCode);
                break;
            case R.id.write_iv:
                Navigator.openNewTalk(this, null, null, 2);
                break;
        }
    }

    public void loadNotes() {
        // The list is emptied before the request, so a failed load leaves it empty rather than
        // showing stale notes.
        loading.setVisibility(View.VISIBLE);
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        String username = PreferenceHelper.getInstance(context).getString("yhdm", "");
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", username);

        HttpHelper.INSTANCE.post(context, ApiEndpoints.queryQuestionClassUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String s) {
                // The loading view is hidden before the code is checked, so a non-200 reply ends
                // quietly with an empty list.
                loading.setVisibility(View.GONE);
                int code = JsonUtils.getCode(s);
                if (code == 200) {
                    publicFlag = JsonUtils.getString(s, "result", "sfgk");
                    List<CourseListInfo> courseListInfos = JsonUtils.getList(s, "result", "kcList", new TypeToken<List<CourseListInfo>>() {
                    }.getType());
                    List<NoteBean> noteBeans = new ArrayList<>();
                    for (CourseListInfo courseListInfo : courseListInfos) {
                        // Courses whose note count getBjs is 0 get no folder. For example, counts
                        // 3, 0 and 1 yield two folders.
                        if (courseListInfo.getBjs() > 0) {
                            NoteBean noteBean = new NoteBean(NoteBean.file_dir_type);
                            noteBean.setListInfo(courseListInfo);
                            noteBeans.add(noteBean);
                        }
                    }

                    // Loose notes are appended after all folders, so folders always come first in
                    // the list.
                    List<NoteInfo> noteInfos = JsonUtils.getList(s, "result", "bjList", new TypeToken<List<NoteInfo>>() {
                    }.getType());
                    for (NoteInfo noteInfo : noteInfos) {
                        NoteBean noteBean = new NoteBean(NoteBean.file_type);
                        noteBean.setNoteInfo(noteInfo);
                        noteBeans.add(noteBean);
                    }
                    // addData appends to the list that was emptied at the start of loadNotes.
                    adapter.addData(noteBeans);
                }
            }

            @Override
            public void onFailure(String msg, Throwable exception) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Settings and write request codes reload the list only on RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case settingRequestCode:
                case writeRequestCode:
                    loadNotes();
                    break;
            }
        } else if (resultCode == 10011) {
            if (requestCode == 10011) {
                loadNotes();
            }
        }
    }

}
