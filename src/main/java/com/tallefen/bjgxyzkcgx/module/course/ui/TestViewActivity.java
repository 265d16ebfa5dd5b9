/*
 * Shows a list of course questions in one of four modes chosen by the "tag" extra: chapter
 * practice, exam review, online exam or homework. The questions are loaded from the endpoint named
 * by the "iname" extra, and answers are read back from the adapter's item views either to save a
 * draft or to submit. initListeners reads the intent, then initTimer and loadQuestions run; the
 * load callback uses the returned submit flag to decide whether the save and submit buttons show,
 * restores a saved draft and, in exam mode, starts the countdown. Drafts are kept in preferences
 * under courseCode + chapterCode; the save button writes them and the start of a submit removes
 * them. Picked or photographed images for answer-type questions come back through onActivityResult
 * and are uploaded, and the returned URLs are appended to the pending question's ImageInfo path,
 * which collectAnswers turns into img tags.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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

import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.app.module.course.adapter.BlankAdapter;
import com.tallefen.app.module.course.adapter.ImageAdapter2;
import com.tallefen.app.module.course.adapter.QuestionAdapter;
import com.tallefen.app.module.course.adapter.QuestionOptionAdapter;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.KcQuestion;
import com.tallefen.bjgxyzkcgx.module.course.bean.SingleQuestion;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.FileUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.ConfirmDialog;
import com.tallefen.bjgxyzkcgx.widget.EasyTextView;
import com.tallefen.bjgxyzkcgx.widget.PaddedDividerDecoration;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试界面
 */


public class TestViewActivity extends BaseActivity {


