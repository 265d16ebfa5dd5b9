/*
 * Lets the user compose a post with a title, a plain-text body and attached photos, then sends it
 * to one of three server endpoints chosen by the "type" intent extra. initListeners reads the
 * intent extras and sets the header text. initViews builds a three-column photo grid whose adapter
 * shares the photoPaths list, so every change to that list must be followed by
 * notifyDataSetChanged. The grid's camera cell opens a popup that leads to the camera or to a
 * gallery picker, each behind a permission check; their results return through onActivityResult
 * with request codes 1 and 0, which must match the codes used to launch them. submit validates the
 * input, shows progress and calls a publish method whose callback hides progress and finishes on a
 * "200" status.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.app.module.course.adapter.PhotoSelectAdapter;
import com.tallefen.bjgxyzkcgx.utils.BitmapUtils;
import com.tallefen.bjgxyzkcgx.utils.CameraPopup;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.FileUtils;
import com.tallefen.bjgxyzkcgx.utils.GlideImageEngine;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class NewNoteActivity extends BaseActivity {


    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_edt)
    EditText titleEdt;
    @BindView(R.id.content_edt)
    EditText contentEdt;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;

    /**
     * Built over the same photoPaths instance, so it only reflects adds and removes once
     * notifyDataSetChanged is called.
     */
    PhotoSelectAdapter photoAdapter;
    private String courseCode;
    private String chapterCode;
    private CameraPopup popupWindow;
    private int screenWidth;
    private int screenHeight;
    /**
     * Requested together, and requestImageSource goes ahead only when both are granted.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * takePhoto prefixes this with the current time and keeps the result here, so onActivityResult
     * can rebuild the same file path when the camera returns.
     */
    private String photoName = "icon.jpg";

    /**
     * Picks both the header text and the publish endpoint (3, 1 or 2), and defaults to 3 when the
     * intent has no "type" extra; any other value matches no branch in updateTitle or submit.
     */
    private int noteType=3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_note;
    }

    @Override
    public void initViews() {
        // Three photo cells per row.
        GridLayoutManager manager=new GridLayoutManager(NewNoteActivity.this,3);
        rvPhoto.setLayoutManager(manager);
        photoAdapter=new PhotoSelectAdapter(NewNoteActivity.this,photoPaths);
        rvPhoto.setAdapter(photoAdapter);
        // A tap on the adapter's camera cell opens the source popup, and a tap on a photo removes
        // that path from the shared list; List.remove(Object) drops only the first match, so if a
        // path appears twice only one copy goes.
        photoAdapter.setListener(new PhotoSelectAdapter.OnImageSelectListener() {
            @Override
            public void onCameraClick() {
                showPopup();//拍照
            }

            @Override
            public void onImageClick(int position, String path) {
                photoPaths.remove(path);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListeners() {
        // courseCode is sent for types 1 and 2 and chapterCode only for type 2; either is null
        // when its extra is absent.
        courseCode = getIntent().getStringExtra("kcdm");
        chapterCode = getIntent().getStringExtra("zjdm");
        noteType= getIntent().getIntExtra("type",3);

        // These bound the decoded size of gallery images in onActivityResult.
        screenWidth = DisplayUtils.getScreenWidth(this);
        screenHeight = DisplayUtils.getScreenHeight(this);
        updateTitle();
    }

    private void updateTitle() {
        switch (noteType){
            case 3:
                titleTv.setText("动态");
                break;
            case 1:
                titleTv.setText("话题");
                break;
            case 2:
                titleTv.setText("写笔记");
                break;
        }
    }



    /**
     * Maps the popup choice onto the source codes that requestImageSource also uses as permission
     * request codes: 1 for camera, 0 for gallery.
     */
    CameraPopup.SourceListener popupCallback = new CameraPopup.SourceListener() {
        @Override
        public void onSourceSelected(boolean camera) {
            if (camera) {
                requestImageSource(1); //拍照
            } else {
                requestImageSource(0); //从相册
            }
        }
    };
    /**
     * Builds a new CameraPopup on each call and shows it centred; the choice comes back through
     * popupCallback.
     */
    public void showPopup() {
        //获得popUpWindow实例
        popupWindow = new CameraPopup(this, popupCallback);
        LayoutInflater inflater = LayoutInflater.from(this);
        //设置popupWindow位置
        View contentView = inflater.inflate(R.layout.activity_new_note, null);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);


    }

    /**
     * Remaining photo slots, recomputed before each gallery pick: with 4 photos attached the
     * picker allows 9 - 4 = 5 more.
     */
    int maxPhotoCount=9;
    private void requestImageSource(int source) {
        hideKeyboard();
        // Without both permissions nothing is launched; the permission request reuses the source
        // value as its request code.
        if (EasyPermissions.hasPermissions(context, this.permissions)) {
            //已有权限
            if (source == 1) {
                // 拍照
                takePhoto();
            } else if (source == 0) {
                // 从相册
                maxPhotoCount=9-photoPaths.size();
                // The picker accepts only JPEG and PNG and numbers picks in the order chosen; its
                // result arrives in onActivityResult under request code 0.
                Matisse.from(NewNoteActivity.this)
                        .choose(MimeType.of( MimeType.JPEG, MimeType.PNG))
                        .countable(true)
                        .imageEngine(new GlideImageEngine())
                        .maxSelectable(maxPhotoCount)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .forResult(0);
            }
        } else {
            //没有权限，申请
            EasyPermissions.requestPermissions(this, "需要本地权限！",
                    source, this.permissions);
        }
    }

    private void takePhoto() {
        //跳转应用请求相机
        photoName = System.currentTimeMillis() + photoName;
        File file = new File(Environment.getExternalStorageDirectory() + File.separator
                + "bjgxyzkcgx", photoName);
        Uri uri = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(
                    context, "com.tallefen.bjgxyzkcgx.fileProvider", file);//通过FileProvider创建一个content类型的Uri
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        this.startActivityForResult(intent, 1);
    }


    /**
     * Back closes the screen without sending; submit validates and sends.
     */
    @OnClick({R.id.back_img, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.submit_btn:
                submit();
                break;
        }
    }



    /**
     * A gallery result (code 0) has each pick decoded at no more than screen size and re-saved
     * through FileUtils.saveBitmap, and the list stores the new copy's path rather than the
     * original's. A camera result (code 1) resolves the file named by photoName.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            //相册
            List<Uri> mSelected = Matisse.obtainResult(data);
            for (Uri mSelected1 : mSelected) {
                // Skips the remaining picks once nine photos are attached: with 8 attached and 3
                // picked, only the first is added.
                if (photoPaths.size()==9){
                    continue;
                }
                String realPath = FileUtils.getRealFilePath(this, mSelected1);
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(realPath, screenWidth, screenHeight);
                //存放图片到本地
                String newPath = FileUtils.saveBitmap(bitmap);
                photoPaths.add(newPath);
            }
            photoAdapter.notifyDataSetChanged();

        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            //相机
            File file = new File(Environment.getExternalStorageDirectory() + File.separator
                    + "bjgxyzkcgx", photoName);
            // Unlike gallery picks, the camera shot is added as taken and is not re-saved at
            // screen size.
            String imagePath = FileUtils.getRealFilePath(this, FileProvider.getUriForFile(context,
                    "com.tallefen.bjgxyzkcgx.fileProvider", file));
            photoPaths.add(imagePath);
            photoAdapter.notifyDataSetChanged();
        }
    }

    //隐藏软键盘
    private void hideKeyboard() {
        // Hides the keyboard only while an input method is active.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shared with photoAdapter and sent with every publish call. Field initializers run at
     * construction, so the list already exists when initViews hands it to the adapter, even though
     * it is declared further down.
     */
    List<String> photoPaths=new ArrayList<>();

    /**
     * The title is checked before the content, so when both are empty only the title prompt shows.
     * The user code comes from the "yhdm" preference and is an empty string if unset.
     */
    private void submit() {
        String title = titleEdt.getText().toString();
        String content = contentEdt.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请填写标题！");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请填写内容！");
            return;
        }
        showProgress("提交中...");
        if (3==noteType) {
            publishBasic(title, content,photoPaths);
        } else if (1==noteType) {
            publishWithKind(courseCode, title, content,photoPaths);
        } else if (2==noteType) {
            publishWithCourse(courseCode, chapterCode, title, content,photoPaths);
        }
    }

    /**
     * Type 2 endpoint. Success means the response's "status" field equals "200"; any other status
     * toasts the server's "error" field and keeps the screen open for another try. Only this path
     * sets RESULT_OK before finishing.
     */
    private void publishWithCourse(String courseCode, String chapterCode, String title, String content, List<String> photoPaths2) {
        HttpHelper.INSTANCE.submitWorkPost(this, photoPaths2, PreferenceHelper.getInstance(context).getString("yhdm", ""), courseCode, chapterCode, title, content, new HttpHelper.Callback2() {
            @Override
            public void onSuccess2(Object o) {
                hideProgress();
                if ("200".equals(JsonUtils.getField(o.toString(), "status"))) {
                    ToastUtils.showToast("提交成功!");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(JsonUtils.getField(o.toString(), "error"));
                }
            }

            @Override
            public void onFailure(String s, Throwable throwable) {
                hideProgress();
                ToastUtils.showToast(s);
            }
        });
    }

    /**
     * Type 3 endpoint. It uses the same status handling as publishWithCourse but finishes without
     * setting a result.
     */
    private void publishBasic(String title, String content,List<String>  photoPaths2) {
        HttpHelper.INSTANCE.submitQuestion(this, photoPaths2, PreferenceHelper.getInstance(context).getString("yhdm", ""), title, content, new HttpHelper.Callback2() {
            @Override
            public void onSuccess2(Object o) {
                hideProgress();
                if (JsonUtils.getField(o.toString(), "status").equals("200")) {
                    ToastUtils.showToast("提交成功!");
                    finish();
                } else {
                    ToastUtils.showToast(JsonUtils.getField(o.toString(), "error"));
                }
            }

            @Override
            public void onFailure(String s, Throwable throwable) {
                hideProgress();
                ToastUtils.showToast(s);
            }
        });
    }

    /**
     * Type 1 endpoint. submit passes courseCode in as kindCode, and on success the screen finishes
     * without setting a result.
     */
    private void publishWithKind(String kindCode, String title, String content,List<String>  photoPaths2) {
        HttpHelper.INSTANCE.submitInquiry(this, photoPaths2, PreferenceHelper.getInstance(context).getString("yhdm", ""), kindCode, title, content, new HttpHelper.Callback2() {
            @Override
            public void onSuccess2(Object o) {
                hideProgress();
                if (JsonUtils.getField(o.toString(), "status").equals("200")) {
                    ToastUtils.showToast("提交成功!");
                    finish();
                } else {
                    ToastUtils.showToast(JsonUtils.getField(o.toString(), "error"));
                }
            }

            @Override
            public void onFailure(String s, Throwable throwable) {
                hideProgress();
                ToastUtils.showToast(s);
            }
        });
    }


}
