// Stand-in server: paths of the app's course tab and course screens. The app sends a course's kcid
// as kcdm. Chapters carry their content items; headings have fzjdm "0", sections their heading's
// zjdm. Questions belong to a chapter quiz, homework or exam by ref; answers are marked on receipt.
package com.tallefen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.tallefen.server.StandInServer.fail;
import static com.tallefen.server.StandInServer.ok;
import static com.tallefen.server.StandInServer.str;

final class CourseRoutes {
    private static final Pattern IMG = Pattern.compile("<img src=\"([^\"]*)\"[^>]*>");

    private CourseRoutes() {
    }

    static void register(StandInServer s) {
        // The user's courses (optionally only those in state kczt) and the home counts.
        s.on("app/queryCourseListByYhdm.do", req -> {
            String user = req.p("yhdm");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("enrolments", "yhdm", user)) {
                JsonObject enrolment = e.getAsJsonObject();
                if (!req.p("kczt").isEmpty() && !req.p("kczt").equals(str(enrolment, "kczt"))) {
                    continue;
                }
                list.add(courseInfo(s, s.find("courses", "kcid", str(enrolment, "kcid")), enrolment));
            }
            JsonObject result = new JsonObject();
            result.add("kcList", list);
            result.addProperty("dtsl", s.where("posts", "yhdm", user).size());
            result.addProperty("bjls", s.where("notes", "yhdm", user).size());
            result.addProperty("txsl", s.where("friends", "yhdm", user).size());
            result.addProperty("websocket", s.socketUrl());
            return ok(result);
        });

