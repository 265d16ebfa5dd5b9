/*
 * Lets the user pick one of two options, private or public, and posts the choice to the server.
 * initListeners reads the starting value from the "sfgk" intent extra and sets the two images and
 * visibilityFlag together. Taps on the private or public row change the flag and swap the images.
 * The save button calls saveNote, which sends the "yhdm" preference value and the flag. On a 200
 * result code it shows a toast, returns RESULT_OK and closes.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class NoteSettingActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.private_img)
    ImageView privateImg;
    @BindView(R.id.private_ll)
    LinearLayout privateLl;
    @BindView(R.id.public_img)
    ImageView publicImg;
    @BindView(R.id.public_ll)
    LinearLayout publicLl;

    /**
     * "0" while the private row is selected and "1" for public; it is the value sent as "sfgk" on
     * save.
     */
    private String visibilityFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_setting;
    }

    @Override
    public void initListeners() {
        String sfgk = getIntent().getStringExtra("sfgk");
        // A missing extra falls back to "0", so the screen opens with private marked; any other
        // value, such as "2", marks public.
        if (sfgk == null){
            sfgk = "0";
        }
        if (sfgk.equals("0")){
            // true_img marks the chosen option and check_circle the other one, so each branch
            // gives the two images opposite drawables.
            publicImg.setImageResource(R.drawable.check_circle);
            privateImg.setImageResource(R.mipmap.true_img);
            visibilityFlag = "0";
        }else {
            privateImg.setImageResource(R.drawable.check_circle);
            publicImg.setImageResource(R.mipmap.true_img);
            visibilityFlag = "1";
        }
    }

    /**
     * Every bound click comes here, and the branch is chosen by the clicked view's id.
     */
    @OnClick({R.id.back_img, R.id.private_ll, R.id.public_ll, R.id.save_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                //返回键
                finish();
                break;
            case R.id.private_ll:
                visibilityFlag = "0";
                publicImg.setImageResource(R.drawable.check_circle);
                privateImg.setImageResource(R.mipmap.true_img);
                break;
            case R.id.public_ll:
                visibilityFlag = "1";
                privateImg.setImageResource(R.drawable.check_circle);
                publicImg.setImageResource(R.mipmap.true_img);
                break;
            case R.id.save_submit_btn:
                //保存提交
                saveNote();
                break;
        }
    }

    public void saveNote() {
        // An absent preference sends an empty "yhdm" value rather than skipping the request.
        String yhdm = PreferenceHelper.getInstance(context).getString("yhdm", "");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("yhdm", yhdm);
        paramsMap.put("bjid", "");
        paramsMap.put("sfgk",visibilityFlag);
        HttpHelper.INSTANCE.post(context, ApiEndpoints.updateClassPublicUrl, paramsMap, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String s) {
                int resultCode = JsonUtils.getCode(s);
                // Any other result code leaves the screen open and shows nothing here.
                if (resultCode == 200) {
                    ToastUtils.showDefaultToast(context,"保存成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(String s, Throwable throwable) {
                ToastUtils.showDefaultToast(context, s);
            }
        });
    }
}
