/*
 * Shows the stored download records of one course and lets the user pause or resume them as a
 * group. The course id comes from the "kcid" intent extra and is matched against each record's
 * extra1 value from the download database. The list goes into CourseDownloadAdapter together with
 * the activity's handler, and after a bulk pause or start the adapter is told to refresh. The
 * adapter's registrations are released when the activity is destroyed.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.app.module.course.adapter.CourseDownloadAdapter;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.util.ArrayList;
import java.util.List;

public class CourseDownloadActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.downRecyclerView)
    RecyclerView downRecyclerView;
    @BindView(R.id.allPauseTv)
    TextView allPauseTv;
    @BindView(R.id.allStartTv)
    TextView allStartTv;

    private String courseId;
    CourseDownloadAdapter adapter ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_download;
    }

    @Override
    public void initViews() {
        super.initViews();
        // courseId must be read before getDownloadList runs, since the filter compares every
        // record against it.
        courseId = getIntent().getStringExtra("kcid");
        downRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseDownloadAdapter(this,getDownloadList(),courseId,handler);
        downRecyclerView.setAdapter(adapter);

    }

    /**
     * Keeps only records whose extra1 equals courseId; with stored extras "A", "B", "A" and
     * courseId "A", two records are returned in database order.
     */
    private List<Progress> getDownloadList(){
        List<Progress> list1 =  DownloadManager.getInstance().getAll();
        List<Progress> list2 = new ArrayList<>();
        for (Progress progress : list1){
            if(progress.extra1.equals(courseId)){
                list2.add(progress);
            }
        }
        return list2;
    }


    @Override
    public void initListeners() {
        super.initListeners();

    }


    @OnClick({R.id.back_img,R.id.allPauseTv,R.id.allStartTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.allStartTv:
                startAll();
                break;
            case R.id.allPauseTv:
                pauseAll();
                break;
        }
    }

    /**
     * Only tasks the download database reports as currently downloading are paused, and only those
     * of this course.
     */
    private void pauseAll(){
        //暂停下载
        //获取所有正在下载的任务
        List<Progress> list = DownloadManager.getInstance().getDownloading();
        for (Progress download : list){
            if(download.extra1.equals(courseId)){
                OkDownload.getInstance().getTask(download.tag).pause();
            }
        }
        adapter.refresh();
    }
    private void startAll() {
        List<Progress> list = getDownloadList();
        for (Progress download : list){
            // Finished, waiting and loading tasks are skipped, so only the remaining states, such
            // as paused or failed, are started again.
            if (download.status != Progress.FINISH && download.status != Progress.WAITING && download.status != Progress.LOADING){
                OkDownload.getInstance().getTask(download.tag).start();
            }
        }
        adapter.refresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whatever the adapter registered so it stops updating this activity once it is
        // gone.
        adapter.unregisterAll();
    }
}
