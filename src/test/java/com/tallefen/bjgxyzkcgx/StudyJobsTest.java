/*
 * Walks the course features end to end: the forum, notes, attendance charts, daily clock-in,
 * rankings, learning progress and scores. Each test logs in through StartTest.logIn and opens a
 * screen from the home page. It drives that screen with clicks and typing, then checks both the
 * widgets and the rows written to the shared server tables. The row, text and shows helpers lay
 * out and read RecyclerView rows and screen text. They return empty values while content is not
 * yet there, so waitFor predicates keep polling instead of throwing. compose and pickCourse handle
 * two shared steps: filling the rich editor with text plus one image, and choosing a course from
 * the popup.
 */
package com.tallefen.bjgxyzkcgx;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallefen.bjgxyzkcgx.base.WebViewActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.tallefen.bjgxyzkcgx.module.course.bean.Dkrq;
import com.tallefen.bjgxyzkcgx.module.course.ui.AttendanceActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.AttendanceDetailActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.CourseDetailActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.CourseTalkActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.ExperienceActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.LearningActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.NewTalkActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.NoteActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.NoteDetailActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.NoteFileDirActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.NoteSettingActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.RankActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.ScoreActivity;
import com.tallefen.bjgxyzkcgx.widget.MonthDateView;
import com.tallefen.bjgxyzkcgx.widget.xrichtext.RichTextEditor;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;


import static com.tallefen.server.StandInServer.str;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course forum, notes, attendance, clock-in, ranking, learning progress, scores. */
public class StudyJobsTest extends AppTest {

    /**
     * This relies on the generic findViewById to return the list without a cast.
     */
    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The row at the position, laid out (null while it is not). */
    private static View row(RecyclerView rv, int position) {
        // The list is measured at its current width and up to 4000 px high, then laid out, so that
        // holders exist for the rows that fit. A position outside that height still has no holder
        // and gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getWidth(), rv.getMeasuredHeight());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View v, int id) {
        // A missing row gives "" rather than a NullPointerException, which lets waitFor predicates
        // retry until the row is laid out.
        return v == null ? "" : ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity a, String text) {
        // The "|" separator stops a search from matching across the end of one view's text and the
        // start of the next, unless a text itself contains "|".
        return String.join("|", texts(a.getWindow().getDecorView())).contains(text);
    }

