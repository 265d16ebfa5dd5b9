/*
 * Shows a page from the "url" extra in a com.tencent.smtt WebView, with the "title" extra as its
 * heading. Every navigation passes through shouldOverrideUrlLoading: URLs with scheme "js" and
 * host "webview" are commands to the activity (close and post an event, clear history, open a
 * photo viewer), and any other URL is loaded in place. Page file uploads travel from
 * FileChooserChromeClient to openFileChooser, which stores the callback and shows a camera/gallery
 * dialog. The picked image comes back through onActivityResult (request 1 camera, 0 gallery) and
 * goes to the stored callback, or null goes back on cancel. The back key steps through web history
 * before closing.
 */
package com.tallefen.bjgxyzkcgx.base;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;
import com.tallefen.bjgxyzkcgx.module.dynamic.bean.DynamicBean;
import com.tallefen.bjgxyzkcgx.utils.FileChooserChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseActivity implements FileChooserChromeClient.FileChooserCallback {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.progLayout)
    LinearLayout progLayout;

    /**
     * Written by createImageFile when the camera is launched and read again in onActivityResult
     * and handleFileResult for request 1, so it must survive from launching the camera until its
     * result arrives.
     */
    String cameraImagePath = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initViews() {
        super.initViews();
        // A missing or empty title gives an empty heading rather than the layout's default text.
        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }else{
            tvTitle.setText("");
        }
    }

    @Override
    public void initListeners() {
        // Keyboard hidden at first, and the window resizes when it opens so page inputs stay
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Passing this as the FileChooserCallback is what routes page file-input requests to the
        // openFileChooser methods below.
        web.setWebChromeClient(new FileChooserChromeClient(context, progLayout, this));
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (uri.getScheme().equals("js")) {
                    if (uri.getAuthority().equals("webview")) {
                        Set<String> collection = uri.getQueryParameterNames();
                        if(collection.contains("arg1")){
                            String arg1 = uri.getQueryParameter("arg1");
                            if(arg1.equals("1")){
                                //End
                                DynamicBean data = new DynamicBean();
                                data.setLX("2");
                                EventBus.getDefault().post(data);
                                finish();
                            }else if(arg1.equals("2")){
                                view.clearHistory();
                            }
                        }else if(collection.contains("arr")){
                            // For arr=1,a.jpg,b.jpg the items are ["1","a.jpg","b.jpg"]: item 0 is
                            // not a path, so the loop skips it and sources holds a.jpg and b.jpg.
                            String arg1 = uri.getQueryParameter("arr");
                            String[] common = arg1.split(",");
                            if(common.length > 0){
                                ArrayList<ImageInfo> sources = new ArrayList<>();
                                for (int i = 0; i < common.length; i++) {
                                    if(i != 0){
                                        ImageInfo info = new ImageInfo();
                                        info.setPath(common[i]);
                                        sources.add(info);
                                    }
                                }
                                // The first item must be an integer string, since Integer.parseInt
                                // throws on anything else; it is passed ahead of the list of
                                // paths.
                                Navigator.openPhotoView(WebViewActivity.this, 2, Integer.parseInt(common[0]), sources);
                            }
                        }
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setAllowFileAccess(false);
        web.getSettings().setAppCacheEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setAllowContentAccess(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // The "url" extra is required, because replace is called on it directly; each "]" is
        // percent-encoded as %5D before loading.
        String url = getIntent().getStringExtra("url").replace("]","%5D");

        web.loadUrl(url);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web != null) {
            // Clearing history and destroying the view releases the WebView's resources when the
            // activity goes away.
            web.clearHistory();
            web.destroy();
        }
    }

    /**
     * Answers whichever pending upload callback exists with null and clears it, so the page is not
     * left waiting for a file. It is used both for dialog cancel and for empty or failed results.
     */
    private class CancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    /**
     * Launches the camera with request code 1, only if some app can handle ACTION_IMAGE_CAPTURE.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

                ex.printStackTrace();
            }
            Intent intent;
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(context,
                        "com.tallefen.bjgxyzkcgx.fileProvider",
                        photoFile);
            }else{
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                imageUri = Uri.fromFile(photoFile);
            }
            // With EXTRA_OUTPUT the camera writes the full image to the given file, which is why
            // results are built from cameraImagePath and not from the returned intent.
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Gallery pick uses request code 0 through a system chooser with no title.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, null);
        startActivityForResult(chooser, 0);
    }

    private File createImageFile() throws IOException {
        // Photos go to a bjgxyzkcgx folder at the external storage root, named by the current time
        // in milliseconds plus ".jpg".
        File file = new File(Environment.getExternalStorageDirectory() + "/" + "bjgxyzkcgx" + "/");
        if (!file.exists()) {
            file.mkdirs();
        }
        File photo = new File(file+"/", System.currentTimeMillis()+".jpg");
        // Side effect: the absolute path is remembered for the camera result.
        cameraImagePath = photo.getAbsolutePath();
        return photo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode == 0){
            // With no pending callback there is nothing to answer, so the result is ignored.
            if (uploadMessage == null && uploadMessageAboveL == null){
                return;
            }
            // A null intent or any result other than RESULT_OK counts as no selection and falls
            // through to the null answer below.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if(result != null){
                // The array callback is preferred and is answered through handleFileResult; the
                // single-Uri callback gets the picked URI directly.
                if(uploadMessageAboveL != null){
                    handleFileResult(requestCode, intent);
                }else if(uploadMessage != null){
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }else{
                new CancelListener().onCancel(null);
            }
        }else if(requestCode == 1){
            if (uploadMessage == null && uploadMessageAboveL == null){
                return;
            }
            if (resultCode != RESULT_OK){
                new CancelListener().onCancel(null);
                return;
            }
            // The returned intent is not used; the URI comes from the file recorded when the
            // camera was opened.
            File file = new File(cameraImagePath);
            Uri uri = FileProvider.getUriForFile(context,
                    "com.tallefen.bjgxyzkcgx.fileProvider",
                    file);
            if(uri != null){
                if(uploadMessageAboveL != null){
                    handleFileResult(requestCode, intent);
                }else if(uploadMessage != null){
                    uploadMessage.onReceiveValue(uri);
                    uploadMessage = null;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileResult(int request, Intent data){
        if (uploadMessageAboveL == null) {
            return;
        }
        Uri result;
        if(request == 1){
            File file = new File(cameraImagePath);
            Uri uri = FileProvider.getUriForFile(context,
                    "com.tallefen.bjgxyzkcgx.fileProvider",
                    file);
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",Uri.fromFile(file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendBroadcast(intent);
            result = Uri.fromFile(file);
        }else{
            result = request == 0 ? data.getData() : null;
        }
        uploadMessageAboveL.onReceiveValue(new Uri[]{result});
        uploadMessageAboveL = null;
    }

    /**
     * Item 0 of R.array.options opens the camera and any other item opens the gallery; cancelling
     * the dialog answers the pending callback with null through CancelListener.
     */
    public void showChooserDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setOnCancelListener(new CancelListener());
        builder.setTitle("请选择");
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    openCamera();
                } else {
                    openGallery();
                }
            }
        });
        builder.show();
    }

    /**
     * Pending single-Uri upload callback; it is set by the two-argument openFileChooser and
     * cleared once it has been answered.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * Pending Uri[] upload callback; it is set by the one-argument openFileChooser and cleared
     * once it has been answered.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMessage, String acceptType) {
        // A new request replaces any stored callback before the dialog is shown.
        this.uploadMessage = uploadMessage;
        showChooserDialog();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri[]> uploadMessage) {
        this.uploadMessageAboveL = uploadMessage;
        showChooserDialog();
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    /**
     * On a back press it goes back in web history when it can and otherwise finishes. It returns
     * true for every key and action, so other keys are consumed here too.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            // 按下的如果是BACK
            if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
                web.goBack();
                return true;
            }else{
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    finish();
                }
            }
        }
        return true;
    }

}
