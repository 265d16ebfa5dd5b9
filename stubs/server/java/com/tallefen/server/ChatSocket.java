// Stand-in server: the chat WebSocket. Frames are JSON {user, text, uid, jsr, texttype, lx, fsrtx, fsrxm}:
// lx 1 opens a chat screen (jsr = the friend, group or live room it shows), 5 is the heartbeat, 2/3/4
// carry a private, group or live message. The sender gets a receipt {uid, cjsj, fszt}; the message is
// kept in table messages and goes to the open screens of that chat. Cards and pushes come from
// card() and push() (the teacher's side, used by tests).
package com.tallefen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import static com.tallefen.server.StandInServer.str;

public class ChatSocket extends WebSocketServer {
    private final StandInServer server;
    private final CountDownLatch started = new CountDownLatch(1);

    ChatSocket(StandInServer server, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.server = server;
        setReuseAddr(true);
    }

    void awaitStart() throws InterruptedException {
        started.await();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject frame = new JsonParser().parse(message).getAsJsonObject();
        String lx = str(frame, "lx");
        String jsr = str(frame, "jsr");
        synchronized (server) {
            String user = yhdm(str(frame, "user"));
            if (lx.equals("1") || lx.equals("5")) {
                // The screen that opened this connection: its user and the chat it shows.
                conn.setAttachment(new String[]{user, jsr});
                return;
            }
            String cjsj = now();
            boolean allowed = lx.equals("4") || lx.equals("2") && server.find("users", "yhdm", yhdm(jsr)) != null
                    || lx.equals("3") && isMember(jsr, user) && !"1".equals(str(member(jsr, user), "sfjy"));
            JsonObject receipt = new JsonObject();
            receipt.addProperty("uid", str(frame, "uid"));
            receipt.addProperty("cjsj", cjsj);
            receipt.addProperty("fszt", allowed ? "200" : "500");
            conn.send(receipt.toString());
            if (!allowed) {
                return;
            }
            JsonObject sender = server.find("users", "yhdm", user);
            if (!frame.has("fsrxm")) {
                frame.addProperty("fsrxm", str(sender, "xm"));
            }
            if (!frame.has("fsrtx")) {
                frame.addProperty("fsrtx", server.url(str(sender, "tx")));
            }
            frame.addProperty("cjsj", cjsj);
            JsonObject row = keep(user, lx, lx.equals("2") ? yhdm(jsr) : jsr, str(frame, "texttype"), str(frame, "text"), cjsj);
            for (WebSocket c : getConnections()) {
                String[] chat = c.getAttachment();
                if (c != conn && c.isOpen() && chat != null && (lx.equals("2") ? chat[0].equals(yhdm(jsr)) && yhdm(chat[1]).equals(user) : chat[1].equals(jsr))) {
                    c.send(frame.toString());
                    row.getAsJsonArray("read").add(chat[0]);
                }
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    /** A card from the group's teacher (texttype 3 sign-in, 5 evaluation, 7 file, 8 pick-a-student): kept and sent to the group's open chats. */
    public void card(String groupId, String texttype, JsonObject text) {
        synchronized (server) {
            String cjsj = now();
            JsonObject row = keep("", "3", groupId, texttype, text.toString(), cjsj);
            JsonObject frame = new JsonObject();
            frame.addProperty("user", "");
            frame.add("text", text);
            frame.addProperty("uid", str(row, "id"));
            frame.addProperty("jsr", groupId);
            frame.addProperty("texttype", texttype);
            frame.addProperty("lx", "3");
            frame.addProperty("fsrxm", str(row, "fsrxm"));
            frame.addProperty("cjsj", cjsj);
            for (WebSocket c : getConnections()) {
                String[] chat = c.getAttachment();
                if (c.isOpen() && chat != null && chat[1].equals(groupId)) {
                    c.send(frame.toString());
                    row.getAsJsonArray("read").add(chat[0]);
                }
            }
        }
    }

    /** A frame to every open chat of a user, e.g. {zt:"300"} (logged in elsewhere). */
    public void push(String user, JsonObject frame) {
        for (WebSocket c : getConnections()) {
            String[] chat = c.getAttachment();
            if (c.isOpen() && chat != null && chat[0].equals(yhdm(user))) {
                c.send(frame.toString());
            }
        }
    }

    /** Mutes a member of a group (or lets them speak again) and tells their open chats (texttype 6). */
    public void mute(String groupId, String user, boolean muted) {
        synchronized (server) {
            JsonObject member = member(groupId, yhdm(user));
            if (member == null) {
                member = new JsonObject();
                member.addProperty("groupId", groupId);
                member.addProperty("yhdm", yhdm(user));
                server.table("groupMembers").add(member);
            }
            member.addProperty("sfjy", muted ? "1" : "0");
        }
        JsonObject state = new JsonObject();
        state.addProperty("JinYanZt", muted ? "1" : "0");
        JsonObject frame = new JsonObject();
        frame.addProperty("texttype", "6");
        frame.add("text", state);
        push(user, frame);
    }

    /** The yhdm of a user named by yhdm or account; other ids as they are. */
    String yhdm(String id) {
        JsonObject user = server.find("users", "userCode", id);
        return user == null ? id : str(user, "yhdm");
    }

    JsonObject member(String groupId, String user) {
        for (JsonElement e : server.where("groupMembers", "groupId", groupId)) {
            if (str(e.getAsJsonObject(), "yhdm").equals(user)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the user is in the group (its members as MessageRoutes counts them). */
    boolean isMember(String groupId, String user) {
        JsonObject group = server.find("groups", "id", groupId);
        return group != null && MessageRoutes.members(server, group).contains(user);
    }

    private JsonObject keep(String user, String lx, String jsr, String texttype, String text, String cjsj) {
        JsonObject row = new JsonObject();
        row.addProperty("id", server.nextId());
        row.addProperty("yhdm", user);
        row.addProperty("fsrxm", user.isEmpty() ? teacher(jsr) : str(server.find("users", "yhdm", user), "xm"));
        row.addProperty("jsr", jsr);
        row.addProperty("lx", lx);
        row.addProperty("texttype", texttype);
        row.addProperty("text", text);
        row.addProperty("cjsj", cjsj);
        JsonArray read = new JsonArray();
        read.add(user);
        row.add("read", read);
        server.table("messages").add(row);
        return row;
    }

    /** The name of the teacher of a class group's course. */
    private String teacher(String groupId) {
        JsonObject course = server.find("courses", "kcdm", str(server.find("groups", "id", groupId), "kcdm"));
        JsonArray teachers = course == null ? new JsonArray() : course.getAsJsonArray("zjjsList");
        return teachers.size() == 0 ? "" : str(teachers.get(0).getAsJsonObject(), "jsxm");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
