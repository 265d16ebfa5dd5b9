/*
 * Robolectric tests that drive the app's chat screen end to end against the server object from
 * AppTest. Each test logs in, opens a class, group or private chat, and checks what reaches the
 * server's tables and the other member's screen. Every chat is opened through connected(), which
 * waits until the server holds one more identified socket, so a message sent right after opening
 * has a socket to go out on. Helpers read the chat adapter's rows, tap the last card of a given
 * item type and follow the activities it starts. closeOpenChats runs before each test.
 */
package com.tallefen.bjgxyzkcgx;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.course.ui.CourseDetailActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.MyCourseActivity;
import com.tallefen.bjgxyzkcgx.module.login.ui.LoginActivity;
import com.tallefen.bjgxyzkcgx.module.message.adapter.TalkMessageAdapter;
import com.tallefen.bjgxyzkcgx.module.message.ui.EvaluateActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.MessageFragment;
import com.tallefen.bjgxyzkcgx.module.message.ui.SelectPersonActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.TalkGroupActivity;
import com.tallefen.bjgxyzkcgx.module.sign_in.ui.SignInActivity;
import com.tallefen.bjgxyzkcgx.module.sign_in.ui.SignIn_GestureActivity;
import com.tallefen.bjgxyzkcgx.module.sign_in.ui.SignIn_finishActivity;
import com.tallefen.bjgxyzkcgx.module.sign_in.ui.SignIn_numActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat, class activities from the chat, and class sign-in. */
@Config(qualifiers = "w360dp-h900dp")
public class ChatJobsTest extends AppTest {

    /** Chats left open by earlier tests would otherwise still receive (and read) messages. */
    @Before
    public void closeOpenChats() {
        // at once: a chat left open by an earlier test may never answer a closing handshake
        server.chat.getConnections().forEach(c -> c.closeConnection(1000, ""));
        // Close code 1000 is the WebSocket normal closure. The wait blocks until the server's
        // connection list is empty, so the test starts with no chat sockets of its own.
        waitFor(() -> server.chat.getConnections().isEmpty());
    }

    /** Logs in and opens a chat as the app's lists do (Navigator.openTalkGroup), once connected. */
    private static TalkGroupActivity openChat(String account, String password, int type, String id, String name) {
        MainActivity home = StartTest.logIn(account, password);
        return connected(home, () -> Navigator.openTalkGroup(home, type, id, name, null));
    }

