/*
 * Exercises the message tab and the screens it leads to: notifications, replies, classmates,
 * groups, group settings and the cloud disk. It checks what each screen lists and the records the
 * server holds after each action. The screen qualifier gives every activity a tall window. This
 * matters because RecyclerView lays out only the rows that fit, and the row helper searches only
 * laid-out children. Most tests log in through messageTab, find a row by its text with row, and
 * click it or one of its child views with tap. They then follow the started activity with next, or
 * inspect its intent when the target screen is not started here. Several helpers read server
 * collections directly, and friendship is checked one direction at a time.
 */
package com.tallefen.bjgxyzkcgx;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tallefen.bjgxyzkcgx.base.WebViewActivity;
import com.tallefen.bjgxyzkcgx.imageshow.PhotoViewActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.AllNotificationActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.ClassMateActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.CourseRecordActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.CreateOrEditGroupActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.FindClassMateActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.LocalPdfActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.ManageStuActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.MessageFragment;
import com.tallefen.bjgxyzkcgx.module.message.ui.MyClassGroupActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.MyNetDiskActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.NotificationDetailActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.OpenFileActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.ReplyActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.TalkGroupActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.TalkSettingActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.tallefen.server.StandInServer.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message centre, notifications, replies, classmates, groups, cloud disk. */
@Config(qualifiers = "w360dp-h900dp")
public class MessageJobsTest extends AppTest {

    /** Logs in and opens the message tab once its rows have come. */
    private static MainActivity messageTab(String account, String password) {
        // Logging in again within a test starts a fresh home screen, so a second account can be
        // checked in the same server state.
        MainActivity home = StartTest.logIn(account, password);
        click(home, R.id.tab_message);
        waitFor(() -> row(home, R.id.recycler, "通知") != null);
        // the start's load may have shown the rows while the tab's own reload is still on its way
        settle();
        return home;
    }

