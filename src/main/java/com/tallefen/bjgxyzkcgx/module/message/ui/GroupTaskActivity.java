/*
 * Shows a list driven by GroupTaskAdapter, filled with four empty-string entries, so no data comes
 * from a server here. The back button, bound through onViewClicked, closes the screen.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.module.message.adapter.GroupTaskAdapter;

public class GroupTaskActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backIv;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private GroupTaskAdapter adapter;

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }


    @Override
    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GroupTaskAdapter(this);
        recyclerView.setAdapter(adapter);
        // Four empty-string entries make the adapter produce four rows; what each row shows is up
        // to the adapter.
        adapter.addData("");
        adapter.addData("");
        adapter.addData("");
        adapter.addData("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_task;
    }
}
