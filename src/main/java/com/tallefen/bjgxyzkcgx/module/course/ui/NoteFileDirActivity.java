/*
 * Lists the notes of one course and opens a note's detail on tap. initListeners takes the course
 * name for the title and the course code from the intent extras. onResume calls loadFiles, which
 * empties the list and fetches that course's notes, so the list is refreshed each time the screen
 * returns to view, for example after a note is written or deleted. The write button opens the
 * editor with this course's code.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.app.module.course.adapter.NoteFileAdapter;
import com.tallefen.bjgxyzkcgx.module.course.bean.note.NoteInfo;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.PaddedDividerDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 笔记文件目录
 */

public class NoteFileDirActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.write_iv)
    ImageView writeIv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.loading)
    LinearLayout loading;

    private NoteFileAdapter adapter;

    /**
     * Course code from the kcdm extra. It is sent with each load and passed to the editor.
     */
    private String courseCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_file_dir;
    }

    @Override
    public void initViews() {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter = new NoteFileAdapter());
        recycler.addItemDecoration(new PaddedDividerDecoration(context));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen is titled with the note's course name (KCMC), not a note
                // title.
                Navigator.openNoteDetail(NoteFileDirActivity.this, ((NoteInfo) NoteFileDirActivity.this.adapter.getData().get(position)).getBJID(), ((NoteInfo) NoteFileDirActivity.this.adapter.getData().get(position)).getKCMC());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFiles();
    }

    @Override
    public void initListeners() {
        Bundle bundle = getIntent().getExtras();
        // Missing keys fall back to the defaults given here, so the title defaults to the text
        // shown.
        titleTv.setText(bundle.getString("kcmc", "笔记"));
        courseCode = bundle.getString("kcdm", "");
    }

    @OnClick({R.id.back_img,
            R.id.write_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.write_iv:
                Navigator.openNewTalk(this, courseCode, null, 2);
                break;
        }
    }

    public void loadFiles() {
        loading.setVisibility(View.VISIBLE);
        // The list is cleared before each reload, so a failed reload leaves it empty instead of
        // stale.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        String username = PreferenceHelper.getInstance(context).getString("yhdm", "");
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", username);
        params.put("kcdm", courseCode);
        HttpHelper.INSTANCE.post(context, ApiEndpoints.queryQuestionClassForCourseUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String s) {
                loading.setVisibility(View.GONE);
                int code = JsonUtils.getCode(s);
                if (code == 200) {
                    List<NoteInfo> noteInfos = JsonUtils.getList(s, "result", "bjList", new TypeToken<List<NoteInfo>>() {
                    }.getType());
                    // Appends to the emptied list. A non-200 reply leaves it empty and shows no
                    // message.
                    adapter.addData(noteInfos);
                }
            }

            @Override
            public void onFailure(String msg, Throwable exception) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }
}
