/*
 * Robolectric tests for the course screens against the server object from AppTest. Each test logs
 * in and walks from My courses or the tests screen to a course, chapter, quiz, exam, video or
 * download, then checks what the screen shows and what the server's tables hold. Lists are read by
 * forcing a measure and a fixed-size layout, so rows far down can be tapped without scrolling.
 * Several tests edit server rows before opening a screen to steer the app into a case. Downloads
 * are checked through OkDownload's singleton, and video URLs are read from the player's private
 * field.
 */
package com.tallefen.bjgxyzkcgx;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tallefen.app.module.course.adapter.QuestionOptionAdapter;
import com.tallefen.bjgxyzkcgx.module.course.bean.SingleQuestion;
import com.tallefen.bjgxyzkcgx.module.course.ui.CourseDetailActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.CourseDownloadActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.EvaluationManageActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.LearningActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.MyCourseActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.PdfActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.TestViewActivity;
import com.tallefen.bjgxyzkcgx.module.course.video.FullScreenVideo;
import com.tallefen.bjgxyzkcgx.module.discovery.ui.FullVideoPlayActivity;
import com.tallefen.server.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My courses, a course's details, studying a chapter, quizzes and exams, videos, downloads. */
public class CourseJobsTest extends AppTest {

    /**
     * Waits for at least one adapter item, so callers can tap row 0 at once.
     */
    private static MyCourseActivity myCourses(String account, String password) {
        MainActivity home = StartTest.logIn(account, password);
        click(home, R.id.rl_my_course);
        MyCourseActivity mine = next(home, MyCourseActivity.class);
        waitFor(() -> rows(mine, R.id.my_course_rv) > 0);
        return mine;
    }

    /** Opens the course at the row of My courses (learning tab). */
    private static CourseDetailActivity detail(String account, String password, int index) {
        MyCourseActivity mine = myCourses(account, password);
        row(mine, R.id.my_course_rv, index).performClick();
        CourseDetailActivity detail = next(mine, CourseDetailActivity.class);
        // Loading counts as over only when both progress views are gone.
        waitFor(() -> detail.findViewById(R.id.progress).getVisibility() == View.GONE
                && detail.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        return detail;
    }

    private static int rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // Counts adapter items, not laid-out children. A list with no adapter counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(Activity screen, int listId, int index) {
        RecyclerView list = screen.findViewById(listId);
        // Measuring with zero specs and laying out at 1080 by 4000 pixels makes the RecyclerView
        // create child views well down the list. getChildAt(index) can then reach those rows; an
        // index past the created children gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(index);
    }

    private static boolean shows(Activity screen, String text) {
        return texts(screen.getWindow().getDecorView()).contains(text);
    }

    private static void answerDialog(boolean yes) {
        // Acts on the latest dialog Robolectric recorded, clicking its yes or no view by id.
        ShadowDialog.getLatestDialog().findViewById(yes ? R.id.yes : R.id.no).performClick();
    }

    @Test
    public void myCoursesListsLearningAndClosedCourses() {
        MyCourseActivity mine = myCourses("zhangsan", "123456");
        List<String> learning = texts(mine.getWindow().getDecorView());
        assertTrue(learning.toString(), learning.contains("高等数学") && learning.contains("大学英语") && !learning.contains("中国哲学史"));
        // Switching to the closed tab replaces the list. A closed course is refused by toast, and
        // no screen is started.
        click(mine, R.id.class_closed_rb);
        waitFor(() -> shows(mine, "中国哲学史"));
        assertFalse(shows(mine, "高等数学"));
        row(mine, R.id.my_course_rv, 0).performClick();
        assertEquals("亲，课程已结束啦~", toast());
        assertNull(shadowOf(mine).getNextStartedActivity());
    }

    @Test
    public void courseDetailShowsChaptersAndQuitsTheCourse() {
        CourseDetailActivity detail = detail("zhangsan", "123456", 0);
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("章节1 函数与极限") && shown.contains("1.2 数列的极限") && shown.contains("继续学习"));
        click(detail, R.id.tv_ydq);
        // The class group button starts the chat with id b1. The play button starts the
        // full-screen player with the server's intro.mp4 URL.
        Intent group = shadowOf(detail).getNextStartedActivity();
        assertEquals("b1", group.getStringExtra("id"));
        click(detail, R.id.play_btn);
        assertEquals(server.baseUrl() + "files/intro.mp4", next(detail, FullVideoPlayActivity.class).getIntent().getStringExtra("url"));
        click(detail, R.id.upload);
        // Quitting asks for confirmation. Confirming finishes the screen, shows the success toast
        // and removes u1001's enrolment in c1.
        assertEquals("确定要退出该课程吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        answerDialog(true);
        waitFor(() -> detail.isFinishing());
        assertEquals("退课成功！", toast());
        assertNull(enrolment("u1001", "c1"));
    }