    /** The row of the list showing that text, or null. */
    private static View row(Activity activity, int listId, String text) {
        View root = activity.getWindow().getDecorView();
        // On the home screen the search is narrowed to the message fragment's view, so a list with
        // the same id in another tab is not picked up. If no such fragment is attached, the whole
        // window is searched.
        if (activity instanceof MainActivity) {
            for (android.support.v4.app.Fragment f : ((MainActivity) activity).getSupportFragmentManager().getFragments()) {
                root = f instanceof MessageFragment ? f.getView() : root;
            }
        }
        RecyclerView list = root.findViewById(listId);
        // Only rows currently laid out are searched. A row scrolled out of view yields null just
        // like a missing one.
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when any text inside it equals the given text exactly.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the row showing that text and clicks it (or its child view childId, if not 0). */
    private static void tap(Activity activity, int listId, String text, int childId) {
        waitFor(() -> row(activity, listId, text) != null);
        // The row is looked up again after the wait, because the wait's condition cannot hand the
        // view back.
        View row = row(activity, listId, text);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        waitFor(() -> true);
    }

    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static JsonObject notice(String tzid) {
        return server.find("notices", "TZID", tzid);
    }

    private static boolean friends(String a, String b) {
        // Checks only records owned by a, so friends(a, b) and friends(b, a) can differ. The tests
        // check both directions when a friendship must be mutual.
        for (JsonElement e : server.where("friends", "yhdm", a)) {
            if (str(e.getAsJsonObject(), "hydm").equals(b)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void messageCentreShowsCountsAndChatsAndDeletesAChat() {
        MainActivity home = messageTab("zhangsan", "123456");
        List<String> texts = screen(home);
        // The list mixes fixed entries, the latest notification, unread counts and the last
        // message of each chat, all from the seeded data for u1001.
        assertTrue(texts.containsAll(Arrays.asList("我的同学", "我的群组", "李四请求添加好友", "2",
                "第三章的例题也补上了", "1", "李四", "明天交作业", "高等数学课堂")));

        // Clicks the row's own remove button, not the row, so the chat is deleted rather than
        // opened.
        tap(home, R.id.recycler, "明天交作业", R.id.remove_tv);
        waitFor(() -> row(home, R.id.recycler, "明天交作业") == null);
        // The conversation record with u1002 is looked up on the server after the delete, and it
        // must still belong to u1001.
        JsonObject cleared = server.find("conversations", "hyqzdm", "u1002");
        assertEquals("u1001", str(cleared, "yhdm"));

        click(home, R.id.add_iv);
        CreateOrEditGroupActivity create = next(home, CreateOrEditGroupActivity.class);
        assertTrue(screen(create).contains("创建讨论组"));
    }

    @Test
    public void notificationsOpenTheirDetailsAndAnswerAFriendRequest() {
        MainActivity home = messageTab("zhangsan", "123456");
        tap(home, R.id.recycler, "通知", 0);
        AllNotificationActivity notices = next(home, AllNotificationActivity.class);

        // Accepting is done with the request row's yes button, and the row then reads "已同意" in
        // place of the buttons.
        tap(notices, R.id.content_rv, "李四 请求添加好友", R.id.yes_tv);
        waitFor(() -> screen(notices).contains("已同意"));
        assertTrue(friends("u1001", "u1002") && friends("u1002", "u1001"));
        // Notice n2 is the friend request, and its HYSFTY field records the acceptance as "1".
        assertEquals("1", str(notice("n2"), "HYSFTY"));

        tap(notices, R.id.content_rv, "期中考试安排", 0);
        NotificationDetailActivity detail = next(notices, NotificationDetailActivity.class);
        assertTrue(screen(detail).containsAll(Arrays.asList("期中考试安排", "第九周周三上午期中考试")));
        // Opening a notification's details marks it read on the server (SFYD "1"), and this may
        // happen after the screen opens.
        waitFor(() -> str(notice("n1"), "SFYD").equals("1"));

        tap(notices, R.id.content_rv, "王五回复了你的评论", 0);
        waitFor(() -> shadowOf(notices).peekNextStartedActivity() != null);
        Intent web = shadowOf(notices).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Reply notifications open the post in a web view, and the post id d2 travels in the
        // extras.
        assertTrue(web.getExtras().toString().contains("dtid=d2"));
    }

    @Test
    public void theNotificationMenuReadsAllAndClearsAndARefusalMakesNoFriend() {
        MainActivity home = messageTab("zhangsan", "123456");
        tap(home, R.id.recycler, "通知", 0);
        AllNotificationActivity notices = next(home, AllNotificationActivity.class);
        tap(notices, R.id.content_rv, "李四 请求添加好友", R.id.no_tv);
        waitFor(() -> screen(notices).contains("已拒绝"));
        // A refused request leaves no friend record, not even from u1001's side.
        assertFalse(friends("u1001", "u1002"));

        notices.findViewById(R.id.menu).performClick();
        // The popup's content view is kept and clicked again after the menu is reopened at the
        // next step.
        View menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.read_all_tv).performClick();
        // Reading all marks n1 read, even though it was never opened in this test.
        waitFor(() -> str(notice("n1"), "SFYD").equals("1"));

        notices.findViewById(R.id.menu).performClick();
        menu.findViewById(R.id.clear_all_tv).performClick();
        waitFor(() -> screen(notices).contains("暂时还没有通知"));
        // Clearing removes every notice addressed to u1001 from the server, not just from the
        // list.
        assertEquals(0, server.where("notices", "JSR", "u1001").size());
    }

    @Test
    public void repliesListOpensThePostAndCountAsRead() {
        MainActivity home = messageTab("zhangsan", "123456");
        tap(home, R.id.recycler, "回复我的", 0);
        ReplyActivity replies = next(home, ReplyActivity.class);
        waitFor(() -> screen(replies).contains("第三章的例题也补上了"));
        assertTrue(screen(replies).containsAll(Arrays.asList("李四", "期中复习资料")));
        // Merely showing the replies list marks reply r1 read.
        assertEquals("1", str(server.find("replies", "TZID", "r1"), "SFYD"));

        tap(replies, R.id.recycler, "第三章的例题也补上了", 0);
        waitFor(() -> shadowOf(replies).peekNextStartedActivity() != null);
        Intent web = shadowOf(replies).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The reply opens its post (d1) in a web view, the same way reply notifications do.
        assertTrue(web.getExtras().toString().contains("dtid=d1"));
    }

    @Test
    public void classmatesAreListedFoundRequestedAndRemoved() {
        MainActivity home = messageTab("zhangsan", "123456");
        tap(home, R.id.recycler, "我的同学", 0);
        ClassMateActivity mates = next(home, ClassMateActivity.class);
        tap(mates, R.id.content_rv, "王五", 0);
        // Tapping a classmate opens a one-to-one chat whose id is the classmate's user code.
        Intent chat = shadowOf(mates).getNextStartedActivity();
        assertEquals(TalkGroupActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u1003", chat.getStringExtra("id"));

        click(mates, R.id.findTv);
        FindClassMateActivity find = next(mates, FindClassMateActivity.class);
        waitFor(() -> row(find, R.id.content_rv, "李四") != null);
        // A classmate who is already a friend is labelled as added instead of offering the add
        // button.
        assertTrue(texts(row(find, R.id.content_rv, "王五")).contains("已添加"));
        tap(find, R.id.content_rv, "李四", R.id.addstu_tv);
        // After the add request the label waits for confirmation. No friendship exists until the
        // other side accepts.
        waitFor(() -> texts(row(find, R.id.content_rv, "李四")).contains("等待验证"));

        // The classmates screen stays open underneath, so its list can still be used here.
        tap(mates, R.id.content_rv, "王五", R.id.remove_tv);
        waitFor(() -> row(mates, R.id.content_rv, "王五") == null);
        // Removing a classmate deletes the friendship in both directions.
        assertFalse(friends("u1001", "u1003") || friends("u1003", "u1001"));

        // A second login, as the user who received the request, confirms the request arrived as a
        // notification.
        MainActivity lisi = messageTab("lisi", "654321");
        tap(lisi, R.id.recycler, "通知", 0);
        AllNotificationActivity notices = next(lisi, AllNotificationActivity.class);
        waitFor(() -> row(notices, R.id.content_rv, "张三 请求添加好友") != null);
    }

    @Test
    public void emptyListsAndSearchesWithoutMatchesSayNothingIsThere() {
        // This account's seeded data has no replies and no classmates, so both lists show their
        // empty message.
        MainActivity home = messageTab("lisi", "654321");
        tap(home, R.id.recycler, "回复我的", 0);
        ReplyActivity replies = next(home, ReplyActivity.class);
        waitFor(() -> screen(replies).contains("暂时还没有回复"));

        // Goes back through the same home screen, which stays open under the replies screen.
        tap(home, R.id.recycler, "我的同学", 0);
        ClassMateActivity mates = next(home, ClassMateActivity.class);
        waitFor(() -> screen(mates).contains("暂时还没有同学"));

        MainActivity zhang = messageTab("zhangsan", "123456");
        tap(zhang, R.id.recycler, "我的同学", 0);
        ClassMateActivity found = next(zhang, ClassMateActivity.class);
        waitFor(() -> row(found, R.id.content_rv, "王五") != null);
        type(found, R.id.search_ll, "李");
        ((android.widget.TextView) found.findViewById(R.id.search_ll)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Li Si is not among this account's classmates, so the search finds nothing and the empty
        // message shows.
        waitFor(() -> screen(found).contains("暂时还没有同学"));
    }

    @Test
    public void myGroupsListsTheUsersGroupsAndOpensTheirChat() {
        MainActivity home = messageTab("zhangsan", "123456");
        tap(home, R.id.recycler, "我的群组", 0);
        MyClassGroupActivity groups = next(home, MyClassGroupActivity.class);
        waitFor(() -> row(groups, R.id.recycler, "高等数学课堂") != null);
        tap(groups, R.id.recycler, "学习小组", 0);
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(TalkGroupActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g2", chat.getStringExtra("id"));
        // Group chats are opened with the group id and type 2.
        assertEquals(2, chat.getIntExtra("type", 0));
    }

    @Test
    public void aNewGroupIsNamedGivenMembersAndOpened() {
        MainActivity home = messageTab("zhangsan", "123456");
        click(home, R.id.add_iv);
        CreateOrEditGroupActivity create = next(home, CreateOrEditGroupActivity.class);
        click(create, R.id.ok_btn);
        // An empty name is refused before the member picker opens.
        assertEquals("名称不能为空！", toast());
        type(create, R.id.talk_name_et, "复习小组");
        click(create, R.id.ok_btn);
        ManageStuActivity pick = next(create, ManageStuActivity.class);
        tap(pick, R.id.recycler, "王五", 0);
        // The finish button counts the selected members.
        assertTrue(screen(pick).contains("完成(1)"));
        click(pick, R.id.finishTv);
        waitFor(() -> shadowOf(pick).peekNextStartedActivity() != null);

        JsonObject group = server.find("groups", "name", "复习小组");
        assertEquals("u1001", str(group, "cjr"));
        // Two members: the creator plus the one classmate picked.
        assertEquals(2, server.where("groupMembers", "groupId", str(group, "id")).size());
        assertEquals(str(group, "id"), shadowOf(pick).getNextStartedActivity().getStringExtra("id"));
        // Finishing opens the new group's chat and closes both the picker and the naming screen.
        assertTrue(pick.isFinishing() && create.isFinishing());
    }

    /** The group's chat, opened from my groups, and its settings. */
    private static TalkSettingActivity settings(String account, String password, String group) {
        MainActivity home = messageTab(account, password);
        tap(home, R.id.recycler, "我的群组", 0);
        MyClassGroupActivity groups = next(home, MyClassGroupActivity.class);
        tap(groups, R.id.recycler, group, 0);
        TalkGroupActivity chat = next(groups, TalkGroupActivity.class);
        // Settings open from the chat's settings icon, so the group's chat screen is always passed
        // through.
        click(chat, R.id.set_iv);
        return next(chat, TalkSettingActivity.class);
    }

    @Test
    public void theCreatorRenamesMutesRemovesAMemberAndDissolvesTheGroup() {
        TalkSettingActivity set = settings("zhangsan", "123456", "学习小组");
        // The member count in the title comes from the server, so the test waits for it.
        waitFor(() -> screen(set).contains("多人聊天成员（2人）"));

        // For the creator, the name entry opens the naming screen already filled with the current
        // name.
        click(set, R.id.content_1);
        CreateOrEditGroupActivity rename = next(set, CreateOrEditGroupActivity.class);
        assertTrue(screen(rename).contains("学习小组"));
        type(rename, R.id.talk_name_et, "考研小组");
        click(rename, R.id.ok_btn);
        waitFor(rename::isFinishing);
        assertEquals("考研小组", str(server.find("groups", "id", "g2"), "name"));

        click(set, R.id.mdr_sh);
        // Muting is saved on the member record of the user who turned it on.
        waitFor(() -> str(server.find("groupMembers", "yhdm", "u1001"), "xxmdr").equals("1"));

        click(set, R.id.content_3);
        ManageStuActivity members = next(set, ManageStuActivity.class);
        tap(members, R.id.recycler, "王五", R.id.remove_tv);
        waitFor(() -> row(members, R.id.recycler, "王五") == null);
        // Removing a member deletes that user's membership record.
        assertNull(server.find("groupMembers", "yhdm", "u1003"));

        // For the creator the exit button dissolves the group, after a confirming dialog.
        click(set, R.id.exit_btn);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认要解散讨论组吗？"));
        confirm.findViewById(R.id.yes).performClick();
        waitFor(set::isFinishing);
        assertNull(server.find("groups", "id", "g2"));
    }

    @Test
    public void aMemberLeavesButCannotRenameAndAClassGroupShowsItsRecords() {
        TalkSettingActivity set = settings("wangwu", "111111", "学习小组");
        waitFor(() -> screen(set).contains("多人聊天成员（2人）"));
        click(set, R.id.content_1);
        // A member who did not create the group gets nothing from the name entry.
        assertNull(shadowOf(set).getNextStartedActivity());
        click(set, R.id.exit_btn);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认要退出群聊吗？"));
        confirm.findViewById(R.id.yes).performClick();
        waitFor(set::isFinishing);
        assertNull(server.find("groupMembers", "yhdm", "u1003"));
        // A member leaving removes only that membership. The group itself stays.
        assertNotNull(server.find("groups", "id", "g2"));

        TalkSettingActivity course = settings("zhangsan", "123456", "高等数学课堂");
        waitFor(() -> screen(course).contains("课程群成员（2人）"));
        // A class group has no exit button, so it can neither be left nor dissolved here.
        assertEquals(View.GONE, course.findViewById(R.id.exit_btn).getVisibility());
        // This entry opens the course records list, which must reach five rows.
        click(course, R.id.content_7);
        CourseRecordActivity records = next(course, CourseRecordActivity.class);
        waitFor(() -> ((RecyclerView) records.findViewById(R.id.recycler)).getChildCount() == 5);
    }

    @Test
    public void theCloudDiskUploadsAFileAndOpensOneAfterDownloadingIt() throws Exception {
        MainActivity home = StartTest.logIn("zhangsan", "123456");
        click(home, R.id.tx_img);
        SettingActivity settings = next(home, SettingActivity.class);
        click(settings, R.id.my_netdisk);
        MyNetDiskActivity disk = next(settings, MyNetDiskActivity.class);
        waitFor(() -> row(disk, R.id.recycler, "讲义.pdf") != null);
        assertTrue(screen(disk).contains("云盘"));

        // Write permission is granted before any file is picked, since picking and saving files
        // use external storage.
        shadowOf(disk.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(disk, "作业.txt", "第一题答案");
        waitFor(() -> server.find("cloudFiles", "name", "作业.txt") != null);
        String url = str(server.find("cloudFiles", "name", "作业.txt"), "url");
        // The stored URL ends in "files/" plus the key of the uploaded bytes. Skipping the 6
        // characters of "files/" gives that key, and the bytes must decode back to the picked
        // file's text.
        assertEquals("第一题答案", new String(server.files.get(url.substring(url.indexOf("files/") + 6)), "UTF-8"));
        // The second upload waits until the first one's progress layout is hidden.
        waitFor(() -> disk.findViewById(R.id.uploadFileLayout).getVisibility() == View.GONE);
        pick(disk, "笔记.txt", "第二题");
        waitFor(() -> server.find("cloudFiles", "name", "笔记.txt") != null);
        // The second upload adds its own record without duplicating the first file's.
        assertEquals(1, server.where("cloudFiles", "name", "作业.txt").size());

        tap(disk, R.id.recycler, "讲义.pdf", 0);
        OpenFileActivity file = next(disk, OpenFileActivity.class);
        click(file, R.id.open_tv);
        waitFor(() -> shadowOf(file).peekNextStartedActivity() != null);
        LocalPdfActivity pdf = next(file, LocalPdfActivity.class);
        // The file downloaded for the PDF viewer must have exactly the size of the served file.
        assertEquals(193, new java.io.File(pdf.getIntent().getStringExtra("path")).length());
    }

    /** Adds a file with that text to the cloud disk through its picker. */
    private static void pick(MyNetDiskActivity disk, String name, String text) throws Exception {
        // The picked file is written into the app's cache so that a file URI can point at real
        // content.
        java.io.File picked = new java.io.File(disk.getCacheDir(), name);
        java.nio.file.Files.write(picked.toPath(), text.getBytes("UTF-8"));
        click(disk, R.id.add_iv);
        // Hands the disk a successful pick result: the intent it started and a file URI as data.
        shadowOf(disk).receiveResult(shadowOf(disk).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picked)));
    }

    @Test
    public void courseMaterialsOpenByTypeSaveToTheCloudDiskAndCloudFilesGoToTheChat() {
        MainActivity home = messageTab("zhangsan", "123456");
        tap(home, R.id.recycler, "我的群组", 0);
        MyClassGroupActivity groups = next(home, MyClassGroupActivity.class);
        tap(groups, R.id.recycler, "高等数学课堂", 0);
        TalkGroupActivity chat = next(groups, TalkGroupActivity.class);
        // The chat shows the materials button only once it knows this is a class group, so the
        // test waits for it.
        waitFor(() -> chat.findViewById(R.id.file_iv).getVisibility() == View.VISIBLE);
        click(chat, R.id.file_iv);
        MyNetDiskActivity materials = next(chat, MyNetDiskActivity.class);
        waitFor(() -> row(materials, R.id.recycler, "第一章讲义.pdf") != null);
        assertTrue(screen(materials).contains("课程资料"));

        tap(materials, R.id.recycler, "课程封面.png", 0);
        OpenFileActivity file = next(materials, OpenFileActivity.class);
        // Sharing saves the course file into the user's own cloud disk under u1001.
        click(file, R.id.file_share_iv);
        waitFor(() -> server.find("cloudFiles", "name", "课程封面.png") != null);
        assertEquals("u1001", str(server.find("cloudFiles", "name", "课程封面.png"), "yhdm"));
        shadowOf(file.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(file, R.id.open_tv);
        waitFor(() -> shadowOf(file).peekNextStartedActivity() != null);
        // An image file opens in the photo viewer instead of the PDF screen.
        assertEquals(PhotoViewActivity.class.getName(), shadowOf(file).getNextStartedActivity().getComponent().getClassName());

        click(chat, R.id.sFile_iv);
        MyNetDiskActivity pick = next(chat, MyNetDiskActivity.class);
        click(pick, R.id.sendTv);
        // Sending with no file selected is refused on the screen, with no request made.
        assertEquals("请选一个文件！", toast());
        tap(pick, R.id.recycler, "讲义.pdf", 0);
        click(pick, R.id.sendTv);
        // Choosing a file and sending closes the picker, and the file then shows in the chat.
        assertTrue(pick.isFinishing());
        waitFor(() -> screen(chat).contains("讲义.pdf"));
    }
}
