// Stand-in server: paths of the app's message screens (message centre, notifications and friend
// requests, replies, classmates, groups, cloud disk and course materials). Tables: friends {yhdm,
// hydm}, notices and replies (rows in NotificationBean / ReplyBean keys; JSR = receiver), groups
// {id, name, cjr (creator, "" for a class group), kcdm, bjdm}, groupMembers {groupId, yhdm, xxmdr,
// sfjy}, conversations {yhdm, hyqzdm, cleared} (chats deleted from the message centre up to a time),
// cloudFiles {id, yhdm, name, url, size, time}, materials {id, kcdm, name, lx, url, size, time}.
package com.tallefen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.tallefen.server.StandInServer.fail;
import static com.tallefen.server.StandInServer.ok;
import static com.tallefen.server.StandInServer.str;

final class MessageRoutes {
    private static final int PAGE = 10;

    private MessageRoutes() {
    }

    static void register(StandInServer s) {
        // Message centre: unread counts, the newest notice and reply, and the user's chats.
        s.on("app/queryWdtzCount.do", req -> {
            String me = req.p("yhdm");
            List<JsonObject> notices = newest(s.where("notices", "JSR", me), "FSSJ");
            List<JsonObject> replies = newest(s.where("replies", "JSR", me), "PLSJ");
            JsonObject result = new JsonObject();
            result.addProperty("wdCount", unread(notices));
            result.addProperty("wdHfCount", unread(replies));
            result.add("tzlist", latest(notices, "FSNR", "FSSJ"));
            result.add("HfList", latest(replies, "PNR", "PLSJ"));
            result.add("hhlist", conversations(s, me));
            return ok(result);
        });
        // Removes a chat from the message centre until a newer message comes.
        s.on("app/deletehhlb.do", req -> {
            JsonObject row = mine(s, "conversations", req.p("yhdm"), "hyqzdm", req.p("hyqzdm"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("yhdm", req.p("yhdm"));
                row.addProperty("hyqzdm", req.p("hyqzdm"));
                s.table("conversations").add(row);
            }
            row.addProperty("cleared", now());
            return ok("删除成功");
        });

        s.on("app/queryWdtz1.do", req -> list("tzList",
                page(newest(s.where("notices", "JSR", req.p("yhdm")), "FSSJ"), req.p("kswz"))));
        s.on("app/updateTzzt.do", req -> {
            JsonObject notice = mine(s, "notices", req.p("yhdm"), "TZID", req.p("tzid"));
            if (notice == null) {
                return fail(500, "通知不存在");
            }
            notice.addProperty("SFYD", "1");
            return ok("成功");
        });
        s.on("app/AllHaveBeenRead.do", req -> {
            for (JsonElement e : s.where("notices", "JSR", req.p("yhdm"))) {
                e.getAsJsonObject().addProperty("SFYD", "1");
            }
            return ok("成功");
        });
        s.on("app/EmptyMessage.do", req -> {
            JsonArray kept = new JsonArray();
            for (JsonElement e : s.table("notices")) {
                if (!str(e.getAsJsonObject(), "JSR").equals(req.p("yhdm"))) {
                    kept.add(e);
                }
            }
            s.db.add("notices", kept);
            return ok("成功");
        });
        // A friend request from hydm accepted (both become friends) or refused.
        s.on("app/tyWdtx.do", req -> answerRequest(s, req.p("yhdm"), req.p("hydm"), true));
        s.on("app/jjWdtx.do", req -> answerRequest(s, req.p("yhdm"), req.p("hydm"), false));

        // Replies to the user's posts, newest first; once listed they count as read.
        s.on("app/queryhuifu.do", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject reply : newest(s.where("replies", "JSR", req.p("yhdm")), "PLSJ")) {
                JsonObject row = reply.deepCopy();
                row.addProperty("TX", s.url(str(reply, "TX")));
                list.add(row);
                reply.addProperty("SFYD", "1");
            }
            return list("HfList", list);
        });

