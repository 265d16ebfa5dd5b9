/*
 * Shows one course's detail screen and lets the user start learning, download chapter videos, join
 * the course discussion or quit the course. Each time the screen resumes with needRefresh set, it
 * reads the course id and user id, then makes two server calls. One fills the header: name,
 * counts, learner avatars, rules, introduction and cover. The other fills the chapter list.
 * Chapter video downloads go through the shared OkDownload queue, tagged with the course id so the
 * badge count can be rebuilt on resume. Listeners on those tasks refresh the chapter adapter and
 * are unregistered in onDestroy.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.Manifest;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.app.module.course.adapter.ChapterAdapter;
import com.tallefen.bjgxyzkcgx.module.course.bean.ChapterInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.CourseListInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.KcEntity;
import com.tallefen.bjgxyzkcgx.module.course.bean.KcqkEntity;
import com.tallefen.bjgxyzkcgx.module.course.bean.MapSqEntity;
import com.tallefen.bjgxyzkcgx.module.course.bean.SfkxMapInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.StudentInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.SwitchVideoModel;
import com.tallefen.bjgxyzkcgx.module.course.bean.VideoUrlInfo;
import com.tallefen.bjgxyzkcgx.module.dynamic.bean.DynamicBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.ByteUtils;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.CollapsedTextView;
import com.tallefen.bjgxyzkcgx.widget.ConfirmDialog;
import com.tallefen.bjgxyzkcgx.widget.EasyTextView;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the downloader's all-tasks-ended listener, registered in initDownloader and removed in
 * onDestroy, and as a video player callback; most player callbacks are empty.
 */
public class CourseDetailActivity extends BaseActivity implements XExecutor.OnAllTaskEndListener, VideoAllCallBack {

