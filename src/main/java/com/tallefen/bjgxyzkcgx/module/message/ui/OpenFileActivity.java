/*
 * Shows one file's icon, name and size from intent extras and opens the file on request,
 * downloading a remote file into a local folder first. initViews derives a type index from the
 * icon FileUtils picks. openFile then opens a local path directly, opens an earlier downloaded
 * copy, or calls downloadAndOpen, whose success callback opens the saved copy. Opening dispatches
 * on that index to a PDF viewer, photo viewer, video player or generic opener. A storage
 * permission grant (code 100) returns to downloadAndOpen.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.FileUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class OpenFileActivity extends BaseActivity{
    @BindView(R.id.file_icon_iv) ImageView file_icon_iv;
    @BindView(R.id.file_name_tv) TextView file_name_tv;
    @BindView(R.id.file_size_tv) TextView file_size_tv;
    @BindView(R.id.down_progress_pb) ProgressBar down_progress_pb;
    @BindView(R.id.open_tv) TextView open_tv;
    @BindView(R.id.progress_tv) TextView progress_tv;
    /**
     * Position of the file's icon in fileIcons. It stays 5 when the icon is not in the array,
     * which openLocalFile treats as the generic case.
     */
    private int fileTypeIndex=5;
    private String fileUrl;
    /**
     * Replaced in initViews by the "fileName" and "fileSize" extras.
     */
    private String fileName="课程平台使用手册.ppt";
    private String fileSize="10.1M";
    /**
     * The order matters: openLocalFile switches on the index into this array, with the pdf icon at
     * 3, photo at 4 and video at 6.
     */
    private int[] fileIcons={
            R.mipmap.file_ppt,
            R.mipmap.file_excel,
            R.mipmap.file_word,
            R.mipmap.file_pdf,
            R.mipmap.file_photo,
            R.mipmap.file_music,
            R.mipmap.file_video,
            R.mipmap.file_file
    };

    @Override
    public void initViews() {
        fileUrl=getIntent().getStringExtra("fileUrl");
        fileSize=getIntent().getStringExtra("fileSize");
        fileName=getIntent().getStringExtra("fileName");
        // The icon is looked up by base name, since getFileName drops any directory part.
        int fileIcon=FileUtils.getFileIcon(getFileName());
        findFileTypeIndex(fileIcon);
        file_icon_iv.setImageResource(fileIcon);
        file_name_tv.setText(fileName);
        file_size_tv.setText(fileSize);
    }

    /**
     * Linear search that keeps the first match; e.g. the pdf icon sets index 3.
     */
    private void findFileTypeIndex(int fileIcon){
        for (int i=0;i<fileIcons.length;i++){
            if(fileIcon==fileIcons[i]){
                fileTypeIndex=i;
                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_file;
    }

    @OnClick({R.id.back_img,R.id.open_tv,R.id.file_share_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.open_tv:
                openFile();
                break;
            case R.id.file_share_iv:
                recordFileAccess();
                break;
        }
    }

    /**
     * Local copy path is the save directory plus the base name, e.g. ".../bjgxyzkcgx/file/a.pdf".
     */
    private void openFile(){
        String filePath=getSaveDirectory()+getFileName();
        File file=new File(filePath);
        // A fileUrl not starting with "http" is treated as a local path and opened without the
        // copy check.
        if(!fileUrl.startsWith("http")){
            openLocalFile(new File(fileUrl));
        }else {
            // Only remote files with no existing copy are downloaded; an existing copy is opened
            // as it is and never fetched again.
            if(!file.exists()){
                // The open button is swapped for the progress views until the download callback or
                // a permission denial restores it.
                open_tv.setVisibility(View.GONE);
                progress_tv.setVisibility(View.VISIBLE);
                down_progress_pb.setVisibility(View.VISIBLE);
                downloadAndOpen();
            }else {
                openLocalFile(file);
            }
        }

    }

    private void openLocalFile(File file){
        switch (fileTypeIndex){
            case 3:
                Navigator.openLocalPdf(context,file.getAbsolutePath());
                break;
            case 4:
                ArrayList<ImageInfo> imageInfoList=new ArrayList<>();
                ImageInfo imageInfo=new ImageInfo();
                imageInfo.setPath(file.getAbsolutePath());
                imageInfoList.add(imageInfo);
                Navigator.openPhotoView(this,1,0,imageInfoList);
                break;
            case 6:
                Navigator.openFullVideoPlay(context,"file://"+file.getAbsolutePath(),"","","","","");
                break;
            default:
                FileUtils.openFile(this,file);
                break;
        }
    }

    /**
     * Downloads only while the permission is held. Otherwise it asks with code 100, and the
     * progress views stay shown until onRequestPermissionsResult either retries here or restores
     * the button.
     */
    private void downloadAndOpen(){
        String[] permission={Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if(EasyPermissions.hasPermissions(this,permission)){
            HttpHelper.INSTANCE.downloadWithProgress(fileUrl, getSaveDirectory(), getFileName(), down_progress_pb, progress_tv, new HttpHelper.Callback2() {
                @Override
                public void onSuccess2(Object o) {
                    open_tv.setVisibility(View.VISIBLE);
                    progress_tv.setVisibility(View.GONE);
                    down_progress_pb.setVisibility(View.GONE);
                    // Rebuilds the same path openFile checks, so a later tap finds this copy and
                    // skips the download.
                    String filePath=getSaveDirectory()+getFileName();
                    File file=new File(filePath);
                    openLocalFile(file);
                }

                @Override
                public void onFailure(String errMsg, Throwable error) {
                    open_tv.setVisibility(View.VISIBLE);
                    progress_tv.setVisibility(View.GONE);
                    down_progress_pb.setVisibility(View.GONE);
                    ToastUtils.showDefaultToast(context,errMsg);
                }
            });
        }else {
            EasyPermissions.requestPermissions(this,"请给予存储权限！",100, permission);
        }
    }

    /**
     * Returns a folder under the external storage root ending in "/" so a file name can be
     * appended directly; the folder is created if it does not exist.
     */
    private String getSaveDirectory(){
        String saveDirectory= Environment.getExternalStorageDirectory()+ File.separator +"bjgxyzkcgx"+"/"+"file/";
        File file=new File(saveDirectory);
        if(!file.exists()){
            file.mkdirs();
        }
        return saveDirectory;
    }

    /**
     * Drops directories from the name, e.g. "docs/a.pdf" gives "a.pdf"; null passes through as
     * null.
     */
    private String getFileName(){
        if(fileName==null){
            return null;
        }
        return new File(fileName).getName();
    }

    /**
     * Posts the file's metadata from the intent extras to save it again under the current user.
     * Note that "zlly" is sent as "zclycjr". A failure is shown as a toast; success is ignored.
     */
    private void recordFileAccess(){
        Map<String,String> paramMap=new HashMap<>();
        paramMap.put("yhdm",PreferenceHelper.getInstance(context).getString("yhdm",""));
        paramMap.put("wjqurl",getIntent().getStringExtra("fileUrl"));
        paramMap.put("wjsize",getIntent().getStringExtra("fileSize"));
        paramMap.put("zclycjr",getIntent().getStringExtra("zlly"));
        paramMap.put("wjname",getIntent().getStringExtra("fileName"));
        paramMap.put("kcdm",getIntent().getStringExtra("kcdm"));
        paramMap.put("bjdm",getIntent().getStringExtra("bjdm"));
        paramMap.put("qzid",getIntent().getStringExtra("qzid"));

        HttpHelper.INSTANCE.post(context, ApiEndpoints.saveCloudFileAnewUrl, paramMap, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String o) {

            }

            @Override
            public void onFailure(String errMsg, Throwable error) {
                ToastUtils.showDefaultToast(context,errMsg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On denial, restores the open button and hides the progress views so the user can try
        // again.
        if(requestCode==100){
            if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                downloadAndOpen();
            }else{
                open_tv.setVisibility(View.VISIBLE);
                progress_tv.setVisibility(View.GONE);
                down_progress_pb.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context,"获取权限失败！");
            }
        }
    }
}