        // Classmates: the user's friends, searched by name or student number (xhxm).
        s.on("app/querywdtxtjgdlist.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.where("friends", "yhdm", req.p("yhdm"))) {
                JsonObject user = s.find("users", "yhdm", str(e.getAsJsonObject(), "hydm"));
                if (matches(user, req.p("xhxm"))) {
                    JsonObject row = person(s, user, "HYZH", "HYSSYX");
                    row.addProperty("HYZT", "2");
                    rows.add(row);
                }
            }
            return list("tjgdList", page(rows, req.p("kswz")));
        });
        s.on("app/deleteWdtxbGx.do", req -> {
            JsonObject mine = mine(s, "friends", req.p("yhdm"), "hydm", req.p("hydm"));
            if (mine == null) {
                return fail(500, "不是好友");
            }
            s.table("friends").remove(mine);
            s.table("friends").remove(mine(s, "friends", req.p("hydm"), "hydm", req.p("yhdm")));
            return ok("成功");
        });
        // Finding classmates: the other users, with HYZT 0 none, 1 request sent, 2 friends.
        s.on("app/querywdtxmtjgdlist.do", req -> {
            String me = req.p("yhdm");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("users")) {
                JsonObject user = e.getAsJsonObject();
                if (!str(user, "yhdm").equals(me) && matches(user, req.p("xhxm"))) {
                    JsonObject row = person(s, user, "XH", "SZXX");
                    row.addProperty("HYZT", mine(s, "friends", me, "hydm", str(user, "yhdm")) != null ? "2"
                            : pendingRequest(s, str(user, "yhdm"), me) != null ? "1" : "0");
                    rows.add(row);
                }
            }
            return list("mtjgdList", page(rows, req.p("kswz")));
        });
        // A friend request: it shows in the other user's notifications.
        s.on("app/addWdtx.do", req -> {
            String me = req.p("yhdm");
            JsonObject sender = s.find("users", "yhdm", me);
            if (sender == null || s.find("users", "yhdm", req.p("hydm")) == null || me.equals(req.p("hydm"))) {
                return fail(500, "用户不存在");
            }
            if (mine(s, "friends", me, "hydm", req.p("hydm")) != null) {
                return fail(500, "已是好友");
            }
            if (pendingRequest(s, req.p("hydm"), me) == null) {
                JsonObject notice = notice(s, req.p("hydm"), "4", str(sender, "xm") + "请求添加好友");
                notice.addProperty("FSR", me);
                notice.addProperty("FSRXM", str(sender, "xm"));
            }
            return ok("成功");
        });

        // Groups the user belongs to, with their members' avatars.
        s.on("app/queryTlz.do", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("groups")) {
                JsonObject group = e.getAsJsonObject();
                if (members(s, group).contains(req.p("yhdm"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("TLZID", str(group, "id"));
                    row.addProperty("TLZMC", str(group, "name"));
                    row.addProperty("YHTX", avatars(s, group));
                    list.add(row);
                }
            }
            return list("tlzlist", list);
        });
        // Creates a group of the user and the chosen friends (enddm, comma-separated); result is its id.
        s.on("app/SaveTlz1.do", req -> {
            if (req.p("tlzmc").trim().isEmpty()) {
                return fail(500, "名称不能为空");
            }
            JsonObject group = new JsonObject();
            group.addProperty("id", s.nextId());
            group.addProperty("name", req.p("tlzmc").trim());
            group.addProperty("cjr", req.p("yhdm"));
            group.addProperty("kcdm", "");
            group.addProperty("bjdm", "");
            s.table("groups").add(group);
            addMembers(s, group, req.p("yhdm") + "," + req.p("enddm"));
            return ok(str(group, "id"));
        });
        s.on("app/SaveTlzTx.do", req -> {
            JsonObject group = s.find("groups", "id", req.p("tlzid"));
            if (group == null || !members(s, group).contains(req.p("yhdm"))) {
                return fail(500, "群组不存在");
            }
            addMembers(s, group, req.p("enddm"));
            return ok("添加成功");
        });
        // Friends to add (ZT 1 already in the group, 2 can be added), searched by name (enddm).
        s.on("app/queryTlzTx.do", req -> {
            JsonObject group = s.find("groups", "id", req.p("tlzid"));
            Set<String> in = group == null ? new LinkedHashSet<>() : members(s, group);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("friends", "yhdm", req.p("yhdm"))) {
                JsonObject user = s.find("users", "yhdm", str(e.getAsJsonObject(), "hydm"));
                if (matches(user, req.p("enddm"))) {
                    JsonObject row = person(s, user, "HYZH", "HYSSYX");
                    row.addProperty("ZT", in.contains(str(user, "yhdm")) ? "1" : "2");
                    list.add(row);
                }
            }
            return list("tlztxLisy", list);
        });
        // Members, the creator first (SFWCJR 0).
        s.on("app/queryTlzCy.do", req -> {
            JsonObject group = s.find("groups", "id", req.p("tlzid"));
            if (group == null) {
                return fail(500, "群组不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject member : memberRows(s, group)) {
                if (matches(s.find("users", "yhdm", str(member, "ENDDM")), req.p("enddm"))) {
                    list.add(member);
                }
            }
            return list("tlzLisy", list);
        });
        // The group's settings for the user: members, name, do-not-disturb, creator or not, class group.
        s.on("app/SaveTlz.do", req -> {
            JsonObject group = s.find("groups", "id", req.p("tlzid"));
            if (group == null || !members(s, group).contains(req.p("yhdm"))) {
                return fail(500, "群组不存在");
            }
            JsonArray rows = new JsonArray();
            memberRows(s, group).forEach(rows::add);
            JsonObject result = new JsonObject();
            result.add("tlzLisy", rows);
            result.addProperty("count", rows.size());
            result.addProperty("tlzmc", str(group, "name"));
            result.addProperty("xxmdr", str(member(s, group, req.p("yhdm")), "xxmdr").equals("1") ? "1" : "0");
            result.addProperty("sfwcjr", str(group, "cjr").equals(req.p("yhdm")) ? "0" : "1");
            result.addProperty("sfwkcq", str(group, "kcdm").isEmpty() ? "" : "1");
            return ok(result);
        });
        s.on("app/updateTlzName.do", req -> {
            JsonObject group = s.find("groups", "id", req.p("tlzid"));
            if (group == null || !str(group, "cjr").equals(req.p("yhdm")) || req.p("tlzmc").trim().isEmpty()) {
                return fail(500, "操作失败");
            }
            group.addProperty("name", req.p("tlzmc").trim());
            return ok("修改成功");
        });
        s.on("app/updateXxmdr.do", req -> {
            JsonObject group = s.find("groups", "id", req.p("tlzid"));
            if (group == null || !members(s, group).contains(req.p("yhdm"))) {
                return fail(500, "群组不存在");
            }
            JsonObject member = member(s, group, req.p("yhdm"));
            if (member == null) {
                member = memberRow(s, group, req.p("yhdm"));
            }
            member.addProperty("xxmdr", req.p("xxmdr").equals("1") ? "1" : "0");
            return ok("修改成功");
        });
        // Without enddm the user leaves; with it the creator removes that member.
        s.on("app/deletetlzry.do", req -> {
            JsonObject group = s.find("groups", "id", req.p("tlzid"));
            String who = req.p("enddm").isEmpty() ? req.p("yhdm") : req.p("enddm");
            JsonObject member = group == null ? null : member(s, group, who);
            if (member == null || !who.equals(req.p("yhdm")) && !str(group, "cjr").equals(req.p("yhdm"))
                    || who.equals(str(group, "cjr"))) {
                return fail(500, "操作失败");
            }
            s.table("groupMembers").remove(member);
            return ok(who.equals(req.p("yhdm")) ? "退出成功" : "删除成功");
        });
        s.on("app/DissolveTlz.do", req -> {
            JsonObject group = s.find("groups", "id", req.p("tlzid"));
            if (group == null || !str(group, "cjr").equals(req.p("yhdm"))) {
                return fail(500, "操作失败");
            }
            s.table("groups").remove(group);
            for (JsonElement e : s.where("groupMembers", "groupId", str(group, "id"))) {
                s.table("groupMembers").remove(e);
            }
            return ok("解散成功");
        });

        // Cloud disk and course materials.
        s.on("app/queryNetWorkDiskFile.do", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("cloudFiles", "yhdm", req.p("yhdm"))) {
                JsonObject file = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("WPID", str(file, "id"));
                row.addProperty("WJNAME", str(file, "name"));
                row.addProperty("WJQURL", s.url(str(file, "url")));
                row.addProperty("WJSIZE", str(file, "size"));
                row.addProperty("WJCJSJ", str(file, "time"));
                list.add(row);
            }
            return list("workList", list);
        });
        s.on("app/saveNetWorkDiskFile.do", req -> {
            byte[] data = req.files.get("wpwj");
            if (data == null || s.find("users", "yhdm", req.p("yhdm")) == null) {
                return fail(500, "上传失败");
            }
            String name = req.fileNames.get("wpwj");
            keepCloudFile(s, req.p("yhdm"), name, s.keepFile(name, data), size(data.length));
            return ok("上传成功");
        });
        // Saves a file someone shared (a chat or course file) into the user's cloud disk.
        s.on("app/anewSaveNetWorkDiskFile.do", req -> {
            if (req.p("wjqurl").isEmpty() || s.find("users", "yhdm", req.p("yhdm")) == null) {
                return fail(500, "保存失败");
            }
            keepCloudFile(s, req.p("yhdm"), req.p("wjname"), req.p("wjqurl"), req.p("wjsize"));
            return ok("保存成功");
        });
        s.on("app/queryZlList.do", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("materials", "kcdm", req.p("kcdm"))) {
                JsonObject m = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("zldm", str(m, "id"));
                row.addProperty("kcdm", str(m, "kcdm"));
                row.addProperty("zlmc", str(m, "name"));
                row.addProperty("lx", str(m, "lx"));
                row.addProperty("cclj", s.url(str(m, "url")));
                row.addProperty("zlsize", str(m, "size"));
                row.addProperty("cjsj", str(m, "time"));
                list.add(row);
            }
            return list("kczlList", list);
        });
    }

    // ---- notices and chats ----

    private static Object answerRequest(StandInServer s, String me, String from, boolean agree) {
        JsonObject notice = pendingRequest(s, me, from);
        if (notice == null) {
            return fail(500, "没有待处理的好友申请");
        }
        notice.addProperty("HYSFTY", agree ? "1" : "2");
        notice.addProperty("SFYD", "1");
        if (agree) {
            for (String[] pair : new String[][]{{me, from}, {from, me}}) {
                if (mine(s, "friends", pair[0], "hydm", pair[1]) == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("yhdm", pair[0]);
                    row.addProperty("hydm", pair[1]);
                    s.table("friends").add(row);
                }
            }
        }
        return ok("成功");
    }

    /** The unanswered friend request from one user to another, or null. */
    private static JsonObject pendingRequest(StandInServer s, String to, String from) {
        for (JsonElement e : s.where("notices", "JSR", to)) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "XXLX").equals("4") && str(n, "FSR").equals(from) && str(n, "HYSFTY").equals("0")) {
                return n;
            }
        }
        return null;
    }

    private static JsonObject notice(StandInServer s, String to, String xxlx, String text) {
        JsonObject n = new JsonObject();
        for (String key : Arrays.asList("FSR", "FSRXM", "TZBT", "TZLX", "KCDM", "WDID", "HFLX", "TeacherOrClass")) {
            n.addProperty(key, "");
        }
        n.addProperty("TZID", s.nextId());
        n.addProperty("JSR", to);
        n.addProperty("XXLX", xxlx);
        n.addProperty("FSNR", text);
        n.addProperty("FSSJ", now());
        n.addProperty("SFYD", "0");
        n.addProperty("HYSFTY", "0");
        s.table("notices").add(n);
        return n;
    }

    /** The chats of a user (private ones and those of groups they belong to), newest first. */
    private static JsonArray conversations(StandInServer s, String me) {
        Map<String, JsonObject> chats = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (JsonElement e : s.table("messages")) {
            JsonObject m = e.getAsJsonObject();
            String other = str(m, "lx").equals("2") ? str(m, "yhdm").equals(me) ? str(m, "jsr")
                    : str(m, "jsr").equals(me) ? str(m, "yhdm") : null : null;
            JsonObject group = str(m, "lx").equals("3") ? s.find("groups", "id", str(m, "jsr")) : null;
            String id = group != null && members(s, group).contains(me) ? str(group, "id") : other;
            JsonObject cleared = id == null ? null : mine(s, "conversations", me, "hyqzdm", id);
            if (id == null || cleared != null && str(m, "cjsj").compareTo(str(cleared, "cleared")) <= 0) {
                continue;
            }
            chats.put(id, m);
            boolean read = m.has("read") && m.getAsJsonArray("read").contains(new JsonPrimitive(me));
            unread.put(id, unread.getOrDefault(id, 0) + (read ? 0 : 1));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, JsonObject> chat : chats.entrySet()) {
            JsonObject m = chat.getValue();
            JsonObject group = str(m, "lx").equals("3") ? s.find("groups", "id", chat.getKey()) : null;
            JsonObject user = s.find("users", "yhdm", chat.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("SFQZ", group != null ? "1" : "0");
            row.addProperty("XSYH", chat.getKey());
            row.addProperty("XM", group != null ? str(group, "name") : str(user, "xm"));
            row.addProperty("YHTX", group != null ? avatars(s, group) : s.url(str(user, "tx")));
            String type = str(m, "texttype");
            row.addProperty("XXNR", type.equals("1") ? str(m, "text") : type.equals("2") ? "[图片]"
                    : type.equals("4") ? "[语音]" : type.equals("7") ? "[文件]" : "[消息]");
            row.addProperty("FSSJ", str(m, "cjsj"));
            row.addProperty("WDTS", String.valueOf(unread.get(chat.getKey())));
            rows.add(row);
        }
        JsonArray list = new JsonArray();
        newest(rows, "FSSJ").forEach(list::add);
        return list;
    }

    // ---- groups ----

    /** Members of a group: the creator, its groupMembers rows and, for a class group, the class. */
    static Set<String> members(StandInServer s, JsonObject group) {
        Set<String> ids = new LinkedHashSet<>();
        if (!str(group, "cjr").isEmpty()) {
            ids.add(str(group, "cjr"));
        }
        for (JsonElement e : s.where("groupMembers", "groupId", str(group, "id"))) {
            ids.add(str(e.getAsJsonObject(), "yhdm"));
        }
        if (!str(group, "bjdm").isEmpty()) {
            for (JsonElement e : s.where("enrolments", "bjdm", str(group, "bjdm"))) {
                ids.add(str(e.getAsJsonObject(), "yhdm"));
            }
        }
        return ids;
    }

    private static JsonObject member(StandInServer s, JsonObject group, String yhdm) {
        return mine(s, "groupMembers", yhdm, "groupId", str(group, "id"));
    }

    private static JsonObject memberRow(StandInServer s, JsonObject group, String yhdm) {
        JsonObject row = new JsonObject();
        row.addProperty("groupId", str(group, "id"));
        row.addProperty("yhdm", yhdm);
        row.addProperty("xxmdr", "0");
        row.addProperty("sfjy", "0");
        s.table("groupMembers").add(row);
        return row;
    }

    private static void addMembers(StandInServer s, JsonObject group, String ids) {
        for (String id : ids.split(",")) {
            if (s.find("users", "yhdm", id) != null && member(s, group, id) == null) {
                memberRow(s, group, id);
            }
        }
    }

    /** Members as ManageStuBean / TalkGroupBean read them, the creator first. */
    private static List<JsonObject> memberRows(StandInServer s, JsonObject group) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : members(s, group)) {
            JsonObject user = s.find("users", "yhdm", id);
            if (user != null) {
                JsonObject row = person(s, user, "ENDDM", "HYSSYX");
                row.addProperty("TLZID", str(group, "id"));
                row.addProperty("TLZMC", str(group, "name"));
                row.addProperty("SFWCJR", id.equals(str(group, "cjr")) ? "0" : "1");
                row.addProperty("XXMDR", str(member(s, group, id), "xxmdr"));
                rows.add(row);
            }
        }
        return rows;
    }

    private static String avatars(StandInServer s, JsonObject group) {
        List<String> urls = new ArrayList<>();
        for (String id : members(s, group)) {
            JsonObject user = s.find("users", "yhdm", id);
            if (user != null && urls.size() < 4) {
                urls.add(s.url(str(user, "tx")));
            }
        }
        return String.join(",", urls);
    }

    // ---- shared shapes ----

    /** A user as the classmate beans read them: id and school code under the given keys. */
    private static JsonObject person(StandInServer s, JsonObject user, String idKey, String schoolKey) {
        JsonObject row = new JsonObject();
        row.addProperty(idKey, str(user, "yhdm"));
        row.addProperty(schoolKey, str(user, "xxdm"));
        row.addProperty("XM", str(user, "xm"));
        row.addProperty("TX", s.url(str(user, "tx")));
        row.addProperty("XXMC", str(s.find("schools", "xxdm", str(user, "xxdm")), "xxmc"));
        return row;
    }

    private static boolean matches(JsonObject user, String keyword) {
        return user != null && (str(user, "xm").contains(keyword) || str(user, "xh").contains(keyword));
    }

    /** The row of a table owned by the user (yhdm, or JSR for notices) whose field equals the value. */
    private static JsonObject mine(StandInServer s, String table, String yhdm, String field, String value) {
        String owner = table.equals("notices") ? "JSR" : "yhdm";
        for (JsonElement e : s.where(table, field, value)) {
            if (str(e.getAsJsonObject(), owner).equals(yhdm)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void keepCloudFile(StandInServer s, String yhdm, String name, String url, String size) {
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId());
        row.addProperty("yhdm", yhdm);
        row.addProperty("name", name);
        row.addProperty("url", url);
        row.addProperty("size", size);
        row.addProperty("time", now());
        s.table("cloudFiles").add(row);
    }

    private static List<JsonObject> newest(JsonArray rows, String timeKey) {
        List<JsonObject> list = new ArrayList<>();
        rows.forEach(e -> list.add(e.getAsJsonObject()));
        return newest(list, timeKey);
    }

    private static List<JsonObject> newest(List<JsonObject> rows, String timeKey) {
        rows.sort((a, b) -> str(b, timeKey).compareTo(str(a, timeKey)));
        return rows;
    }

    private static int unread(List<JsonObject> rows) {
        int n = 0;
        for (JsonObject row : rows) {
            n += str(row, "SFYD").equals("0") ? 1 : 0;
        }
        return n;
    }

    /** The newest row as the message centre's summary {FSNR, FSSJ}, or an empty list. */
    private static JsonArray latest(List<JsonObject> rows, String textKey, String timeKey) {
        JsonArray list = new JsonArray();
        if (!rows.isEmpty()) {
            JsonObject row = new JsonObject();
            row.addProperty("FSNR", str(rows.get(0), textKey));
            row.addProperty("FSSJ", str(rows.get(0), timeKey));
            list.add(row);
        }
        return list;
    }

    /** Ten rows from offset kswz. */
    private static JsonArray page(List<JsonObject> rows, String kswz) {
        int from = kswz.isEmpty() ? 0 : Integer.parseInt(kswz);
        JsonArray list = new JsonArray();
        for (int i = from; i < rows.size() && i < from + PAGE; i++) {
            list.add(rows.get(i).deepCopy());
        }
        return list;
    }

    private static JsonObject list(String key, JsonArray rows) {
        JsonObject result = new JsonObject();
        result.add(key, rows);
        return ok(result);
    }

    private static String size(int bytes) {
        return bytes < 1024 ? bytes + "B" : bytes / 1024 + "KB";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