    @Test
    public void aCourseThatForbidsQuittingHidesTheButton() {
        CourseDetailActivity detail = detail("zhangsan", "123456", 1);
        assertEquals("大学英语", ((TextView) detail.findViewById(R.id.title_toolbar)).getText().toString());
        // For the second course, both the quit button and the class group button are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.upload).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_ydq).getVisibility());
    }

    @Test
    public void chaptersOpenOnlyWhenTheServerUnlocksThem() {
        CourseDetailActivity detail = detail("lisi", "654321", 0);
        // Row 2 is refused until the chapter before it is done. Row 4 is refused with the opening
        // time sent by the server, and neither starts a screen.
        row(detail, R.id.course_menu_rv, 2).performClick();

        waitFor(() -> "请先完成上一章节的学习".equals(toast()));
        row(detail, R.id.course_menu_rv, 4).performClick();
        waitFor(() -> "该章节将于2099-09-01 08:00:00开放".equals(toast()));
        assertNull(shadowOf(detail).getNextStartedActivity());
        row(detail, R.id.course_menu_rv, 1).performClick();
        LearningActivity learn = next(detail, LearningActivity.class);
        waitFor(() -> rows(learn, R.id.content_rv) > 0);
        assertTrue(shows(learn, "函数的概念"));
        // Next page is refused for the same reason while the current chapter is unfinished, and
        // the screen stays on it.
        click(learn, R.id.page_next);
        waitFor(() -> learn.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        assertEquals("请先完成上一章节的学习", toast());
        assertTrue(shows(learn, "函数的概念"));
        // The PPT entry in content row 2 opens the PDF screen with notes.pdf.
        row(learn, R.id.content_rv, 2).findViewById(R.id.learn_ppt).performClick();
        assertEquals(server.baseUrl() + "files/notes.pdf", next(learn, PdfActivity.class).getIntent().getStringExtra("url"));

        // Studying 1.1 in full (its video, quiz and rating) opens 1.2 and moves the course on.
        row(learn, R.id.content_rv, 1).findViewById(R.id.play_btn).performClick();
        next(learn, FullVideoPlayActivity.class);
        // Eleven seconds of looper time let the player report watch time. The test then waits for
        // a playback record for u1002.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> server.find("playbackRecords", "yhdm", "u1002") != null);
        // Picks option 1 of the first question, taps the second question's t_ll view, and submits.
        // The chapter must then show as done.
        choose(learn, R.id.que_rv, 0, 1);
        row(learn, R.id.que_rv, 1).findViewById(R.id.t_ll).performClick();
        click(learn, R.id.save_submit_btn);
        waitFor(() -> shows(learn, "（已完成）"));
        View rating = row(learn, R.id.content_rv, 3);
        RatingBar bar = rating.findViewById(R.id.ratingbar);
        // Calls the bar's listener directly with rating 5 and fromUser true, as a touch would,
        // before submitting.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 5, true);
        rating.findViewById(R.id.submit_tv).performClick();
        waitFor(() -> "评论成功！".equals(toast()));
        click(learn, R.id.page_next);
        waitFor(() -> shows(learn, "数列的极限"));
        // Logging in again lets the home screen show the course's updated completion.
        MainActivity home = StartTest.logIn("lisi", "654321");
        waitFor(() -> shows(home, "完成：33%"));
    }

    @Test
    public void studyingAChapterMarksItsQuizAndKeepsTheRating() {
        LearningActivity learn = study("zhangsan", "123456", 2);
        assertTrue(shows(learn, "数列的极限") && shows(learn, "（未完成）"));
        View rating = row(learn, R.id.content_rv, 4);
        RatingBar bar = rating.findViewById(R.id.ratingbar);
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 4, true);
        ((TextView) rating.findViewById(R.id.suggestText)).setText("例题很好");
        rating.findViewById(R.id.submit_tv).performClick();
        waitFor(() -> "评论成功！".equals(toast()));
        // The server stores the rating of 4 as the string pjdf in the row holding the comment
        // text.
        assertEquals("4", StandInServer.str(server.find("evaluations", "pjpy", "例题很好"), "pjdf"));

        choose(learn, R.id.que_rv, 0, 1);
        // Taps options 0 and 1 on the second question and fills the third question's two blanks.
        // Submission must show a score of 70, and the z12 answers row must hold it.
        choose(learn, R.id.que_rv, 1, 0, 1);
        fill(learn, R.id.que_rv, 2, "e", "0");
        click(learn, R.id.save_submit_btn);
        waitFor(() -> shows(learn, "（已完成）"));
        assertTrue(shows(learn, "成绩：70"));
        assertEquals(70, answers("u1001", "z12").get("score").getAsInt());
        assertEquals("1@@2", answers("u1001", "z12").getAsJsonObject("da").get("q4").getAsString());
    }