        // A course's details, counts, class group, learners and the user's last chapter.
        s.on("app/toKcViewApp.do", req -> {
            JsonObject course = s.find("courses", "kcid", req.p("kcid"));
            if (course == null) {
                return fail(404, "课程不存在");
            }
            String kcid = str(course, "kcid");
            JsonObject kc = new JsonObject();
            for (String f : new String[]{"kcid", "kcmc", "kcjs", "kcqzsz", "splj"}) {
                kc.addProperty(f, str(course, f));
            }
            kc.addProperty("kcfmapp", s.url(str(course, "kcfm")));
            kc.addProperty("sfkxstk", "0".equals(str(course, "sfkxstk")) ? 0 : 1);
            kc.addProperty("ph", s.url(str(course, "splj")));
            int videos = 0;
            int questions = 0;
            List<JsonObject> sections = sections(s, kcid);
            for (JsonObject ch : sections) {
                videos += items(ch, "2").size();
                questions += s.where("questions", "ref", str(ch, "zjdm")).size();
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("zjgs", String.valueOf(sections.size()));
            counts.addProperty("spgs", String.valueOf(videos));
            counts.addProperty("cstgs", String.valueOf(questions));
            JsonArray learners = new JsonArray();
            for (JsonElement e : s.where("enrolments", "kcid", kcid)) {
                JsonObject user = s.find("users", "yhdm", str(e.getAsJsonObject(), "yhdm"));
                JsonObject learner = new JsonObject();
                learner.addProperty("KCID", kcid);
                learner.addProperty("TX", s.url(str(user, "tx")));
                learner.addProperty("XH", str(user, "xh"));
                learners.add(learner);
            }
            JsonObject result = new JsonObject();
            result.add("kcEntity", kc);
            result.add("kcqkEntity", counts);
            result.add("bmxsList", learners);
            JsonObject enrolment = mine(s, "enrolments", req.p("yhdm"), "kcid", kcid);
            if (enrolment != null) {
                // The class group is the user's class in this course.
                JsonObject group = new JsonObject();
                group.addProperty("HDKTZT", str(course, "hdktzt").isEmpty() ? "0" : str(course, "hdktzt"));
                group.addProperty("TLZID", str(enrolment, "bjdm"));
                group.addProperty("TLZRY", String.valueOf(s.where("enrolments", "bjdm", str(enrolment, "bjdm")).size()));
                JsonArray map = new JsonArray();
                map.add(group);
                result.addProperty("hdktMap", map.toString());
                if (!str(enrolment, "zjdm").isEmpty()) {
                    JsonObject last = new JsonObject();
                    last.addProperty("ZJDM", str(enrolment, "zjdm"));
                    last.addProperty("KCDM", kcid);
                    result.add("mapSq", last);
                }
            }
            return ok(result);
        });

        // The course's chapters with the user's state in each.
        s.on("app/toKcViewApp1.do", req -> {
            JsonObject course = s.find("courses", "kcid", req.p("kcid"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("chapters", "kcdm", req.p("kcid"))) {
                list.add(chapterInfo(s, e.getAsJsonObject(), req.p("yhdm")));
            }
            JsonObject result = new JsonObject();
            result.add("kclmList", list);
            result.addProperty("Kcfmapp", s.url(str(course, "kcfm")));
            return ok(result);
        });

        // Leave a course, if it allows that.
        s.on("app/quitCourse", req -> {
            JsonObject enrolment = mine(s, "enrolments", req.p("yhdm"), "kcid", req.p("kcdm"));
            if (enrolment == null) {
                return fail(404, "您未选修该课程");
            }
            if ("0".equals(str(s.find("courses", "kcid", req.p("kcdm")), "sfkxstk"))) {
                return fail(403, "该课程不允许退课");
            }
            s.table("enrolments").remove(enrolment);
            return ok("");
        });

        // May the user open the chapter (sfkxMap.res "1"), or why not (msg).
        s.on("app/checkSfxx", req -> {
            String why = lock(s, s.find("chapters", "zjdm", req.p("zjdm")), req.p("yhdm"));
            JsonObject map = new JsonObject();
            map.addProperty("res", why == null ? "1" : "0");
            map.addProperty("msg", why == null ? "" : why);
            JsonObject result = new JsonObject();
            result.add("sfkxMap", map);
            return ok(result);
        });

        // A chapter's content, quiz (with the user's marked answers once submitted) and neighbours.
        s.on("app/toDoOrViewJy.do", req -> {
            String user = req.p("yhdm");
            JsonObject ch = s.find("chapters", "zjdm", req.p("zjdm"));
            if (ch == null) {
                return fail(404, "章节不存在");
            }
            String zjdm = str(ch, "zjdm");
            String kcid = str(ch, "kcdm");
            JsonObject course = s.find("courses", "kcid", kcid);
            JsonObject enrolment = mine(s, "enrolments", user, "kcid", kcid);
            if (enrolment != null) {
                enrolment.addProperty("zjdm", zjdm);
            }
            JsonArray content = new JsonArray();
            for (JsonElement e : ch.has("items") ? ch.getAsJsonArray("items") : new JsonArray()) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                for (String f : new String[]{"splj", "sptp", "externalSplj", "cclj"}) {
                    if (item.has(f)) {
                        item.addProperty(f, s.url(str(item, f)));
                    }
                }
                item.addProperty("kcnr", str(item, "spdm"));
                item.addProperty("kcdm", kcid);
                item.addProperty("zjdm", zjdm);
                content.add(item);
            }
            for (JsonElement e : s.where("homework", "zjdm", zjdm)) {
                content.add(task(s, e.getAsJsonObject(), user, false));
            }
            for (JsonElement e : s.where("exams", "zjdm", zjdm)) {
                content.add(task(s, e.getAsJsonObject(), user, true));
            }
            if ("1".equals(str(ch, "pj"))) {
                JsonObject own = mine(s, "evaluations", user, "zjdm", zjdm);
                JsonObject pj = new JsonObject();
                pj.addProperty("lx", "8");
                pj.addProperty("pjdf", str(own, "pjdf"));
                pj.addProperty("pjpy", str(own, "pjpy"));
                content.add(pj);
            }
            JsonObject sub = mine(s, "answers", user, "ref", zjdm);
            List<JsonObject> sections = sections(s, kcid);
            int at = sections.indexOf(ch);
            JsonObject map = new JsonObject();
            map.addProperty("ZJDM", zjdm);
            map.addProperty("ZJMC", str(ch, "zjmc"));
            map.addProperty("KCDM", kcid);
            map.addProperty("FZJDM", str(ch, "fzjdm"));
            neighbour(map, "LEF", at > 0 ? sections.get(at - 1) : null);
            neighbour(map, "RIG", at >= 0 && at < sections.size() - 1 ? sections.get(at + 1) : null);
            JsonObject result = new JsonObject();
            result.add("kczwList", content);
            result.add("kcjylist", questions(s, zjdm, sub));
            result.add("zjMap", map);
            result.addProperty("xxjd", String.valueOf(progress(s, kcid, finished(s, kcid, user))));
            result.addProperty("sftj", sub == null ? "0" : "1");
            result.addProperty("sfmrsyxnspdz", str(course, "sfmrsyxnspdz").isEmpty() ? "0" : str(course, "sfmrsyxnspdz"));
            result.addProperty("jytmsl", s.where("questions", "ref", zjdm).size());
            result.addProperty("jytcj", str(sub, "score"));
            result.addProperty("achievement", str(sub, "score"));
            return ok(result);
        });

        // The user's rating and comment of a chapter (once; a rating of 1 to 5 is required).
        s.on("app/savePj.do", req -> {
            if (!req.p("pjdf").matches("[1-5]")) {
                return fail(400, "请先评分");
            }
            if (mine(s, "evaluations", req.p("yhdm"), "zjdm", req.p("zjdm")) != null) {
                return fail(409, "已评价");
            }
            JsonObject row = row("yhdm", req.p("yhdm"), "zjdm", req.p("zjdm"));
            row.addProperty("pjdf", req.p("pjdf"));
            row.addProperty("pjpy", req.p("pjpy"));
            s.table("evaluations").add(row);
            return ok("");
        });

        // A chapter video played to playTime; the chapter's videos then count as watched (bfzt).
        s.on("app/saveKcspSq", req -> {
            JsonObject row = mine(s, "videoApplications", req.p("yhdm"), "zjdm", req.p("zjdm"));
            if (row == null) {
                row = row("yhdm", req.p("yhdm"), "zjdm", req.p("zjdm"));
                row.addProperty("kcdm", req.p("kcdm"));
                row.addProperty("spdm", req.p("spdm"));
                s.table("videoApplications").add(row);
            }
            row.addProperty("playTime", req.p("playTime"));
            return ok("");
        });

        // A picture for an answer; result.tpImg is its URL.
        s.on("app/jdtp.do", req -> {
            if (!req.files.containsKey("jdtp")) {
                return fail(400, "没有图片");
            }
            JsonObject result = new JsonObject();
            result.addProperty("tpImg", s.keepFile(req.fileNames.get("jdtp"), req.files.get("jdtp")));
            return ok(result);
        });

        // Seconds of a course's video watched, added to the user's total for the course.
        s.on("app/saveBfsc.do", req -> {
            int seconds = req.p("bfsc").matches("\\d+") ? Integer.parseInt(req.p("bfsc")) : 0;
            if (seconds <= 0) {
                return fail(400, "播放时长无效");
            }
            JsonObject row = mine(s, "playbackRecords", req.p("yhdm"), "kcdm", req.p("kcdm"));
            if (row == null) {
                row = row("yhdm", req.p("yhdm"), "kcdm", req.p("kcdm"));
                row.addProperty("bfsc", 0);
                s.table("playbackRecords").add(row);
            }
            row.addProperty("bfsc", row.get("bfsc").getAsInt() + seconds);
            return ok(row);
        });

        // The videos of a chapter, for download.
        s.on("app/queryKcsplj", req -> {
            JsonArray list = new JsonArray();
            JsonObject ch = s.find("chapters", "zjdm", req.p("zjdm"));
            for (JsonElement e : ch == null ? new JsonArray() : items(ch, "2")) {
                JsonObject video = new JsonObject();
                video.addProperty("CCLJ", s.url(str(e.getAsJsonObject(), "splj")));
                video.addProperty("SPDM", str(e.getAsJsonObject(), "spdm"));
                video.addProperty("SPMC", str(e.getAsJsonObject(), "spmc"));
                video.addProperty("ZJDM", str(ch, "zjdm"));
                list.add(video);
            }
            JsonObject result = new JsonObject();
            result.add("kcspljList", list);
            return ok(result);
        });

        // The quizzes, homework and exams of a course (the first course when kcdm is empty).
        s.on("app/toKpgl", req -> {
            String user = req.p("yhdm");
            JsonArray courses = new JsonArray();
            for (JsonElement e : s.where("enrolments", "yhdm", user)) {
                courses.add(courseInfo(s, s.find("courses", "kcid", str(e.getAsJsonObject(), "kcid")), e.getAsJsonObject()));
            }
            String kcid = req.p("kcdm").isEmpty() && courses.size() > 0 ? str(courses.get(0).getAsJsonObject(), "kcid") : req.p("kcdm");
            JsonArray quizzes = new JsonArray();
            for (JsonObject ch : sections(s, kcid)) {
                if (s.where("questions", "ref", str(ch, "zjdm")).size() > 0) {
                    JsonObject sub = mine(s, "answers", user, "ref", str(ch, "zjdm"));
                    JsonObject quiz = new JsonObject();
                    quiz.addProperty("CSNAME", str(ch, "zjmc"));
                    quiz.addProperty("ZJDM", str(ch, "zjdm"));
                    quiz.addProperty("SFTJ", sub == null ? "0" : "1");
                    quiz.addProperty("JYCJ", str(sub, "score"));
                    quizzes.add(quiz);
                }
            }
            JsonObject result = new JsonObject();
            result.add("kcList", courses);
            result.add("jyList", quizzes);
            result.add("zyList", tasks(s, "homework", kcid, user, false));
            result.add("ksList", tasks(s, "exams", kcid, user, true));
            result.addProperty("xsxxjd", mine(s, "enrolments", user, "kcid", kcid) == null ? "" : String.valueOf(progress(s, kcid, finished(s, kcid, user))));
            return ok(result);
        });

        // May the user start the homework.
        s.on("app/enterZyForApp", req -> {
            JsonObject hw = s.find("homework", "zyid", req.p("zyid"));
            if (hw == null) {
                return fail(404, "作业不存在");
            }
            if (mine(s, "enrolments", req.p("yhdm"), "kcid", str(hw, "kcdm")) == null) {
                return fail(403, "您已不在该课程中");
            }
            if (millis(str(hw, "start")) > System.currentTimeMillis()) {
                return fail(403, "作业尚未开始");
            }
            return ok("");
        });

        // May the user take the exam: res 1 yes (or already taken), 2 not started, 3 over.
        s.on("app/enterKsForApp", req -> {
            JsonObject exam = s.find("exams", "ksid", req.p("ksid"));
            if (exam == null) {
                return fail(404, "考试不存在");
            }
            long now = System.currentTimeMillis();
            int res = mine(s, "answers", req.p("yhdm"), "ref", str(exam, "ksid")) != null ? 1
                    : millis(str(exam, "start")) > now ? 2 : millis(str(exam, "end")) < now ? 3 : 1;
            JsonObject result = new JsonObject();
            result.addProperty("res", res);
            return ok(result);
        });

        // A homework's questions (xszyid is zyid-yhdm) and, once submitted, the marked answers.
        s.on("app/moocXszzyTmListForApp.do", req -> {
            JsonObject hw = s.find("homework", "zyid", req.p("xszyid").split("-")[0]);
            if (hw == null) {
                return fail(404, "作业不存在");
            }
            JsonObject result = paper(s, hw, req.p("yhdm"), "zylist", "zyid");
            result.addProperty("bjdm", str(mine(s, "enrolments", req.p("yhdm"), "kcid", str(hw, "kcdm")), "bjdm"));
            return ok(result);
        });

        // An exam's questions; opening it starts the user's clock, kssysc is the seconds left.
        s.on("app/moocqueryAllXSksstListForApp.do", req -> {
            JsonObject exam = s.find("exams", "ksid", req.p("ksid"));
            if (exam == null) {
                return fail(404, "考试不存在");
            }
            String user = req.p("yhdm");
            boolean done = mine(s, "answers", user, "ref", str(exam, "ksid")) != null;
            JsonObject start = mine(s, "examStarts", user, "ksid", str(exam, "ksid"));
            if (start == null && !done && "1".equals(req.p("openfs"))) {
                start = row("yhdm", user, "ksid", str(exam, "ksid"));
                start.addProperty("time", System.currentTimeMillis());
                s.table("examStarts").add(start);
            }
            long left = str(exam, "kssc").isEmpty() ? 0 : Long.parseLong(str(exam, "kssc")) * 60;
            if (start != null) {
                left -= (System.currentTimeMillis() - start.get("time").getAsLong()) / 1000;
            }
            JsonObject result = paper(s, exam, user, "kslist", "ksid");
            result.addProperty("kssysc", String.valueOf(done ? 0 : Math.max(0, left)));
            return ok(result);
        });

        // Submitted answers of a chapter quiz, a homework and an exam, marked on receipt.
        s.on("app/moocUpdXsjy", req -> submit(s, req, req.p("zjdm"), "xsjyda"));
        s.on("app/moocUpdXszyForApp.do", req -> {
            JsonObject hw = s.find("homework", "zyid", req.p("xszyid").split("-")[0]);
            if (hw == null || !req.p("xszyid").equals(str(hw, "zyid") + "-" + req.p("yhdm"))) {
                return fail(403, "不是您的作业");
            }
            if (millis(str(hw, "end")) < System.currentTimeMillis()) {
                return fail(403, "作业已截止");
            }
            return submit(s, req, str(hw, "zyid"), "xszyda");
        });
        s.on("app/handOverSjForApp.do", req -> submit(s, req, req.p("ksid"), "xsksda"));
    }

