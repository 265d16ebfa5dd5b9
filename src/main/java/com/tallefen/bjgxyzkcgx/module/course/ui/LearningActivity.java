/*
 * Shows one chapter of a course and its quiz, both loaded from the server for courseCode and
 * chapterCode. From this screen the user can move to the neighbouring chapter, play videos, open
 * documents, enter homework or exams, rate the chapter, and save or submit quiz answers. initData
 * reads the intent extras, initViews builds both adapters and initListeners wires the clicks.
 * loadData fills the screen; it runs from onResume whenever shouldRecordOnResume is true, which is
 * how the first load happens, and again after a chapter switch or a successful submission.
 * chapterCode is shared state read by every chapter request and by the local draft key. Answers
 * are read back from the question views by collectAnswers and sent as JSON.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.app.module.course.adapter.BlankAdapter;
import com.tallefen.app.module.course.adapter.CourseLearnAdapter;
import com.tallefen.app.module.course.adapter.ImageAdapter2;
import com.tallefen.app.module.course.adapter.QuestionAdapter;
import com.tallefen.app.module.course.adapter.QuestionOptionAdapter;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.KcQuestion;
import com.tallefen.bjgxyzkcgx.module.course.bean.KczwInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.SfkxMapInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.SingleQuestion;
import com.tallefen.bjgxyzkcgx.module.course.bean.ZjMapEntity;
import com.tallefen.bjgxyzkcgx.utils.FileUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.tallefen.bjgxyzkcgx.widget.EasyTextView;
import com.tallefen.bjgxyzkcgx.widget.PaddedDividerDecoration;
import com.tallefen.bjgxyzkcgx.widget.ConfirmDialog;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks because onRequestPermissionsResult forwards the system
 * result to EasyPermissions with this activity as the receiver.
 */
