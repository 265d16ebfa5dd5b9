/*
 * Lets the user compose a post whose body is a RichTextEditor mixing text with inline images.
 * Gallery picks (up to three) or a camera shot are decoded off the main thread in insertImages and
 * inserted into the editor one by one, and each saved copy is tracked in tempImagePaths. On
 * submit, buildContentHtml flattens the editor into text in which each image becomes a numbered
 * placeholder, and fills photoPaths with the images in the same order; both go to one of three
 * endpoints chosen by the "type" extra. A successful submit deletes the temporary copies, sets
 * RESULT_OK and finishes. photoName is kept in the saved instance state, so a camera result can
 * still find its file after the activity is recreated.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.BitmapUtils;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.FileUtils;
import com.tallefen.bjgxyzkcgx.utils.GlideImageEngine;
import com.tallefen.bjgxyzkcgx.utils.HtmlImageParser;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.xrichtext.RichTextEditor;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewTalkActivity  extends BaseActivity {


    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.title_edt)
    EditText titleEdt;
    @BindView(R.id.content_edt)
    RichTextEditor contentEdt;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;

    private String courseCode;
    private String chapterCode;




    /**
     * Requested together, and requestImageSource goes ahead only when both are granted.
     */
    String[] permissions=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * takePhoto replaces this with a timestamped name, and onActivityResult rebuilds the camera
     * file path from it.
     */
    private String photoName = "icon.jpg";

    /**
     * Chooses the header text and the publish endpoint (3, 1 or 2), and defaults to 3 when the
     * "type" extra is absent.
     */
    private int talkType=3;
    /**
     * A separate dialog from BaseActivity's showProgress, shown only while images are being
     * inserted.
     */
    private ProgressDialog progressDialog2;
    private int screenWidth;
    private int screenHeight;
    private boolean enabled=true;
    private boolean locked=false;
    /**
     * Paths of every image copy inserted into the editor, deleted after a successful submit. A
     * copy removed from the editor is deleted by the delete listener but stays listed, and
     * deleteTempImages skips files that no longer exist.
     */
    private List<String> tempImagePaths=new ArrayList<>();

    private String contentHtml;
    /**
     * The latest insertion job; onDestroy cancels it so that its callbacks no longer reach the
     * editor or dialog of a destroyed activity.
     */
    private Subscription uploadSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_talk;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    /**
     * While the camera app is in front, the system may destroy this activity; saving photoName
     * lets onActivityResult find the shot after it is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoName", photoName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The default keeps the current value if the key was never saved.
        photoName = savedInstanceState.getString("photoName", photoName);
    }

    @Override
    protected void onDestroy() {
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Touching outside doesn't close it; the insertion job's completion or error dismisses it.
        progressDialog2 = new ProgressDialog(this);
        progressDialog2.setMessage("正在插入图片...");
        progressDialog2.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListeners() {
        courseCode = getIntent().getStringExtra("kcdm");
        chapterCode = getIntent().getStringExtra("zjdm");
        talkType= getIntent().getIntExtra("type",3);
        screenWidth = DisplayUtils.getScreenWidth(this);
        screenHeight = DisplayUtils.getScreenHeight(this);
        updateTitle();
    }

    private void updateTitle() {
        switch (talkType){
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

    @Override
    public void initEvents() {
        // When the editor removes an image, the file behind it is deleted; an empty path is
        // ignored.
        contentEdt.setOnRtImageDeleteListener(new RichTextEditor.OnImageDeleteListener() {
            @Override
            public void onImageDelete(String imagePath) {
                if (!TextUtils.isEmpty(imagePath)){
                    //删除图片
                    FileUtils.deleteFile(imagePath);
                }
            }
        });
        // Rebuilds the flattened content, which also refills photoPaths, and parses the image URLs
        // out of it.
        contentEdt.setOnRtImageClickListener(new RichTextEditor.OnImageClickListener() {
            @Override
            public void onImageClick(String url) {
                contentHtml=buildContentHtml();//获取编辑内容
                if (!TextUtils.isEmpty(contentHtml)){
                    List<String> imagePaths = HtmlImageParser.parseImageUrls(contentHtml, true);
                    if (!TextUtils.isEmpty(url)){
                        int i = imagePaths.indexOf(url);//当前位置

                    }
                }
            }
        });
    }

    /**
     * Besides back and submit, three buttons pick from the gallery, take a photo, or hide the
     * keyboard.
     */
    @OnClick({R.id.back_img, R.id.submit_btn,R.id.img_photo_btn, R.id.img_camera_btn,R.id.hide_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.submit_btn:
                submit();
                break;
            case R.id.img_photo_btn:
                requestImageSource(0); //从相册选取
                break;
            case R.id.img_camera_btn:
                requestImageSource(1);//拍照
                break;
            case R.id.hide_btn:
                hideKeyboard();
                break;
        }
    }



    /**
     * For a gallery result, more than one URI calls insertImages with mode 2 and a single one with
     * mode 1. For a camera result, a FileProvider Uri is built for the photoName file and inserted
     * as a single image; insertImages resolves it back to a path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            //相册
            List<Uri> mSelected = Matisse.obtainResult(data);
            if (mSelected.size()>1){
                insertImages(mSelected,2);//多张
            }else {
                insertImages(mSelected,1);//单张
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            //相机
            File file = new File(Environment.getExternalStorageDirectory() + File.separator
                    + "bjgxyzkcgx", photoName);
            Uri imageUri = FileProvider.getUriForFile(context,
                    "com.tallefen.bjgxyzkcgx.fileProvider", file);
            List<Uri> list=new ArrayList<>();
            list.add(imageUri);
            insertImages(list,1);
        }
    }

    /**
     * Same flow as NewNoteActivity's version, but the picker always allows at most three images.
     */
    private void requestImageSource(int source) {
        hideKeyboard();
        if (EasyPermissions.hasPermissions(context, this.permissions)) {
            //已有权限
            if (source == 1) {
                // 拍照
                takePhoto();
            } else if (source == 0) {
                // 从相册
                Matisse.from(NewTalkActivity.this)
                        .choose(MimeType.of( MimeType.JPEG, MimeType.PNG))
                        .countable(true)
                        .imageEngine(new GlideImageEngine())
                        .maxSelectable(3)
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

    /**
     * Each shot gets a new timestamped name built from the fixed base, so earlier shots are not
     * overwritten.
     */
    private void takePhoto() {
        //跳转应用请求相机
        photoName = System.currentTimeMillis() + "icon.jpg";
        File file = new File(Environment.getExternalStorageDirectory() + File.separator
                + "bjgxyzkcgx", photoName);
        // Creates the "bjgxyzkcgx" folder if it is missing, so the camera app has a directory to
        // write into.
        file.getParentFile().mkdirs();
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
     * 插入图片
     * @param mSelected
     */
    private void insertImages(final List<Uri> mSelected,final int position){
        // Decoding and saving run on an io thread. Each saved path is delivered on the main thread
        // and inserted in pick order.
        // Measuring with unspecified specs gives getMeasuredWidth a value for the
        // image width even before the first layout pass.
        contentEdt.measure(0, 0);
        progressDialog2.show();
         // onBackpressureBuffer holds decoded paths while the main thread catches up. An exception
         // stops the rest of the batch: images already emitted stay inserted, later ones are
         // skipped, and onError dismisses the dialog and shows a toast.
         uploadSubscription = Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    for (Uri mSelected1 : mSelected) {
                        String realPath = FileUtils.getRealFilePath(NewTalkActivity.this, mSelected1);
                        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(realPath, screenWidth, screenHeight);
                        //存放图片到本地
                        String newPath = FileUtils.saveBitmap(bitmap);
                        //publish image path
                        subscriber.onNext(newPath);
                    }
                    // Reached only if every pick was decoded and saved, and it closes the progress
                    // dialog.
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String path) {
                        addImagePath(path);
                    }

                    @Override
                    public void onCompleted() {
                       // Checked so that a dialog that is already closed isn't dismissed again.
                       if (progressDialog2!=null&&progressDialog2.isShowing()){
                           progressDialog2.dismiss();
                       }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog2!=null&&progressDialog2.isShowing()){
                            progressDialog2.dismiss();
                        }
                        ToastUtils.showToast("插入图片失败！");
                    }
                    // Records the copy for cleanup before inserting it at the editor's measured
                    // width, with the mode passed to insertImages.
                    public void addImagePath(String path) {
                        tempImagePaths.add(path);
                        contentEdt.insertImage(path, contentEdt.getMeasuredWidth(),position);
                    }
                });
    }

    //隐藏软键盘
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * The content comes from buildContentHtml, so photoPaths is rebuilt on every submit to match
     * its placeholders; an editor with no items gives an empty string and the content prompt.
     */
    private void submit() {
        String title = titleEdt.getText().toString();
        String content = buildContentHtml();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请填写标题！");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请填写内容！");
            return;
        }
        showProgress("提交中...");
        List<String> imagePaths = HtmlImageParser.parseImageUrls(content, false);
        if (3==talkType) {
            publishBasic(title, content,photoPaths);
        } else if (1==talkType) {
            publishWithKind(courseCode, title, content,photoPaths);
        } else if (2==talkType) {
            publishWithCourse(courseCode, chapterCode, title, content,photoPaths);
        }
    }

    /**
     * Type 2 endpoint. On a "200" status it deletes the temporary copies, sets RESULT_OK and
     * finishes; on any other status or a failure, the copies are kept so the user can try again.
     */
    private void publishWithCourse(String courseCode, String chapterCode, String title, String content, List<String> strings) {
        HttpHelper.INSTANCE.submitWorkPost(this, strings, PreferenceHelper.getInstance(context).getString("yhdm", ""), courseCode, chapterCode, title, content, new HttpHelper.Callback2() {
            @Override
           public void onSuccess2(Object o) {
                hideProgress();
                if (JsonUtils.getField(o.toString(), "status").equals("200")) {
                    ToastUtils.showToast("提交成功!");
                    deleteTempImages();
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
     * Type 3 endpoint, with the same success and failure handling as publishWithCourse.
     */
    private void publishBasic(String title, String content,List<String> strings) {
        HttpHelper.INSTANCE.submitQuestion(this, strings, PreferenceHelper.getInstance(context).getString("yhdm", ""), title, content, new HttpHelper.Callback2() {
            @Override
            public void onSuccess2(Object o) {
                hideProgress();
                if (JsonUtils.getField(o.toString(), "status").equals("200")) {
                    ToastUtils.showToast("提交成功!");
                    deleteTempImages();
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
     * Type 1 endpoint; submit passes courseCode in as kindCode.
     */
    private void publishWithKind(String kindCode, String title, String content,List<String>strings) {
        HttpHelper.INSTANCE.submitInquiry(this, strings, PreferenceHelper.getInstance(context).getString("yhdm", ""), kindCode, title, content, new HttpHelper.Callback2() {
            @Override
            public void onSuccess2(Object o) {
                hideProgress();
                if (JsonUtils.getField(o.toString(), "status").equals("200")) {
                    ToastUtils.showToast("提交成功!");
                    deleteTempImages();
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
    //删除临时图片
    private void deleteTempImages() {
        // Files that no longer exist are skipped, and each delete result is logged under the
        // NewTalkActivity tag.
        for (String tempImagePath : tempImagePaths) {
            File file = new File(tempImagePath);
            if (file.exists()){
                boolean delete = file.delete();
                Log.e("NewTalkActivity", "removeTempImage: "+delete );
            }
        }
    }

    /**
     * Filled only by buildContentHtml; entry i is the image behind placeholder number i.
     */
    private List<String> photoPaths=new ArrayList<>();

    /****
     * 生成上传的内容的文本和图片
     */
    private String buildContentHtml() {
        photoPaths.clear();
        List<RichTextEditor.ContentItem> items = contentEdt.getContentItems();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0, j = 0, length = items.size(); i < length; i++) {
            RichTextEditor.ContentItem contentItem = items.get(i);
            if (null != contentItem.text) {
                buffer.append(contentItem.text);
            } else if (null != contentItem.imagePath) {
                // NUM is replaced by the image's position among the images only, not among all
                // items.
                String keyStr = "<<<ispace4_图片_NUM>>>";
                String url = keyStr.replace("NUM", j + "");
                photoPaths.add(contentItem.imagePath);

                buffer.append(url);
                j++;
            }
        }
        return buffer.toString();
    }



}