    @Test
    public void aChaptersQuizDraftComesBackWhenTheChapterReopens() {
        LearningActivity learn = study("zhangsan", "123456", 2);
        choose(learn, R.id.que_rv, 0, 1);
        // Saves a draft without submitting. After reopening the chapter, option 1 must still be
        // selected.
        click(learn, R.id.save_now_btn);
        assertEquals("保存成功！", toast());
        learn.finish();
        LearningActivity again = study("zhangsan", "123456", 2);
        RecyclerView options = row(again, R.id.que_rv, 0).findViewById(R.id.que_recycler);
        assertTrue(((QuestionOptionAdapter) options.getAdapter()).getData().get(1).isSelected());
    }

    @Test
    public void homeworkFromTheTestsScreenKeepsADraftAndWaitsForTheTeacher() throws Exception {
        MainActivity home = StartTest.logIn("zhangsan", "123456");
        EvaluationManageActivity tests = tests(home);
        List<String> shown = texts(tests.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("高等数学") && shown.contains("成绩：50") && shown.contains("进入测试")
                && shown.contains("去做作业") && shown.contains("去考试"));
        TestViewActivity paper = homework(tests);
        // Homework is row 2 of the tests list. The draft with option 0 is saved, the paper
        // reopened and the option found selected.
        choose(paper, R.id.recycler, 0, 0);
        click(paper, R.id.save_now_btn);
        assertEquals("保存成功！", toast());
        paper = homework(tests);
        assertTrue(option(paper, 0, 0).isSelected());
        ((TextView) row(paper, R.id.recycler, 1).findViewById(R.id.que_edt)).setText("n 足够大时与极限的差小于任意 ε");
        // The written answer goes into row 1, then that row's first image slot is tapped. The
        // picked image, a copy of the server's avatar bytes, is fed straight into onActivityResult
        // with request code 0.
        RecyclerView images = row(paper, R.id.recycler, 1).findViewById(R.id.jiandaRecycler);
        images.measure(0, 0);
        images.layout(0, 0, 1080, 300);
        images.getChildAt(0).findViewById(R.id.imageIv).performClick();
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "work.png");
        Files.write(picked.toPath(), server.files.get("avatar.png"));
        paper.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Final copies for the lambdas: the test waits for the upload's loading view to hide, then
        // for the paper to finish after submitting.
        TestViewActivity uploading = paper;
        waitFor(() -> uploading.findViewById(R.id.loading).getVisibility() == View.GONE);
        click(paper, R.id.save_submit_btn);
        TestViewActivity submitted = paper;
        waitFor(submitted::isFinishing);
        JsonObject marked = answers("u1001", "hw1");
        // The hw1 row holds state -1 and q6 = 1. q7 holds the typed text followed by an img tag
        // for the uploaded file, whose stored name gets a numeric prefix. The reopened tests
        // screen must then show the marking label.
        assertEquals("-1", marked.get("state").getAsString());
        assertEquals("1", marked.getAsJsonObject("da").get("q6").getAsString());
        assertTrue(marked.getAsJsonObject("da").get("q7").getAsString().matches("n 足够大.*<img src=\"" + server.baseUrl() + "files/\\d+_work.png\".*"));
        EvaluationManageActivity again = tests(home);
        assertTrue(shows(again, "批阅中"));
    }

    @Test
    public void aTimedExamSubmitsItselfWhenTheTimeIsUp() {
        JsonObject started = new JsonObject();
        started.addProperty("yhdm", "u1001");
        started.addProperty("ksid", "ex1");
        // Records the exam start (30 × 60 − 60) × 1000 = 1,740,000 ms, which is 29 minutes, before
        // now. The test later advances only 61 s and expects the paper to finish by itself, so the
        // time must run out within that minute.
        started.addProperty("time", System.currentTimeMillis() - (30 * 60 - 60) * 1000L);
        server.table("examStarts").add(started);
        LearningActivity learn = study("zhangsan", "123456", 2);
        // The exam entry in content row 3 first asks for confirmation in a dialog.
        row(learn, R.id.content_rv, 3).findViewById(R.id.go_exam).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        answerDialog(true);
        TestViewActivity exam = next(learn, TestViewActivity.class);
        waitFor(() -> rows(exam, R.id.recycler) == 2);
        assertEquals(View.VISIBLE, row(exam, R.id.recycler, 0).findViewById(R.id.voice_layout).getVisibility());
        choose(exam, R.id.recycler, 0, 0);
        // The countdown label reads as two-digit minutes with a leading zero, a colon and seconds.
        assertTrue(((TextView) exam.findViewById(R.id.time)).getText().toString().matches("0\\d:\\d\\d"));
        // After 61 s of looper time the exam submits on its own. The answers row must hold A for
        // q8 and a score of 50.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor(exam::isFinishing);
        JsonObject marked = answers("u1001", "ex1");
        assertEquals("A", marked.getAsJsonObject("da").get("q8").getAsString());
        assertEquals(50, marked.get("score").getAsInt());
    }

    @Test
    public void examsNeedTheStudyProgressAndAnOpenWindow() {
        MainActivity home = StartTest.logIn("lisi", "654321");
        EvaluationManageActivity tests = tests(home);
        // Row 3 of the tests list is the exam. The second account lacks the study progress, so it
        // is refused and no screen is started.
        row(tests, R.id.recycler, 3).findViewById(R.id.enter_ks_tv).performClick();
        assertEquals("未达到学习进度要求！", toast());
        assertNull(shadowOf(tests).getNextStartedActivity());

        JsonObject exam = server.find("exams", "ksid", "ex1");
        // Rewriting the exam's start and end makes the chapter's button read as view-only. Tapping
        // it must toast that the exam has expired.
        exam.addProperty("start", "2026-01-01 00:00:00");
        exam.addProperty("end", "2026-06-01 00:00:00");
        LearningActivity learn = study("zhangsan", "123456", 2);
        TextView enter = row(learn, R.id.content_rv, 3).findViewById(R.id.go_exam);
        assertEquals("查看考试", enter.getText().toString());
        enter.performClick();
        waitFor(() -> "考试已过期".equals(toast()));
        assertNull(shadowOf(learn).getNextStartedActivity());
    }

    @Test
    public void aUserWithoutCoursesAsksForTheTestsOnce() {
        MainActivity home = StartTest.logIn("wangwu", "111111");
        // Counts toasts from this point. Opening the tests screen for an account without courses
        // and letting it settle may add at most one.
        int toasts = ShadowToast.shownToastCount();
        click(home, R.id.course_test_ll);
        EvaluationManageActivity tests = next(home, EvaluationManageActivity.class);
        waitFor(() -> tests.findViewById(R.id.loading).getVisibility() == View.GONE);
        settle();
        assertTrue(ShadowToast.shownToastCount() - toasts <= 1);
    }

    @Test
    public void aFullScreenVideoRecordsTheWatchTimeAndSwitchesLines() throws Exception {
        LearningActivity learn = study("zhangsan", "123456", 2);
        row(learn, R.id.content_rv, 0).findViewById(R.id.play_btn).performClick();
        FullVideoPlayActivity player = next(learn, FullVideoPlayActivity.class);
        FullScreenVideo video = player.findViewById(R.id.video_player);
        // The line switch is visible and the player starts on the -out URL. After 11 s of looper
        // time, the server holds a u1001 playback record with bfsc 10.
        assertEquals(View.VISIBLE, video.getLineTv().getVisibility());
        assertEquals(server.baseUrl() + "files/lesson2-out.mp4", url(video));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> server.find("playbackRecords", "yhdm", "u1001") != null);
        assertEquals(10, server.find("playbackRecords", "yhdm", "u1001").get("bfsc").getAsInt());

        video.onError(1, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.line2_tv).performClick();
        assertEquals(server.baseUrl() + "files/lesson2.mp4", url(video));
    }

    @Test
    public void chapterVideosDownloadToDiskAndResumeFromTheDownloadsScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CourseDetailActivity detail = detail("zhangsan", "123456", 0);
        // The download icon of chapter row 2 queues task z12. The file on disk must equal the
        // server's bytes, and the download count must read 1.
        row(detail, R.id.course_menu_rv, 2).findViewById(R.id.down_img).performClick();
        waitFor(() -> status("z12") == Progress.FINISH);
        Progress progress = OkDownload.getInstance().getTask("z12").progress;
        File file = new File(progress.filePath);
        assertArrayEquals(server.files.get("lesson2.mp4"), Files.readAllBytes(file.toPath()));
        assertEquals("1", ((TextView) detail.findViewById(R.id.down_num_tv)).getText().toString());
        assertTrue(shows(detail, "章节1 函数与极限") && shows(detail, "1.2 数列的极限"));

        // As if the app had been stopped halfway through the download.
        Files.write(file.toPath(), Arrays.copyOf(server.files.get("lesson2.mp4"), 100));
        // The file is cut to its first 100 bytes, and the progress is set to paused at 100 to
        // match. The downloads screen must list it as paused, and start-all must restore the full
        // bytes.
        progress.currentSize = 100;
        progress.status = Progress.PAUSE;
        click(detail, R.id.download);
        CourseDownloadActivity downloads = next(detail, CourseDownloadActivity.class);
        assertTrue(shows(downloads, "数列的极限") && shows(downloads, "已暂停"));
        click(downloads, R.id.allStartTv);
        waitFor(() -> status("z12") == Progress.FINISH);
        assertArrayEquals(server.files.get("lesson2.mp4"), Files.readAllBytes(file.toPath()));
    }

    private static int status(String zjdm) {
        // Returns -1 when OkDownload has no task with that tag, so a missing task never matches
        // Progress.FINISH.
        return OkDownload.getInstance().hasTask(zjdm) ? OkDownload.getInstance().getTask(zjdm).progress.status : -1;
    }

    private static String url(FullScreenVideo video) throws Exception {
        // mUrl is private in GSYVideoPlayer, so it is read by reflection.
        Field url = GSYVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        return (String) url.get(video);
    }

    private static EvaluationManageActivity tests(MainActivity home) {
        click(home, R.id.course_test_ll);
        EvaluationManageActivity tests = next(home, EvaluationManageActivity.class);
        // Waits for exactly four items, the number of entries the tests list must show.
        waitFor(() -> rows(tests, R.id.recycler) == 4);
        return tests;
    }

    private static TestViewActivity homework(EvaluationManageActivity tests) {
        row(tests, R.id.recycler, 2).findViewById(R.id.enter_zy_tv).performClick();
        TestViewActivity paper = next(tests, TestViewActivity.class);
        // The paper counts as ready once two questions are loaded and the loading view is hidden.
        waitFor(() -> rows(paper, R.id.recycler) == 2 && paper.findViewById(R.id.loading).getVisibility() == View.GONE);
        return paper;
    }

    private static SingleQuestion option(Activity screen, int index, int option) {
        RecyclerView list = row(screen, R.id.recycler, index).findViewById(R.id.que_recycler);
        // Returns the option model from the question row's option adapter. Its isSelected shows
        // whether a saved draft was restored.
        return ((QuestionOptionAdapter) list.getAdapter()).getData().get(option);
    }

    /** Opens the chapter at the row of the first course's chapter list. */
    private static LearningActivity study(String account, String password, int index) {
        CourseDetailActivity detail = detail(account, password, 0);
        row(detail, R.id.course_menu_rv, index).performClick();
        // The chapter screen starts only after an asynchronous check, so the start is awaited
        // before next() takes it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        LearningActivity learn = next(detail, LearningActivity.class);
        waitFor(() -> rows(learn, R.id.content_rv) > 0 && learn.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        return learn;
    }

    /** Taps the options (by index) of the choice question at the row. */
    private static void choose(Activity screen, int listId, int index, int... options) {
        for (int option : options) {
            // For every tap, looks up the option list again, lays it out at 1080 by 1000, then
            // taps the child at that option index.
            RecyclerView list = row(screen, listId, index).findViewById(R.id.que_recycler);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1000);
            list.getChildAt(option).performClick();
        }
    }

    private static void fill(Activity screen, int listId, int index, String... blanks) {
        // Lays out the question's inner list once and writes each blank, in order, into the
        // que_edt of child i.
        RecyclerView list = row(screen, listId, index).findViewById(R.id.que_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        for (int i = 0; i < blanks.length; i++) {
            ((TextView) list.getChildAt(i).findViewById(R.id.que_edt)).setText(blanks[i]);
        }
    }

    private static JsonObject answers(String yhdm, String ref) {
        // Returns the first of the user's answers rows whose ref matches, or null when none does.
        for (JsonElement e : server.where("answers", "yhdm", yhdm)) {
            if (ref.equals(StandInServer.str(e.getAsJsonObject(), "ref"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject enrolment(String yhdm, String kcid) {
        // Returns the first of the user's enrolment rows for that course, or null when none
        // remains.
        for (JsonElement e : server.where("enrolments", "yhdm", yhdm)) {
            if (kcid.equals(StandInServer.str(e.getAsJsonObject(), "kcid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