    /** The class chat: My courses → the first course → its class group. */
    private static TalkGroupActivity classChat(String account, String password) {
        MainActivity home = StartTest.logIn(account, password);
        click(home, R.id.rl_my_course);
        MyCourseActivity mine = next(home, MyCourseActivity.class);
        RecyclerView courses = mine.findViewById(R.id.my_course_rv);
        // The course list loads asynchronously, so the first row is tapped only once the
        // RecyclerView has a child. The same holds for the class group button, which is tapped
        // only after the detail screen has made it visible.
        waitFor(() -> courses.getChildCount() > 0);
        courses.getChildAt(0).performClick();
        CourseDetailActivity detail = next(mine, CourseDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.tv_ydq).getVisibility() == View.VISIBLE);
        return connected(detail, () -> click(detail, R.id.tv_ydq));
    }

    private static TalkGroupActivity classChat() {
        // This is the default account for most tests. Its user code on the server is u1001, as the
        // message, membership and mute assertions show.
        return classChat("zhangsan", "123456");
    }

    /** A private chat from the conversations of the message tab. */
    private static TalkGroupActivity privateChat(String account, String password, String with) {
        MainActivity home = StartTest.logIn(account, password);
        click(home, R.id.tab_message);
        RecyclerView list = null;
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Keeps the recycler of the last MessageFragment among the home screen's fragments.
            // Any other fragment leaves the value as it was.
            list = f instanceof MessageFragment ? f.getView().findViewById(R.id.recycler) : list;
        }
        // This copy is effectively final, so the lambda below can capture it.
        RecyclerView conversations = list;
        waitFor(() -> texts(conversations).contains(with));
        // The loop has no bound. It relies on the waitFor above having shown that some laid-out
        // row contains the name.
        for (int i = 0; ; i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(with)) {
                return connected(home, row::performClick);
            }
        }
    }

    /**
     * Counts the identified server sockets, runs the opener, takes the TalkGroupActivity it
     * started, then waits until the count grows. This ensures the chat's socket has been accepted
     * and tagged before the test sends anything. The count is compared with its value before
     * opening rather than an absolute number, so a second member's chat works in the same test: 1
     * before, 2 after. The final idle lets history load and the status row lay out.
     */
    private static TalkGroupActivity connected(Activity from, Runnable open) {
        int before = openChats();
        open.run();
        TalkGroupActivity chat = next(from, TalkGroupActivity.class);
        waitFor(() -> openChats() > before);
        idle();
        return chat;
    }

    private static int openChats() {
        // A connection counts only once its attachment is set. The reconnect test reads that
        // attachment as a String array whose first element is the user code.
        return (int) server.chat.getConnections().stream().filter(c -> c.getAttachment() != null).count();
    }

    /** Lets the screens lay out and delayed posts run. */
    private static void idle() {
        // Advances the main looper's clock by 200 ms, running everything posted within that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static boolean shows(Activity screen, String text) {
        // Idles first, so that text posted by the socket thread is in the view tree before the
        // tree is searched.
        idle();
        return texts(screen.getWindow().getDecorView()).contains(text);
    }

    private static List<TalkMessage> rows(TalkGroupActivity chat) {
        // Reads the adapter's backing list directly, so rows that are not laid out are included.
        return ((TalkMessageAdapter) ((RecyclerView) chat.findViewById(R.id.recycler)).getAdapter()).getData();
    }

    /** Taps the last card of the item type (3 sign-in, 6 evaluation, 9 pick-a-student) and returns its row view. */
    private static View tapCard(TalkGroupActivity chat, int itemType) {
        RecyclerView list = chat.findViewById(R.id.recycler);
        // Keeps the last index whose item type matches. If no row matches, position stays -1.
        int position = -1;
        for (int i = 0; i < rows(chat).size(); i++) {
            position = rows(chat).get(i).getItemType() == itemType ? i : position;
        }
        // Scrolls and idles so that a view holder exists for the position before it is looked up.
        // The tap goes to the qdLayout inside the row, not to the row view itself.
        list.scrollToPosition(position);
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(R.id.qdLayout).performClick();
        return row;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JsonObject json(String... pairs) {
        JsonObject o = new JsonObject();
        // Arguments are read as key, value, key, value. An odd count fails when reading the
        // missing last value.
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private static JsonObject last(String table) {
        // Returns the newest row of the named server table, the element at size minus one.
        return server.table(table).get(server.table(table).size() - 1).getAsJsonObject();
    }

    @Test
    public void aClassMessageReachesTheOtherMembersScreen() {
        TalkGroupActivity zhang = classChat();
        assertTrue(shows(zhang, "[课堂]高等数学 (2人)"));
        TalkGroupActivity li = classChat("lisi", "654321");
        type(zhang, R.id.sendText, "下课后讨论");
        click(zhang, R.id.sendBtn);
        // The receiver's screen is polled until the text appears. Only then must the sender's
        // display name be shown there too.
        waitFor(() -> shows(li, "下课后讨论"));
        assertTrue(shows(li, "张三"));
        JsonObject row = last("messages");
        // The stored row carries the sender's code in yhdm, the class group b1 as receiver in jsr,
        // and the text.
        assertEquals("u1001", row.get("yhdm").getAsString());
        assertEquals("b1", row.get("jsr").getAsString());
        assertEquals("下课后讨论", row.get("text").getAsString());
        // The receipt dates the sender's row and leaves it sent.
        TalkMessage sent = rows(zhang).get(rows(zhang).size() - 1);
        waitFor(() -> sent.getCjsj().equals(row.get("cjsj").getAsString()));
        assertEquals("1", sent.getIssuccess());
    }

    @Test
    public void privateChatShowsUnreadHistoryAndKeepsWhatWasSentForTheOtherSide() {
        TalkGroupActivity zhang = privateChat("zhangsan", "123456", "李四");
        assertTrue(shows(zhang, "明天交作业"));
        // An empty input is refused on the phone with a toast, before anything is sent.
        type(zhang, R.id.sendText, "");
        click(zhang, R.id.sendBtn);
        assertEquals("发送内容不能为空！", toast());
        type(zhang, R.id.sendText, "收到");
        click(zhang, R.id.sendBtn);
        // This is polled on the server table because the other side has no chat open to show it.
        // The receiver code must be u1002.
        waitFor(() -> last("messages").get("text").getAsString().equals("收到"));
        assertEquals("u1002", last("messages").get("jsr").getAsString());
        zhang.finish();
        // lisi was not in the chat: the message waits in the history until lisi opens it.
        TalkGroupActivity li = privateChat("lisi", "654321", "张三");
        assertTrue(shows(li, "收到"));
        // The second side sees the new reply in its history, but not the older message the first
        // side saw as unread.
        assertFalse(shows(li, "明天交作业"));
    }

    @Test
    public void imagesFilesAndVoiceAreUploadedAndReachTheOtherSide() throws Exception {
        TalkGroupActivity zhang = privateChat("zhangsan", "123456", "李四");
        TalkGroupActivity li = privateChat("lisi", "654321", "张三");
        // Grants camera, storage and microphone in advance, so the picker and the recorder do not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // This is the upload baseline. Three picks plus one voice clip must add exactly four
        // files, checked as before + 4 at the end.
        int before = server.files.size();
        pick(zhang, "photo.png");
        // The size check guards the case where the receiver's list is still empty when polling
        // starts.
        waitFor(() -> rows(li).size() > 0 && rows(li).get(rows(li).size() - 1).getPicUrl().contains("photo.png"));
        assertEquals("2", last("messages").get("texttype").getAsString());
        pick(zhang, "clip.mp4");
        // A .mp4 pick must arrive as a row of item type 7 whose text names the file. The
        // upper-case SCAN.JPG must still arrive with a picture URL.
        waitFor(() -> rows(li).get(rows(li).size() - 1).getItemType() == 7);
        assertTrue(rows(li).get(rows(li).size() - 1).getQdText().contains("clip.mp4"));
        pick(zhang, "SCAN.JPG");
        waitFor(() -> rows(li).get(rows(li).size() - 1).getPicUrl().contains("SCAN.JPG"));

        click(zhang, R.id.voice_iv);
        View hold = zhang.findViewById(R.id.sendVoice);
        // A press released at once is refused with the too-short toast.
        press(hold, MotionEvent.ACTION_DOWN);
        press(hold, MotionEvent.ACTION_UP);
        assertEquals("说话时间太短！", toast());
        press(hold, MotionEvent.ACTION_DOWN);
        // Reads the screen's private voiceRecorder by reflection and writes 64 zero bytes to its
        // output path, so the file handed to the upload has content.
        java.lang.reflect.Field field = TalkGroupActivity.class.getDeclaredField("voiceRecorder");
        field.setAccessible(true);
        java.nio.file.Files.write(new java.io.File(((com.tallefen.bjgxyzkcgx.utils.AudioRecorder) field.get(zhang)).getFilePath()).toPath(), new byte[64]);
        // Two seconds of looper time between press and release make the recording long enough to
        // be sent. The receiver then gets a row of item type 4.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        press(hold, MotionEvent.ACTION_UP);
        waitFor(() -> rows(li).get(rows(li).size() - 1).getItemType() == 4);
        assertEquals("2", rows(li).get(rows(li).size() - 1).getXxnr());
        // photo.png, clip.mp4, SCAN.JPG and the voice clip make four uploads.
        assertEquals(before + 4, server.files.size());
    }

    @Test
    public void theChatReconnectsWhenTheNetworkComesBack() {
        TalkGroupActivity zhang = classChat();
        // Close code 1006 is the WebSocket abnormal closure. The screen then shows its failure
        // status.
        server.chat.getConnections().forEach(c -> c.closeConnection(1006, "lost"));
        waitFor(() -> shows(zhang, "连接失败！"));
        // the socket's thread registers the network listener just after it shows the status
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(zhang, "netWorkReceiver") != null);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) zhang.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // Takes the network offline and then online, with one broadcast per change. The idle in
        // between delivers the offline broadcast before the network info is restored.
        shadowOf(cm).setActiveNetworkInfo(null);
        zhang.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        shadowOf(cm).setActiveNetworkInfo(online);
        zhang.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        // The screen's status row turns back to connected (other tests' screens may reconnect too).
        waitFor(() -> shows(zhang, "连接成功!"));
        // The server must again hold an identified socket whose attachment's first element is
        // u1001.
        assertTrue(server.chat.getConnections().stream().anyMatch(c -> c.getAttachment() != null
                && "u1001".equals(((String[]) c.getAttachment())[0])));
    }

    @Test
    public void nonMembersAreRefusedAndMutedMembersCannotType() {
        // wangwu, removed from the group while its chat is open, is refused.
        TalkGroupActivity wang = openChat("wangwu", "111111", 2, "g2", "学习小组");
        // Deletes the groupMembers row for u1003 after the chat is already open. This way only the
        // send itself meets the missing membership.
        server.table("groupMembers").remove(server.where("groupMembers", "yhdm", "u1003").get(0));
        type(wang, R.id.sendText, "大家好");
        click(wang, R.id.sendBtn);
        waitFor(() -> "发送失败！".equals(toast()));
        // The refused message stays in the list with issuccess 0.
        assertEquals("0", rows(wang).get(rows(wang).size() - 1).getIssuccess());

        TalkGroupActivity zhang = classChat();
        // Mutes u1001 in group b1 through the server's chat. The screen must disable the input and
        // show the muted notice, and the member row must hold sfjy 1. Unmuting must enable the
        // input again.
        server.chat.mute("b1", "u1001", true);
        waitFor(() -> !zhang.findViewById(R.id.sendText).isEnabled());
        assertEquals(View.VISIBLE, zhang.findViewById(R.id.diableMsgTv).getVisibility());
        assertEquals("1", server.where("groupMembers", "groupId", "b1").get(0).getAsJsonObject().get("sfjy").getAsString());
        server.chat.mute("b1", "u1001", false);
        waitFor(() -> zhang.findViewById(R.id.sendText).isEnabled());
    }

    @Test
    public void loggedInElsewhereLogsOut() {
        TalkGroupActivity zhang = classChat();
        // Pushes an object with zt 300 to u1001's socket. The app must show the toast and start
        // LoginActivity from the chat screen.
        server.chat.push("u1001", json("zt", "300"));
        waitFor(() -> "该账号已在其他设备登录！".equals(toast()));
        next(zhang, LoginActivity.class);
    }

    @Test
    public void signInWithTheClassCode() {
        TalkGroupActivity chat = classChat();
        // The card's sign text starts as unsigned, and tapping it starts the code entry screen.
        View card = tapCard(chat, 3);
        assertEquals("未签到", text(card, R.id.sign_text));
        SignIn_numActivity code = waitForNext(chat, SignIn_numActivity.class);
        // A wrong code keeps the screen open and shows the error text. The right code moves on to
        // the finish screen and adds a record to sign-in s1.
        type(code, R.id.edit_text, "111111");
        waitFor(() -> ((TextView) code.findViewById(R.id.signalertText)).getText().toString().equals("口令错误请重新输入！"));
        type(code, R.id.edit_text, "382915");
        SignIn_finishActivity done = waitForNext(code, SignIn_finishActivity.class);
        JsonObject record = server.find("signins", "czid", "s1").getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("u1001", record.get("yhdm").getAsString());
        // The finish screen shows the fixed prefix, a newline and the SignInTime stored in the
        // server's record.
        assertEquals("签到完成\n" + record.get("SignInTime").getAsString(), text(done.getWindow().getDecorView(), R.id.signtime));
        idle();
        assertEquals("已签到", text(tapCard(chat, 3), R.id.sign_text));
        // Tapping the card once it is signed starts the finish screen directly, not the code
        // screen.
        assertEquals(SignIn_finishActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInByGestureAndByScanAndAfterTheEnd() {
        TalkGroupActivity chat = classChat();
        // Pushes a new card for czid s2 to group b1. In these tests type 3 leads to the gesture
        // screen, type 4 to the scan screen and type 2 to the code screen.
        server.chat.card("b1", "3", json("czid", "s2", "type", "3", "kcdm", "K001", "bjdm", "b1", "signintime", "09:40"));
        waitFor(() -> rows(chat).get(rows(chat).size() - 1).getItemType() == 3);
        tapCard(chat, 3);
        SignIn_GestureActivity gesture = waitForNext(chat, SignIn_GestureActivity.class);
        // Points 0, 1 and 2 are the top row of the 3×3 grid. That pattern is refused, and
        // extending it to the centre point 4 is accepted.
        draw(gesture.findViewById(R.id.gesv), 0, 1, 2);
        waitFor(() -> ((TextView) gesture.findViewById(R.id.resultText)).getText().toString().equals("手势错误请重新绘制！"));
        draw(gesture.findViewById(R.id.gesv), 0, 1, 2, 4);
        waitForNext(gesture, SignIn_finishActivity.class);
        assertEquals(1, server.find("signins", "czid", "s2").getAsJsonArray("records").size());

        server.chat.card("b1", "3", json("czid", "s3", "type", "4", "kcdm", "K001", "bjdm", "b1", "signintime", "09:50"));
        waitFor(() -> rows(chat).get(rows(chat).size() - 1).getQdText().contains("s3"));
        tapCard(chat, 3);
        SignInActivity scan = waitForNext(chat, SignInActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(scan, R.id.signBtn);
        // Takes the camera request for its intent, then pops the same start from the
        // started-activity queue. Otherwise the waitForNext below would find the camera start
        // before the finish screen.
        ShadowActivity.IntentForResult camera = shadowOf(scan).getNextStartedActivityForResult();
        shadowOf(scan).getNextStartedActivity();
        // Launches the capture screen with a result_string extra and hands its result code and
        // intent back to the scan screen, as a camera return would.
        CaptureActivity capture = launch(CaptureActivity.class, camera.intent.putExtra("result_string", "QD-s3"));
        shadowOf(scan).receiveResult(camera.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitForNext(scan, SignIn_finishActivity.class);
        assertEquals(1, server.find("signins", "czid", "s3").getAsJsonArray("records").size());

        // Marks s1 ended on the server, then pushes its card again with a new time. Tapping it
        // must toast that sign-in has ended and show the ended label.
        server.find("signins", "czid", "s1").addProperty("jszt", "1");
        server.chat.card("b1", "3", json("czid", "s1", "type", "2", "kcdm", "K001", "bjdm", "b1", "signintime", "10:00"));
        waitFor(() -> rows(chat).get(rows(chat).size() - 1).getQdText().contains("10:00"));
        View card = tapCard(chat, 3);
        waitFor(() -> "签到已结束！".equals(toast()));
        assertEquals("已结束", text(card, R.id.isFinishTv));
    }

    @Test
    public void scoreAnEvaluationFromItsCard() {
        TalkGroupActivity chat = classChat();
        // Taps the last evaluation card (item type 6) and waits until its screen shows the prompt.
        tapCard(chat, 6);
        EvaluateActivity evaluate = waitForNext(chat, EvaluateActivity.class);
        waitFor(() -> shows(evaluate, "请为第一组的展示打分"));
        // 120 is outside 0 to 100 and is refused by toast. 95 is accepted: the screen finishes and
        // e1's scores hold 95 under u1001.
        type(evaluate, R.id.score_et, "120");
        click(evaluate, R.id.submit_tv);
        waitFor(() -> "请输入0到100之间的分数".equals(toast()));
        type(evaluate, R.id.score_et, "95");
        click(evaluate, R.id.submit_tv);
        waitFor(evaluate::isFinishing);
        assertEquals("评价成功！", toast());
        assertEquals(95, server.find("peerEvaluations", "id", "e1").getAsJsonObject("scores").get("u1001").getAsInt());
        assertEquals("已评", text(tapCard(chat, 6), R.id.sign_text));
    }

    @Test
    public void anEndedEvaluationIsMarkedAndRefusesScores() {
        // e1 is ended before the chat opens. Submitting is then refused, its scores stay empty and
        // the card shows the ended label.
        server.find("peerEvaluations", "id", "e1").addProperty("jszt", "1");
        TalkGroupActivity chat = classChat();
        tapCard(chat, 6);
        EvaluateActivity evaluate = waitForNext(chat, EvaluateActivity.class);
        type(evaluate, R.id.score_et, "90");
        click(evaluate, R.id.submit_tv);
        waitFor(() -> "评价已结束".equals(toast()));
        assertEquals(0, server.find("peerEvaluations", "id", "e1").getAsJsonObject("scores").size());
        assertEquals("已结束", text(tapCard(chat, 6), R.id.isFinishTv));
    }

    @Test
    public void aPickCardShowsTheQuestionAndThePickedStudents() {
        // Ends pick p1 first. Its card opens the picked-students screen, and afterwards the card
        // text names the first student and a count of 2.
        server.find("picks", "id", "p1").addProperty("jszt", "1");
        TalkGroupActivity chat = classChat();
        tapCard(chat, 9);
        SelectPersonActivity pick = waitForNext(chat, SelectPersonActivity.class);
        waitFor(() -> shows(pick, "请说明极限的定义"));
        assertTrue(shows(pick, "张三") && shows(pick, "李四"));
        idle();
        View card = tapCard(chat, 9);
        assertEquals("已选：张三等2人", text(card, R.id.sign_text));
    }

    /** Picks a file from the gallery (the Matisse stand-in goes through the system picker). */
    private static void pick(TalkGroupActivity chat, String name) throws Exception {
        // Taps the image button and writes 128 zero bytes to the named file in the cache dir. It
        // then returns that file's Uri as RESULT_OK for the picker request.
        click(chat, R.id.img_iv);
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        java.io.File file = new java.io.File(chat.getCacheDir(), name);
        java.nio.file.Files.write(file.toPath(), new byte[128]);
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
    }

    private static void press(View view, int action) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are equal, the point is (1,1) inside the view and the meta
        // state is 0. The idle afterwards runs what the touch posted.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Draws a gesture through the points (0-8, row by row) of the lock view. */
    private static void draw(View lock, int... points) {
        // The grid is a centred square. For a 900×600 view, cell = 200, left = 150 and top = 0, so
        // point 4 lands at x = 150 + 200 × 1.5 = 450 and y = 200 × 1.5 = 300.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        float left = (lock.getWidth() - cell * 3) / 2f;
        float top = (lock.getHeight() - cell * 3) / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = left + cell * (points[i] % 3 + 0.5f);
            float y = top + cell * (points[i] / 3 + 0.5f);
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at (0,0) ends the gesture, and the idle lets the result text be posted.
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(getMainLooper()).idle();
    }

    private static <T extends Activity> T waitForNext(Activity from, Class<T> expected) {
        // Waits until the screen has started some activity; next() then takes it and checks its
        // class.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }
}
