// Stand-in server: paths of the app's discovery screens (catalog, search, preview, enrolment) and
// of the activity feed (posts).
package com.tallefen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static com.tallefen.server.StandInServer.fail;
import static com.tallefen.server.StandInServer.ok;
import static com.tallefen.server.StandInServer.str;

final class DiscoveryRoutes {
    private DiscoveryRoutes() {
    }

    static void register(StandInServer s) {
        // The catalog: banners, subjects, and a section of courses for each subject that has any.
        s.on("app/queryAllKc.do", req -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : s.table("banners")) {
                JsonObject banner = new JsonObject();
                banner.addProperty("tplj", s.url(str(e.getAsJsonObject(), "tplj")));
                banners.add(banner);
            }
            JsonArray sections = new JsonArray();
            for (JsonElement e : s.table("subjects")) {
                JsonArray courses = catalog(s, str(e.getAsJsonObject(), "dm"), "");
                if (courses.size() > 0) {
                    JsonObject section = new JsonObject();
                    section.addProperty("xkdm", str(e.getAsJsonObject(), "dm"));
                    section.addProperty("xkmc", str(e.getAsJsonObject(), "mc"));
                    section.add("xkkclist", courses);
                    sections.add(section);
                }
            }
            JsonObject result = new JsonObject();
            result.add("lbtlist", banners);
            result.add("xkList", s.table("subjects"));
            result.add("kcList", sections);
            return ok(result);
        });
        // Courses of subject xkdm (all when empty) whose name holds kcmc.
        s.on("app/queryAllKcByXk.do", req -> {
            JsonObject result = new JsonObject();
            result.add("xkList", s.table("subjects"));
            result.add("kcList", catalog(s, req.p("xkdm"), req.p("kcmc")));
            return ok(result);
        });
        // ret: 2 not started, 1 enrolled, 3 ended, 0 open to enrol.
        s.on("app/checkSfkbm.do", req -> {
            JsonObject course = s.find("courses", "kcid", req.p("kcid"));
            if (course == null) {
                return fail(500, "课程不存在");
            }
            String state = state(course);
            return ret("2".equals(state) ? "2" : enrolment(s, req.p("yhdm"), req.p("kcid")) != null ? "1" : state);
        });
        s.on("app/fxtoKcViewApp.do", req -> {
            JsonObject course = s.find("courses", "kcid", req.p("kcid"));
            if (course == null) {
                return fail(500, "课程不存在");
            }
            JsonObject kc = course.deepCopy();
            kc.addProperty("kcfmapp", s.url(str(course, "kcfm")));
            kc.addProperty("splj", str(course, "splj"));
            kc.addProperty("ph", s.url(str(course, "splj")));
            JsonObject kcqk = new JsonObject();
            kcqk.addProperty("kcid", str(course, "kcid"));
            kcqk.addProperty("kcmc", str(course, "kcmc"));
            kcqk.addProperty("zjgs", str(course, "zjs"));
            kcqk.addProperty("xf", str(course, "xf"));
            JsonObject result = new JsonObject();
            result.add("kcEntity", kc);
            result.add("kcqkEntity", kcqk);
            result.add("kclmList", s.where("chapters", "kcdm", str(course, "kcid")));
            return ok(result);
        });
        // Enrols yhdm in course kcid: ret 1 done, 2 refused (closed to enrolment or not open), 3 already in.
        s.on("app/xsKcbm.do", req -> {
            JsonObject course = s.find("courses", "kcid", req.p("kcid"));
            if (course == null || s.find("users", "yhdm", req.p("yhdm")) == null) {
                return fail(500, "课程或用户不存在");
            }
            if (enrolment(s, req.p("yhdm"), req.p("kcid")) != null) {
                return ret("3");
            }
            if ("0".equals(str(course, "sfyxbm")) || !"0".equals(state(course))) {
                return ret("2");
            }
            JsonObject row = new JsonObject();
            row.addProperty("yhdm", req.p("yhdm"));
            row.addProperty("kcid", req.p("kcid"));
            row.addProperty("bjdm", str(course, "bjdm"));
            row.addProperty("kczt", "1");
            s.table("enrolments").add(row);
            return ret("1");
        });

        // The feed: forum topics (talks, LX 1), public notes (LX 2) and posts (LX 3). lx "" all, "2"
        // those of the user's classmates, "1" those of course kcdm; newest first, rows
        // startNum..endNum; kcList = the user's courses for the filter.
        s.on("app/queryWddt.do", req -> {
            String user = req.p("yhdm");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : feed(s)) {
                if ("2".equals(req.p("lx")) ? !classmates(s, user, str(item, "CJRDM"))
                        : "1".equals(req.p("lx")) && !str(item, "KCDM").equals(req.p("kcdm"))) {
                    continue;
                }
                rows.add(item);
            }
            rows.sort((a, b) -> str(b, "CJSJ").compareTo(str(a, "CJSJ")));
            JsonArray list = new JsonArray();
            int end = Math.min(rows.size(), parse(req.p("endNum"), rows.size()));
            for (int i = Math.max(0, parse(req.p("startNum"), 0)); i < end; i++) {
                JsonObject row = rows.get(i);
                boolean liked = false;
                int likes = 0;
                for (JsonElement e : s.where("likes", "dtid", str(row, "DTID"))) {
                    if (str(e.getAsJsonObject(), "lx").equals(str(row, "LX"))) {
                        likes++;
                        liked |= str(e.getAsJsonObject(), "yhdm").equals(user);
                    }
                }
                row.addProperty("DZS", String.valueOf(likes));
                row.addProperty("SFYDZ", liked ? "1" : "0");
                list.add(row);
            }
            JsonArray courses = new JsonArray();
            for (JsonElement e : s.where("enrolments", "yhdm", user)) {
                JsonObject course = s.find("courses", "kcid", str(e.getAsJsonObject(), "kcid"));
                if (course != null) {
                    courses.add(CourseRoutes.courseInfo(s, course, e.getAsJsonObject()));
                }
            }
            JsonObject result = new JsonObject();
            result.add("dtList", list);
            result.add("kcList", courses);
            return ok(result);
        });
        // A new post: yhdm, dtbt, dtnr (images as <<<ispace4_图片_N>>>, files tztp1).
        s.on("app/saveWddt.do", req -> {
            if (s.find("users", "yhdm", req.p("yhdm")) == null) {
                return fail(500, "用户不存在");
            }
            if (req.p("dtbt").isEmpty() || req.p("dtnr").isEmpty()) {
                return fail(500, "请填写标题和内容");
            }
            JsonObject post = new JsonObject();
            post.addProperty("dtid", "d" + s.nextId());
            post.addProperty("yhdm", req.p("yhdm"));
            post.addProperty("dtbt", req.p("dtbt"));
            post.addProperty("cjsj", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            JsonArray images = new JsonArray();
            String text = req.p("dtnr");
            for (String key = "tztp1"; req.files.containsKey(key); key = "tztp1#" + (images.size() + 1)) {
                images.add(s.keepFile(req.fileNames.get(key), req.files.get(key)));
                text = text.replace("<<<ispace4_图片_" + (images.size() - 1) + ">>>", "<img src=\"" + images.get(images.size() - 1).getAsString() + "\"/>");
            }
            post.addProperty("dtnr", text);
            post.add("tp", images);
            s.table("posts").add(post);
            return ok(post.get("dtid").getAsString());
        });
        // A post's detail: its page and title.
        s.on("app/queryDtXqByDtid.do", req -> {
            JsonObject post = s.find("posts", "dtid", req.p("wdid"));
            if (post == null) {
                return fail(500, "动态不存在");
            }
            JsonObject result = new JsonObject();
            result.addProperty("tzlj", s.baseUrl() + "app/dtxq?dtid=" + str(post, "dtid"));
            result.addProperty("btnr", str(post, "dtbt"));
            return ok(result);
        });
        s.on("app/dtxq", req -> {
            JsonObject post = s.find("posts", "dtid", req.p("dtid"));
            if (post == null) {
                return "<html><body>动态不存在</body></html>";
            }
            return "<html><body><h3>" + str(post, "dtbt") + "</h3><p>" + name(s, str(post, "yhdm"))
                    + " " + str(post, "cjsj") + "</p><div>" + str(post, "dtnr") + "</div></body></html>";
        });
        // sfkjr "1" when the user is enrolled in course kcdm and it is open.
        s.on("app/checkSfkckByWdid.do", req -> {
            JsonObject course = s.find("courses", "kcid", req.p("kcdm"));
            boolean in = course != null && enrolment(s, req.p("yhdm"), req.p("kcdm")) != null && "0".equals(state(course));
            JsonObject result = new JsonObject();
            result.addProperty("sfkjr", in ? "1" : "0");
            return ok(result);
        });
    }

    /** The courses of subject xkdm (all when empty) whose name holds kcmc, as XkkclistBean reads them. */
    private static JsonArray catalog(StandInServer s, String xkdm, String kcmc) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("courses")) {
            JsonObject course = e.getAsJsonObject();
            if (!xkdm.isEmpty() && !xkdm.equals(str(course, "xkdm")) || !str(course, "kcmc").contains(kcmc)) {
                continue;
            }
            StringBuilder teachers = new StringBuilder();
            if (course.has("zjjsList")) {
                for (JsonElement t : course.getAsJsonArray("zjjsList")) {
                    teachers.append(teachers.length() > 0 ? " " : "").append(str(t.getAsJsonObject(), "jsxm"));
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("KCID", str(course, "kcid"));
            item.addProperty("KCMC", str(course, "kcmc"));
            item.addProperty("KCJS", str(course, "kcjs"));
            item.addProperty("KCFM", s.url(str(course, "kcfm")));
            item.addProperty("FMLX", str(course, "fmlx"));
            item.addProperty("KCFMAPP", "");
            item.addProperty("TPLJ", "");
            item.addProperty("SSXK", str(course, "xkdm"));
            item.addProperty("JSXM", teachers.toString());
            item.addProperty("XXMC", str(course, "xxmc"));
            item.addProperty("KCZT", str(course, "kczt"));
            list.add(item);
        }
        return list;
    }

    /** "2" before kssj, "3" after jssj, else "0" (dates yyyy-MM-dd; empty = no bound). */
    private static String state(JsonObject course) {
        String today = LocalDate.now().toString();
        if (!str(course, "kssj").isEmpty() && today.compareTo(str(course, "kssj")) < 0) {
            return "2";
        }
        return !str(course, "jssj").isEmpty() && today.compareTo(str(course, "jssj")) > 0 ? "3" : "0";
    }

    private static JsonObject enrolment(StandInServer s, String yhdm, String kcid) {
        for (JsonElement e : s.where("enrolments", "yhdm", yhdm)) {
            if (str(e.getAsJsonObject(), "kcid").equals(kcid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether other is not the user and shares a class (bjdm) with the user. */
    private static boolean classmates(StandInServer s, String user, String other) {
        if (user.equals(other)) {
            return false;
        }
        for (JsonElement mine : s.where("enrolments", "yhdm", user)) {
            for (JsonElement theirs : s.where("enrolments", "yhdm", other)) {
                if (str(mine.getAsJsonObject(), "bjdm").equals(str(theirs.getAsJsonObject(), "bjdm"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The forum topics, public notes and posts as DynamicBean reads them (likes left out). */
    private static List<JsonObject> feed(StandInServer s) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("talks")) {
            JsonObject talk = e.getAsJsonObject();
            rows.add(feedRow(s, talk, "1", str(talk, "kcid"), s.where("talkComments", "dtid", str(talk, "dtid")).size()));
        }
        for (JsonElement e : s.where("notes", "sfgk", "1")) {
            JsonObject note = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("dtid", str(note, "bjid"));
            item.addProperty("yhdm", str(note, "yhdm"));
            item.addProperty("cjsj", str(note, "tjsj"));
            item.addProperty("dtbt", str(note, "bjbt"));
            item.addProperty("dtnr", str(note, "bjnr"));
            rows.add(feedRow(s, item, "2", str(note, "kcid"), 0));
        }
        for (JsonElement e : s.table("posts")) {
            JsonObject post = e.getAsJsonObject();
            rows.add(feedRow(s, post, "3", "", s.where("replies", "WDID", str(post, "dtid")).size()));
        }
        return rows;
    }

    private static JsonObject feedRow(StandInServer s, JsonObject item, String lx, String kcid, int comments) {
        JsonObject author = s.find("users", "yhdm", str(item, "yhdm"));
        JsonObject row = new JsonObject();
        row.addProperty("DTID", str(item, "dtid"));
        row.addProperty("LX", lx);
        row.addProperty("CJRDM", str(item, "yhdm"));
        row.addProperty("CJRXM", str(author, "xm"));
        row.addProperty("YHTX", s.url(str(author, "tx")));
        row.addProperty("CJSJ", str(item, "cjsj"));
        row.addProperty("DTBT", str(item, "dtbt"));
        row.addProperty("DTNR", str(item, "dtnr"));
        row.addProperty("KCDM", kcid);
        row.addProperty("KCMC", str(s.find("courses", "kcid", kcid), "kcmc"));
        row.addProperty("PLS", String.valueOf(comments));
        row.add("dtTp", item.has("tp") ? item.get("tp") : new JsonArray());
        return row;
    }

    private static JsonObject ret(String ret) {
        JsonObject result = new JsonObject();
        result.addProperty("ret", ret);
        return ok(result);
    }

    private static String name(StandInServer s, String yhdm) {
        return str(s.find("users", "yhdm", yhdm), "xm");
    }

    private static int parse(String number, int otherwise) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
