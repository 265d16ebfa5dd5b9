// Stand-in server: paths of the app's live screens.
package com.tallefen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static com.tallefen.server.StandInServer.fail;
import static com.tallefen.server.StandInServer.ok;
import static com.tallefen.server.StandInServer.str;

final class LiveRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private LiveRoutes() {
    }

    static void register(StandInServer s) {
        // All lives (LiveFragment reads result.res).
        s.on("app/zblbForApp", req -> {
            JsonArray res = new JsonArray();
            for (JsonElement e : s.table("lives")) {
                JsonObject live = e.getAsJsonObject().deepCopy();
                live.addProperty("zblj", s.url(str(live, "zblj")));
                live.addProperty("zbtplj", s.url(str(live, "zbtplj")));
                res.add(live);
            }
            JsonObject result = new JsonObject();
            result.add("res", res);
            return ok(result);
        });
        // The open sign-in and vote of a live (kcdm is the live's id, or its course's), with the user's part.
        s.on("chatapp/queryKcSignAndVote.do", req -> {
            JsonObject live = liveOf(s, req.p("kcdm"));
            if (live == null) {
                return fail(500, "没有该直播");
            }
            JsonObject result = new JsonObject();
            JsonObject sign = openSign(s, live);
            JsonObject vote = currentVote(s, live);
            if (sign != null) {
                JsonObject info = new JsonObject();
                info.addProperty("QDZT", str(sign, "qdzt"));
                info.addProperty("SFQD", sign.getAsJsonArray("qdry").contains(new JsonPrimitive(req.p("yhdm"))) ? "1" : "0");
                result.add("sign", info);
            }
            if (vote != null) {
                JsonObject info = new JsonObject();
                info.addProperty("TPID", str(vote, "tpid"));
                info.addProperty("XXS", str(vote, "xxs"));
                info.addProperty("TPGS", String.valueOf(mine(vote.getAsJsonArray("tpry"), req.p("yhdm")) == null ? 0 : 1));
                result.add("vote", info);
            }
            return ok(result);
        });
        // lx 1 signs in ("1"; "2" if already signed); lx 2 casts option xxnr in vote tpid ("3"; "4" if already cast).
        s.on("chatapp/studentSignOrVote.do", req -> {
            JsonObject live = liveOf(s, req.p("kcdm"));
            String user = req.p("yhdm");
            if (live == null || s.find("users", "yhdm", user) == null) {
                return fail(500, "没有该直播");
            }
            if ("1".equals(req.p("lx"))) {
                JsonObject sign = openSign(s, live);
                if (sign == null) {
                    return fail(500, "签到未开始或已结束");
                }
                JsonArray signed = sign.getAsJsonArray("qdry");
                if (signed.contains(new JsonPrimitive(user))) {
                    return ok("2");
                }
                signed.add(user);
                return ok("1");
            }
            JsonObject vote = currentVote(s, live);
            if (vote == null || !str(vote, "tpid").equals(req.p("tpid"))) {
                return fail(500, "投票未开始或已结束");
            }
            if (req.p("xxnr").length() != 1 || req.p("xxnr").charAt(0) < 'A'
                    || req.p("xxnr").charAt(0) >= 'A' + Integer.parseInt(str(vote, "xxs"))) {
                return fail(500, "没有该选项");
            }
            if (mine(vote.getAsJsonArray("tpry"), user) != null) {
                return ok("4");
            }
            JsonObject ballot = new JsonObject();
            ballot.addProperty("yhdm", user);
            ballot.addProperty("xxnr", req.p("xxnr"));
            vote.getAsJsonArray("tpry").add(ballot);
            return ok("3");
        });
        // The current vote and its running tally (option → ballots).
        s.on("chatapp/queryDqtpxx.do", req -> {
            JsonObject live = liveOf(s, req.p("kcdm"));
            JsonObject vote = live == null ? null : currentVote(s, live);
            if (vote == null) {
                return fail(500, "没有投票");
            }
            JsonObject tally = new JsonObject();
            for (int i = 0; i < Integer.parseInt(str(vote, "xxs")); i++) {
                tally.addProperty(String.valueOf((char) ('A' + i)), 0);
            }
            for (JsonElement e : vote.getAsJsonArray("tpry")) {
                String option = str(e.getAsJsonObject(), "xxnr");
                tally.addProperty(option, tally.get(option).getAsInt() + 1);
            }
            JsonObject result = new JsonObject();
            result.addProperty("tpid", str(vote, "tpid"));
            result.addProperty("tpnr", str(vote, "tpnr"));
            result.addProperty("xxs", str(vote, "xxs"));
            result.add("tpjg", tally);
            return ok(result);
        });
        // Who is watching a live: a row while the screen is shown, removed when it stops.
        s.on("chatapp/RecordStudentLiveApp", req -> {
            JsonObject live = liveOf(s, req.p("kcdm"));
            if (live == null || req.p("yhdm").isEmpty()) {
                return fail(500, "没有该直播");
            }
            if (mine(s.where("liveWatch", "zbid", str(live, "zbid")), req.p("yhdm")) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("zbid", str(live, "zbid"));
                row.addProperty("yhdm", req.p("yhdm"));
                row.addProperty("jrsj", LocalDateTime.now().format(TIME));
                s.table("liveWatch").add(row);
            }
            return ok(s.where("liveWatch", "zbid", str(live, "zbid")).size());
        });
        s.on("chatapp/DelStudentLiveApp", req -> {
            JsonObject live = liveOf(s, req.p("kcdm"));
            JsonObject row = live == null ? null : mine(s.where("liveWatch", "zbid", str(live, "zbid")), req.p("yhdm"));
            if (row == null) {
                return fail(500, "没有观看记录");
            }
            s.table("liveWatch").remove(row);
            return ok(s.where("liveWatch", "zbid", str(live, "zbid")).size());
        });

        // The user's courses that have lives or replays.
        s.on("app/cxkclb", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("enrolments", "yhdm", req.p("yhdm"))) {
                String course = str(e.getAsJsonObject(), "kcid");
                if (s.find("lives", "glkcid", course) != null || s.find("replays", "KCID", course) != null) {
                    list.add(CourseRoutes.courseInfo(s, s.find("courses", "kcid", course), e.getAsJsonObject()));
                }
            }
            return ok(list);
        });
        // A course's replays, and its live (zbzt "1" while one is running, zbdz its address).
        s.on("app/cxhflb", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("replays", "KCID", req.p("kcdm"))) {
                JsonObject replay = e.getAsJsonObject().deepCopy();
                replay.addProperty("SPDZ", s.url(str(replay, "SPDZ")));
                replay.addProperty("ZBFM", s.url(str(replay, "ZBFM")));
                list.add(replay);
            }
            JsonObject result = new JsonObject();
            result.add("hflb", list);
            result.addProperty("zbzt", "0");
            for (JsonElement e : s.where("lives", "glkcid", req.p("kcdm"))) {
                JsonObject live = e.getAsJsonObject();
                LocalDateTime now = LocalDateTime.now();
                if (!now.isBefore(time(live, "ksrq", "kssj")) && !now.isAfter(time(live, "jsrq", "jssj"))) {
                    result.addProperty("zbzt", "1");
                    result.addProperty("zbdz", s.url(str(live, "zblj")));
                }
            }
            return ok(result);
        });
        // Opening a replay records the viewer; the answer is the replay's viewers.
        s.on("chatapp/queryHfStudent.do", req -> {
            JsonObject replay = s.find("replays", "ID", req.p("hfid"));
            if (replay == null || s.find("users", "yhdm", req.p("yhdm")) == null) {
                return fail(500, "没有该回放");
            }
            if (mine(s.where("replayWatch", "hfid", req.p("hfid")), req.p("yhdm")) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("hfid", req.p("hfid"));
                row.addProperty("kcdm", str(replay, "KCID"));
                row.addProperty("yhdm", req.p("yhdm"));
                row.addProperty("gksj", "0");
                s.table("replayWatch").add(row);
            }
            JsonArray viewers = new JsonArray();
            for (JsonElement e : s.where("replayWatch", "hfid", req.p("hfid"))) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("xm", str(s.find("users", "yhdm", str(row, "yhdm")), "xm"));
                viewers.add(row);
            }
            return ok(viewers);
        });
        // The position (seconds) reached in a replay the user opened.
        s.on("chatapp/updateLiveHfryGksj.do", req -> {
            JsonObject row = mine(s.where("replayWatch", "hfid", req.p("hfid")), req.p("yhdm"));
            if (row == null || !req.p("gksj").matches("\\d+")) {
                return fail(500, "没有观看记录");
            }
            row.addProperty("gksj", req.p("gksj"));
            return ok("1");
        });
    }

    /** The live with this id, else the live of the course with this id. */
    private static JsonObject liveOf(StandInServer s, String id) {
        JsonObject live = s.find("lives", "zbid", id);
        return live != null ? live : s.find("lives", "glkcid", id);
    }

    private static JsonObject openSign(StandInServer s, JsonObject live) {
        for (JsonElement e : s.where("liveSigns", "zbid", str(live, "zbid"))) {
            if ("1".equals(str(e.getAsJsonObject(), "qdzt"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The live's latest vote that is still open. */
    private static JsonObject currentVote(StandInServer s, JsonObject live) {
        JsonObject current = null;
        for (JsonElement e : s.where("liveVotes", "zbid", str(live, "zbid"))) {
            if ("1".equals(str(e.getAsJsonObject(), "tpzt"))) {
                current = e.getAsJsonObject();
            }
        }
        return current;
    }

    /** The row of the user among the rows. */
    private static JsonObject mine(JsonArray rows, String user) {
        for (JsonElement e : rows) {
            if (user.equals(str(e.getAsJsonObject(), "yhdm"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static LocalDateTime time(JsonObject live, String date, String time) {
        return LocalDateTime.parse(str(live, date) + " " + str(live, time), TIME);
    }
}
