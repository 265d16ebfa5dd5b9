/*
 * Exercises the live tab, the live-course tab, the live room and replays through Robolectric
 * against the test server in `server`. `openLive` logs in, opens the first live and waits until
 * the room's chat socket has joined. Tests then drive sign-in, voting and chat, and check the
 * server tables liveWatch, liveSigns, liveVotes, messages and replayWatch. The server pushes
 * teacher cards and frames down the chat socket, and `classmate` connects a second WebSocket
 * client as another user. The `opened` field keeps the live screen's controller so the @After step
 * can destroy it and close its socket, even when a test fails.
 */
package com.tallefen.bjgxyzkcgx;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.bjgxyzkcgx.module.course.ui.QuestionVideoFullScreen;
import com.tallefen.bjgxyzkcgx.module.live.ui.LiveDetailActivity;
import com.tallefen.bjgxyzkcgx.module.live.ui.LiveFragment;
import com.tallefen.bjgxyzkcgx.module.live.ui.LiveFragmentNew;
import com.tallefen.bjgxyzkcgx.module.live.ui.LivePlayBackListActivity;
import com.tallefen.bjgxyzkcgx.module.message.adapter.TalkMessageAdapter;
import com.tallefen.server.StandInServer;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live broadcasts with chat, sign-in and voting, and live courses and replays. */
public class LiveJobsTest extends AppTest {

    /**
     * Set by `openLive`; this field is the only way `closeLive` can reach the screen.
     */
    private ActivityController<LiveDetailActivity> opened;

    /** Closes the live screen's chat socket, as leaving the screen does. */
    @After
    public void closeLive() {
        // The isDestroyed check skips screens a test has already destroyed itself, as the sign-in
        // test does.
        if (opened != null && !opened.get().isDestroyed()) {
            opened.pause().stop().destroy();
        }
    }

