/*
 * Drives the discovery screens and the activity feed through Robolectric, checking them against
 * the test server in `server`. Every check logs in, opens a tab, and finds or taps rows by their
 * exact visible text. The helpers `shown`, `row`, `layOut` and `find` first give each RecyclerView
 * a fixed layout, so rows below the fold exist and can be read or clicked. The tests then compare
 * screen text, started intents, toasts and server tables such as enrolments, likes and posts.
 * Several tests change a server record first, such as a start date or a sign-up flag, to steer the
 * app into another branch.
 */
package com.tallefen.bjgxyzkcgx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tallefen.bjgxyzkcgx.base.WebViewActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.CourseDetailActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.CourseTalkActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.NewTalkActivity;
import com.tallefen.bjgxyzkcgx.module.discovery.ui.CoursePreviewActivity;
import com.tallefen.bjgxyzkcgx.module.discovery.ui.CourseSearchActivity;
import com.tallefen.bjgxyzkcgx.module.discovery.ui.DiscoveryAllCourseActivity;
import com.tallefen.bjgxyzkcgx.module.dynamic.ui.DynamicFragment;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.widget.FlowLayout;
import com.tallefen.bjgxyzkcgx.widget.xrichtext.RichTextEditor;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;


import static com.tallefen.server.StandInServer.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The catalog, subjects, search, preview and enrolment, and the activity feed and posts. */
public class DiscoveryJobsTest extends AppTest {

    /** The texts shown, with the lists laid out tall enough to hold every row. */
    private static List<String> shown(View root) {
        // Layout must come first: a RecyclerView that has never been measured holds no child rows,
        // so `texts` would miss them.
        layOut(root);
        return texts(root);
    }

