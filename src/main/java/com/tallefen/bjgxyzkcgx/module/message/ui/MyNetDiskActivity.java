/*
 * Shows a server-loaded file list whose behavior depends on the integer "type" extra, and in mode
 * 0 uploads files picked from the device. initViews reads the mode and sets up the header, list
 * and divider. loadFileList fills the adapter, and the item click listener opens, selects or links
 * a row depending on the same mode. Picking a file passes through the storage permission check,
 * the Matisse picker and onActivityResult, which queues the path for uploadNextFile. In mode 1 the
 * chosen row is posted over EventBus as a TalkMessage and the screen closes.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.message.adapter.NetDiskAdapter;
import com.tallefen.bjgxyzkcgx.module.message.bean.FileBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.FileUtils;
import com.tallefen.bjgxyzkcgx.utils.GlideImageEngine;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.PaddedDividerDecoration;
import com.tallefen.bjgxyzkcgx.widget.SearchView;
import com.tallefen.bjgxyzkcgx.widget.SlideRecyclerView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class MyNetDiskActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backIv;
    @BindView(R.id.recycler)
    SlideRecyclerView recyclerView;
    @BindView(R.id.add_iv)
    ImageView add_iv;
    @BindView(R.id.loading)   View loading;
    @BindView(R.id.search_ll)  SearchView searchView;
    @BindView(R.id.title_tv) TextView title_tv;
    @BindView(R.id.uploadFileLayout)   View uploadFileLayout;
    @BindView(R.id.file_name_tv) TextView file_name_tv;
    @BindView(R.id.file_count_tv) TextView file_count_tv;
    @BindView(R.id.file_up_progress_pb) ProgressBar progressBar;
    @BindView(R.id.sendTv) TextView sendTv;
    @BindView(R.id.sendLayout) FrameLayout sendLayout;

    /**
     * Screen mode, replaced in initViews by the "type" extra (0 when absent). Mode 0 shows the add
     * button; mode 1 is single selection with a send bar; modes 2 and 3 hide the search bar. Modes
     * 0 and 1 load the same server list.
     */
    private int fileType = 1;
    private NetDiskAdapter adapter;
    /**
     * Permission checked before the picker opens; it is requested with request code 101.
     */
    private static String[] storagePermissions= {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Left inset in pixels of the row divider; mode 1 raises it to 100 before the divider is
     * built.
     */
    private int itemSpacing=80;
    /**
     * Upload queue. Paths are only appended, so it grows across picks, and uploadIndex points at
     * the next path not yet sent.
     */
    private List<String> pendingUploadPaths=new ArrayList<>();
    private int uploadIndex=0;
    /**
     * True while an upload request is in flight; it makes uploadNextFile run at most one upload at
     * a time.
     */
    private boolean uploading=false;

    /**
     * Row chosen in mode 1; it stays null until a row is tapped, which submitSelectedFile checks.
     */
    private FileBean selectedFile;

    @OnClick({R.id.back_img,R.id.add_iv,R.id.sendTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.add_iv:
                checkPermissionAndPickFiles();
                break;
            case R.id.sendTv:
                submitSelectedFile();
                break;
        }
    }

    /**
     * Opens the picker at once when the permission is held. Otherwise it asks with code 101, and
     * onRequestPermissionsResult opens the picker if the first result is granted.
     */
    private void checkPermissionAndPickFiles(){
        if(EasyPermissions.hasPermissions(context,storagePermissions)){
            openMatisse();
        }else {
            EasyPermissions.requestPermissions(this,"需要本地权限！",101,storagePermissions);
        }
    }

    /**
     * Starts the Matisse picker for all media types with one selection allowed; the result returns
     * to onActivityResult under request code 3.
     */
    private void openMatisse(){
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .imageEngine(new GlideImageEngine())
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .forResult(3);
    }

    /**
     * Sends queued paths one at a time. Example: a pick queues A (size 1, index 0), so A uploads,
     * the counter reads 1/1 and index becomes 1. A second pick during that upload queues B and
     * only refreshes the counter to 1/2. When A finishes, 1 < 2, so B uploads as 2/2 and index
     * becomes 2. After B finishes the bar is hidden.
     */
    private void uploadNextFile(){
        // A call during an upload only updates the counter; the running request's callback picks
        // up the new path later.
        if(uploading){
            file_count_tv.setText("正在上传("+uploadIndex+"/"+pendingUploadPaths.size()+")");
            return;
        }
        uploadFileLayout.setVisibility(View.VISIBLE);
        uploading=true;
        // When idle, uploadIndex equals the queue size before the caller's append, so this reads
        // the path just added.
        String uploadPath=pendingUploadPaths.get(uploadIndex);
        // Name shown is the text after the last "/", e.g. "/sdcard/a/b.pdf" gives "b.pdf". A path
        // without "/" is shown whole, because -1 + 1 = 0.
        String fileName=uploadPath.substring(uploadPath.lastIndexOf("/")+1);
        file_name_tv.setText(fileName);
        file_count_tv.setText("正在上传("+(uploadIndex+1)+"/"+pendingUploadPaths.size()+")");
        // Advanced before the request so both callbacks compare the count already started against
        // the queue size.
        uploadIndex++;
        // User id read from preferences under "yhdm", or an empty string if none is stored.
        String userId= PreferenceHelper.getInstance(context).getString("yhdm","");
        HttpHelper.INSTANCE.uploadFile(this, ApiEndpoints.saveCloudFileUrl, uploadPath, userId, progressBar, new HttpHelper.Callback2() {
            @Override
            public void onSuccess2(Object o) {
                // Cleared before the recursive call; otherwise uploadNextFile would take the busy
                // branch and the queue would stall.
                uploading=false;
                if(uploadIndex<pendingUploadPaths.size()){
                    uploadNextFile();
                }else {
                    uploadFileLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errMsg, Throwable error) {
                // A failed file is not retried; the queue moves on exactly as after a success.
                ToastUtils.showDefaultToast(context,"上传出错！");
                uploading=false;
                if(uploadIndex<pendingUploadPaths.size()){
                    uploadNextFile();
                }else {
                    uploadFileLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hands the chosen file to whoever listens on the EventBus instead of returning an activity
     * result; without a selection it only shows a toast.
     */
    private void submitSelectedFile(){
        if(selectedFile==null){
            ToastUtils.showDefaultToast(context,"请选一个文件！");
            return;
        }
        // JSON carried as the message text: URL, a type derived from the file name by
        // FileUtils.getFileType, size and name.
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("Url",selectedFile.getWJQURL());
        jsonObject.addProperty("Filelx",FileUtils.getFileType(selectedFile.getWJNAME()));
        jsonObject.addProperty("Size",selectedFile.getWJSIZE());
        jsonObject.addProperty("Name",selectedFile.getWJNAME());

        TalkMessage talkMessage=new TalkMessage();
        talkMessage.setItemType(4);
        talkMessage.setQdText(jsonObject.toString());
        talkMessage.setPicUrl(selectedFile.getWJQURL());
        // Posted on the default bus, so every subscriber registered for TalkMessage receives it;
        // the screen closes right after.
        EventBus.getDefault().post(talkMessage);
        finish();
    }

    @Override
    public void initViews() {
        fileType=getIntent().getIntExtra("type",0);
        // Must run before the divider below is created, because mode 1 changes itemSpacing here.
        configureViewsByType();
        // Change animations are turned off so that selectItem's notifyDataSetChanged redraws rows
        // without a cross-fade. The cast requires the list's item animator to be a
        // SimpleItemAnimator.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter=new NetDiskAdapter(this,fileType);
        recyclerView.setAdapter(adapter);
        PaddedDividerDecoration paddedDividerDecoration=new PaddedDividerDecoration(context);
        paddedDividerDecoration.setLeftPadding(itemSpacing);
        paddedDividerDecoration.setRightPadding(0);
        recyclerView.addItemDecoration(paddedDividerDecoration);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_net_disk;
    }
    @Override
    public void initListeners() {
        // Starts the list request; rows are appended later by its success callback.
        loadFileList();
    }
    @Override
    public void initEvents() {
        // Reads the row from the activity's adapter field and relies on initViews having created
        // it before this runs.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean bean=(FileBean)MyNetDiskActivity.this.adapter.getData().get(position);
                switch (fileType){
                    case 0:
                        Navigator.openFileQuick(context,bean.getWJNAME(),bean.getWJQURL(),bean.getWJSIZE());
                        break;
                    case 1:
                        selectItem(position,bean);
                        break;
                    default:
                        // In modes 2 and 3, the row's "lx" decides the action: "1" opens Cclj as a
                        // file with Zlmc and Zlsize, "2" opens Cclj in a web view, and any other
                        // value does nothing.
                        if(bean.getLx().equals("1")){
                            Navigator.openFileQuick(context,bean.getZlmc(),bean.getCclj(),bean.getZlsize());
                        }else if(bean.getLx().equals("2")){
                            Navigator.openWebView(MyNetDiskActivity.this,bean.getCclj(),"");
                        }
                        break;
                }

            }
        });
    }

    /**
     * Single selection: clears every row's flag, marks the tapped row, stores it for
     * submitSelectedFile, then redraws the whole list.
     */
    private void selectItem(int position,FileBean fileBean){
        for (FileBean fileBean1:adapter.getData()){
            fileBean1.setSelect(false);
        }
        fileBean.setSelect(true);
        selectedFile=fileBean;
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts from defaults (add button and send bar hidden, search shown, empty title) that each
     * mode overrides; a mode outside 0..3 keeps them all.
     */
    private void configureViewsByType(){
        int leftVisibility=View.GONE;
        String titleStr="";
        int searchViewVisibility=View.VISIBLE;
        int sendLayoutVisibility=View.GONE;
        switch (fileType){
            case 0:
                leftVisibility=View.VISIBLE;
                titleStr="云盘";
                break;
            case 1:
                titleStr="选择文件";
                itemSpacing=100;
                sendLayoutVisibility=View.VISIBLE;
                break;
            case 2:
                titleStr="小组资料";
                searchViewVisibility=View.GONE;
                break;
            case 3:
                titleStr="课程资料";
                searchViewVisibility=View.GONE;
                break;
        }
        add_iv.setVisibility(leftVisibility);
        sendLayout.setVisibility(sendLayoutVisibility);
        searchView.setVisibility(searchViewVisibility);
        title_tv.setText(titleStr);
    }

    /**
     * Chooses the endpoint and parameters by mode. Modes 0 and 1 send "yhdm" from preferences;
     * mode 3 sends "kcdm" from the intent with pageNo 1 and pageCount 1. The loading view is
     * hidden in both callbacks.
     */
    private void loadFileList(){
        String url="";
        Map<String,String> paramMap=new HashMap<>();
        loading.setVisibility(View.VISIBLE);
        if(fileType==0||fileType==1){
            url= ApiEndpoints.queryCloudFileUrl;
            paramMap.put("yhdm", PreferenceHelper.getInstance(this).getString("yhdm",""));
        }else if(fileType==3){
            url=ApiEndpoints.queryMaterialListUrl;
            paramMap.put("kcdm",getIntent().getStringExtra("kcdm"));
            paramMap.put("pageNo","1");
            paramMap.put("pageCount","1");
        }

        HttpHelper.INSTANCE.get(context, url, paramMap, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String o) {
                loading.setVisibility(View.GONE);
                // Only a JSON "status" of 200 counts as success; anything else shows a toast.
                int status= JsonUtils.getInt(o,"status");
                if(status==200){
                    List<FileBean> fileBeans=null;
                    if(fileType==0||fileType==1){
                        // Modes 0 and 1 read rows from result.workList; mode 3 reads them from
                        // result.kczlList.
                        fileBeans=JsonUtils.getList(o,"result","workList",new TypeToken<List<FileBean>>(){}.getType());
                    }else if(fileType==3){
                        fileBeans=JsonUtils.getList(o,"result","kczlList",new TypeToken<List<FileBean>>(){}.getType());
                    }

                    // Appends to the adapter's current rows rather than replacing them.
                    adapter.addData(fileBeans);
                }else {
                    ToastUtils.showDefaultToast(context,"加载失败！");
                }
            }

            @Override
            public void onFailure(String errMsg, Throwable error) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context,errMsg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only code 101 from checkPermissionAndPickFiles; the first grant result decides.
        if(requestCode==101){
            if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                openMatisse();
            }else {
                ToastUtils.showDefaultToast(context,"授权失败！");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on picker code 3 with RESULT_OK, so a cancelled pick leaves the queue
        // unchanged.
        if(resultCode==RESULT_OK&&requestCode==3){
            if(data!=null){
                List<Uri> uriList= Matisse.obtainResult(data);
                for (Uri uri:uriList){
                    // Each Uri becomes a file path through FileUtils and is queued. uploadNextFile
                    // is called once per path; calls made while busy only refresh the counter.
                    String filePath= FileUtils.getPathFromUri(this,uri);
                    pendingUploadPaths.add(filePath);
                    uploadNextFile();
                }
            }
        }
    }
}
