/*
 * Either names a new discussion group or renames an existing one, as chosen by the int extra
 * "type". Type 1 shows "创建讨论组" and passes the name on to Navigator.openManageStu. Type 2 pre-fills
 * the old name from the extra "tlzmc" and sends the new name to the server. submit checks the
 * trimmed name, then branches on the same editType that initViews read. A rename request carries
 * the user id from preferences and the "tlzid" extra, and the static currentActivity lets other
 * code reach the live instance until it is destroyed.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CreateOrEditGroupActivity extends BaseActivity {

    @BindView(R.id.loading) LinearLayout loading;
    @BindView(R.id.back_img) ImageView backIv;
    @BindView(R.id.title_tv) TextView title_tv;
    @BindView(R.id.talk_name_et) EditText talk_name_et;
    @BindView(R.id.delete_tv) TextView delete_tv;
    @BindView(R.id.ok_btn) TextView ok_btn;

    /**
     * Defaults to 1 when the intent has no "type" extra; any other value except 2 leaves the title
     * unchanged and makes submit do nothing after its empty check.
     */
    private int editType;//该页面的类型,1：创建组，2：编辑名字
    /**
     * Static, so it outlives the instance; it is set in initViews and cleared in onDestroy.
     */
    public static Activity currentActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talk_edit_name;
    }

    @Override
    public void initViews() {
        currentActivity = this;
        editType = getIntent().getIntExtra("type",1);
        switch (editType){
            case 1://创建组
                title_tv.setText("创建讨论组");
                // Only the create mode relabels the button; the rename mode keeps the layout's
                // text.
                ok_btn.setText("下一步");
                break;
            case 2://编辑名称
                title_tv.setText("编辑名称");
                //加入编辑框中
                talk_name_et.setText(getIntent().getStringExtra("tlzmc"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points to this instance, so an older instance
        // destroyed after a newer one has started leaves the newer one reachable.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.back_img, R.id.delete_tv, R.id.ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.delete_tv:
                // Clears the field only; nothing is sent.
                talk_name_et.setText("");
                break;
            case R.id.ok_btn:
                submit();
                break;
        }
    }

    private void submit(){
        // The name is trimmed, so a name of spaces alone counts as empty and is rejected.
        String name = talk_name_et.getText().toString().trim();
        if (name.equals("")){
            ToastUtils.showDefaultToast(context,"名称不能为空！");
            return;
        }
        switch (editType){
            case 1://创建
                // Creating calls no server here; it passes 1, the name and an empty string to the
                // next screen.
                Navigator.openManageStu(context,1,name,"");
                break;
            case 2://修改名称
                updateGroupName(name);
                break;
        }
    }

    private void updateGroupName(final String name){
        loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm",""));
        params.put("tlzid", getIntent().getStringExtra("tlzid"));
        params.put("tlzmc", name);
        HttpHelper.INSTANCE.get(context, ApiEndpoints.updateGroupNameUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                int status = JsonUtils.getInt(response, "status");
                // Success needs both status 200 and a result string containing "成功"; only then
                // does the screen close.
                if (status == 200){
                    String result = JsonUtils.getString(response, "result");
                    if (result.contains("成功")){
                        finish();
                    }else {
                        ToastUtils.showDefaultToast(context, "操作失败！");
                    }
                }
            }

            @Override
            public void onFailure(String msg, Throwable t) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context,msg);
            }
        });
    }

}