    /**
     * The views below are filled in by TestViewActivity_ViewBinding, which also routes clicks on
     * back_img, save_submit_btn and save_now_btn to onViewClicked.
     */
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.score_tv)
    TextView score_tv;
    @BindView(R.id.recycler)
    RecyclerView queRv;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.save_submit_btn)
    EasyTextView saveSubmitBtn;
    @BindView(R.id.save_now_btn)
    EasyTextView saveNowBtn;
    private String courseName;//课程名称
    private String courseCode;//课程代码
    private String chapterCode;//章节代码
    private String chapterName;//章节名称
    private String tagType;//标识，用于判断应该调用什么接口获取数据
    private String examId;//考试计划ID
    private String studentExamId;//学生考试ID
    private String submitFlag;//试题是否提交    1是 0否
    private String classId = "";//班级代码
    private String paperName;//接口文件名称
    private String listKey = "";//JsonArray的key
    /**
     * Student homework id from the "xszyid" extra; homework mode "3" sends it both when loading
     * the questions and when submitting.
     */
    private String studentMajorId;
    private long remainingSeconds = 0;//考试剩余时间(秒数)
    private Handler timerHandler = new Handler();//倒计时，考试时由initTimer换成计时的Handler
    private QuestionAdapter queAdapter;
    private String submitText = "";//提交按钮文字
    private ConfirmDialog confirmDialog;
    /**
     * Number of questions that the last collectAnswers call found empty; that method resets it to
     * zero at its start, and confirmSubmit reads it to decide whether to warn.
     */
    int unansweredCount=0;
    /**
     * File name of the camera photo that request code 1 in onActivityResult reads from the
     * bjgxyzkcgx folder of external storage.
     */
    public  static String photoFileName="icon.jpg";
    /**
     * Sent as "sfyjd" when homework is submitted; collectAnswers sets it to "1" as soon as it
     * visits an answer-type question, whether or not that question has images, and nothing sets it
     * back.
     */
    private String hasImageAnswer="0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_view;
    }

    @Override
    public void initViews() {

        queRv.setLayoutManager(new LinearLayoutManager(this));
        queRv.setVerticalScrollBarEnabled(false);
        queRv.setNestedScrollingEnabled(false);
        queRv.setFocusable(false);

        // The answer mode is taken straight from the "tag" extra because tagType is only read
        // later, in initListeners.
        queAdapter=new QuestionAdapter(new ArrayList(),this);
        queAdapter.setAnswerMode(getIntent().getStringExtra("tag"));
        queRv.setAdapter(queAdapter);
        queRv.addItemDecoration(new PaddedDividerDecoration(context));
        // The adapter is bound to queRv here, before collectAnswers ever calls getViewByPosition
        // to read options, blanks and text boxes.
        queAdapter.bindToRecyclerView(queRv);

    }

    @Override
    public void initListeners() {

        Intent intent = getIntent();
        tagType = intent.getStringExtra("tag");
        courseName = intent.getStringExtra("kcmc");
        courseCode = intent.getStringExtra("kcdm");
        chapterCode = intent.getStringExtra("zjdm");
        chapterName = intent.getStringExtra("zjmc");
        submitFlag = intent.getStringExtra("sftj");
        // A missing or empty "sftj" extra counts as "0" (not submitted), so updateScoreView and
        // loadQuestions can call equals on submitFlag without a null check.
        if (submitFlag == null || submitFlag.equals(""))
            submitFlag = "0";

        paperName = intent.getStringExtra("iname");
        examId = intent.getStringExtra("ksid");
        studentExamId = intent.getStringExtra("xsksid");
        studentMajorId = intent.getStringExtra("xszyid");
        title.setText(chapterName);

        // The order matters: initTimer must put the counting Handler in place before loadQuestions
        // runs, because its success callback posts message 1 to timerHandler in exam mode.
        updateScoreView();
        initTimer();
        loadQuestions();

    }

    private void updateScoreView() {
        // An unsubmitted paper hides the score; otherwise the "cj" extra is shown with 分 appended,
        // and an empty value is shown as empty text.
        if (submitFlag.equals("0")) {
            score_tv.setVisibility(View.GONE);
        } else {
            String cj = getIntent().getStringExtra("cj");
            if (!cj.equals("")) {
                cj = cj + "分";
            }
            score_tv.setText(cj);
        }
    }

    /**
     * Renders remainingSeconds as minutes:seconds, folding days and hours into the minutes and
     * padding both parts to two digits; 3725 s gives d=0, h=1, m=2, s=5, so 62 minutes and
     * "62:05"; 540 s gives "09:00"; 45 s has zero minutes, takes the else branch and gives
     * "00:45".
     */
    private String formatTime() {
        long d = remainingSeconds / 86400;//天
        long h = remainingSeconds % 86400 / 3600;//小时
        long m = remainingSeconds % 3600 / 60;//分钟
        long s = remainingSeconds % 60;//秒
        m = d * 24 * 60 + h * 60 + m;

        String end = "";
        if (m > 0) {
            end = m + "";
            if (m <= 9) {
                end = "0" + m;
            }
            String str = s + "";
            if (s <= 9) {
                str = "0" + s;
            }
            end = end + ":" + str;
        } else {
            end = s + "";
            if (s <= 9) {
                end = "0" + s;
            }
            end = "00:" + end;
        }
        return end;
    }

    /**
     * 加载题目数据
     */
    private void loadQuestions() {
        // The request parameters, listKey (the array inside "result") and the submit button label
        // all depend on tagType; review mode "1" sets neither listKey nor a label.
        loading.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        //课程练习
        if ("0".equals(tagType)) {
            map.put("zjdm", chapterCode);
            map.put("kcdm", courseCode);
            listKey = "kcjylist";
            submitText = "提交测试";
        }
        //考试回顾页面
        else if ("1".equals(tagType)) {
            map.put("ksid", examId);
            map.put("xsksid", studentExamId);
            map.put("kcdm", courseCode);
        }
        //在线考试
        else if ("2".equals(tagType)) {
            map.put("ksid", examId);
            map.put("xsksid", studentExamId);
            map.put("kcdm", courseCode);
            map.put("openfs", "1");
            listKey = "kslist";
            submitText = "提交考试";
        }
        //在线作业
        else if ("3".equals(tagType)) {
            map.put("xszyid", studentMajorId);
            map.put("kcdm", courseCode);
            listKey = "zylist";
            submitText = "提交作业";
        }
        saveSubmitBtn.setText(submitText);
        // The logged-in user code from preferences is added in every mode.
        map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        HttpHelper.INSTANCE.post(context, paperName, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getCode(response) == 200) {
                    List<KcQuestion> queList = JsonUtils.getNestedList(response, "result", listKey, new TypeToken<List<KcQuestion>>() {
                    }.getType());
                    queAdapter.addData(queList);
                    // fillImageInfos runs after addData so it sees the loaded questions;
                    // collectAnswers later reads queAdapter.imageInfos by question position.
                    queAdapter.fillImageInfos();

                    //是否考试过
                    String sftj = JsonUtils.getNestedField(response, "result", "sftj");
                    // A non-empty "sftj" in the response overrides the flag from the intent and
                    // refreshes the score view before the buttons and the timer are decided below.
                    if (!sftj.equals("")) {
                        TestViewActivity.this.submitFlag = sftj;
                        updateScoreView();
                    }

                    // When the server returns a score, it is shown even if updateScoreView has
                    // just hidden the score view.
                    String achievement = JsonUtils.getNestedField(response, "result", "achievement");
                    if (achievement != null && !achievement.equals("")) {
                        score_tv.setVisibility(View.VISIBLE);
                        score_tv.setText(achievement + "分");
                    }

                    // The buttons show, and a draft is restored, only for an unsubmitted paper
                    // with at least one question; an unsubmitted empty list leaves the buttons'
                    // visibility untouched.
                    if (submitFlag.equals("0")) {
                        if (queList.size() > 0) {
                            saveNowBtn.setVisibility(View.VISIBLE);
                            saveSubmitBtn.setVisibility(View.VISIBLE);

                            // The draft key courseCode + chapterCode is the same one that
                            // save_now_btn writes and submitAnswers removes, so two modes with the
                            // same codes share one draft.
                            String answers = PreferenceHelper.getInstance(context).getString(courseCode + chapterCode, null);
                            if (answers != null) {
                                queAdapter.setAnswers(answers);
                            }
                        }
                    } else {
                        saveNowBtn.setVisibility(View.GONE);
                        saveSubmitBtn.setVisibility(View.GONE);
                    }

                    if ("3".equals(tagType)) {
                        // classId is filled only here, in homework mode; exam submissions send it
                        // as its initial empty string.
                        classId = JsonUtils.getNestedField(response, "result", "bjdm");
                    } else if ("2".equals(tagType)) {
                        // "kssysc" holds the remaining seconds; Long.parseLong throws
                        // NumberFormatException if that field is empty or not numeric.
                        remainingSeconds = Long.parseLong(JsonUtils.getNestedField(response, "result", "kssysc"));
                        if (submitFlag.equals("0")) {
                            // A single message 1 starts the one-second loop in initTimer's
                            // handler, and the time text is set right away instead of after the
                            // first tick.
                            timerHandler.sendEmptyMessage(1);
                            time.setText(formatTime());
                        } else {
                            timerHandler.removeMessages(1);
                            time.setText("");
                        }

                    }

                }
            }


            @Override
            public void onFailure(String message, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, message);
            }
        });
    }

    @OnClick({R.id.back_img, R.id.save_submit_btn, R.id.save_now_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.save_submit_btn://提交
                confirmSubmit();
                break;
            case R.id.save_now_btn://暂时保存
                // The draft is the same JSON list that a submission sends, stored as a string
                // under courseCode + chapterCode.
                String answers = collectAnswers(0);
                PreferenceHelper.getInstance(context).putString2(courseCode + chapterCode, answers);
                Toast.makeText(context, "保存成功！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void confirmSubmit() {
        // Answers are collected first so that unansweredCount matches the current screen; the same
        // JSON string is submitted whether the user confirms in the dialog or nothing is left
        // unanswered.
        final String answers = collectAnswers(1);
        if (unansweredCount != 0) {//提示
            // The dialog is created only once and then reused; its texts and listeners are set
            // again each time it is shown.
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(context);
            }
            confirmDialog.show();
            confirmDialog.setPositiveText("确定提交");
            confirmDialog.setNegativeText("继续答题");
            confirmDialog.setNegativeTextColor();
            confirmDialog.setTitleText(submitText);
            confirmDialog.setMessageText("还有" + unansweredCount + "道题没有作答\n" + "提交后该部分题目将视为答错！");
            confirmDialog.setPositiveButton("确定提交", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                    submitAnswers(answers);
                }
            });
            confirmDialog.setNegativeButton("继续答题", new ConfirmDialog.CancelListener() {
                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                }
            });
        } else {

            submitAnswers(answers);
        }
    }

    private void submitAnswers(String answers) {
        loading.setVisibility(View.VISIBLE);
        // The draft is removed as soon as a submission starts, before the server replies.
        PreferenceHelper.getInstance(context).remove2(courseCode + chapterCode);
        // The endpoint and extra parameters depend on the mode: practice sends the chapter;
        // homework sends the homework id, class and image flag; the exam sends the exam ids and
        // class. Review mode "1" matches none of these and leaves API empty.
        String API = "";
        Map<String, String> map = new HashMap<>();
        if ("0".equals(tagType)) {
            map.put("zjdm", chapterCode);
            API = ApiEndpoints.updateStudentNoteUrl;
        } else if ("3".equals(tagType)) {
            map.put("xszyid", studentMajorId);
            map.put("bjdm", classId);
            map.put("sfyjd", hasImageAnswer);
            API = ApiEndpoints.updateHomeworkUrl;
        } else if ("2".equals(tagType)) {
            map.put("ksid", examId);
            map.put("xsksid", studentExamId);
            map.put("bjdm", classId);
            API = ApiEndpoints.submitExamUrl;
        }
        // sftj=1 marks the paper as submitted, in every mode.
        map.put("sftj", "1");
        map.put("kcdm", courseCode);
        map.put("queList", answers);
        map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        HttpHelper.INSTANCE.post(context, API, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getCode(response) == 200) {
                    ToastUtils.showToast("提交成功！");
                    // On success the question list is cleared, any playing audio is paused and
                    // submitFlag becomes "1" before the activity finishes.
                    queAdapter.getData().clear();
                    //重置音频状态
                    MediaPlayer mediaPlayer = queAdapter.getPlayer().getMediaPlayer();
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    TestViewActivity.this.submitFlag = "1";
                    finish();
                } else {
                    ToastUtils.showDefaultToast(context, "操作失败！");
                }
            }


            @Override
            public void onFailure(String message, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, message);
            }
        });

    }

    /**
     * 收集试题答案
     */
    private String collectAnswers(int tag) {
        //tag:0,暂存，1提交
        unansweredCount=0;
        // Builds one map per question, in adapter order, holding "que_id" and the answer under a
        // key that depends on the mode, then serializes the list with JsonUtils; each empty
        // question adds one to unansweredCount.
        List<HashMap<String, String>> answers = new ArrayList<>();
        String answerStr = "";
        // The answer key depends on the mode; review mode "1" leaves it as an empty string.
        if ("0".equals(tagType)) {
            answerStr = "xsjyda";
        } else if ("3".equals(tagType)) {

            answerStr = "xszyda";
        } else if ("2".equals(tagType)) {

            answerStr = "xsksda";
        }
        for (int i = 0; i < queAdapter.getData().size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            KcQuestion question = queAdapter.getData().get(i);

            map.put("que_id", question.getQue_id());
            switch (question.getItemType()) {
                case KcQuestion.kcque_type_single://单项选择
                    RecyclerView recyclerView = (RecyclerView) queAdapter.getViewByPosition(i, R.id.que_recycler);
                    QuestionOptionAdapter optionAdapter2 = (QuestionOptionAdapter) recyclerView.getAdapter();
                    List<SingleQuestion> options2 = optionAdapter2.getData();
                    boolean flag2 = false;
                    // Each selected option overwrites the answer, so if several are selected the
                    // last one wins; the label comes from optionLabel with the 1-based position,
                    // so the third option gives "C" in exam mode and "3" otherwise.
                    for (int j = 0; j < options2.size(); j++) {
                        if (options2.get(j).isSelected()) {
                            flag2 = true;
                            map.put(answerStr, optionLabel(j + 1));

                        }
                    }
                    if (!flag2) {
                        map.put(answerStr, "");
                        unansweredCount++;
                    }

                    break;
                case KcQuestion.kcque_type_duo://多项选择
                    RecyclerView recyclerView2 = (RecyclerView) queAdapter.getViewByPosition(i, R.id.que_recycler);
                    QuestionOptionAdapter optionAdapter = (QuestionOptionAdapter) recyclerView2.getAdapter();
                    List<SingleQuestion> options = optionAdapter.getData();
                    StringBuffer str = new StringBuffer();
                    // The labels of the selected options are joined with "@@" and the trailing
                    // separator is cut off; options 1 and 3 in exam mode give "A@@C".
                    for (int j = 0; j < options.size(); j++) {
                        if (options.get(j).isSelected()) {
                            str.append(optionLabel(j + 1) + "@@");
                        }
                    }
                    if (str.length() == 0) {
                        map.put(answerStr, "");
                        unansweredCount++;
                    } else {
                        map.put(answerStr, str.toString().substring(0, str.toString().length() - 2));
                    }

                    break;
                case KcQuestion.kcque_type_space://填空题
                    RecyclerView recyclerView3 = (RecyclerView) queAdapter.getViewByPosition(i, R.id.que_recycler);
                    BlankAdapter blankAdapter = (BlankAdapter) recyclerView3.getAdapter();
                    List<SingleQuestion> textArr = blankAdapter.getData();
                    StringBuffer buffer2 = new StringBuffer("");
                    StringBuffer buffer = new StringBuffer("");
                    // Blanks are joined with "@@", and an empty or whitespace-only blank is
                    // written as one space so the positions are kept; "x" and "" give "x@@ @@",
                    // cut to "x@@ ". The question counts as unanswered only when every blank is
                    // empty.
                    for (SingleQuestion question1 : textArr) {
                        buffer2.append(question1.getText() + "@@");
                        if (question1.getText().trim().equals("")) {
                            buffer.append(" @@");
                        } else {
                            buffer.append(question1.getText() + "@@");
                        }

                    }

                    map.put(answerStr, buffer.toString().substring(0, buffer.toString().length() - 2));
                    if (buffer.toString().replace("@@", "").trim().equals("")) {
                        unansweredCount++;
                    }


                    break;
                case KcQuestion.kcque_type_tof://判断题
                    TextView right = (TextView) queAdapter.getViewByPosition(i, R.id.chk_cb1);
                    TextView wrong = (TextView) queAdapter.getViewByPosition(i, R.id.chk_cb0);
                    // chk_cb0 is checked first, so "0" is recorded whenever it is selected;
                    // chk_cb1 alone gives "1".
                    if (wrong.isSelected()) {
                        map.put(answerStr, "0");
                    } else if (right.isSelected()) {
                        map.put(answerStr, "1");
                    } else {
                        map.put(answerStr, "");
                        unansweredCount++;
                    }
                    break;
                case KcQuestion.kcque_type_answer://问答题
                    EditText editText = (EditText) queAdapter.getViewByPosition(i, R.id.que_edt);
                    String text = editText.getText().toString();
                    StringBuffer buffer1 = new StringBuffer();
                    // imageInfos at position i holds comma-joined image paths. Empty pieces, such
                    // as the leading one left when uploadImage appends ",url" to an empty path,
                    // are skipped; each other piece becomes an img tag after the typed text. The
                    // question is unanswered only when both the text and the images are empty.
                    ImageInfo imageInfo = queAdapter.imageInfos.get(i);
                    String[] strings = imageInfo.getPath().split(",");
                    for (String img_url : strings) {
                        if (!img_url.equals("")) {
                            buffer1.append("<img src=");
                            buffer1.append("\"");
                            buffer1.append(img_url);
                            buffer1.append("\"");
                            buffer1.append(" style=\"max-width:40%;\" />");
                        }

                    }
                    if (TextUtils.isEmpty(text) && buffer1.toString().length() == 0)
                        unansweredCount++;
                    map.put(answerStr, text + buffer1.toString());
                    hasImageAnswer = "1";
                    break;

            }

            answers.add(map);
        }

        String jsonStr = JsonUtils.toJson(answers);
        return jsonStr;
    }

    /**
     * Maps a 1-based position to a letter from A to H in exam mode and to an empty string above 8;
     * the other modes use the number itself, as text.
     */
    private String optionLabel(int position) {
        String ch = "";
        if (tagType.equals("2")) {
            switch (position) {
                case 1:
                    ch = "A";
                    break;
                case 2:
                    ch = "B";
                    break;
                case 3:
                    ch = "C";
                    break;
                case 4:
                    ch = "D";
                    break;
                case 5:
                    ch = "E";
                    break;
                case 6:
                    ch = "F";
                    break;
                case 7:
                    ch = "G";
                    break;
                case 8:
                    ch = "H";
                    break;
            }
        } else {
            ch = position + "";
        }
        return ch;
    }

    /**
     * 倒计时
     */
    private void initTimer() {
        // Only exam mode "2" replaces the plain Handler; in the other modes timerHandler gets no
        // handleMessage override.
        if (tagType.equals("2")) {
            timerHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        // Each tick takes off one second and posts itself again after 1000 ms; at
                        // zero the current answers are collected and submitted without the confirm
                        // dialog. If time is null while seconds remain, the loop stops without
                        // posting again.
                        if (remainingSeconds > 0 && time != null) {

                            remainingSeconds--;
                            time.setText(formatTime());
                            timerHandler.sendEmptyMessageDelayed(1, 1000);
                            System.out.println("time=====" + remainingSeconds);
                        } else if (remainingSeconds <= 0) {
                            final String answers = collectAnswers(1);
                            submitAnswers(answers);
                        }
                    }
                }

            };
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 对于操作成功的请求处理
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // Request 0 is the Matisse picker: each chosen image is inserted before the
                // adapter's last item, and all of them go into one upload; the pending question's
                // ImageInfo is captured first so the upload result is appended to it.
                case 0:
                    if (data != null) {
                        List<Uri> results = Matisse.obtainResult(data);
                        ImageAdapter2 imageAdapter= queAdapter.getImageAdapter();
                        List<ImageInfo> list=new ArrayList<>();
                        ImageInfo save = queAdapter.imageInfos.get(queAdapter.pendingPosition);
                        for (Uri uri : results) {
                            String imgPath = FileUtils.getPathFromUri(this, uri);
                            ImageInfo imageInfo=new ImageInfo();
                            imageInfo.setPath(imgPath);
                            list.add(imageInfo);
                            imageAdapter.addData(imageAdapter.getData().size() - 1,imageInfo);
                        }
                        imageAdapter.notifyDataSetChanged();
                        uploadImage(list,save);
                    }


                    break;
                //拍照
                case 1:
                    // Request 1 reads the camera photo named photoFileName from the bjgxyzkcgx
                    // folder of external storage, inserts it before the last item and uploads it
                    // the same way.
                    File file = new File(Environment.
                            getExternalStorageDirectory() +
                            File.separator + "bjgxyzkcgx", photoFileName);
                    List<ImageInfo> list1=new ArrayList<>();
                    ImageInfo imageInfo=new ImageInfo();
                    imageInfo.setPath(file.getAbsolutePath());

                    ImageAdapter2 imageAdapter1=  queAdapter.getImageAdapter();
                    imageAdapter1.addData(imageAdapter1.getData().size() - 1, imageInfo);
                    imageAdapter1.notifyDataSetChanged();
                    list1.add(imageInfo);
                    ImageInfo save1 = queAdapter.imageInfos.get(queAdapter.pendingPosition);
                    uploadImage(list1,save1);

                    break;
            }

        } else if (resultCode == 2 && requestCode == 2) {
            // Result 2 for request 2 returns the edited image list: the adapter is rebuilt from
            // that list plus a trailing empty ImageInfo, and the pending question's path is
            // rebuilt as the comma-joined paths, so paths a and b give "a,b".
            List<ImageInfo> imageInfoList = (List<ImageInfo>) data.getSerializableExtra("imageInfoList");
            final ImageAdapter2 imageAdapter=queAdapter.getImageAdapter();
            imageAdapter.getData().clear();
            imageAdapter.addData(imageInfoList);
            imageAdapter.addData(new ImageInfo());

            ImageInfo save =queAdapter.imageInfos.get(queAdapter.pendingPosition);
            save.setPath("");
            for (int i = 0; i <imageInfoList.size() ; i++) {
                if (save.getPath().equals(""))
                    save.setPath(imageInfoList.get(i).getPath());
                else
                    save.setPath(save.getPath() + "," + imageInfoList.get(i).getPath());
            }

            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads the images and appends the returned "tpImg" URL to save's path, adding a comma
     * unless the path already ends with one; "" becomes ",u" and "a" becomes "a,u". A non-200
     * status shows a toast and leaves the path as it was, and a JSON error is only printed.
     */
    private void uploadImage(List<ImageInfo> list,final ImageInfo save) {
        loading.setVisibility(View.VISIBLE);
        HttpHelper.INSTANCE.uploadCourseImages(ApiEndpoints.uploadProgressPicUrl, list, new HttpHelper.Callback2() {
            @Override
            public void onSuccess2(Object response1) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getIntField(response1.toString(), "status") == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(JsonUtils.getField(response1.toString(), "result"));
                        String url = jsonObject.getString("tpImg");
                        if (save.getPath().endsWith(","))
                            save.setPath(save.getPath() + url);
                        else
                            save.setPath(save.getPath() + "," + url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else
                    ToastUtils.showDefaultToast(context, "传输失败！");


            }

            @Override
            public void onFailure(String message, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, message);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the timer from submitting or updating views after the
        // activity is gone; the adapter's player is then released.
        timerHandler.removeMessages(1);
        queAdapter.getPlayer().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio follows the activity: paused here in onPause and resumed in onResume.
        queAdapter.getPlayer().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        queAdapter.getPlayer().resume();
    }
}
