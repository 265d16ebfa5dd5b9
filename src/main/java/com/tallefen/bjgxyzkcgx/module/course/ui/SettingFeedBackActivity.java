/*
 * Lets the user write feedback text, attach up to four JPEG or PNG images picked from storage, and
 * submit both in one request. Tapping the camera icon checks storage permissions, then opens the
 * Matisse picker with request code 210. onActivityResult trims the picked images to the free slots
 * and appends them to the image adapter, whose data list is the one record of attached images. The
 * camera icon is hidden while four images are attached and comes back once a delete drops the
 * count below four. Submitting sends that list, the stored user code and the text, and closes the
 * screen on a "200" status.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tallefen.app.module.course.adapter.FeedbackImageAdapter;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.DialogUtils;
import com.tallefen.bjgxyzkcgx.utils.GlideImageEngine;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description:<反馈意见><br>
 */
public class SettingFeedBackActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.backId)
    ImageButton backId;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.feedback_edt)
    EditText feedbackEdt;
    @BindView(R.id.camera_iv)
    ImageView cameraIv;
    /**
     * Its data list is read by the span lookup, the delete handler, onActivityResult and
     * submitFeedback.
     */
    private FeedbackImageAdapter imageAdapter;
    List<Uri> selectedImages;
    /**
     * Checked before the picker opens and requested under code 1 when either is missing.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void initViews() {
        //初始化recyclerview
        recycler.setLayoutManager(new GridLayoutManager(this, 12));
        recycler.setAdapter(imageAdapter = new FeedbackImageAdapter());
        //添加网格
        imageAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The grid has 12 spans. Each item takes 4 of them, giving three per row, except
                // when exactly four images are attached. Then each takes 3, so all four fit on one
                // row: 2 images get 4 spans each, 4 images get 3 each.
                return imageAdapter.getData().size() != 4 ? 4 : 3;
            }
        });
    }

    @Override
    public void initEvents() {
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The position is captured when the dialog opens and is used unchanged when the
                // user confirms.
                DialogUtils.showConfirm(context, "提示", "是否删除这张图片？", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        imageAdapter.getData().remove(position);
                        imageAdapter.notifyDataSetChanged();
                        // Deleting one of four images frees a slot, so the camera icon is shown
                        // again.
                        if (imageAdapter.getData().size() < 4) {
                            cameraIv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 210 is the request code both picker launches pass to forResult. Other requests and
        // cancelled picks are ignored.
        if (requestCode == 210 && resultCode == RESULT_OK) {
            selectedImages = Matisse.obtainResult(data);
            // The picker allows four selections whatever is already attached, so the result is cut
            // to the free slots. With 3 attached and 4 picked, canChooseSize is 1 and only the
            // first URI is kept.
            int canChooseSize = 4 - imageAdapter.getData().size();
            if (selectedImages.size() > canChooseSize) {
                selectedImages = selectedImages.subList(0, canChooseSize);
            }
            // Once the new total reaches four, the camera icon is hidden so no further picker can
            // be opened from it.
            if (imageAdapter.getData().size() + selectedImages.size() >= 4) {
                cameraIv.setVisibility(View.GONE);
            }
            imageAdapter.addData(selectedImages);
            Log.d("Matisse", "mSelected: " + selectedImages);
        }
    }


    /**
     * 提交反馈信息
     */
    private void submitFeedback() {
        // Only the text is required. Empty text stops here, before the progress dialog is shown;
        // an empty image list is sent as is.
        String edtFeedBack = feedbackEdt.getText().toString();
        if (TextUtils.isEmpty(edtFeedBack)) {
            ToastUtils.showToast("请填写反馈内容！");
            return;
        }

        showProgress("提交中...");

        // The user code is read from preferences under "yhdm" and is an empty string when none is
        // stored.
        HttpHelper.INSTANCE.submitFeedback(this, imageAdapter.getData(), PreferenceHelper.getInstance(context).getString("yhdm", ""), edtFeedBack, new HttpHelper.Callback2() {
            @Override
            public void onSuccess2(Object o) {
                hideProgress();
                // Only status "200" closes the screen. Any other status shows the server's "error"
                // field and keeps the entered text and images.
                if (JsonUtils.getJsonValue(o.toString(), "status").equals("200")) {
                    ToastUtils.showToast("提交成功!");
                    finish();
                } else {
                    ToastUtils.showToast(JsonUtils.getJsonValue(o.toString(), "error"));
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // The progress dialog is hidden on both outcomes.
                hideProgress();
                ToastUtils.showToast(msg);
            }
        });
    }


    private void openImagePicker() {

        // If both permissions are held, the picker opens at once. Otherwise the request uses code
        // 1, and onPermissionsGranted opens the picker instead.
        if (EasyPermissions.hasPermissions(context, permissions)) {
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)
                    .imageEngine(new GlideImageEngine())
                    .maxSelectable(4)
                    .gridExpectedSize(
                            getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .forResult(210);
        } else {
            EasyPermissions.requestPermissions(this, "需要读取本地存储权限！", 1, permissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 1) {
            // Uses the same picker settings as openImagePicker. Keep the two launches in step so
            // both return request code 210 with the same limits.
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)
                    .maxSelectable(4)
                    .imageEngine(new GlideImageEngine())
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .forResult(210);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only after a permanent denial. After an ordinary denial
        // nothing happens, and tapping the camera icon asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.backId, R.id.save_btn, R.id.camera_iv})
    public void onViewClicked(View view) {
        // Only these three ids are routed here by the generated binding.
        switch (view.getId()) {
            case R.id.backId:
                finish();
                break;
            case R.id.camera_iv:
                openImagePicker();
                break;
            case R.id.save_btn:
                submitFeedback();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_feed_back;
    }


}