    /** Switches to the tab and returns its fragment's view once its list has loaded. */
    private static View tab(MainActivity home, int tabId, Class<? extends Fragment> type) {
        click(home, tabId);
        View view = null;
        // Matches on the exact class with ==, so a subclass fragment is not picked. A fragment of
        // that type must exist after the click, or `view` stays null.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            view = f.getClass() == type ? f.getView() : view;
        }
        View loading = view.findViewById(R.id.loading);
        waitFor(() -> loading.getVisibility() == View.GONE);
        return view;
    }

    private static View row(View screen, int listId, int index) {
        RecyclerView recycler = screen.findViewById(listId);
        // measure(0, 0) passes UNSPECIFIED for both sides, and layout then places the list in a
        // 1080x1920 box. `index` counts laid-out children, so only rows that fit this box can be
        // returned.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        return recycler.getChildAt(index);
    }

    /** Logs in as zhangsan and opens the first live of the live tab; returns once it has joined the live room. */
    private ActivityController<LiveDetailActivity> openLive() {
        MainActivity home = StartTest.logIn("zhangsan", "123456");
        View lives = tab(home, R.id.tab_live, LiveFragment.class);
        List<String> shown = texts(lives);
        // The first row is the running live, the second a finished one offering a replay.
        assertTrue(shown.toString(), shown.contains("高等数学直播课") && shown.contains("正在直播")
                && shown.contains("大学英语直播课") && shown.contains("观看回放"));
        row(lives, R.id.recycler, 0).findViewById(R.id.live_stats_btn).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // A snapshot taken before launch lets the wait below tell the screen's new socket apart
        // from older ones, such as a classmate's.
        Set<WebSocket> before = new HashSet<>(server.chat.getConnections());
        // The first live plays the HLS stream the server serves for live z1.
        assertEquals(server.baseUrl() + "files/live-z1.m3u8", intent.getStringExtra("url"));
        // setup runs create, start and resume; assigning to `opened` hands cleanup to the @After
        // step.
        ActivityController<LiveDetailActivity> screen = opened = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup();
        waitFor(() -> screen.get().findViewById(R.id.loading).getVisibility() == View.GONE
                && server.chat.getConnections().stream().anyMatch(c -> !before.contains(c) && c.getAttachment() != null));
        return screen;
    }

    private static AlertDialog voteDialog(LiveDetailActivity live, int options) {
        // Clicking go_vote shows the vote dialog, which is fetched as the latest AlertDialog; its
        // lin container holds one child per option.
        click(live, R.id.go_vote);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(options, ((LinearLayout) dialog.findViewById(R.id.lin)).getChildCount());
        return dialog;
    }

    /** A teacher's card (texttype 3 sign-in, 4 sign-in withdrawn, 5 new vote, 6 vote withdrawn) to the live room. */
    private static void card(String texttype) {
        // Every card goes to the room zhiboz1, the chat address of live z1.
        server.chat.card("zhiboz1", texttype, new JsonObject());
    }

    /** A classmate in the live room, on the chat socket; keeps the chat frames it gets (not its receipts). */
    private static WebSocketClient classmate(List<JsonObject> received) throws Exception {
        WebSocketClient client = new WebSocketClient(new URI(server.socketUrl())) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // The first frame joins room zhiboz1 as user u1002 with lx "1"; the server then
                // attaches the user to this connection.
                send("{\"user\":\"u1002\",\"jsr\":\"zhiboz1\",\"lx\":\"1\",\"texttype\":\"1\",\"text\":\"jsxxabc\"}");
            }

            @Override
            public void onMessage(String message) {
                JsonObject frame = new JsonParser().parse(message).getAsJsonObject();
                // Receipts carry "fszt" and are skipped, so `received` counts only chat frames.
                if (!frame.has("fszt")) {
                    received.add(frame);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // connectBlocking returns after the handshake, but the join is certain only once the
        // server has attached u1002 to the connection.
        client.connectBlocking();
        waitFor(() -> server.chat.getConnections().stream().anyMatch(c -> c.getAttachment() != null && ((String[]) c.getAttachment())[0].equals("u1002")));
        return client;
    }

    @Test
    public void signInAndVoteInALiveAndTheViewerIsRecorded() {
        ActivityController<LiveDetailActivity> screen = openLive();
        LiveDetailActivity live = screen.get();
        assertEquals("第三章 导数的应用", text(live, R.id.content_text));
        assertEquals("签到", text(live, R.id.go_sign));
        // Entering the room records the viewer in liveWatch for live z1.
        assertEquals("u1001", server.find("liveWatch", "zbid", "z1").get("yhdm").getAsString());

        click(live, R.id.go_sign);
        waitFor(() -> text(live, R.id.go_sign).equals("已签到"));
        // Signing in adds u1001 to the qdry array of sign-in q1.
        assertEquals("[\"u1001\"]", server.find("liveSigns", "qdid", "q1").get("qdry").toString());

        AlertDialog dialog = voteDialog(live, 3);
        ((LinearLayout) dialog.findViewById(R.id.lin)).getChildAt(1).performClick();
        dialog.findViewById(R.id.sure_tv).performClick();
        waitFor(() -> text(live, R.id.go_vote).equals("已投票"));
        JsonObject ballot = server.find("liveVotes", "tpid", "t1").getAsJsonArray("tpry").get(0).getAsJsonObject();
        assertEquals("u1001", ballot.get("yhdm").getAsString());
        assertEquals("B", ballot.get("xxnr").getAsString());

        // Leaving the screen deletes the liveWatch record.
        screen.pause().stop().destroy();
        waitFor(() -> server.where("liveWatch", "zbid", "z1").size() == 0);
    }

    @Test
    public void chatInTheLiveRoomCarriesTextAndImages() throws Exception {
        // A CopyOnWriteArrayList is used because the socket thread adds frames while the test
        // thread reads them.
        List<JsonObject> received = new CopyOnWriteArrayList<>();
        // The classmate joins before the screen opens, so `openLive`'s snapshot already holds its
        // connection.
        WebSocketClient lisi = classmate(received);
        LiveDetailActivity live = openLive().get();
        TalkMessageAdapter talk = (TalkMessageAdapter) ((RecyclerView) live.findViewById(R.id.talk_text_rv)).getAdapter();

        click(live, R.id.sendBtn);
        assertEquals("发送内容不能为空！", toast());
        type(live, R.id.sendText, "老师好");
        click(live, R.id.sendBtn);
        // The classmate receives the message with the sender's name in fsrxm, and the server
        // stores it with lx "4".
        waitFor(() -> received.size() == 1);
        assertEquals("老师好", received.get(0).get("text").getAsString());
        assertEquals("张三", received.get(0).get("fsrxm").getAsString());
        assertEquals("4", server.find("messages", "jsr", "zhiboz1").get("lx").getAsString());

        lisi.send("{\"user\":\"u1002\",\"jsr\":\"zhiboz1\",\"lx\":\"4\",\"texttype\":\"1\",\"text\":\"大家好\",\"uid\":\"u1\",\"fsrxm\":\"李四\",\"fsrtx\":\"\"}");
        // The classmate's frame becomes the adapter's second item, after the user's own message.
        waitFor(() -> talk.getData().size() == 2);
        TalkMessage incoming = talk.getData().get(1);
        assertEquals("大家好", incoming.getXxnr());
        assertEquals("李四", incoming.getFsrxm());

        // An image from the gallery is uploaded, then its server address goes to the room.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A gallery entry that answers ACTION_PICK for images lets the image button start its
        // picker for a result.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Pick";
        shadowOf(live.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        click(live, R.id.img_iv);
        Intent pick = shadowOf(live).getNextStartedActivityForResult().intent;
        // A server file is copied into a temp file and returned as the picked Uri, so the upload
        // can be compared byte for byte.
        File photo = File.createTempFile("photo", ".png");
        byte[] bytes = Files.readAllBytes(new File(StandInServer.DIR, "files/avatar.png").toPath());
        Files.write(photo.toPath(), bytes);
        shadowOf(live).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> received.size() == 2);
        JsonObject image = received.get(1);
        // After upload, the room gets a frame with texttype "2". Its text is a URL whose last path
        // segment keys the uploaded bytes in server.files.
        assertEquals("2", image.get("texttype").getAsString());
        String url = image.get("text").getAsString();
        assertArrayEquals(bytes, server.files.get(url.substring(url.lastIndexOf('/') + 1)));
        lisi.closeBlocking();
    }

    /** A send receipt carries "fszt", and its uid may hold "300": it is no logout frame. */
    @Test
    public void aSendReceiptDoesNotLogTheViewerOut() {
        LiveDetailActivity live = openLive().get();
        server.chat.push("u1001", new JsonParser().parse("{\"uid\":\"u10011700000300000\",\"cjsj\":\"2026-12-17 08:00:00\",\"fszt\":\"200\"}").getAsJsonObject());
        // `settle` lets the receipt be handled. A logout would start an activity, and none is
        // started.
        settle();
        assertNull(shadowOf(live).getNextStartedActivity());
    }

    @Test
    public void signAndVoteButtonsFollowTheServerAndTheTeachersCards() {
        // A stored signature and ballot for u1001 make both buttons open in their done state;
        // signing again only shows a toast.
        server.find("liveSigns", "qdid", "q1").getAsJsonArray("qdry").add("u1001");
        JsonObject ballot = new JsonObject();
        ballot.addProperty("yhdm", "u1001");
        ballot.addProperty("xxnr", "A");
        server.find("liveVotes", "tpid", "t1").getAsJsonArray("tpry").add(ballot);
        LiveDetailActivity live = openLive().get();
        assertEquals("已签到", text(live, R.id.go_sign));
        assertEquals("已投票", text(live, R.id.go_vote));
        click(live, R.id.go_sign);
        assertEquals("已签到", toast());

        // The teacher withdraws the sign-in and the vote, then starts a new vote with two options.
        card("4");
        card("6");
        // Card 4 hides the sign button and card 6 the vote button.
        waitFor(() -> live.findViewById(R.id.go_sign).getVisibility() == View.GONE
                && live.findViewById(R.id.go_vote).getVisibility() == View.GONE);
        // Vote t1 is closed (tpzt "0") and t2 is opened with two options, so card 5 brings the
        // button back for t2.
        server.find("liveVotes", "tpid", "t1").addProperty("tpzt", "0");
        JsonObject vote = new JsonObject();
        vote.addProperty("tpid", "t2");
        vote.addProperty("zbid", "z1");
        vote.addProperty("xxs", "2");
        vote.addProperty("tpzt", "1");
        vote.add("tpry", new com.google.gson.JsonArray());
        server.table("liveVotes").add(vote);
        card("5");
        waitFor(() -> live.findViewById(R.id.go_vote).getVisibility() == View.VISIBLE);
        assertEquals("投票", text(live, R.id.go_vote));
        // Confirming without picking an option records the first one, "A".
        voteDialog(live, 2).findViewById(R.id.sure_tv).performClick();
        waitFor(() -> text(live, R.id.go_vote).equals("已投票"));
        assertEquals("A", vote.getAsJsonArray("tpry").get(0).getAsJsonObject().get("xxnr").getAsString());

        // A new sign-in shows the button again; with none open on the server, signing changes nothing.
        card("3");
        waitFor(() -> text(live, R.id.go_sign).equals("签到"));
        // With q1 closed on the server, the click must leave the label unchanged.
        server.find("liveSigns", "qdid", "q1").addProperty("qdzt", "0");
        click(live, R.id.go_sign);
        // The label does not change, so the loading view turning GONE is what marks the finished
        // request.
        waitFor(() -> live.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("签到", text(live, R.id.go_sign));
    }

    @Test
    public void replayOfALiveCourseRecordsTheViewerAndTheTimeWatched() {
        MainActivity home = StartTest.logIn("zhangsan", "123456");
        View courses = tab(home, R.id.tab_live_course, LiveFragmentNew.class);
        List<String> shown = texts(courses);
        // Only courses that have lives are listed; "中国哲学史" is not.
        assertTrue(shown.toString(), shown.contains("高等数学") && shown.contains("大学英语") && !shown.contains("中国哲学史"));
        row(courses, R.id.recycler, 0).findViewById(R.id.live_stats_btn).performClick();
        LivePlayBackListActivity replays = next(home, LivePlayBackListActivity.class);
        waitFor(() -> replays.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertTrue(texts(replays.getWindow().getDecorView()).contains("第二章 导数与微分"));

        // Tapping the first replay opens the full-screen player on the replay file. It records a
        // replayWatch entry before the player is even built.
        row(replays.getWindow().getDecorView(), R.id.live_course_list, 0).performClick();
        Intent intent = shadowOf(replays).getNextStartedActivity();
        assertEquals(QuestionVideoFullScreen.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/replay-h1.mp4", intent.getStringExtra("url"));
        waitFor(() -> server.find("replayWatch", "hfid", "h1") != null);

        ActivityController<QuestionVideoFullScreen> player = Robolectric.buildActivity(QuestionVideoFullScreen.class, intent).setup();
        // Advancing the main looper clock by 95 seconds makes pausing report gksj "95", the
        // seconds watched.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(95));
        player.pause();
        waitFor(() -> server.find("replayWatch", "hfid", "h1").get("gksj").getAsString().equals("95"));
        assertEquals("u1001", server.find("replayWatch", "hfid", "h1").get("yhdm").getAsString());

        // The course's running live opens from the replay list.
        click(replays, R.id.play_tv);
        Intent liveIntent = shadowOf(replays).getNextStartedActivity();
        assertEquals(server.baseUrl() + "files/live-z1.m3u8", liveIntent.getStringExtra("url"));
        assertEquals("c1", liveIntent.getStringExtra("id"));
    }

    @Test
    public void aCourseWithoutReplaysOrARunningLiveAndAUserWithoutLiveCourses() {
        MainActivity home = StartTest.logIn("zhangsan", "123456");
        // Row 1, the second course, has neither replays nor a running live.
        row(tab(home, R.id.tab_live_course, LiveFragmentNew.class), R.id.recycler, 1).findViewById(R.id.live_stats_btn).performClick();
        LivePlayBackListActivity replays = next(home, LivePlayBackListActivity.class);
        waitFor(() -> replays.findViewById(R.id.loading).getVisibility() == View.GONE);
        // play_tv shows the not-open text, and clicking it starts nothing.
        assertEquals("直播未开放", text(replays, R.id.play_tv));
        assertTrue(texts(replays.getWindow().getDecorView()).contains("暂时还没有回放"));
        click(replays, R.id.play_tv);
        assertNull(shadowOf(replays).getNextStartedActivity());

        // Removing the first two rows of lives and replays is enough for a fresh login to show the
        // empty message on both tabs.
        server.table("lives").remove(0);
        server.table("lives").remove(0);
        server.table("replays").remove(0);
        server.table("replays").remove(0);
        MainActivity again = StartTest.logIn("zhangsan", "123456");
        assertTrue(texts(tab(again, R.id.tab_live, LiveFragment.class)).contains("暂时还没有直播"));
        assertTrue(texts(tab(again, R.id.tab_live_course, LiveFragmentNew.class)).contains("暂时还没有直播"));
    }
}
