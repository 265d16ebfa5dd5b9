/*
 * Edits a single name. The text field starts with the "name" intent extra. Save returns the
 * trimmed text to the caller as the "name" extra with RESULT_OK. Empty or whitespace-only input
 * shows a prompt toast and keeps the screen open. Back closes without setting a result.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.ClearEditText;

public class ProfileNameActivity extends BaseActivity{
    @BindView(R.id.backId)
    ImageButton backId;
    @BindView(R.id.name_edt)
    ClearEditText nameEdt;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_name;
    }

    @Override
    public void initListeners() {
        String name = getIntent().getStringExtra("name");
        nameEdt.setText(name);
    }

    @OnClick({R.id.backId, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backId:
                finish();
                break;
            case R.id.save_btn:
                // Trimming first means "  abc  " is returned as "abc", while "   " counts as empty
                // and triggers the toast.
                if (!nameEdt.getText().toString().trim().equals("")){
                    Intent intent = new Intent();
                    intent.putExtra("name", nameEdt.getText().toString().trim());
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    ToastUtils.showToast("请输入姓名！");
                }
                break;
        }
    }
}