    private static String fetchPath(String path) {
        try {
            // The checked exception is wrapped so that this call can sit inside waitFor lambdas.
            return fetch(server.baseUrl() + path);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types into the editor's text and picks one image into it, as the album button does. */
    private static void compose(NewTalkActivity talk, String title, String text) throws Exception {
        // Storage and camera are granted first, so the album click goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        type(talk, R.id.title_edt, title);
        RichTextEditor editor = talk.findViewById(R.id.content_edt);
        // The editor's first child holds the EditText as its own first child. The caret is put at
        // the end so the picked image lands after the text.
        EditText edit = (EditText) ((ViewGroup) editor.getChildAt(0)).getChildAt(0);
        edit.setText(text);
        edit.setSelection(text.length());
        click(talk, R.id.img_photo_btn);
        // The album click started a picker. Answering it with a PNG file URI inserts the image,
        // and the editor then holds two items: text and image.
        Intent pick = shadowOf(talk).getNextStartedActivity();
        shadowOf(talk).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("pic.png"))));
        waitFor(() -> editor.getContentItems().size() == 2);
    }

    private static CourseTalkActivity forum() {
        MainActivity home = StartTest.logIn("zhangsan", "123456");
        // The course pages are built only after the course list arrives, so the pager is touched
        // after the name shows.
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("高等数学"));
        // The pager's first page is the first course, and tapping it opens that course's detail
        // screen.
        View page = ((android.support.v4.view.ViewPager) home.findViewById(R.id.course_viewpager)).getChildAt(0);
        page.performClick();
        CourseDetailActivity detail = next(home, CourseDetailActivity.class);
        click(detail, R.id.comment_tv);
        CourseTalkActivity talks = next(detail, CourseTalkActivity.class);
        // The forum holds two topics for this course, and the list is used once both are loaded.
        waitFor(() -> list(talks, R.id.content_rv).getAdapter().getItemCount() == 2);
        return talks;
    }

    @Test
    public void forumListsLikesOpensThreadsAndTakesANewTopic() throws Exception {
        CourseTalkActivity talks = forum();
        RecyclerView rv = list(talks, R.id.content_rv);
        assertEquals("导数的几何意义", text(row(rv, 0), R.id.title_tv));
        // The first row is topic dt2 with one like. The first tap adds the user's like (1 → 2
        // shown, two rows in likes). The second tap removes it (back to 1).
        assertEquals("1", text(row(rv, 0), R.id.dz_tv));
        row(rv, 0).findViewById(R.id.dz_ll).performClick();
        waitFor(() -> "2".equals(text(row(rv, 0), R.id.dz_tv)));
        assertEquals(2, server.where("likes", "dtid", "dt2").size());
        row(rv, 0).findViewById(R.id.dz_ll).performClick();
        waitFor(() -> "1".equals(text(row(rv, 0), R.id.dz_tv)));
        assertEquals(1, server.where("likes", "dtid", "dt2").size());

        // The second row opens its thread as a web page. Fetching that URL proves it serves the
        // thread's content.
        row(rv, 1).performClick();
        waitFor(() -> shadowOf(talks).peekNextStartedActivity() != null);
        WebViewActivity web = next(talks, WebViewActivity.class);
        assertTrue(fetch(web.getIntent().getStringExtra("url")).contains("n 越大 1/n 越小"));

        click(talks, R.id.new_talk_btn);
        NewTalkActivity newTalk = next(talks, NewTalkActivity.class);
        assertEquals("话题", ((TextView) newTalk.findViewById(R.id.title_tv)).getText().toString());
        // The saved topic is linked to course c1. Its content is the text followed by an img tag
        // pointing at the uploaded file under the server's files/ path.
        compose(newTalk, "极限存在的条件", "单调有界");
        click(newTalk, R.id.submit_btn);
        waitFor(newTalk::isFinishing);
        JsonObject saved = server.where("talks", "dtbt", "极限存在的条件").get(0).getAsJsonObject();
        assertEquals("c1", str(saved, "kcid"));
        assertTrue(str(saved, "dtnr").startsWith("单调有界<img src=\"" + server.baseUrl() + "files/"));
        // Back on the forum, its onResume reloads the first page.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(talks);
        // The reload puts the new topic at the top of the list.
        waitFor(() -> "极限存在的条件".equals(text(row(rv, 0), R.id.title_tv)));
    }

    @Test
    public void aTopicNeedsTitleAndContentAndLikesCountOncePerUser() throws Exception {
        CourseTalkActivity talks = forum();
        click(talks, R.id.new_talk_btn);
        NewTalkActivity newTalk = next(talks, NewTalkActivity.class);
        click(newTalk, R.id.submit_btn);
        // Each missing field is caught on screen, so the talks table still holds only its two
        // topics.
        assertEquals("请填写标题！", toast());
        type(newTalk, R.id.title_edt, "没有内容");
        click(newTalk, R.id.submit_btn);
        assertEquals("请填写内容！", toast());
        assertEquals(2, server.table("talks").size());
        // Calling the server directly as u1002: liking dt2 again is refused as already liked, and
        // unliking dt1 is refused as not yet liked. Posting to unknown course c9 is refused as
        // well, so likes keeps its single row.
        assertTrue(fetch(server.baseUrl() + "app/wdDz?dtid=dt2&lx=1&yhdm=u1002").contains("已点赞"));
        assertTrue(fetch(server.baseUrl() + "app/qxDz?dtid=dt1&lx=1&yhdm=u1002").contains("尚未点赞"));
        assertTrue(fetch(server.baseUrl() + "app/saveNewWd.do?kcdm=c9&wdbt=a&wdnr=b&yhdm=u1001").contains("课程不存在"));
        assertEquals(1, server.table("likes").size());
    }

    private static NoteActivity notes() {
        // lisi (u1002) has two rows in the notes list.
        MainActivity home = StartTest.logIn("lisi", "654321");
        click(home, R.id.course_note_ll);
        NoteActivity notes = next(home, NoteActivity.class);
        waitFor(() -> list(notes, R.id.recycler).getAdapter().getItemCount() == 2);
        return notes;
    }

    @Test
    public void notesShowFoldersDetailsAndTakeANewNoteInTheCourse() throws Exception {
        NoteActivity notes = notes();
        RecyclerView rv = list(notes, R.id.recycler);
        assertEquals("高等数学", text(row(rv, 0), R.id.kcmc_tv));
        // The first row is the course folder holding one note. Opening that note once leaves its
        // yds read count at 1.
        assertEquals("1", text(row(rv, 0), R.id.file_dir_num_tv));
        assertEquals("学习计划", text(row(rv, 1), R.id.kcmc_tv));
        row(rv, 0).performClick();
        NoteFileDirActivity folder = next(notes, NoteFileDirActivity.class);
        RecyclerView files = list(folder, R.id.recycler);
        waitFor(() -> files.getAdapter().getItemCount() == 1);
        assertEquals("函数是数集之间的对应。", text(row(files, 0), R.id.xq_tv));
        row(files, 0).performClick();
        NoteDetailActivity detail = next(folder, NoteDetailActivity.class);
        waitFor(() -> shows(detail, "函数是数集之间的对应。"));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.name_tv).startsWith("李四"));
        assertEquals(1, server.find("notes", "bjid", "bj1").get("yds").getAsInt());

        // The folder screen is still live, so its write button opens the same composer, titled for
        // notes this time.
        click(folder, R.id.write_iv);
        NewTalkActivity write = next(folder, NewTalkActivity.class);
        assertEquals("写笔记", ((TextView) write.findViewById(R.id.title_tv)).getText().toString());
        compose(write, "极限笔记", "夹逼准则");
        click(write, R.id.submit_btn);
        waitFor(write::isFinishing);
        JsonObject saved = server.find("notes", "bjbt", "极限笔记");
        // The new note belongs to u1002 and course c1. A fresh folder screen for c1 then lists two
        // notes, with the new one first.
        assertEquals("u1002", str(saved, "yhdm"));
        assertEquals("c1", str(saved, "kcid"));
        assertTrue(str(saved, "bjnr").startsWith("夹逼准则<img src=\"" + server.baseUrl() + "files/"));
        NoteFileDirActivity again = launch(NoteFileDirActivity.class, new Intent().putExtra("kcdm", "c1").putExtra("kcmc", "高等数学"));
        waitFor(() -> list(again, R.id.recycler).getAdapter().getItemCount() == 2);
        assertEquals("夹逼准则", text(row(list(again, R.id.recycler), 0), R.id.xq_tv));
    }

    @Test
    public void noteVisibilityIsSavedAndOnlyTheAuthorDeletesANote() throws Exception {
        NoteActivity notes = notes();
        click(notes, R.id.set_iv);
        NoteSettingActivity setting = next(notes, NoteSettingActivity.class);
        click(setting, R.id.public_ll);
        click(setting, R.id.save_submit_btn);
        waitFor(setting::isFinishing);
        // Saving the public option records it in noteSettings and also sets sfgk on the user's
        // existing note bj2.
        assertEquals("1", str(server.find("noteSettings", "yhdm", "u1002"), "sfgk"));
        assertEquals("1", str(server.find("notes", "bjid", "bj2"), "sfgk"));

        // Deleting bj2 as u1001 is refused, because only its author may delete it.
        assertTrue(fetch(server.baseUrl() + "app/delBj.do?bjdm=bj2&yhdm=u1001").contains("笔记不存在"));
        row(list(notes, R.id.recycler), 1).performClick();
        // The started intent is kept so that the detail screen's result can be delivered back to
        // the notes list later.
        Intent opened = shadowOf(notes).peekNextStartedActivity();
        NoteDetailActivity detail = next(notes, NoteDetailActivity.class);
        waitFor(() -> shows(detail, "每天一章"));
        click(detail, R.id.delete_tv);
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals(null, server.find("notes", "bjid", "bj2"));
        // Result code 10011 reports the deletion, and the list reloads down to one row.
        shadowOf(notes).receiveResult(opened, 10011, new Intent());
        waitFor(() -> list(notes, R.id.recycler).getAdapter().getItemCount() == 1);
    }

    private static String today(String pattern) {
        // This uses the device's default time zone and locale, the same clock the app reads for
        // "today".
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static float[] chart(BarLineChartBase<?> chart) {
        // Returns the y values of the chart's first data set, in order.
        List<? extends Entry> entries = chart.getData().getDataSetByIndex(0).getValues();
        float[] values = new float[entries.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = entries.get(i).getY();
        }
        return values;
    }

    @Test
    public void attendanceShowsTotalsAndVisitsByWeekMonthAndYear() {
        // One visit count of 4 is recorded on today's date for u1001.
        JsonObject visit = new JsonObject();
        visit.addProperty("yhdm", "u1001");
        visit.addProperty("rq", today("yyyy-MM-dd"));
        visit.addProperty("lll", 4);
        server.table("attendance").add(visit);
        MainActivity home = StartTest.logIn("zhangsan", "123456");
        click(home, R.id.course_attendance_ll);
        AttendanceActivity attendance = next(home, AttendanceActivity.class);
        LineChart chart = attendance.findViewById(R.id.line_chart);
        waitFor(() -> chart.getData() != null);
        assertEquals("12", text(attendance.getWindow().getDecorView(), R.id.view_count_num));
        assertEquals("3", text(attendance.getWindow().getDecorView(), R.id.sign_count_num));
        // The week view has seven points ending today. Only the last is 4, and index 6 is labelled
        // with today's MM-dd.
        assertArrayEquals(new float[]{0, 0, 0, 0, 0, 0, 4}, chart(chart), 0);
        assertEquals(today("MM-dd"), chart.getXAxis().getValueFormatter().getFormattedValue(6, chart.getXAxis()));
        click(attendance, R.id.rb3);
        waitFor(() -> chart(chart).length == 12);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // The year view indexes by zero-based month. In March, for example, index 2 holds 4 and is
        // labelled "3月".
        assertEquals(4, chart(chart)[month], 0);
        assertEquals((month + 1) + "月", chart.getXAxis().getValueFormatter().getFormattedValue(month, chart.getXAxis()));
        click(attendance, R.id.rb2);
        waitFor(() -> chart(chart).length == Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH));
        // The month view has one point per day, so today sits at DAY_OF_MONTH − 1.
        assertEquals(4, chart(chart)[Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1], 0);
    }

    @Test
    public void clockingInMarksTodayAndCountsOnce() {
        MainActivity home = StartTest.logIn("zhangsan", "123456");
        click(home, R.id.course_query_ll);
        AttendanceDetailActivity detail = next(home, AttendanceDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // The count starts at 3 before clocking in.
        waitFor(() -> "3".equals(text(screen, R.id.clock_num_tv)));
        assertEquals("打卡", text(screen, R.id.clock_in_btn));
        // The calendar's clock-in list size before the click sets the expected monthly total.
        int before = ((MonthDateView) detail.findViewById(R.id.monthView)).getmList().size();
        click(detail, R.id.clock_in_btn);
        // One clock-in raises the count to 4, relabels the button and disables it. It also appends
        // today to the calendar.
        waitFor(() -> "4".equals(text(screen, R.id.clock_num_tv)));
        assertEquals("已打卡", text(screen, R.id.clock_in_btn));
        assertTrue(!detail.findViewById(R.id.clock_in_btn).isEnabled());
        assertEquals("本月累计打卡" + (before + 1) + "天", text(screen, R.id.clock_in_num_month_tv));
        List<Dkrq> days = ((MonthDateView) detail.findViewById(R.id.monthView)).getmList();
        assertEquals(today("yyyy-MM-dd"), days.get(days.size() - 1).getDRRQ());
        // Exactly one check-in row exists for today, and a second request by the same user is
        // refused.
        assertEquals(1, server.where("checkins", "rq", today("yyyy-MM-dd")).size());
        assertTrue(fetchPath("app/doDk.do?yhdm=u1001").contains("今天已打卡"));
    }

    /** Picks the course at the position in the course popup the screen shows. */
    private static void pickCourse(Activity screen, int position) {
        // Tapping the course name opens a popup of courses, which is reached through the latest
        // popup window.
        click(screen, R.id.kcmc_tv);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row((RecyclerView) popup.getContentView().findViewById(R.id.recycler), position).performClick();
    }

    @Test
    public void rankingOrdersTheCoursesStudentsByEachMeasure() {
        MainActivity home = StartTest.logIn("zhangsan", "123456");
        click(home, R.id.course_rank_ll);
        RankActivity rank = next(home, RankActivity.class);
        // The first tab shows one rate per student, with 张三 (33%) ahead of 李四 (0%). Tabs 1–3 each
        // switch to another measure.
        waitFor(() -> shows(rank, "33%"));
        List<String> shown = texts(rank.getWindow().getDecorView());
        assertEquals("高等数学", text(rank.getWindow().getDecorView(), R.id.kcmc_tv));
        assertTrue(shown.indexOf("张三") < shown.indexOf("李四") && shown.contains("0%"));
        TabLayout tabs = rank.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        waitFor(() -> shows(rank, "3次"));
        tabs.getTabAt(2).select();
        waitFor(() -> shows(rank, "5分钟"));
        tabs.getTabAt(3).select();
        waitFor(() -> shows(rank, "2次"));
        tabs.getTabAt(0).select();
        pickCourse(rank, 1);
        // The second course has no 李四 among its students, and switching tabs keeps that course
        // selected.
        waitFor(() -> !shows(rank, "李四"));
        assertEquals("大学英语", text(rank.getWindow().getDecorView(), R.id.kcmc_tv));
        tabs.getTabAt(1).select();
        waitFor(() -> shows(rank, "3次"));
        assertTrue(!shows(rank, "李四"));
    }

    @Test
    public void progressShowsTheCourseRingsAndOpensTheCurrentChapter() {
        MainActivity home = StartTest.logIn("zhangsan", "123456");
        click(home, R.id.course_experience_ll);
        ExperienceActivity progress = next(home, ExperienceActivity.class);
        View screen = progress.getWindow().getDecorView();
        // The chapter label arrives with the progress data, so the other labels are read only
        // after it shows.
        waitFor(() -> "学到函数的概念".equals(text(screen, R.id.go2_chapter)));
        assertEquals("高等数学", text(screen, R.id.kcmc_tv));
        assertEquals("33%", text(screen, R.id.progress1_tv));
        assertEquals("50%", text(screen, R.id.progress2_tv));
        assertEquals("0%", text(screen, R.id.progress3_tv));
        assertEquals("（共2份）", text(screen, R.id.test_num_tv));
        click(progress, R.id.go2_chapter);
        // The chapter button starts LearningActivity for chapter z11 of course c1.
        Intent chapter = shadowOf(progress).getNextStartedActivity();
        assertEquals(LearningActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals("z11", chapter.getStringExtra("zjdm"));
        assertEquals("c1", chapter.getStringExtra("kcdm"));
        pickCourse(progress, 1);
        // The second course's query fails. The test waits until its name shows and loading is
        // hidden, then reads the failure toast.
        waitFor(() -> "大学英语".equals(text(screen, R.id.kcmc_tv)) && !progress.findViewById(R.id.loading).isShown());
        assertEquals("查询失败！", toast());
    }

    @Test
    public void scoresWeighTheCourseResults() {
        MainActivity home = StartTest.logIn("zhangsan", "123456");
        Navigator.openScore(home);
        ScoreActivity score = next(home, ScoreActivity.class);
        View screen = score.getWindow().getDecorView();
        waitFor(() -> "已获得成绩：80.5分".equals(text(screen, R.id.score_tv)));
        assertEquals("高等数学", text(screen, R.id.kcmc_tv));
        // The six bars add up to the total: 16 + 9 + 6 + 10 + 14 + 25.5 = 80.5.
        assertArrayEquals(new float[]{16, 9, 6, 10, 14, 25.5f}, chart((BarChart) score.findViewById(R.id.bar_chart)), 0);
        assertEquals("30%", text(screen, R.id.percent4_tv));
        assertEquals("期末考试", text(screen, R.id.rule4_tv));
        pickCourse(score, 1);
        // The second course has no results, so its total is 0.
        waitFor(() -> "已获得成绩：0分".equals(text(screen, R.id.score_tv)));
        assertEquals("大学英语", text(screen, R.id.kcmc_tv));
    }
}