public class LearningActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.test)
    TextView testTv;
    @BindView(R.id.talk_tv)
    TextView talkTv;
    @BindView(R.id.page_up)
    TextView pageUp;
    @BindView(R.id.page_next)
    TextView pageNext;
    @BindView(R.id.tv_title_learn)
    TextView titleLearnTv;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    @BindView(R.id.que_rv)
    RecyclerView queRv;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.progress_layout)
    LinearLayout loading;
    @BindView(R.id.save_now_btn)
    EasyTextView saveNowBtn;
    @BindView(R.id.save_submit_btn)
    EasyTextView saveSubmitBtn;

    /**
     * Created on the first confirmSubmit that finds unanswered questions, then reused; its texts
     * and listeners are set again on every showing.
     */
    private ConfirmDialog submitDialog;

    /**
     * Replaced by a new instance on each successful load, so anything that holds the old adapter
     * or its player after that reaches a released player.
     */
    private QuestionAdapter questionAdapter;
    private CourseLearnAdapter contentAdapter;

    /**
     * The sftj value from the last successful load; "1" selects the completed branch, which shows
     * the score instead of deciding on the save buttons.
     */
    private String testSubmitted;
    private String testScore;
    /**
     * The jytmsl value; the score line is filled only when it is greater than zero, so a completed
     * chapter with zero questions shows an empty score.
     */
    private int questionCount;
    /**
     * initData calls getString on this directly, so the activity must be started with extras; a
     * launch without any would throw a NullPointerException there.
     */
    private Bundle arguments;
    private String courseName;
    private String chapterCode;
    private String courseId;
    /**
     * Not used by this screen's own logic; it is handed unchanged to the full-screen video player.
     */
    private String learnState;
    private String courseCode;

    /**
     * Kept in fields rather than locals because downloadFile may run later, after the storage
     * permission is granted, and must still see the item chosen by the click.
     */
    private String pptPath;
    private String pptName;

    @BindView(R.id.test_status_tv)
    TextView testStatusTv;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.splitView)
    View splitView;

    /**
     * The xxjd value of the chapter; an exam opens only when it is at least the item's own xxjd.
     */
    private int studyProgress;
    /**
     * Reset to "" on each successful load, so when zjMap is missing these stay "", which is not
     * "0", and both page buttons stay visible.
     */
    private String leftChapterCode;
    private String rightChapterCode;

    //0 是加锁 1是 不加锁
    private String leftPlayType = "0";
    private String rightPlayType = "0";

    //外链播放  1可以，0不可以
    private String externalVideoEnabled;

    //基本请求
    private boolean shouldRecordOnResume = true;

    /**
     * The layout inflated by BaseActivity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_learning;
    }

    /**
     * Only stores the extras; no request is made here, since the first loadData call comes from
     * onResume.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        arguments = getIntent().getExtras();
        courseName = arguments.getString("kcmc");
        courseId = arguments.getString("kcid");
        courseCode = arguments.getString("kcdm");
        chapterCode = arguments.getString("zjdm");
        learnState = arguments.getString("bfzt");
    }

    /**
     * isLoadData scrolls back to the top after the reply, which a chapter switch wants and a plain
     * onResume refresh does not. saveAnswer hides both save buttons after the reply, which follows
     * a successful submit.
     */
    private void loadData(boolean isLoadData, boolean saveAnswer) {

        // Shown here and hidden in both callbacks, so a request that never calls back leaves the
        // progress layout showing.
        loading.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<>();
        params.put("kcdm", courseCode);
        params.put("zjdm", chapterCode);
        // The user code comes from preferences and is "" when none was stored; every request on
        // this screen reads it the same way.
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));

        HttpHelper.INSTANCE.post(context, ApiEndpoints.toDoOrViewReviewUrl, params, new HttpHelper.Callback2<String>() {

            @Override
            public void onSuccess2(String s) {
                loading.setVisibility(View.GONE);
                // On any other status none of the views below change, but the scroll and
                // save-button steps after this block still run.
                if (JsonUtils.getStatus(s) == 200) {
                    List<KczwInfo> kczwList = JsonUtils.getList(s, "result", "kczwList", new TypeToken<List<KczwInfo>>(){}.getType());

                    List<KcQuestion> kcjylist = JsonUtils.getList(s, "result", "kcjylist", new TypeToken<List<KcQuestion>>(){}.getType());
                    // The divider between content and quiz shows only when the chapter has
                    // questions.
                    if (kcjylist.size() == 0) splitView.setVisibility(View.GONE);
                    else splitView.setVisibility(View.VISIBLE);

                    ZjMapEntity zjMapEntity = JsonUtils.getBean(s, "result", "zjMap", ZjMapEntity.class);
                    studyProgress = JsonUtils.getNestedInt(s, "result", "xxjd");

                    leftChapterCode = "";
                    rightChapterCode = "";
                    if (zjMapEntity != null) {
                        titleLearnTv.setText(zjMapEntity.getZJMC());
                        leftChapterCode = zjMapEntity.getLEFZJDM();
                        rightChapterCode = zjMapEntity.getRIGZJDM();

                        // The play types are assigned only inside this check, so a reply without
                        // zjMap keeps the previous chapter's lock types.
                        leftPlayType = zjMapEntity.getLEFZJFSFS();
                        rightPlayType = zjMapEntity.getRIGZJFSFS();
                    }
                    // A neighbour code of "0" means there is no chapter on that side, so the
                    // button is hidden. The "0".equals form also keeps a null code from throwing.
                    if ("0".equals(leftChapterCode)) pageUp.setVisibility(View.GONE);
                    else pageUp.setVisibility(View.VISIBLE);
                    if ("0".equals(rightChapterCode)) pageNext.setVisibility(View.GONE);
                    else pageNext.setVisibility(View.VISIBLE);

                    testSubmitted = JsonUtils.getNestedString(s, "result", "sftj");
                    // Read on every load; the play_btn handler compares it with "1" to decide
                    // whether to pass the item's external video link.
                    externalVideoEnabled = JsonUtils.getNestedString(s, "result", "sfmrsyxnspdz");

                    // Cleared first so that a chapter without a score does not keep the score of
                    // the chapter shown before.
                    scoreTv.setText("");
                    if (testSubmitted.equals("1")){
                        testStatusTv.setTextColor(ContextCompat.getColor(context, R.color.main_yellow));
                        testStatusTv.setText("（已完成）");
                        questionCount = JsonUtils.getNestedInt(s, "result", "jytmsl");
                        testScore = JsonUtils.getNestedString(s, "result", "jytcj");
                        // For example, jytcj "85" gives "成绩：85" with only "85" drawn in #fe3b44,
                        // and only when jytmsl is above zero.
                        if (questionCount > 0)
                            scoreTv.setText(DisplayUtils.highlightKeywordsWithColor(
                                    "成绩：" + testScore,
                                    new String[]{testScore},
                                    Color.parseColor("#fe3b44")));

                    } else {
                        testStatusTv.setTextColor(ContextCompat.getColor(context, R.color.red));
                        testStatusTv.setText("（未完成）");
                        // In the not-submitted branch, the save and submit buttons appear only
                        // when there are questions to answer.
                        if (kcjylist.size() > 0){
                            saveNowBtn.setVisibility(View.VISIBLE);
                            saveSubmitBtn.setVisibility(View.VISIBLE);
                        } else {
                            saveNowBtn.setVisibility(View.GONE);
                            saveSubmitBtn.setVisibility(View.GONE);
                        }
                    }
                    // The quiz header and its status label are hidden together when there are no
                    // questions, whatever the submission state.
                    if (kcjylist.size() == 0) {
                        testTv.setVisibility(View.GONE);
                        testStatusTv.setVisibility(View.GONE);
                    } else {
                        testTv.setVisibility(View.VISIBLE);
                        testStatusTv.setVisibility(View.VISIBLE);
                    }

                    // The content adapter is kept and its data is swapped, while the question
                    // adapter below is rebuilt.
                    contentAdapter.getData().clear();
                    contentAdapter.addData(kczwList);

                    // The old adapter's audio is paused and released before it is replaced. Later getPlayer()
                    // calls in onPause, onResume and onDestroy reach only the newest adapter's
                    // player.
                    questionAdapter.getData().clear();
                    MediaPlayer mp = questionAdapter.getPlayer().getMediaPlayer();
                    if (mp != null && mp.isPlaying()) mp.pause();
                    questionAdapter.getPlayer().release();
                    questionAdapter = new QuestionAdapter(kcjylist, LearningActivity.this);
                    questionAdapter.setAnswerMode("0");
                    queRv.setAdapter(questionAdapter);
                    // Binding gives the adapter its RecyclerView, which getViewByPosition in
                    // collectAnswers needs to find each question's views.
                    questionAdapter.bindToRecyclerView(queRv);

                    // The draft key is courseCode and chapterCode joined with no separator, for
                    // example "K01" and "Z03" give "K01Z03". It is the same key written by the
                    // save button and removed by submitAnswers.
                    String answers = PreferenceHelper.getInstance(context).getString(courseCode+chapterCode, null);
                    if (answers != null) questionAdapter.setAnswers(answers);

                }
                // Runs whatever the status was, so a failed reply after a chapter switch still
                // scrolls to the top.
                if (isLoadData) nestedScrollView.scrollTo(0, 0);
                // Runs after the submission-state block, so it overrides the buttons that block
                // may have shown.
                if (saveAnswer) {
                    saveNowBtn.setVisibility(View.GONE);
                    saveSubmitBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    @Override
    public void initViews() {

        contentRv.setLayoutManager(new LinearLayoutManager(this));
        contentRv.setVerticalScrollBarEnabled(false);
        // Nested scrolling is off on both lists so they scroll with the enclosing NestedScrollView
        // as one page.
        contentRv.setNestedScrollingEnabled(false);
        contentAdapter = new CourseLearnAdapter(this, new ArrayList<>());
        contentRv.setAdapter(contentAdapter);

        queRv.setLayoutManager(new LinearLayoutManager(this));
        queRv.setVerticalScrollBarEnabled(false);
        queRv.setNestedScrollingEnabled(false);
        questionAdapter = new QuestionAdapter(new ArrayList<>(), this);
        questionAdapter.setAnswerMode("0");
        queRv.setAdapter(questionAdapter);
        // The divider is added only here, and later loads reuse the same RecyclerView, so it is
        // not added twice.
        queRv.addItemDecoration(new PaddedDividerDecoration(context));
        questionAdapter.bindToRecyclerView(queRv);

    }

    /**
     * The page buttons report the current video's play time before any chapter change, so the time
     * is sent under the chapter being left.
     */
    @Override
    public void initListeners() {

        //答疑
        talkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openCourseTalk(context, courseId, courseName);
                // Clearing the flag stops onResume from reloading when the user comes back. A
                // reload would rebuild the questions from the server and the saved draft and drop
                // answers that were not saved. The flag stays false until homework or an exam sets
                // it true again.
                shouldRecordOnResume = false;
            }
        });

        //返回
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //上一章
        pageUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recordPlayTime is sent with the codes carried by the video item, so it does not
                // depend on chapterCode.
                if (contentAdapter != null) recordPlayTime(contentAdapter.getVideoItem());
                // chapterCode changes only once the chapter may open, since the quiz, rating and
                // draft of the shown chapter are sent under it.
                if (leftPlayType.equals("0")) checkChapterUnlock(leftChapterCode);
                else {
                    chapterCode = leftChapterCode;
                    loadData(true, false);
                }
            }
        });

        //下一章
        pageNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentAdapter != null) recordPlayTime(contentAdapter.getVideoItem());
                // Same rule as the previous-chapter button: play type "0" goes through the server
                // check, any other value loads the neighbour at once.
                if (rightPlayType.equals("0")) checkChapterUnlock(rightChapterCode);
                else {
                    chapterCode = rightChapterCode;
                    loadData(true, false);
                }

            }
        });

        contentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                KczwInfo kczwInfo = (KczwInfo) contentAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.submit_tv:
                        submitComment(kczwInfo.getPjdf(), kczwInfo.getPjpy());
                        break;
                    case R.id.play_btn:
                        List<Progress> list = DownloadManager.getInstance().getAll();
                        String tempSplj = kczwInfo.getSplj();
                        for (Progress progress : list){
                            if (progress.status == 5) {
                                if (progress.url.equals(kczwInfo.getSplj()))
                                    tempSplj = "file://" + progress.filePath;
                            }
                        }
                        String extrnalSplj = "";
                        // Unless the flag is "1", an empty string is passed as the external link.
                        if (externalVideoEnabled.equals("1")) extrnalSplj = kczwInfo.getExternalSplj();
                        Navigator.openFullVideoPlay(context,
                                tempSplj, extrnalSplj,
                                kczwInfo.getKcdm(), kczwInfo.getZjdm(),
                                kczwInfo.getKcnr(), learnState);
                        shouldRecordOnResume = false;
                        break;
                    case R.id.learn_ppt:
                        pptPath = kczwInfo.getCclj();
                        pptName = kczwInfo.getMc4();
                        // A path not ending in ".pdf" is downloaded and opened with the QbSdk file
                        // reader, which leaves shouldRecordOnResume as it was. A pdf is opened
                        // from its remote path and turns off the reload on resume.
                        if (!pptPath.endsWith(".pdf")) downloadFile();
                        else {
                            Navigator.openPdf(context, pptPath, pptName);
                            shouldRecordOnResume = false;
                        }
                        break;
                    case R.id.go_homework:
                        TextView homeworkTV = (TextView) view;
                        // A zyzt of "-1" or a button showing "未开始" ends the click with no request.
                        if (kczwInfo.getZyzt().equals("-1") || homeworkTV.getText().equals("未开始")) return;
                        openHomework(kczwInfo.getKcdm(), kczwInfo.getZyid(),
                                kczwInfo.getXszyid(), kczwInfo.getMc5());
                        break;
                    case R.id.go_exam:
                        TextView examTv = (TextView) view;
                        if (kczwInfo.getKszt().equals("-1") || examTv.getText().equals("未开始")) return;
                        // For example, studyProgress 60 against an item xxjd of "80" shows the
                        // toast and makes no request. A non-numeric xxjd makes parseInt throw.
                        if (studyProgress >= Integer.parseInt(kczwInfo.getXxjd())) {
                            checkExamAvailable(kczwInfo.getKcdm(), kczwInfo.getKsid(),
                                    kczwInfo.getXsksid(), kczwInfo.getKsdsfssj(),
                                    kczwInfo.getKsdsjzsj(), kczwInfo.getMc6(),
                                    kczwInfo.getSfks(), kczwInfo.getKssc());
                        } else ToastUtils.showShortToast("学习进度小于"+kczwInfo.getXxjd() +"%,不能参加考试！");
                        break;
                }
            }
        });

    }

    /**
     * Sends the rating and remark currently held by the clicked item under the current
     * chapterCode. On success the content list is only redrawn, not reloaded.
     */
    private void submitComment(String score, String evaluation) {
        loading.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<>();
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        params.put("kcdm", courseCode);
        params.put("zjdm", chapterCode);
        params.put("pjdf", score);
        params.put("pjpy", evaluation);

        HttpHelper.INSTANCE.post(this, ApiEndpoints.saveEvaluationUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String s) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getStatus(s) == 200){
                    ToastUtils.showDefaultToast(context, "评论成功！");
                    contentAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showDefaultToast(context, "评论失败！");
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    /**
     * Asks whether the chapter may be opened. res "1" makes it chapterCode and loads it; any other
     * value shows the server's message.
     */
    private void checkChapterUnlock(String code) {
        loading.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<>();
        params.put("kcdm", courseCode);
        params.put("zjdm", code);
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));

        HttpHelper.INSTANCE.post(this, ApiEndpoints.checkMessageUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String s) {
                loading.setVisibility(View.GONE);
                // Reads the status with JsonUtils.getInt on "status" rather than getStatus. A 200
                // reply whose result lacks sfkxMap would leave sfkxMapInfo null.
                if (JsonUtils.getInt(s, "status") == 200) {
                    SfkxMapInfo sfkxMapInfo = JsonUtils.getBean(s, "result", "sfkxMap", SfkxMapInfo.class);
                    if ("1".equals(sfkxMapInfo.getRes())) {
                        chapterCode = code;
                        loadData(true, false);
                    } else {
                        ToastUtils.showLongToast(sfkxMapInfo.getMsg());
                    }
                } else {
                    ToastUtils.showDefaultToast(context, "操作失败！");
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    /**
     * The server is asked first whether the homework may be entered. Only a 200 reply opens the
     * test view in mode "3" with the homework topic list url; any other reply shows the server
     * message.
     */
    private void openHomework(String kcdm, String zyid, String xszyid, String homeworkName) {

        loading.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<>();
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        params.put("kcdm", kcdm);
        params.put("zyid", zyid);
        params.put("xszyid", xszyid);

        HttpHelper.INSTANCE.post(this, ApiEndpoints.enterHomeworkUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String s) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getStatus(s) == 200){
                    Navigator.openTestView("3", context, "0", "", kcdm,
                            "", "", xszyid, "", homeworkName,
                            "", ApiEndpoints.queryHomeworkTopicListUrl);
                    // Turned on so that returning from the homework reloads the chapter and shows
                    // its updated state.
                    shouldRecordOnResume = true;
                } else {
                    String msg = JsonUtils.getMessage(s);
                    ToastUtils.showDefaultToast(context, msg);
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    //检查考试是否有效
    private void checkExamAvailable(String kcdm, String ksid, String xsksid,
                                    String kskssj, String ksjssj, String examName,
                                    String sfks, String kssc) {

        loading.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<>();
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        params.put("kcdm", kcdm);
        params.put("ksid", ksid);
        params.put("xsksid", xsksid);
        params.put("kskssj", kskssj);
        // The start and end times come from the item and are sent as they are; the server decides
        // from them whether the exam is open.
        params.put("ksjssj", ksjssj);

        HttpHelper.INSTANCE.post(this, ApiEndpoints.enterExamUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String s) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getStatus(s) == 200) {
                    // res 1 leads to showExamConfirm, 2 and 3 show fixed messages, and any other
                    // value only hides the progress layout.
                    int res = JsonUtils.getNestedInt(s, "result", "res");
                    if (res == 1) {
                        //去考试
                        showExamConfirm(kcdm, ksid, xsksid, examName, sfks, kssc);
                    } else if (res == 2) {
                        ToastUtils.showDefaultToast(context, "考试尚未开始");
                    } else if (res == 3) {
                        ToastUtils.showDefaultToast(context, "考试已过期");
                    }
                } else {
                    String msg = JsonUtils.getMessage(s);
                    ToastUtils.showDefaultToast(context, msg);
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    /**
     * Created on first use and reused, like submitDialog.
     */
    private ConfirmDialog startExamDialog;
    private void showExamConfirm(String kcdm, String ksid, String xsksid,
                                 String examName, String sfks, String kssc) {

        // Only sfks "0" shows the confirmation with the kssc duration, for example kssc "60" gives
        // "考试时间：60分钟". Any other sfks value opens the exam view at once.
        if (sfks.equals("0")) {
            if (startExamDialog == null) startExamDialog = new ConfirmDialog(context);
            startExamDialog.show();
            startExamDialog.setPositiveText("确定");
            startExamDialog.setNegativeText("取消");
            startExamDialog.setTitleText("开始考试");
            startExamDialog.setMessageText("考试时间："+kssc+"分钟\n考试开始后不能暂停或退出！");
            // The listeners are set again on each call, so a reused dialog always opens the exam
            // chosen last.
            startExamDialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    startExamDialog.dismiss();
                    Navigator.openTestView("2", context, "0", "", kcdm,
                            ksid, xsksid, "", "", examName,
                            "", ApiEndpoints.queryAllExamListUrl);
                    // Returning from the exam reloads the chapter because of this flag.
                    shouldRecordOnResume = true;
                }
            });
            startExamDialog.setNegativeButton("取消", new ConfirmDialog.CancelListener() {
                @Override
                public void onCancel() {
                    startExamDialog.dismiss();
                }
            });
        } else {
            Navigator.openTestView("2", context, "0", "", kcdm,
                    ksid, xsksid, "", "", examName,
                    "", ApiEndpoints.queryAllExamListUrl);
            shouldRecordOnResume = true;
        }
    }

    /**
     * EasyPermissions calls this method again once request 100 is granted, so the download resumes
     * after the prompt and onPermissionsGranted has nothing to do.
     */
    @AfterPermissionGranted(100)
    private void downloadFile() {
        String[] permissionStr = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permissionStr)) {
            // Have permission, do the thing!
            loading.setVisibility(View.VISIBLE);
            // The success value is cast to File, so this relies on downloadFile passing the saved
            // file as its result.
            HttpHelper.INSTANCE.downloadFile(pptPath, new HttpHelper.Callback2() {
                @Override
                public void onSuccess2(Object o) {
                    loading.setVisibility(View.GONE);
                    QbSdk.openFileReader(context, ((File) o).getAbsolutePath(), null, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }

                @Override
                public void onFailure(String msg, Throwable e) {
                    loading.setVisibility(View.GONE);
                    ToastUtils.showToast("下载文件失败！");
                }
            });

        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "请给予存储权限！", 100, permissionStr);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Only a permanent denial leads to the settings dialog; an ordinary denial does nothing, and
     * the user can tap the item again to be asked again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build().show();
        }
    }

    @Override
    public void onBackPressed() {
        // When a full-screen video window was open, this closes it and uses up the back press
        // instead of finishing the activity.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Written by collectAnswers, which resets it to zero first, and read by confirmSubmit right
     * after that call.
     */
    int unansweredCount = 0;
    @OnClick({R.id.save_now_btn, R.id.save_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_now_btn:

                // Saving only stores the answer JSON locally under the draft key; nothing is sent
                // and unanswered questions are not checked.
                String answer = collectAnswers(0);
                PreferenceHelper.getInstance(context).putString(courseCode+chapterCode, answer);
                Toast.makeText(context, "保存成功！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.save_submit_btn:

                confirmSubmit();

                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Play time is reported on every stop, covering leaving for another screen as well as
        // closing this one.
        if (contentAdapter != null) recordPlayTime(contentAdapter.getVideoItem());

    }

    //记录播放时间
    private void recordPlayTime(KczwInfo kczwInfo) {
        if (kczwInfo == null) return;

        // The adapter's selected position is used as the play time, and only a value above zero is
        // sent. For example, 125 is sent as "125" and the success reply resets it to 0, so the
        // same time is not reported twice.
        if (contentAdapter.getSelectedPosition() > 0) {
            Map<String, String> params = new HashMap<>();
            params.put("kcdm", kczwInfo.getKcdm());
            params.put("zjdm", kczwInfo.getZjdm());
            params.put("spdm", kczwInfo.getKcnr());
            params.put("playTime", contentAdapter.getSelectedPosition() + "");
            params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));

            HttpHelper.INSTANCE.post(context, ApiEndpoints.saveCourseVideoApplyUrl, params, new HttpHelper.Callback2<String>() {
                @Override
                public void onSuccess2(String s) {
                    if (contentAdapter != null) contentAdapter.setSelectedPosition(0);
                }

                @Override
                public void onFailure(String msg, Throwable e) {

                }
            });
        }
    }

    /**
     * The local draft is removed before the request is sent, so it is gone if the request itself
     * fails; a non-200 reply stores it again. A 200 reply reloads the chapter with the save buttons hidden.
     */
    private void submitAnswers(String answer) {
        PreferenceHelper.getInstance(context).remove(courseCode+chapterCode);

        Map<String, String> params = new HashMap<>();
        params.put("zjdm", chapterCode);
        params.put("sftj", "1");
        params.put("kcdm", courseCode);
        params.put("queList", answer);
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));

        HttpHelper.INSTANCE.post(context, ApiEndpoints.updateStudentNoteUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String s) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getStatus(s) == 200){
                    ToastUtils.showToast("提交成功！");
                    // Both lists are emptied before the reload, so the old quiz does not stay on
                    // screen while the request runs.
                    contentAdapter.getData().clear();
                    questionAdapter.getData().clear();
                    loadData(true, true);
                } else {
                    PreferenceHelper.getInstance(context).putString(courseCode+chapterCode, answer);
                    ToastUtils.showDefaultToast(context, JsonUtils.getMessage(s));
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    /**
     * Collects the answers once and decides from unansweredCount. For example, 2 unanswered of 5
     * shows "还有2道题没有作答…" and waits for the user; 0 unanswered submits at once.
     */
    private void confirmSubmit() {
        String answer = collectAnswers(1);

        if (unansweredCount != 0) {
            if (submitDialog == null) {
                submitDialog = new ConfirmDialog(context);
            }
            submitDialog.show();
            submitDialog.setPositiveText("确定提交");
            submitDialog.setNegativeText("继续答题");
            submitDialog.setNegativeTextColor();
            submitDialog.setTitleText("提交测试");
            submitDialog.setMessageText("还有"+ unansweredCount +"道题没有作答\n提交后该部分题目将视为答错！");
            submitDialog.setPositiveButton("确定提交", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    submitDialog.dismiss();
                    // The answer string was taken before the dialog opened, so choices changed
                    // while it is showing are not sent.
                    submitAnswers(answer);
                }
            });
            submitDialog.setNegativeButton("继续答题", new ConfirmDialog.CancelListener() {
                @Override
                public void onCancel() {
                    submitDialog.dismiss();
                }
            });
        } else {
            submitAnswers(answer);
        }
    }

    /**
     * Builds one map per question with que_id and xsjyda, in adapter order, and returns the list
     * as JSON. Each value is read from the widgets found by getViewByPosition, not from the
     * question beans, so a question whose view cannot be found would throw here.
     */
    private String collectAnswers(int flag) {
        unansweredCount = 0;
        List<HashMap<String, String>> answerList = new ArrayList<>();
        HashMap<String, String> map = null;
        for (int i = 0; i < questionAdapter.getData().size(); i++) {

            map = new HashMap<>();
            KcQuestion kcQuestion = (KcQuestion) questionAdapter.getData().get(i);
            map.put("que_id", kcQuestion.getQue_id());
            switch (kcQuestion.getItemType()) {
                case KcQuestion.kcque_type_single:
                    //获取单选子项数据
                    RecyclerView recyclerView = (RecyclerView) questionAdapter.getViewByPosition(i, R.id.que_recycler);
                    QuestionOptionAdapter questionOptionAdapter = (QuestionOptionAdapter) recyclerView.getAdapter();
                    List<SingleQuestion> optionList = questionOptionAdapter.getData();
                    boolean hasSelected = false;
                    for (int k = 0; k < optionList.size(); k++) {
                        if (optionList.get(k).isSelected()) {
                            hasSelected = true;
                            // The 1-based index of the selected option is stored, for example "3"
                            // for the third. If more than one is selected, the last one wins.
                            map.put("xsjyda", toDisplayNumber(k+1));
                        }
                    }
                    if (!hasSelected) {
                        map.put("xsjyda", "");
                        unansweredCount++;
                    }
                    break;
                case KcQuestion.kcque_type_duo:
                    recyclerView = (RecyclerView) questionAdapter.getViewByPosition(i, R.id.que_recycler);
                    questionOptionAdapter = (QuestionOptionAdapter) recyclerView.getAdapter();
                    optionList = questionOptionAdapter.getData();
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int k = 0; k < optionList.size(); k++) {
                        if (optionList.get(k).isSelected()) {
                            stringBuffer.append(toDisplayNumber(k+1) + "@@");
                        }
                    }
                    // For example, options 1 and 3 selected give "1@@3@@", and removing the
                    // trailing two characters leaves "1@@3".
                    if (stringBuffer.length() != 0) map.put("xsjyda", stringBuffer.toString().substring(0, stringBuffer.toString().length() - 2));
                    else {
                        unansweredCount++;
                        map.put("xsjyda", "");
                    }
                    break;
                case KcQuestion.kcque_type_tof:
                    TextView trueCheckTv = (TextView) questionAdapter.getViewByPosition(i, R.id.chk_cb1);
                    TextView falseCheckTv = (TextView) questionAdapter.getViewByPosition(i, R.id.chk_cb0);
                    // The false box is checked first, so if both boxes are selected the answer is
                    // "0".
                    if (falseCheckTv.isSelected()) {
                        map.put("xsjyda", "0");
                    } else if (trueCheckTv.isSelected()) {
                        map.put("xsjyda", "1");
                    } else {
                        map.put("xsjyda", "");
                        unansweredCount++;
                    }
                    break;
                case KcQuestion.kcque_type_space:
                    recyclerView = (RecyclerView) questionAdapter.getViewByPosition(i, R.id.que_recycler);
                    BlankAdapter blankAdapter = (BlankAdapter) recyclerView.getAdapter();
                    optionList = blankAdapter.getData();
                    StringBuffer stringBuffer2 = new StringBuffer();
                    StringBuffer stringBuffer3 = new StringBuffer("");
                    // Each blank is joined with "@@", and an empty or whitespace blank becomes a
                    // single space. For example, ["a", "", "c"] gives "a@@ @@c".
                    for (SingleQuestion s : optionList) {
                        stringBuffer2.append(s.getText() + "@@");
                        if (s.getText().trim().equals("")){
                            stringBuffer3.append(" @@");
                        } else stringBuffer3.append(s.getText() + "@@");
                    }
                    map.put("xsjyda", stringBuffer3.toString().substring(0, stringBuffer3.toString().length() - 2));
                    // A fill-in question counts as unanswered only when every blank is empty.
                    if (stringBuffer3.toString().replace("@@", "").trim().equals("")) unansweredCount++;
                    break;
                case KcQuestion.kcque_type_answer:
                    // The text answer is sent as typed and never counts as unanswered, so an empty
                    // text answer does not bring up the confirmation dialog.
                    EditText quesEdt = (EditText) questionAdapter.getViewByPosition(i, R.id.que_edt);
                    String txtAnswer = quesEdt.getText().toString();
                    if (TextUtils.isEmpty(txtAnswer)) {
                    }
                    map.put("xsjyda", txtAnswer);
                    break;
            }
            answerList.add(map);
        }
        // Logged under the tag "mooc" before being returned to the save or submit path.
        String answer = JsonUtils.toJson(answerList);
        LogUtils.log("mooc", answer);
        return answer;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The file name the camera result is read back from in request code 1, inside the bjgxyzkcgx
     * folder of external storage.
     */
    public static String photoFileName = "icon.jpg";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        List<Uri> uries = Matisse.obtainResult(data);
                        ImageAdapter2 imageAdapter = questionAdapter.getImageAdapter();
                        List<ImageInfo> imageInfoList = new ArrayList<>();
                        for (Uri uri : uries) {
                            String path = FileUtils.getPathFromUri(this, uri);
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setPath(path);
                            imageInfoList.add(imageInfo);
                            // Each new image goes before the adapter's last entry, the blank
                            // ImageInfo that request code 2 also puts back at the end. For
                            // example, [A, blank] becomes [A, new, blank].
                            imageAdapter.addData(imageAdapter.getData().size() - 1, imageInfo);
                        }
                        imageAdapter.notifyDataSetChanged();
                        uploadImages(imageInfoList);
                    }
                    break;
                case 1:
                    // The camera branch does not check data; it rebuilds the expected file path
                    // and treats that file as the taken photo.
                    File file = new File(Environment.getExternalStorageDirectory() + File.separator + "bjgxyzkcgx", photoFileName);
                    String path = file.getAbsolutePath();
                    List<ImageInfo> imageInfoList = new ArrayList<>();
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setPath(path);

                    ImageAdapter2 imageAdapter = questionAdapter.getImageAdapter();
                    imageAdapter.addData(imageAdapter.getData().size() - 1, imageInfo);
                    imageAdapter.notifyDataSetChanged();

                    imageInfoList.add(imageInfo);
                    uploadImages(imageInfoList);
                    break;
            }
        } else if (resultCode == 2) {
            //删除图片
            if (requestCode == 2) {
                // The returned list replaces every image, and a blank ImageInfo is appended again
                // so the list keeps its trailing empty entry.
                List<ImageInfo> imageInfoList = (List<ImageInfo>) data.getSerializableExtra("imageInfoList");
                ImageAdapter2 imageAdapter = questionAdapter.getImageAdapter();
                imageAdapter.getData().clear();
                imageAdapter.addData(imageInfoList);
                imageAdapter.addData(new ImageInfo());
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Uploads only the images just added. On success the reply is printed and nothing is stored
     * from it.
     */
    private void uploadImages(List<ImageInfo> imageInfos) {
        loading.setVisibility(View.VISIBLE);
        HttpHelper.INSTANCE.uploadCourseImages(ApiEndpoints.uploadProgressPicUrl, imageInfos, new HttpHelper.Callback2() {
            @Override
            public void onSuccess2(Object o) {
                loading.setVisibility(View.GONE);
                System.out.println("fanhui:" + o);
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    /**
     * Turns the 1-based option index into its decimal string, for example 2 into "2".
     */
    private String toDisplayNumber(int i) {
        return i + "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player of the newest question adapter and every GSY video player.
        questionAdapter.getPlayer().release();
        GSYVideoPlayer.releaseAllVideos();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The question audio pauses whenever the activity leaves the foreground.
        questionAdapter.getPlayer().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag starts true, so the first resume performs the first load. Later resumes reload
        // only while no talk, video or pdf screen has turned it off.
        if (shouldRecordOnResume) loadData(false, false);
        questionAdapter.getPlayer().resume();
    }
}