    @BindView(R.id.download)
    ImageView download;
    @BindView(R.id.upload)
    ImageView upload;
    @BindView(R.id.course_menu_rv)
    RecyclerView recyclerView;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.more_toolbar)
    ImageView moreToolbar;
    @BindView(R.id.app_layout)
    AppBarLayout appLayout;
    @BindView(R.id.play_btn)
    ImageView playBtn;
    @BindView(R.id.chapter_num_tv)
    TextView chapterNumTv;
    @BindView(R.id.menu_chapter_num_tv)
    TextView menuChapterNumTv;
    @BindView(R.id.difficulty_tv)
    TextView difficultyTv;
    @BindView(R.id.review_num_tv)
    TextView reviewNumTv;
    @BindView(R.id.jj_tv)
    CollapsedTextView jjTv;
    @BindView(R.id.start_learn_tv)
    EasyTextView startLearnTv;
    @BindView(R.id.video_num_tv)
    TextView videoNumTv;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.tv_ydq)
    TextView tvYdq;
    @BindView(R.id.test_rule_tv)
    TextView testRuleTv;
    @BindView(R.id.content)
    CoordinatorLayout content;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.collapse_toolbar_layout)
    CollapsingToolbarLayout collapseToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.test_rule_click_tv)
    TextView testRuleClickTv;
    @BindView(R.id.img_ll)
    LinearLayout imgLl;
    @BindView(R.id.review_rl)
    RelativeLayout reviewRl;
    @BindView(R.id.menu_rl)
    RelativeLayout menuRl;
    @BindView(R.id.ll_toolbar)
    RelativeLayout llToolbar;
    @BindView(R.id.download_toolbar)
    ImageView downloadToolbar;
    @BindView(R.id.down_num_tv)
    TextView down_num_tv;
    @BindView(R.id.down_num_tv1)
    TextView down_num_tv1;
    @BindView(R.id.upload_toolbar)
    ImageView uploadToolbar;
    @BindView(R.id.video_player)
    ImageView videoPlayer;
    @BindView(R.id.rule_ll)
    LinearLayout ruleLl;
    @BindView(R.id.info_rl)
    RelativeLayout infoRl;
    @BindView(R.id.progress_layout)
    LinearLayout loading;
    @BindView(R.id.loading_tv)
    TextView loadingTv;
    /**
     * Holds the chapter rows; the row click, row-child click and "start learning" handlers all
     * index into its data list, so positions must match what loadChapters last put in.
     */
    private ChapterAdapter chapterAdapter;

    /**
     * The shared OkDownload singleton, kept so onDestroy can remove the same listener that
     * initDownloader added.
     */
    private OkDownload downloader;
    /**
     * Null until the first onResume reads the "kcid" extra; it is also stored as extra1 on every
     * download created here, which countDownloadingTasks matches against.
     */
    private String courseId;
    private String userId;

    private ConfirmDialog confirmDialog;


    /**
     * Storage write permission checked before a chapter download starts; without it the download
     * click only asks for the permission.
     */
    String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Filled from the course entity's kcqzsz field by loadCourseDetail and shown in the rules
     * popup.
     */
    private String testRule;// 考评规则
    /**
     * Filled from the course entity's kcjs field by loadCourseDetail and shown in the introduction
     * popup.
     */
    private String introduction;// 课程简介

    protected OrientationUtils orientationUtils;

    private PopupWindow popupWindow;
    /**
     * Set from the course entity's ph field only when its splj value contains a dot; the play
     * button is visible only in that case.
     */
    private String videoId;
    /**
     * The user's saved learning position for this course, or null when the server returned none;
     * it decides between "继续学习" and "开始学习" and which chapter code "start learning" opens.
     */
    private MapSqEntity mapSqEntity;
    private String courseName;
    private boolean videoPrepared = false;
    private boolean pendingFlag = false;
    /**
     * Group id from the first hdktMap entry, set only when that entry's HDKTZT is not "0"; while
     * null, the group button only shows a failure toast.
     */
    private String tlzId = null;
    private String tlzRy = null;
    /**
     * Starts true so the first onResume loads everything. Screens that may change progress or
     * downloads set it true before leaving. The discussion screens set it false, so returning from
     * them skips the reload.
     */
    private boolean needRefresh = true;

    /**
     * Number of unfinished downloads for this course shown on both badges; onResume resets it and
     * recounts, and each new task created in downloadChapterVideos adds one.
     */
    int downloadCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }


    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent over the cover image with a zero alpha and switches its
        // icons to the light-status-bar style.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarCompat.setLightStatusBar(getWindow(), true);
    }


    @Override
    public void initViews() {
        // The adapter must exist here, because initListeners attaches click handlers to it and
        // loadChapters fills it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setVerticalScrollBarEnabled(false);
        chapterAdapter = new ChapterAdapter();
        recyclerView.setAdapter(chapterAdapter);
        // Keeps the header from collapsing until loadChapters has filled the list and turns
        // scrolling back on.
        setAppBarScrollable(false);
        // Registers the downloader and restores saved tasks before any download button can be
        // pressed.
        initDownloader();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners() {
        toolbar.setNavigationIcon(R.drawable.video_back);
        toolbar.setTitle("");
        // Set up the toolbar
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseDetailActivity.this.finish();
            }
        });
        chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The position i comes straight from the adapter, so the cast assumes every row in
                // the data list is a ChapterInfo.
                ChapterInfo chapter = (ChapterInfo) chapterAdapter.getData().get(i);
                // Rows of type CHAPTER_ZZJ are not opened at all on click.
                if (chapter.getItemType() == ChapterInfo.CHAPTER_ZZJ) {
                    return;
                }
                // Rows flagged isRequest need the server's permission check first, which shows the
                // loading overlay until it answers; other rows open the learning screen directly
                // with their own chapter code.
                if (chapter.isRequest()) {
                    loading.setVisibility(View.VISIBLE);
                    checkAndOpenChapter(chapter);
                } else {
                    Navigator.openLearning(CourseDetailActivity.this, chapter, courseName, courseId, chapter.getZjdm());
                    needRefresh = true;
                }

            }
        });
        chapterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only taps on the row's download icon are handled; other child views of the row
                // are ignored here.
                if (view.getId() == R.id.down_img) {
                    if (EasyPermissions.hasPermissions(context, storagePermissions)) {
                        // A row with an empty chapter code starts no download request.
                        String zjdm = ((ChapterInfo) chapterAdapter.getData().get(i)).getZjdm();
                        if (!TextUtils.isEmpty(zjdm)) {
                            downloadChapterVideos(zjdm);
                        }
                    } else {
                        // Request code 0 is passed to EasyPermissions; the rationale text is shown
                        // if the system asks for an explanation.
                        EasyPermissions.requestPermissions(CourseDetailActivity.this, "需要本地权限！", 0, storagePermissions);
                    }
                }
            }
        });


        // Opens the course discussion and clears needRefresh, so coming back does not reload the
        // course.
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Navigator.openCourseTalk(context, courseId, courseName);
                needRefresh = false;
            }
        });

        tvYdq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works only after loadCourseDetail found an active group entry; the title is
                // prefixed with "[课堂]" and the course name.
                if (tlzId != null) {
                    Navigator.openTalkGroup(context, 2, tlzId, "[课堂]" + courseName, "");
                    needRefresh = false;
                } else {
                    ToastUtils.showDefaultToast(context, "操作失败！");
                }

            }
        });
        imgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openCourseTalk(context, courseId, courseName);
                needRefresh = false;
            }
        });
        testRuleClickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the rules text last loaded by loadCourseDetail; before that it is null and
                // the popup body is empty.
                showIntroPopup("考评规则", testRule);
            }
        });

        // An empty span listener is installed; taps on the body still open the full introduction
        // through the click listener below.
        jjTv.setOnSpanClickListener(new CollapsedTextView.OnSpanClickListener() {
            @Override
            public void onSpanClick() {
            }
        });
        jjTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIntroPopup("课程简介", introduction);
            }
        });
        // Picks one chapter to open. It walks the list from the end and stops at the first entry
        // that is not skipped, then opens it and marks the screen for reload.
        startLearnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<ChapterInfo> datas = chapterAdapter.getData();
                int length = datas.size();
                ChapterInfo validChapter = null;
                String zjdm = "";
                // 从最后一个章节向前查找可学习的章节
                for (int i = length; i > 0; i--) {
                    // i runs from size down to 1, so get(i - 1) visits the last entry first; an
                    // empty list opens nothing.
                    validChapter = datas.get(i - 1);
                    // Example: with fsfs values ["1","2","4"] and the middle entry's fssjpd "1",
                    // the last entry (fsfs "4") is skipped and the middle one is used; had the
                    // middle fssjpd been "0", the first would be chosen.
                    if (validChapter.getFsfs().equals("4")) {
                        continue;
                    } else if (validChapter.getFsfs().equals("2") && validChapter.getFssjpd().equals("0")) {
                        continue;
                    } else {
                        // With no progress record and at least two entries, this opens the second
                        // entry of the list and marks it current. With a record, it opens the entry
                        // found by the loop, using the chapter code saved in the record.
                        if (mapSqEntity == null) {
                            if (datas.size() > 1) {
                                zjdm = datas.get(1).getZjdm();
                                chapterAdapter.setCurrentChapterCode(zjdm);
                                validChapter = datas.get(1);
                            }
                        } else {
                            zjdm = mapSqEntity.getZJDM();
                        }

                        // When mapSqEntity is null and the list has only one entry, zjdm stays the
                        // empty string but the chapter found by the loop is still opened.
                        Navigator.openLearning(CourseDetailActivity.this, validChapter, courseName, courseId, zjdm);
                        needRefresh = true;
                        break;
                    }
                }
            }
        });
        // i is the header's vertical offset, 0 when fully expanded and minus the total scroll
        // range when fully collapsed.
        appLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Fully expanded uses the video-style back icon and hides the compact toolbar row;
                // fully collapsed switches the icon and shows the row. Offsets in between leave
                // both as they were.
                if (i == 0) {
                    //展开状态
                    toolbar.setNavigationIcon(R.drawable.video_back);
                    llToolbar.setVisibility(View.GONE);
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    //折叠状态
                    toolbar.setNavigationIcon(R.mipmap.back_icon);
                    llToolbar.setVisibility(View.VISIBLE);
                }
            }
        });
        // The dialog is created once and reused. Both buttons are rebound on every show, so only
        // the latest listeners act. Confirming dismisses the dialog, then calls quitCourse.
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(context);
                }
                confirmDialog.show();
                confirmDialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                        quitCourse();
                    }
                });
                confirmDialog.setNegativeButton("取消", new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }
                });
            }
        });

        // Same quit confirmation as the header button, for the collapsed toolbar row, sharing the
        // one dialog instance.
        uploadToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(context);
                }
                confirmDialog.show();
                confirmDialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                        quitCourse();
                    }
                });
                confirmDialog.setNegativeButton("取消", new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }
                });
            }
        });

        // Opens the course's download list; needRefresh is set so the badge count and chapter
        // states are rebuilt on return.
        downloadToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openCourseDownload(CourseDetailActivity.this, courseId);
                needRefresh = true;
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openCourseDownload(CourseDetailActivity.this, courseId);
                needRefresh = true;
            }
        });

        // videoId comes from loadCourseDetail; the button is only visible when the course entity
        // had a playable path.
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openFullVideoPlay(context, videoId, "", "", "", "", "");
                needRefresh = true;
            }
        });

    }

    /**
     * Controls whether the first child of the app bar can scroll and collapse. Enabling sets the
     * scroll and exit-until-collapsed flags and reapplies the params. Disabling sets the flags to
     * 0.
     */
    private void setAppBarScrollable(boolean enabled) {
        // Views may not be bound when this runs, so a missing app bar is ignored.
        if (appLayout == null) return;
        View child = appLayout.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) child.getLayoutParams();

        if (enabled) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            child.setLayoutParams(layoutParams);
        } else {
            layoutParams.setScrollFlags(0);
        }

    }

    /**
     * Asks the server for every video of one chapter, then queues each one with OkDownload. Each
     * task's tag is the video's ZJDM. An existing task only gets a fresh listener and is started
     * again. A new task bumps the badge count, is saved with this course id as extra1, and starts.
     * All listener events just redraw the chapter list.
     */
    private void downloadChapterVideos(String zdjm) {
        Map<String, String> params = new HashMap<>();
        params.put("zjdm", zdjm);
        HttpHelper.INSTANCE.post(this, ApiEndpoints.queryCourseVideoUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String body) {
                // Reads result.kcspljList; each VideoUrlInfo supplies the tag (ZJDM), display name
                // (SPMC) and download URL (CCLJ).
                List<VideoUrlInfo> videos = JsonUtils.getList(body, "result", "kcspljList", new TypeToken<List<VideoUrlInfo>>() {
                }.getType());
                for (int i = 0; i < videos.size(); i++) {
                    DownloadTask downloadTask = null;
                    // OkDownload keeps tasks by tag in a process-wide map, including those
                    // restored in initDownloader, so a video queued earlier is reused instead of
                    // duplicated.
                    if (OkDownload.getInstance().hasTask(videos.get(i).getZJDM())) {
                        // The listener's tag matches the task tag, which is what onDestroy passes
                        // to unRegister when it drops the listeners.
                        downloadTask = OkDownload.getInstance().getTask(videos.get(i).getZJDM()).register(new DownloadListener(videos.get(i).getZJDM()) {
                            @Override
                            public void onFinish(File file, Progress progress) {
                                chapterAdapter.notifyDataSetChanged();

                            }

                            @Override
                            public void onStart(Progress progress) {

                                chapterAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onProgress(Progress progress) {

                                chapterAdapter.notifyDataSetChanged();


                                LogUtils.print("download", "------------");
                                LogUtils.print("download progress.totalSize===", progress.totalSize + "");
                                LogUtils.print("download progress.currentSize===", progress.currentSize + "");
                            }

                            @Override
                            public void onError(Progress progress) {

                                chapterAdapter.notifyDataSetChanged();

                            }

                            @Override
                            public void onRemove(Progress progress) {

                                chapterAdapter.notifyDataSetChanged();

                            }
                        });
                    } else {
                        // Only newly created tasks raise the badge, so tapping the same chapter
                        // again does not count its videos twice.
                        downloadCount++;

                        down_num_tv.setVisibility(View.VISIBLE);
                        down_num_tv1.setVisibility(View.VISIBLE);
                        down_num_tv.setText("" + downloadCount);
                        down_num_tv1.setText("" + downloadCount);

                        // The stored file name is the encoded bytes of the video name plus ".mp4",
                        // with every "/" replaced by ";" because "/" is a path separator and would
                        // point into a subfolder.
                        String newName = ByteUtils.encode((videos.get(i).getSPMC() + ".mp4").getBytes()).replace("/", ";");
                        System.out.println("new Name=" + newName);
                        GetRequest<File> request = OkGo.<File>get(videos.get(i).getCCLJ());
                        // extra1 carries the course id so countDownloadingTasks can tell this
                        // course's entries apart from others; save() writes the progress record so
                        // the task survives a restart and can be restored.
                        downloadTask = OkDownload.request(videos.get(i).getZJDM(), request)
                                .fileName(newName)
                                .extra1(courseId)
                                .save()
                                .register(new DownloadListener(videos.get(i).getZJDM()) {
                                    @Override
                                    public void onFinish(File file, Progress progress) {
                                        chapterAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onStart(Progress progress) {
                                        chapterAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onProgress(Progress progress) {
                                        chapterAdapter.notifyDataSetChanged();
                                        LogUtils.print("download progress.totalSize===", progress.totalSize + "");
                                        LogUtils.print("download progress.currentSize===", progress.currentSize + "");
                                    }

                                    @Override
                                    public void onError(Progress progress) {
                                        chapterAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onRemove(Progress progress) {
                                        chapterAdapter.notifyDataSetChanged();
                                    }
                                });
                    }
                    // Both branches assign a task, so every video in the response is started,
                    // queued behind the downloader's pool.
                    downloadTask.start();
                }
            }

            @Override
            public void onFailure(String message, Throwable t) {
                // A failed request shows the helper's message and queues nothing.
                ToastUtils.showDefaultToast(context, message);
            }
        });
    }

    /**
     * Points OkDownload at a mooc/download folder on external storage. It sets the download pool's
     * core size to one worker. It recreates tasks from every saved progress record, so later
     * hasTask checks and badge counts see downloads from earlier sessions.
     */
    private void initDownloader() {
        downloader = OkDownload.getInstance();
        String path = Environment.getExternalStorageDirectory().getPath() + "/mooc/download/";
        downloader.setFolder(path);
        downloader.getThreadPool().setCorePoolSize(1);
        downloader.addOnAllTaskEndListener(this);
        //restore task
        List<Progress> progressList = DownloadManager.getInstance().getAll();
        OkDownload.restore(progressList);
    }

    /**
     * Sends user and course ids to the quit endpoint. On status 200 it posts three EventBus
     * events: the updataCourse string, an empty CourseListInfo and a DynamicBean with LX "1". Then
     * it closes the screen. Any other status shows the server message and the screen stays open.
     */
    private void quitCourse() {
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", userId);
        params.put("kcdm", courseId);
        HttpHelper.INSTANCE.post(this, ApiEndpoints.quitCourseUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String body) {
                String message = JsonUtils.getMessage(body);
                int status = JsonUtils.getStatusCode(body);
                if (status == 200) {
                    ToastUtils.showDefaultToast(context, "退课成功！");
                    EventBus.getDefault().post(getResources().getString(R.string.updataCourse));
                    EventBus.getDefault().post(new CourseListInfo());
                    DynamicBean dynamicBean=new DynamicBean();
                    dynamicBean.setLX("1");
                    EventBus.getDefault().post(dynamicBean);
                    finish();
                } else {
                    ToastUtils.showDefaultToast(context, message);
                }
            }

            @Override
            public void onFailure(String message, Throwable t) {
                ToastUtils.showDefaultToast(context, message);
            }
        });
    }


    /**
     * Asks the server whether this user may open the chapter. Only status 200 with sfkxMap.res
     * equal to "1" opens it; a different res shows the server's msg as a long toast, and any other
     * status a generic failure.
     */
    private void checkAndOpenChapter(final ChapterInfo chapter) {
        Map<String, String> params = new HashMap<>();
        params.put("kcdm", chapter.getKcdm());
        params.put("zjdm", chapter.getZjdm());
        params.put("yhdm", userId);
        HttpHelper.INSTANCE.post(this, ApiEndpoints.checkMessageUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String body) {
                // The overlay shown by the row click is hidden first on both success and failure
                // paths, so it never stays up after the answer.
                loading.setVisibility(View.GONE);
                int status = JsonUtils.getInt(body, "status");
                if (status == 200) {
                    SfkxMapInfo sfkxMapInfo = JsonUtils.getObject(body, "result", "sfkxMap", SfkxMapInfo.class);
                    if ("1".equals(sfkxMapInfo.getRes())) {
                        Navigator.openLearning(CourseDetailActivity.this, chapter, courseName, courseId, chapter.getZjdm());
                        needRefresh = true;
                    } else {
                        ToastUtils.showLongToast(sfkxMapInfo.getMsg());
                    }

                } else {
                    ToastUtils.showDefaultToast(context, "操作失败！");
                }
            }

            @Override
            public void onFailure(String message, Throwable t) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, message);
            }
        });
    }

    /**
     * Builds a fresh popup on each call, overwriting popupWindow. Its height is the screen height
     * minus the cover image's measured height, so it fills the area below the cover; on a 1920 px
     * screen with a 600 px cover it is 1320 px tall.
     */
    private void showIntroPopup(String title, String content) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_course_detail, null);
        int popupHeight = DisplayUtils.getScreenHeight(context) - videoPlayer.getMeasuredHeight();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight);
        popupWindow.setAnimationStyle(R.style.pop_ani);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.darker_gray)));
        // A background drawable combined with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setOutsideTouchable(true);

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        TextView titleTextView = view.findViewById(R.id.title_tv);
        TextView contentTextView = view.findViewById(R.id.content_tv);
        titleTextView.setText(title);
        contentTextView.setText(content);
        ImageButton closeButton = view.findViewById(R.id.close_img);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Restores full window alpha on every dismissal path, whether by the close button, outside
        // touch or back key.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setWindowAlpha(CourseDetailActivity.this, 1f);
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(this.content, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to half alpha while the popup is showing; the dismiss listener
        // undoes it.
        DisplayUtils.setWindowAlpha(this, 0.5f);
    }

    /**
     * Returns the player helper to portrait first; if the player was showing a full-screen window,
     * that window is closed and the back press stops there, otherwise the activity handles it
     * normally.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reloads only when needRefresh is true. Both requests share one parameter map of user id and
     * course id, and run in parallel with no ordering between their callbacks. The badge is
     * recomputed synchronously from saved progress before either response arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!needRefresh) return;
        Bundle bundle = getIntent().getExtras();
        // The course id comes only from the launching intent's "kcid" extra, and the user id from
        // the "yhdm" preference, defaulting to an empty string.
        courseId = bundle.getString("kcid");
        userId = PreferenceHelper.getInstance(context).getString("yhdm", "");
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", userId);
        params.put("kcid", courseId);
        loadCourseDetail(params);
        loadChapters(params);
        // The count is reset before countDownloadingTasks adds to it, otherwise each resume would
        // add the same tasks again.
        downloadCount = 0;
        countDownloadingTasks();
        if (downloadCount != 0) {
            down_num_tv.setVisibility(View.VISIBLE);
            down_num_tv1.setVisibility(View.VISIBLE);
            down_num_tv.setText("" + downloadCount);
            down_num_tv1.setText("" + downloadCount);
        } else {
            down_num_tv.setVisibility(View.GONE);
            down_num_tv1.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the chapter list, stamps the course's Kcfmapp cover URL onto every chapter and
     * replaces the adapter data. Only then is header scrolling enabled. The progress bar is hidden
     * whether the call succeeds or fails.
     */
    private void loadChapters(Map<String, String> params) {
        // Section and chapter indices are reset before the new data arrives so the adapter starts
        // numbering from zero again.
        chapterAdapter.setSectionIndex(0);
        chapterAdapter.setChapterIndex(0);

        HttpHelper.INSTANCE.post(this, ApiEndpoints.courseView1Url, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String body) {
                int status = JsonUtils.getStatusCode(body);
                if (status == 200) {
                    List<ChapterInfo> chapters = JsonUtils.getList(body, "result", "kclmList", new TypeToken<List<ChapterInfo>>() {
                    }.getType());
                    String coverUrl = JsonUtils.getString(body, "result", "Kcfmapp");
                    for (ChapterInfo chapter : chapters) {
                        chapter.setZjfm(coverUrl);
                    }
                    chapterAdapter.replaceData(chapters);
                    // Collapsing is only allowed once there is list content to scroll.
                    setAppBarScrollable(true);
                } else {
                    ToastUtils.showDefaultToast(context, "操作失败！");
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String message, Throwable t) {
                progressBar.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, message);
            }
        });
    }

    /**
     * Fills the header from one response. A course entity with sfkxstk 0 hides the quit button. A
     * playable path shows the play button. The first hdktMap entry controls the group button. The
     * learner list drives the count text and avatar row. mapSq sets the resume label and current
     * chapter. A non-200 status leaves the header unchanged without a toast.
     */
    private void loadCourseDetail(Map<String, String> params) {
        loading.setVisibility(View.VISIBLE);
        HttpHelper.INSTANCE.post(this, ApiEndpoints.courseViewUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String body) {
                loading.setVisibility(View.GONE);
                int status = JsonUtils.getStatusCode(body);
                if (status == 200) {
                    KcEntity kcEntity = JsonUtils.getObject(body, "result", "kcEntity", KcEntity.class);
                    if (kcEntity != null && kcEntity.getSfkxstk() == 0) {
                        upload.setVisibility(View.GONE);
                    }
                    // The play button needs splj to be non-empty and contain a dot; videoId itself
                    // comes from ph, not splj.
                    if (kcEntity != null && !TextUtils.isEmpty(kcEntity.getSplj()) && kcEntity.getSplj().contains(".")) {
                        playBtn.setVisibility(View.VISIBLE);
                        videoId = kcEntity.getPh();
                    } else {
                        playBtn.setVisibility(View.GONE);
                    }

                    if (kcEntity != null) {
                        courseName = kcEntity.getKcmc();
                        collapseToolbarLayout.setTitle(courseName);
                        titleToolbar.setText(courseName);
                    }

                    KcqkEntity kcqkEntity = JsonUtils.getObject(body, "result", "kcqkEntity", KcqkEntity.class);
                    if (kcqkEntity != null) {
                        videoNumTv.setText(kcqkEntity.getSpgs());
                        chapterNumTv.setText(kcqkEntity.getZjgs());
                        menuChapterNumTv.setText(kcqkEntity.getZjgs() + "个章节");
                        difficultyTv.setText(kcqkEntity.getCstgs());
                    }
                    // hdktMap arrives as a JSON array string; only its first element is read, and
                    // a parse error just leaves the group button as it was.
                    String hdktMap = JsonUtils.getString(body, "result", "hdktMap");
                    if (!TextUtils.isEmpty(hdktMap)) {
                        JSONArray arr = null;
                        try {
                            arr = new JSONArray(hdktMap);
                            if (arr.length() > 0) {
                                JSONObject tlzObj = arr.getJSONObject(0);
                                if (tlzObj.getString("HDKTZT").equals("0")) {
                                    tvYdq.setVisibility(View.GONE);
                                } else {
                                    tvYdq.setVisibility(View.VISIBLE);
                                    tlzId = tlzObj.getString("TLZID");
                                    tlzRy = tlzObj.getString("TLZRY");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    List<StudentInfo> students = JsonUtils.getList(body, "result", "bmxsList", new TypeToken<List<StudentInfo>>() {
                    }.getType());
                    reviewNumTv.setText(students.size() + "人正在学习");
                    // mapSqEntity is replaced on every load, so "start learning" always uses the
                    // latest saved position.
                    mapSqEntity = JsonUtils.getObject(body, "result", "mapSq", MapSqEntity.class);
                    if (mapSqEntity != null) {
                        startLearnTv.setText("继续学习");
                        chapterAdapter.setCurrentChapterCode(mapSqEntity.getZJDM());
                    } else {
                        startLearnTv.setText("开始学习");
                    }

                    // Each avatar takes 32 dp plus 3 dp margin on each side, 38 dp in all, so the
                    // row fits width / 38 dp of them, capped at the learner count. Example: a 380
                    // dp wide row with 25 learners shows 10 avatars; if the row has not been
                    // measured yet its width is 0 and none are shown.
                    int itemCount = imgLl.getMeasuredWidth() / DisplayUtils.dp2px(context, 38);
                    if (students.size() <= itemCount) {
                        itemCount = students.size();
                    }
                    int imgSize = DisplayUtils.dp2px(context, 32);
                    int margin = DisplayUtils.dp2px(context, 3);
                    // Old avatars are removed first so repeated reloads do not stack rows.
                    imgLl.removeAllViews();
                    for (int i = 0; i < itemCount; i++) {
                        ImageView iv = new ImageView(context);
                        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(imgSize, imgSize);
                        ip.setMargins(margin, 0, margin, 0);
                        iv.setLayoutParams(ip);
                        imgLl.addView(iv);
                        ImageLoader2.INSTANCE.loadAvatarSafely(CourseDetailActivity.this, students.get(i).getTX(), iv, R.mipmap.tx_holder);
                    }

                    List<SwitchVideoModel> switchVideoModels = new ArrayList<>();
                    String url = "";
                    if (kcEntity != null && !TextUtils.isEmpty(kcEntity.getPh())) {
                        url = kcEntity.getPh();
                    }
                    switchVideoModels.add(new SwitchVideoModel("url", url));
                    if (kcEntity != null) {
                        testRule = kcEntity.getKcqzsz();
                        testRuleTv.setText(testRule);

                        introduction = kcEntity.getKcjs();
                        jjTv.setText(introduction);
                    }
                    if (kcEntity != null)
                        ImageLoader2.INSTANCE.loadUrlKeepingDrawable(videoPlayer, R.mipmap.login_logo, kcEntity.getKcfmapp());
                }

            }

            @Override
            public void onFailure(String message, Throwable t) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, message);
            }
        });
    }

    /**
     * Required by the all-tasks-ended listener registered in initDownloader; nothing happens when
     * the queue empties.
     */
    @Override
    public void onAllTaskEnd() {

    }

    /**
     * Adds to downloadCount one for each saved progress record whose extra1 is this course id and
     * whose status is not finished, failed or none, so waiting, paused and running downloads are
     * all counted.
     */
    private String countDownloadingTasks() {
        List<Progress> progressList = DownloadManager.getInstance().getAll();
        for (Progress progress : progressList) {
            if (progress.extra1.equals(courseId)) {
                if (progress.status != Progress.FINISH && progress.status != Progress.ERROR && progress.status != Progress.NONE) {
                    downloadCount++;
                }
            }
        }
        return downloadCount + "";
    }


    /**
     * Removes the listener from the shared downloader, then unregisters the listener with each
     * task's own tag from every task in OkDownload's map. Tasks keep running after the screen is
     * gone. Finally it posts the updataCourse event.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        downloader.removeOnAllTaskEndListener(this);
        // Listener tags equal task tags as set in downloadChapterVideos, so unRegister(key) finds
        // the listeners added here.
        for (Map.Entry<String, DownloadTask> entry : OkDownload.getInstance().getTaskMap().entrySet()) {
            entry.getValue().unRegister(entry.getKey());
        }

        if (orientationUtils != null)
            orientationUtils.releaseListener();
        EventBus.getDefault().post(getResources().getString(R.string.updataCourse));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }


    /**
     * Throws if the orientation helper was never set; otherwise it turns the helper off and
     * records that the video is ready.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        //开始播放了才能旋转和全屏
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        } else {
            orientationUtils.setEnable(false);
        }
        videoPrepared = true;
    }

    /**
     * Leaving full screen puts the orientation back to portrait through the same helper used by
     * onBackPressed.
     */
    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * The remaining player callbacks from here on need no action on this screen and are left
     * empty.
     */
    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String s, Object... objects) {

    }


}