    /** A course as CourseListInfo reads it, with the user's progress from the enrolment. */
    static JsonObject courseInfo(StandInServer s, JsonObject course, JsonObject enrolment) {
        JsonObject info = course.deepCopy();
        info.addProperty("kcfm", s.url(str(course, "kcfm")));
        info.addProperty("kcfmapp", s.url(str(course, "kcfm")));
        int finished = finished(s, str(enrolment, "kcid"), str(enrolment, "yhdm"));
        info.addProperty("xxjd", String.valueOf(progress(s, str(enrolment, "kcid"), finished)));
        info.addProperty("wczjs", String.valueOf(finished));
        info.addProperty("kczt", str(enrolment, "kczt"));
        return info;
    }

    /** The user's row of the table whose field equals the value, or null. */
    private static JsonObject mine(StandInServer s, String table, String user, String field, String value) {
        for (JsonElement e : s.where(table, "yhdm", user)) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject row(String k1, String v1, String k2, String v2) {
        JsonObject row = new JsonObject();
        row.addProperty(k1, v1);
        row.addProperty(k2, v2);
        return row;
    }

    private static long millis(String time) {
        try {
            return time.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The sections (not the headings) of a course, in order. */
    private static List<JsonObject> sections(StandInServer s, String kcid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.where("chapters", "kcdm", kcid)) {
            if (!"0".equals(str(e.getAsJsonObject(), "fzjdm"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** A chapter's content items of type lx. */
    private static JsonArray items(JsonObject ch, String lx) {
        JsonArray list = new JsonArray();
        for (JsonElement e : ch.has("items") ? ch.getAsJsonArray("items") : new JsonArray()) {
            if (lx.equals(str(e.getAsJsonObject(), "lx"))) {
                list.add(e);
            }
        }
        return list;
    }

    /** A chapter as ChapterInfo reads it: a section carries the user's videos, quiz and rating state. */
    private static JsonObject chapterInfo(StandInServer s, JsonObject ch, String user) {
        JsonObject info = new JsonObject();
        for (String f : new String[]{"zjdm", "kcdm", "zjmc", "fzjdm", "fsfs", "fssj"}) {
            info.addProperty(f, str(ch, f));
        }
        if (!"0".equals(str(ch, "fzjdm"))) {
            String zjdm = str(ch, "zjdm");
            JsonArray videos = items(ch, "2");
            info.addProperty("djid", zjdm);
            info.addProperty("spsl", String.valueOf(videos.size()));
            info.addProperty("sfysp", videos.size() > 0 ? "1" : "0");
            info.addProperty("sptp", videos.size() > 0 ? s.url(str(videos.get(0).getAsJsonObject(), "sptp")) : "");
            // A playback record of the course (what the player reports) also counts its videos as watched.
            boolean played = mine(s, "videoApplications", user, "zjdm", zjdm) != null || mine(s, "playbackRecords", user, "kcdm", str(ch, "kcdm")) != null;
            info.addProperty("bfzt", played ? "1" : "0");
            info.addProperty("zysl", String.valueOf(s.where("questions", "ref", zjdm).size()));
            info.addProperty("sftj", mine(s, "answers", user, "ref", zjdm) != null ? "1" : "0");
            info.addProperty("pjsl", "1".equals(str(ch, "pj")) ? "1" : "0");
            info.addProperty("pjtjzt", mine(s, "evaluations", user, "zjdm", zjdm) != null ? "1" : "0");
            info.addProperty("fssjpd", millis(str(ch, "fssj")) <= System.currentTimeMillis() ? "1" : "0");
        }
        return info;
    }

    /** Why the user may not open the chapter yet, or null if they may. */
    private static String lock(StandInServer s, JsonObject ch, String user) {
        if (ch == null) {
            return "章节不存在";
        }
        if (mine(s, "enrolments", user, "kcid", str(ch, "kcdm")) == null) {
            return "您已不在该课程中";
        }
        if ("2".equals(str(ch, "fsfs")) && millis(str(ch, "fssj")) > System.currentTimeMillis()) {
            return "该章节将于" + str(ch, "fssj") + "开放";
        }
        List<JsonObject> sections = sections(s, str(ch, "kcdm"));
        int at = sections.indexOf(ch);
        if ("3".equals(str(ch, "fsfs")) && at > 0) {
            if (!done(s, sections.get(at - 1), user)) {
                return "请先完成上一章节的学习";
            }
        }
        return null;
    }

    /** Whether the user has finished the section: its videos watched, quiz handed in and rating given, where it has them. */
    private static boolean done(StandInServer s, JsonObject ch, String user) {
        JsonObject info = chapterInfo(s, ch, user);
        return ("0".equals(str(info, "spsl")) || "1".equals(str(info, "bfzt")))
                && ("0".equals(str(info, "zysl")) || "1".equals(str(info, "sftj")))
                && ("0".equals(str(info, "pjsl")) || "1".equals(str(info, "pjtjzt")));
    }

    /** The course's sections the user has finished (wczjs). */
    static int finished(StandInServer s, String kcid, String user) {
        int n = 0;
        for (JsonObject ch : sections(s, kcid)) {
            n += done(s, ch, user) ? 1 : 0;
        }
        return n;
    }

    /** A user's progress in the course (xxjd): the share of its sections finished, in percent. */
    static int progress(StandInServer s, String kcid, int finished) {
        int all = sections(s, kcid).size();
        return all == 0 ? 0 : finished * 100 / all;
    }

    /** The previous (LEF) or next (RIG) section: its code ("0" for none) and "1" if it never locks. */
    private static void neighbour(JsonObject map, String side, JsonObject ch) {
        map.addProperty(side + "ZJDM", ch == null ? "0" : str(ch, "zjdm"));
        map.addProperty(side + "ZJFSFS", ch != null && "1".equals(str(ch, "fsfs")) ? "1" : "0");
    }

    /** The questions of a quiz, homework or exam as KcQuestion reads them, marked if sub is set. */
    private static JsonArray questions(StandInServer s, String ref, JsonObject sub) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.where("questions", "ref", ref)) {
            JsonObject q = e.getAsJsonObject();
            String type = str(q, "que_type");
            String answer = sub == null ? "" : str(sub.getAsJsonObject("da"), str(q, "que_id"));
            JsonObject o = new JsonObject();
            for (String f : new String[]{"que_id", "que_type", "que_tg", "que_dajx"}) {
                o.addProperty(f, str(q, f));
            }
            o.add("que_xxs", q.has("que_xxs") ? q.get("que_xxs") : new JsonArray());
            o.addProperty("splj", str(q, "splj").isEmpty() ? "" : s.url(str(q, "splj")));
            o.addProperty("spljIsEnable", !str(q, "splj").isEmpty());
            o.addProperty("sftj", sub == null ? "0" : "1");
            // Unsubmitted, only a fill-in question shows its number of blanks, never the answer.
            String blanks = String.join("@@", Collections.nCopies(str(q, "que_zqda").split("@@").length, " "));
            o.addProperty("que_zqda", sub != null ? str(q, "que_zqda") : "3".equals(type) ? blanks : "");
            JsonArray images = new JsonArray();
            Matcher m = IMG.matcher(answer);
            while (m.find()) {
                images.add(m.group(1));
            }
            o.add("imgList", images);
            o.addProperty("xsda", answer.replaceAll(IMG.pattern(), ""));
            list.add(o);
        }
        return list;
    }

    /** A homework (zy) or exam (ks) with the user's state: lower keys for a chapter item, upper for lists. */
    private static JsonObject task(StandInServer s, JsonObject t, String user, boolean exam) {
        String p = exam ? "ks" : "zy";
        String id = str(t, p + "id");
        JsonObject sub = mine(s, "answers", user, "ref", id);
        JsonObject o = new JsonObject();
        o.addProperty("lx", exam ? "6" : "5");
        o.addProperty(exam ? "mc6" : "mc5", str(t, p + "name"));
        o.addProperty(p + "id", id);
        o.addProperty("xs" + p + "id", id + "-" + user);
        o.addProperty(p + "dsfssj", str(t, "start"));
        o.addProperty(p + "dsjzsj", str(t, "end"));
        // 1 to do, 0 done (or over), -1 being marked by the teacher.
        o.addProperty(p + "zt", sub != null ? str(sub, "state") : millis(str(t, "end")) < System.currentTimeMillis() ? "0" : "1");
        for (String f : new String[]{"kcdm", "zjdm", "sfkjcj", "kssc", "sfks", "xxjd"}) {
            if (t.has(f)) {
                o.add(f, t.get(f));
            }
        }
        o.addProperty("sftj", sub == null ? "0" : "1");
        o.addProperty(p + "cj", sub != null && "0".equals(str(sub, "state")) ? str(sub, "score") : "");
        o.addProperty("sfxshp", str(t, "sfxshp"));
        return o;
    }

    private static JsonArray tasks(StandInServer s, String table, String kcid, String user, boolean exam) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.where(table, "kcdm", kcid)) {
            JsonObject upper = new JsonObject();
            for (Map.Entry<String, JsonElement> f : task(s, e.getAsJsonObject(), user, exam).entrySet()) {
                upper.add(f.getKey().toUpperCase(), f.getValue());
            }
            upper.addProperty(exam ? "KSNAME" : "ZYNAME", str(e.getAsJsonObject(), exam ? "ksname" : "zyname"));
            list.add(upper);
        }
        return list;
    }

    /** A homework's or exam's questions under key, sftj and the score once marked (if shown). */
    private static JsonObject paper(StandInServer s, JsonObject t, String user, String key, String idField) {
        JsonObject sub = mine(s, "answers", user, "ref", str(t, idField));
        JsonObject result = new JsonObject();
        result.add(key, questions(s, str(t, idField), sub));
        result.addProperty("sftj", sub == null ? "0" : "1");
        result.addProperty("achievement", sub != null && "0".equals(str(sub, "state")) && "1".equals(str(t, "sfkjcj"))
                ? str(sub, "score") : "");
        return result;
    }

    /** Marks the answers (queList, each answer under key) against the questions of ref, once. */
    private static JsonObject submit(StandInServer s, StandInServer.Req req, String ref, String key) {
        if (mine(s, "answers", req.p("yhdm"), "ref", ref) != null) {
            return fail(409, "已提交");
        }
        if (s.where("questions", "ref", ref).size() == 0) {
            return fail(404, "没有题目");
        }
        JsonObject given = new JsonObject();
        for (JsonElement e : new JsonParser().parse(req.p("queList")).getAsJsonArray()) {
            given.addProperty(str(e.getAsJsonObject(), "que_id"), str(e.getAsJsonObject(), key));
        }
        int score = 0;
        boolean byTeacher = false;
        for (JsonElement e : s.where("questions", "ref", ref)) {
            JsonObject q = e.getAsJsonObject();
            String type = str(q, "que_type");
            String answer = str(given, str(q, "que_id")).trim();
            if ("5".equals(type)) {
                byTeacher |= !answer.isEmpty();
            } else if (parts(answer, type).equals(parts(str(q, "que_zqda"), type))) {
                score += q.get("fz").getAsInt();
            }
        }
        JsonObject row = row("yhdm", req.p("yhdm"), "ref", ref);
        row.add("da", given);
        row.addProperty("score", score);
        row.addProperty("state", byTeacher ? "-1" : "0");
        s.table("answers").add(row);
        return ok(row);
    }

    /** An answer's parts: options as numbers (exam letters A-H turned into 1-8), sorted for multiple choice. */
    private static List<String> parts(String answer, String type) {
        List<String> list = new ArrayList<>();
        for (String part : answer.split("@@")) {
            part = part.trim();
            if (("1".equals(type) || "2".equals(type)) && part.matches("[A-H]")) {
                part = String.valueOf(part.charAt(0) - 'A' + 1);
            }
            list.add(part);
        }
        if ("2".equals(type)) {
            Collections.sort(list);
        }
        return list;
    }
}