    /** The list row showing the text. */
    private static View row(View root, String text) {
        layOut(root);
        // `find` skips views that are not VISIBLE, so text that exists only in a hidden view fails
        // this assertion.
        View view = find(root, text);
        assertTrue("not shown: " + text, view != null);
        // Climbs from the matching TextView to the direct child of the RecyclerView, which is the
        // row the adapter made clickable. The text must lie inside a RecyclerView for this loop to
        // end on a row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Only RecyclerViews are measured and laid out: exactly 1080 wide, at most 6000 tall, placed
     * in a 1080x6000 box. Other groups are only walked, and the walk does not enter a
     * RecyclerView, so lists nested inside rows get no separate layout here.
     */
    private static void layOut(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 1080, 6000);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layOut(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Depth-first search where the first match wins and the whole text must be equal. A GONE or
     * INVISIBLE view hides its entire subtree, even if a child is itself VISIBLE.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(View root, String text) {
        // Clicks the row rather than the TextView, because the row carries the listener; `settle`
        // then runs the work the click queued.
        row(root, text).performClick();
        settle();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static MainActivity tab(String account, String password, int tab, String waitForText) {
        MainActivity home = StartTest.logIn(account, password);
        click(home, tab);
        // The wait ends only once the tab's data has arrived and rendered the given text; the tab
        // click alone shows nothing yet.
        waitFor(() -> shown(root(home)).contains(waitForText));
        settle(); // lets the feed ask for its next page, as it does once its last row shows
        return home;
    }

    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // `peekNextStartedActivity` leaves the intent in place, so `next` can still take it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /**
     * Scans the user's enrolment records (matched on yhdm) for the course id kcid. Returns the
     * first match, or null when the user has none for that course.
     */
    private static JsonObject enrolment(String yhdm, String kcid) {
        for (JsonElement e : server.where("enrolments", "yhdm", yhdm)) {
            if (str(e.getAsJsonObject(), "kcid").equals(kcid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- browse the catalog ----

    @Test
    public void catalogShowsBannersSubjectsAndSectionsAndATapOpensThePreview() {
        // The home grid shows subject tiles plus a "更多" tile, and the assertions below fix exactly
        // which subjects appear there.
        MainActivity home = tab("lisi", "654321", R.id.tab_discovery, "大学英语");
        List<String> shown = shown(root(home));
        assertTrue(shown.containsAll(Arrays.asList("哲学", "经济学", "理学", "更多", "中国哲学史", "文学", "高等数学")));
        // "工学" is missing from the home grid, yet the subject list on the all-courses screen
        // includes it (see the subject test).
        assertFalse(shown.contains("工学"));
        // The banner pager holds 4 pages.
        assertEquals(4, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
        tap(root(home), "大学英语");
        CoursePreviewActivity preview = opened(home, CoursePreviewActivity.class);
        // The preview receives the course id under the extra "kcdm", not "kcid" as the detail
        // screen does.
        assertEquals("c2", preview.getIntent().getStringExtra("kcdm"));
    }

    @Test
    public void aTapOnACourseFollowsTheSignUpCheck() {
        // A start date (kssj) far ahead makes the tap on c2 end in the not-yet-started toast
        // instead of the preview it opens in the first test.
        server.find("courses", "kcid", "c2").addProperty("kssj", "2099-01-01");
        MainActivity home = tab("lisi", "654321", R.id.tab_discovery, "大学英语");
        tap(root(home), "大学英语");
        assertEquals("亲，课程还未开课哦~", toast());
        tap(root(home), "中国哲学史");
        assertEquals("亲，课程已结束啦~", toast());
        // Neither refused tap starts an activity.
        assertNull(shadowOf(home).peekNextStartedActivity());
        // c1 opens the detail screen with the extra "kcid". The enrolment test shows this account
        // already holds c1, which explains why this tap skips the preview.
        tap(root(home), "高等数学");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", detail.getStringExtra("kcid"));
    }

    // ---- courses by subject ----

    @Test
    public void aSubjectTileListsItsCoursesAndTheSubjectListSwitchesThem() {
        MainActivity home = tab("lisi", "654321", R.id.tab_discovery, "文学");
        tap(root(home), "文学");
        DiscoveryAllCourseActivity all = opened(home, DiscoveryAllCourseActivity.class);
        // The all-courses screen opens on the tapped subject, so only that subject's courses are
        // listed.
        waitFor(() -> shown(all.findViewById(R.id.course_rv)).contains("大学英语"));
        assertFalse(shown(all.findViewById(R.id.course_rv)).contains("高等数学"));
        assertTrue(shown(all.findViewById(R.id.type_rv)).containsAll(Arrays.asList("推荐", "哲学", "工学")));
        // Picking another subject in type_rv replaces the course list instead of adding to it.
        tap(all.findViewById(R.id.type_rv), "理学");
        waitFor(() -> shown(all.findViewById(R.id.course_rv)).contains("高等数学"));
        assertFalse(shown(all.findViewById(R.id.course_rv)).contains("大学英语"));
        tap(all.findViewById(R.id.type_rv), "工学");
        // An empty result gives no text to wait for, so the loading view turning GONE marks that
        // the reply has arrived before emptiness is checked.
        waitFor(() -> all.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertTrue(shown(all.findViewById(R.id.course_rv)).isEmpty());
    }

    // ---- search courses ----

    private static CourseSearchActivity search() {
        MainActivity home = tab("lisi", "654321", R.id.tab_discovery, "更多");
        tap(root(home), "更多");
        DiscoveryAllCourseActivity all = opened(home, DiscoveryAllCourseActivity.class);
        // On this screen search_ll is a clickable bar; on the search screen the same id is the
        // input box (see `searchFor`).
        click(all, R.id.search_ll);
        return next(all, CourseSearchActivity.class);
    }

    private static void searchFor(CourseSearchActivity screen, String words) {
        EditText box = screen.findViewById(R.id.search_ll);
        box.setText(words);
        // Sends the keyboard's search action through the box's editor-action handling, which is
        // what starts the search; setting the text alone does not.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void searchListsMatchingCoursesKeepsTheHistoryAndOpensACourse() {
        CourseSearchActivity screen = search();
        searchFor(screen, "数学");
        // The status line reports the number of hits, here 1 for "数学".
        waitFor(() -> ((TextView) screen.findViewById(R.id.search_status)).getText().toString().equals("相关结果共1个"));
        assertTrue(shown(screen.findViewById(R.id.content_rv)).contains("高等数学"));
        // Each accepted term is stored in the "history" preference as a comma-joined string.
        assertEquals("数学", PreferenceHelper.getInstance(screen).getString("history", ""));
        tap(root(screen), "高等数学");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(CourseDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchHistoryGrowsWithoutRepeatsIgnoresEmptyInputAndClears() {
        CourseSearchActivity first = search();
        // An empty search stores nothing, and the stored value stays "".
        searchFor(first, "");
        assertEquals("", PreferenceHelper.getInstance(first).getString("history", ""));
        searchFor(first, "英语");
        searchFor(first, "物理");
        // Trace: "英语" gives "英语", "物理" gives "英语,物理", and the second "英语" and "物理" leave it
        // unchanged. Repeats are dropped and first-entry order is kept.
        searchFor(first, "英语");
        waitFor(() -> ((TextView) first.findViewById(R.id.search_status)).getText().toString().equals("相关结果共1个"));
        searchFor(first, "物理");
        // Each search still runs and reports its own count, 1 for "英语" and 0 for "物理", even when
        // the history is unchanged.
        waitFor(() -> ((TextView) first.findViewById(R.id.search_status)).getText().toString().equals("相关结果共0个"));
        assertEquals("英语,物理", PreferenceHelper.getInstance(first).getString("history", ""));
        // A fresh screen reads the stored history into the FlowLayout, one chip per term, in the
        // stored order.
        CourseSearchActivity again = launch(CourseSearchActivity.class, new Intent());
        FlowLayout flow = again.findViewById(R.id.flow);
        assertEquals(Arrays.asList("英语", "物理"), shown(flow));
        // The delete icon clears both the chips on screen and the stored preference.
        click(again, R.id.delete_iv);
        assertEquals(0, flow.getChildCount());
        assertEquals("", PreferenceHelper.getInstance(again).getString("history", ""));
    }

    // ---- preview and enrol ----

    @Test
    public void enrollingFromThePreviewAddsTheCourseToTheCourseTab() {
        MainActivity home = tab("lisi", "654321", R.id.tab_discovery, "大学英语");
        tap(root(home), "大学英语");
        CoursePreviewActivity preview = opened(home, CoursePreviewActivity.class);
        waitFor(() -> ((TextView) preview.findViewById(R.id.title)).getText().toString().equals("大学英语"));
        // The preview shows the class hours with a "学时" suffix and the credit as a bare number.
        assertEquals("32学时", ((TextView) preview.findViewById(R.id.kc_time_tv)).getText().toString());
        assertEquals("2", ((TextView) preview.findViewById(R.id.kc_score_tv)).getText().toString());
        click(preview, R.id.enroll_btn);
        // Enrolling closes the preview, stores an enrolment that carries the class code bjdm, and
        // starts the detail screen.
        waitFor(preview::isFinishing);
        assertEquals("报名成功！", toast());
        assertEquals("b2", str(enrolment("u1002", "c2"), "bjdm"));
        assertEquals(CourseDetailActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        // The course tab now lists the newly enrolled course.
        click(home, R.id.tab_course);
        waitFor(() -> shown(root(home)).contains("大学英语"));
    }

    @Test
    public void enrolmentIsRefusedWhenClosedOrRepeated() {
        StartTest.logIn("lisi", "654321");
        // Opened straight from an intent, bypassing the catalog's sign-up check.
        CoursePreviewActivity preview = launch(CoursePreviewActivity.class, new Intent().putExtra("kcdm", "c1"));
        waitFor(() -> ((TextView) preview.findViewById(R.id.title)).getText().toString().equals("高等数学"));
        // The preview lists the course's chapters and sections.
        assertTrue(shown(root(preview)).containsAll(Arrays.asList("函数与极限", "数列的极限")));
        click(preview, R.id.enroll_btn);
        // This account already holds c1, so the server refuses a second enrolment.
        waitFor(() -> "重复报名！".equals(toast()));
        // Setting sfyxbm to "0" closes sign-up for c2. The refusal toast follows, no record is
        // stored, and the preview stays open.
        server.find("courses", "kcid", "c2").addProperty("sfyxbm", "0");
        CoursePreviewActivity closed = launch(CoursePreviewActivity.class, new Intent().putExtra("kcdm", "c2"));
        click(closed, R.id.enroll_btn);
        waitFor(() -> "不允许报名，请联系管理员！".equals(toast()));
        assertNull(enrolment("u1002", "c2"));
        assertFalse(closed.isFinishing());
    }

    // ---- activity feed ----

    /** The feed tab's view (other tabs hold views with the same ids). */
    private static View feedTab(MainActivity home) {
        // Several tabs share view ids, so the search is limited to the DynamicFragment's own view.
        // The method fails the test if that fragment was never added.
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no feed tab");
    }

    private static View dynamicRoot(MainActivity home) {
        return feedTab(home).findViewById(R.id.recycler);
    }

    @Test
    public void feedListsTopicsPublicNotesAndPostsLikesThemAndOpensThem() {
        MainActivity home = tab("zhangsan", "123456", R.id.tab_dynamic, "周末读书会");
        List<String> feed = shown(dynamicRoot(home));
        // indexOf returns -1 for a missing text, so it is the containsAll check below, not this
        // line, that proves both posts are present.
        assertTrue(feed.indexOf("导数的几何意义") < feed.indexOf("周末读书会"));
        assertTrue(feed.containsAll(Arrays.asList("导数的几何意义", "数列极限怎么求？", "极限的几种求法", "期中复习资料", "高等数学", "读书笔记")));
        // "学习计划" is a record this feed must leave out.
        assertFalse(feed.contains("学习计划"));
        View post = row(dynamicRoot(home), "周末读书会");
        // The row is found again after each click because the list rebinds it, so an older View
        // reference may be stale.
        assertEquals("0", ((TextView) post.findViewById(R.id.dz_tv)).getText().toString());
        post.findViewById(R.id.dz_ll).performClick();
        waitFor(() -> "1".equals(((TextView) row(dynamicRoot(home), "周末读书会").findViewById(R.id.dz_tv)).getText().toString()));
        // A like stores a likes record with lx "3" against the post's dtid. A second click deletes
        // it and returns the counter to 0.
        assertEquals("3", str(server.find("likes", "dtid", "d3"), "lx"));
        row(dynamicRoot(home), "周末读书会").findViewById(R.id.dz_ll).performClick();
        waitFor(() -> "0".equals(((TextView) row(dynamicRoot(home), "周末读书会").findViewById(R.id.dz_tv)).getText().toString()));
        assertNull(server.find("likes", "dtid", "d3"));
        tap(dynamicRoot(home), "周末读书会");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("周末读书会", page.getStringExtra("title"));
        // The post opens in a WebViewActivity whose url serves the post body; `fetch` reads that
        // page to check it.
        assertTrue(fetch(page.getStringExtra("url")).contains("周六下午图书馆见"));
        tap(dynamicRoot(home), "读书笔记");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent note = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("读书笔记", note.getStringExtra("title"));
        assertTrue(fetch(note.getStringExtra("url")).contains("学而时习之"));
    }

    @Test
    public void feedFiltersByClassmatesAndByCourse() {
        MainActivity home = tab("zhangsan", "123456", R.id.tab_dynamic, "周末读书会");
        // The header's kcmc_tv opens the filter popup; rows hold views with the same id (see the
        // forum test).
        feedTab(home).findViewById(R.id.kcmc_tv).performClick();
        View popup = popup(home);
        // The filter options are "全部" and "我的同学", then one entry per course name.
        assertEquals(Arrays.asList("全部", "我的同学", "高等数学", "大学英语", "中国哲学史"), shown(popup));
        tap(popup, "我的同学");
        // Both conditions are tested together so the wait cannot pass on the old, unfiltered list.
        waitFor(() -> { List<String> f = shown(dynamicRoot(home)); return !f.contains("周末读书会") && f.contains("极限的几种求法"); });
        // The header takes the name of the chosen filter.
        assertEquals("我的同学", ((TextView) feedTab(home).findViewById(R.id.kcmc_tv)).getText().toString());
        assertTrue(shown(dynamicRoot(home)).contains("数列极限怎么求？"));
        assertFalse(shown(dynamicRoot(home)).contains("期中复习资料"));
        assertFalse(shown(dynamicRoot(home)).contains("读书笔记"));
        feedTab(home).findViewById(R.id.kcmc_tv).performClick();
        // A course with no posts leaves the feed empty.
        tap(popup(home), "大学英语");
        waitFor(() -> shown(dynamicRoot(home)).isEmpty());
    }

    @Test
    public void courseNameOpensTheForumOnlyWhenEnrolledInAnOpenCourse() {
        MainActivity home = tab("zhangsan", "123456", R.id.tab_dynamic, "导数的几何意义");
        // Tapping the course name in a row opens that course's forum while the user holds an open
        // enrolment.
        row(dynamicRoot(home), "导数的几何意义").findViewById(R.id.kcmc_tv).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(CourseTalkActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // An end date (jssj) that has passed closes c1, so the same tap shows a refusal dialog
        // instead.
        server.find("courses", "kcid", "c1").addProperty("jssj", "2020-07-01");
        row(dynamicRoot(home), "导数的几何意义").findViewById(R.id.kcmc_tv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shown(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("不能进入该论坛！", "没有报名的课程不能进入。")));
        ((TextView) find(dialog.getWindow().getDecorView(), "去报名")).performClick();
        assertFalse(dialog.isShowing());
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(CoursePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("c1", preview.getStringExtra("kcdm"));
    }

    private static View popup(MainActivity home) {
        // The popup is taken to be the most recently added window, so it must be the last window
        // opened before this call.
        List<View> views = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        View popup = views.get(views.size() - 1);
        return popup;
    }

    // ---- publish a post ----

    @Test
    public void aPublishedPostShowsInTheFeed() {
        MainActivity home = tab("zhangsan", "123456", R.id.tab_dynamic, "周末读书会");
        feedTab(home).findViewById(R.id.write_iv).performClick();
        // The compose screen is launched from the started intent so it can later return its result
        // to the feed.
        Intent write = shadowOf(home).getNextStartedActivity();
        NewTalkActivity talk = launch(NewTalkActivity.class, write);
        assertEquals("动态", ((TextView) talk.findViewById(R.id.title_tv)).getText().toString());
        // Validation runs in order: a missing title is reported first, then missing content.
        click(talk, R.id.submit_btn);
        assertEquals("请填写标题！", toast());
        type(talk, R.id.title_edt, "考试安排");
        click(talk, R.id.submit_btn);
        assertEquals("请填写内容！", toast());
        RichTextEditor editor = talk.findViewById(R.id.content_edt);
        ((EditText) ((ViewGroup) editor.getChildAt(0)).getChildAt(0)).setText("下周三考高数");
        click(talk, R.id.submit_btn);
        waitFor(talk::isFinishing);
        JsonObject post = server.find("posts", "dtbt", "考试安排");
        assertEquals("u1001", str(post, "yhdm"));
        assertEquals("下周三考高数", str(post, "dtnr"));
        // Passing the compose result back to the home screen makes the feed reload and show the
        // new post.
        shadowOf(home).receiveResult(write, shadowOf(talk).getResultCode(), shadowOf(talk).getResultIntent());
        waitFor(() -> shown(dynamicRoot(home)).contains("考试安排"));
    }
}
