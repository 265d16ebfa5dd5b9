// Stand-in server: paths of the app's study screens (forum, notes, attendance, clock-in, ranking,
// progress, scores).
package com.tallefen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.tallefen.server.StandInServer.fail;
import static com.tallefen.server.StandInServer.ok;
import static com.tallefen.server.StandInServer.str;

final class StudyRoutes {
    private StudyRoutes() {
    }

    static void register(StandInServer s) {
        // ---- course forum: talks {dtid, kcid, yhdm, dtbt, dtnr, tp, cjsj}, talkComments {dtid, yhdm, plnr, cjsj} ----
        s.on("app/enterPl", req -> {
            List<JsonObject> talks = rows(s.where("talks", "kcid", req.p("kcdm")));
            talks.sort((a, b) -> str(b, "cjsj").compareTo(str(a, "cjsj")));
            JsonArray list = new JsonArray();
            for (JsonObject t : page(talks, req.p("startNum"), req.p("endNum"))) {
                JsonObject author = s.find("users", "yhdm", str(t, "yhdm"));
                JsonObject o = new JsonObject();
                o.addProperty("DTID", str(t, "dtid"));
                o.addProperty("DTBT", str(t, "dtbt"));
                o.addProperty("DTNR", str(t, "dtnr"));
                o.addProperty("CJSJ", str(t, "cjsj"));
                o.addProperty("CJRDM", str(t, "yhdm"));
                o.addProperty("CJRXM", str(author, "xm"));
                o.addProperty("YHTX", s.url(str(author, "tx")));
                o.addProperty("KCDM", str(t, "kcid"));
                o.addProperty("KCMC", str(s.find("courses", "kcid", str(t, "kcid")), "kcmc"));
                o.addProperty("LX", "1");
                o.addProperty("DZS", String.valueOf(likes(s, str(t, "dtid"), "1").size()));
                o.addProperty("SFYDZ", liked(s, str(t, "dtid"), "1", req.p("yhdm")) == null ? 0 : 1);
                o.addProperty("PLS", String.valueOf(s.where("talkComments", "dtid", str(t, "dtid")).size()));
                o.add("dtTp", t.has("tp") ? t.get("tp") : new JsonArray());
                list.add(o);
            }
            JsonObject result = new JsonObject();
            result.add("plList", list);
            return ok(result);
        });
        // A new topic: kcdm, wdbt (title), wdnr (text with <<<ispace4_图片_N>>> for image N), images image1...
        s.on("app/saveNewWd.do", req -> {
            if (s.find("users", "yhdm", req.p("yhdm")) == null || s.find("courses", "kcid", req.p("kcdm")) == null) {
                return fail(500, "用户或课程不存在");
            }
            if (req.p("wdbt").trim().isEmpty() || req.p("wdnr").trim().isEmpty()) {
                return fail(500, "标题和内容不能为空");
            }
            JsonArray images = keepImages(s, req, "image1");
            JsonObject t = new JsonObject();
            t.addProperty("dtid", s.nextId());
            t.addProperty("kcid", req.p("kcdm"));
            t.addProperty("yhdm", req.p("yhdm"));
            t.addProperty("dtbt", req.p("wdbt").trim());
            t.addProperty("dtnr", withImages(req.p("wdnr"), images));
            t.add("tp", images);
            t.addProperty("cjsj", now("yyyy-MM-dd HH:mm:ss"));
            s.table("talks").add(t);
            return ok("");
        });
        // Likes {dtid, lx, yhdm} of anything the app shows by id and type: the forum sends lx 1,
        // the activity feed the item's LX (1 topic, 2 note, 3 post).
        s.on("app/wdDz", req -> {
            if (req.p("dtid").isEmpty() || s.find("users", "yhdm", req.p("yhdm")) == null) {
                return fail(500, "参数错误");
            }
            if (liked(s, req.p("dtid"), req.p("lx"), req.p("yhdm")) != null) {
                return fail(500, "已点赞");
            }
            JsonObject like = new JsonObject();
            like.addProperty("dtid", req.p("dtid"));
            like.addProperty("lx", req.p("lx"));
            like.addProperty("yhdm", req.p("yhdm"));
            s.table("likes").add(like);
            return ok("");
        });
        s.on("app/qxDz", req -> {
            JsonObject like = liked(s, req.p("dtid"), req.p("lx"), req.p("yhdm"));
            if (like == null) {
                return fail(500, "尚未点赞");
            }
            s.table("likes").remove(like);
            return ok("");
        });
        // The thread of a topic as a page for the web view.
        s.on("app/queryKctlXqByWdid.do", req -> {
            JsonObject t = s.find("talks", "dtid", req.p("wdid"));
            if (t == null) {
                return fail(500, "话题不存在");
            }
            JsonObject result = new JsonObject();
            result.addProperty("tzlj", s.baseUrl() + "app/talkPage?wdid=" + str(t, "dtid"));
            result.addProperty("btnr", str(t, "dtbt"));
            return ok(result);
        });
        s.on("app/talkPage", req -> {
            JsonObject t = s.find("talks", "dtid", req.p("wdid"));
            if (t == null) {
                return "<html><body>话题不存在</body></html>";
            }
            StringBuilder html = new StringBuilder("<html><body><h3>").append(str(t, "dtbt")).append("</h3><p>")
                    .append(str(s.find("users", "yhdm", str(t, "yhdm")), "xm")).append(" ").append(str(t, "cjsj"))
                    .append("</p><div>").append(str(t, "dtnr")).append("</div><hr/>");
            for (JsonElement e : s.where("talkComments", "dtid", str(t, "dtid"))) {
                JsonObject c = e.getAsJsonObject();
                html.append("<p><b>").append(str(s.find("users", "yhdm", str(c, "yhdm")), "xm")).append("</b>：")
                        .append(str(c, "plnr")).append("</p>");
            }
            return html.append("</body></html>").toString();
        });
        // A note opened from the feed or a reply (wdid = bjid): the user's own or a public one, as a page.
        s.on("app/queryBjXqByBjid.do", req -> {
            JsonObject n = s.find("notes", "bjid", req.p("wdid"));
            if (n == null || !str(n, "yhdm").equals(req.p("yhdm")) && !"1".equals(str(n, "sfgk"))) {
                return fail(500, "笔记不存在");
            }
            JsonObject result = new JsonObject();
            result.addProperty("tzlj", s.baseUrl() + "app/notePage?bjid=" + str(n, "bjid"));
            result.addProperty("btnr", str(n, "bjbt"));
            return ok(result);
        });
        s.on("app/notePage", req -> {
            JsonObject n = s.find("notes", "bjid", req.p("bjid"));
            return n == null ? "<html><body>笔记不存在</body></html>" : "<html><body><h3>" + str(n, "bjbt") + "</h3><p>"
                    + str(s.find("users", "yhdm", str(n, "yhdm")), "xm") + " " + str(n, "tjsj") + "</p><div>"
                    + str(n, "bjnr").replace("src=\"files/", "src=\"" + s.url("files/")) + "</div></body></html>";
        });

        // ---- notes: notes {bjid, yhdm, kcid, zjdm, bjbt, bjnr, tjsj, yds, sfgk}; noteSettings {yhdm, sfgk} ----
        // The user's courses with their note counts (bjs) and the notes kept outside any course.
        s.on("app/queryWdbjApp.do", req -> {
            String user = req.p("yhdm");
            JsonArray courses = courses(s, user);
            for (JsonElement e : courses) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("bjs", notes(s, user, str(c, "kcid")).size());
            }
            JsonObject result = new JsonObject();
            result.addProperty("sfgk", str(s.find("noteSettings", "yhdm", user), "sfgk").isEmpty()
                    ? "0" : str(s.find("noteSettings", "yhdm", user), "sfgk"));
            result.add("kcList", courses);
            result.add("bjList", noteList(s, notes(s, user, "")));
            return ok(result);
        });
        s.on("app/queryWdbjForKcApp.do", req -> {
            JsonObject result = new JsonObject();
            result.add("bjList", noteList(s, notes(s, req.p("yhdm"), req.p("kcdm"))));
            return ok(result);
        });
        // One note with its content as HTML; each viewing counts as a read (YDS).
        s.on("app/queryBjxq.do", req -> {
            JsonObject n = s.find("notes", "bjid", req.p("bjdm"));
            if (n == null || !str(n, "yhdm").equals(req.p("yhdm")) && !"1".equals(str(n, "sfgk"))) {
                return fail(500, "笔记不存在");
            }
            n.addProperty("yds", n.has("yds") ? n.get("yds").getAsInt() + 1 : 1);
            JsonObject info = noteInfo(s, n);
            info.addProperty("BJNR", str(n, "bjnr").replace("src=\"files/", "src=\"" + s.url("files/")));
            JsonObject result = new JsonObject();
            result.add("bjmap", info);
            return ok(result);
        });
        s.on("app/delBj.do", req -> {
            JsonObject n = s.find("notes", "bjid", req.p("bjdm"));
            if (n == null || !str(n, "yhdm").equals(req.p("yhdm"))) {
                return fail(500, "笔记不存在");
            }
            s.table("notes").remove(n);
            return ok("");
        });
        // Whether the user's notes are public (sfgk 1) or private (0); the app sends bjid "" (all notes).
        s.on("app/updbjSfgk.do", req -> {
            if (!req.p("sfgk").matches("[01]") || s.find("users", "yhdm", req.p("yhdm")) == null) {
                return fail(500, "参数错误");
            }
            JsonObject setting = s.find("noteSettings", "yhdm", req.p("yhdm"));
            if (setting == null) {
                setting = new JsonObject();
                setting.addProperty("yhdm", req.p("yhdm"));
                s.table("noteSettings").add(setting);
            }
            setting.addProperty("sfgk", req.p("sfgk"));
            for (JsonElement e : s.where("notes", "yhdm", req.p("yhdm"))) {
                e.getAsJsonObject().addProperty("sfgk", req.p("sfgk"));
            }
            return ok("");
        });
        // A new note: bjbt, bjnr (with image placeholders), kcdm and zjdm ("" = no course), images image1...
        s.on("app/saveBjApp.do", req -> {
            String user = req.p("yhdm");
            if (s.find("users", "yhdm", user) == null) {
                return fail(500, "用户不存在");
            }
            if (req.p("bjbt").trim().isEmpty() || req.p("bjnr").trim().isEmpty()) {
                return fail(500, "标题和内容不能为空");
            }
            JsonObject n = new JsonObject();
            n.addProperty("bjid", s.nextId());
            n.addProperty("yhdm", user);
            n.addProperty("kcid", req.p("kcdm"));
            n.addProperty("zjdm", req.p("zjdm"));
            n.addProperty("bjbt", req.p("bjbt").trim());
            n.addProperty("bjnr", withImages(req.p("bjnr"), keepImages(s, req, "image1")));
            n.addProperty("tjsj", now("yyyy-MM-dd HH:mm:ss"));
            n.addProperty("yds", 0);
            String sfgk = str(s.find("noteSettings", "yhdm", user), "sfgk");
            n.addProperty("sfgk", sfgk.isEmpty() ? "0" : sfgk);
            s.table("notes").add(n);
            return ok("");
        });

        // ---- attendance statistics: attendance {yhdm, rq, lll} (study visits a day) ----
        // nyz 3 = the last 7 days (listr), 2 = the days of this month (listy), 1 = the months of this year (listn).
        s.on("app/queryKqByyhdm.do", req -> {
            String user = req.p("yhdm");
            List<String> labels = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            String listName;
            if ("3".equals(req.p("nyz"))) {
                listName = "listr";
                c.add(Calendar.DAY_OF_MONTH, -6);
                for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                    keys.add(day.format(c.getTime()));
                    labels.add(new SimpleDateFormat("MM-dd").format(c.getTime()));
                }
            } else if ("2".equals(req.p("nyz"))) {
                listName = "listy";
                int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int i = 1; i <= days; i++) {
                    c.set(Calendar.DAY_OF_MONTH, i);
                    keys.add(day.format(c.getTime()));
                    labels.add(String.valueOf(i));
                }
            } else if ("1".equals(req.p("nyz"))) {
                listName = "listn";
                for (int i = 1; i <= 12; i++) {
                    keys.add(String.format("%d-%02d", c.get(Calendar.YEAR), i));
                    labels.add(i + "月");
                }
            } else {
                return fail(500, "参数错误");
            }
            int total = 0;
            int[] values = new int[keys.size()];
            for (JsonElement e : s.where("attendance", "yhdm", user)) {
                JsonObject a = e.getAsJsonObject();
                int lll = a.get("lll").getAsInt();
                total += lll;
                for (int i = 0; i < keys.size(); i++) {
                    if (str(a, "rq").startsWith(keys.get(i))) {
                        values[i] += lll;
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (int v : values) {
                JsonObject o = new JsonObject();
                o.addProperty("LLL", v);
                list.add(o);
            }
            JsonObject totals = new JsonObject();
            totals.addProperty("ZDKS", s.where("checkins", "yhdm", user).size());
            totals.addProperty("ZLLL", total);
            JsonObject result = new JsonObject();
            result.add("reMap1", totals);
            result.add("listlll", list);
            result.add(listName, StandInServer.GSON.toJsonTree(labels));
            return ok(result);
        });

        // ---- daily clock-in: checkins {yhdm, rq} ----
        // Totals, today's state and the clock-in days of the month cxny (yyyy-MM).
        s.on("app/todkOrCk.do", req -> {
            String user = req.p("yhdm");
            if (!req.p("cxny").matches("\\d{4}-\\d{2}")) {
                return fail(500, "参数错误");
            }
            List<JsonObject> all = rows(s.where("checkins", "yhdm", user));
            JsonArray month = new JsonArray();
            all.sort((a, b) -> str(a, "rq").compareTo(str(b, "rq")));
            for (JsonObject r : all) {
                if (str(r, "rq").startsWith(req.p("cxny"))) {
                    JsonObject d = new JsonObject();
                    d.addProperty("DRRQ", str(r, "rq"));
                    month.add(d);
                }
            }
            JsonObject totals = new JsonObject();
            totals.addProperty("ZDKS", all.size());
            totals.addProperty("BYDKS", month.size());
            totals.addProperty("DRSFDK", checkin(s, user) == null ? "0" : "1");
            JsonObject result = new JsonObject();
            result.add("maptj", totals);
            result.add("listmapXx", month);
            return ok(result);
        });
        s.on("app/doDk.do", req -> {
            if (s.find("users", "yhdm", req.p("yhdm")) == null) {
                return fail(500, "用户不存在");
            }
            if (checkin(s, req.p("yhdm")) != null) {
                return fail(500, "今天已打卡");
            }
            JsonObject r = new JsonObject();
            r.addProperty("yhdm", req.p("yhdm"));
            r.addProperty("rq", now("yyyy-MM-dd"));
            s.table("checkins").add(r);
            return ok("");
        });

        // ---- ranking among the students of a course (kcdm, or the user's first course) ----
        // pxfs 1 study progress, 2 clock-ins, 4 watching time, 5 activity (topics and comments in the course).
        s.on("app/queryPhb.do", req -> {
            if (!req.p("pxfs").matches("[1245]")) {
                return fail(500, "参数错误");
            }
            JsonArray courses = courses(s, req.p("yhdm"));
            String kcid = courseOf(req.p("kcdm"), courses);
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonElement e : s.where("enrolments", "kcid", kcid)) {
                JsonObject enrolment = e.getAsJsonObject();
                String user = str(enrolment, "yhdm");
                JsonObject u = s.find("users", "yhdm", user);
                JsonObject o = new JsonObject();
                o.addProperty("YHDM", user);
                o.addProperty("XM", str(u, "xm"));
                o.addProperty("TX", s.url(str(u, "tx")));
                int value;
                if ("1".equals(req.p("pxfs"))) {
                    value = CourseRoutes.progress(s, kcid, CourseRoutes.finished(s, kcid, user));
                    o.addProperty("XXJD", String.valueOf(value));
                } else if ("2".equals(req.p("pxfs"))) {
                    value = s.where("checkins", "yhdm", user).size();
                    o.addProperty("DKS", String.valueOf(value));
                } else if ("4".equals(req.p("pxfs"))) {
                    value = watchedSeconds(s, user, kcid);
                    o.addProperty("GKSC", value / 60 + "分钟");
                } else {
                    value = 0;
                    for (JsonObject t : rows(s.where("talks", "kcid", kcid))) {
                        value += (str(t, "yhdm").equals(user) ? 1 : 0);
                        for (JsonElement c : s.where("talkComments", "dtid", str(t, "dtid"))) {
                            value += (str(c.getAsJsonObject(), "yhdm").equals(user) ? 1 : 0);
                        }
                    }
                    o.addProperty("HYD", String.valueOf(value));
                }
                o.addProperty("value", value);
                ranked.add(o);
            }
            ranked.sort((a, b) -> b.get("value").getAsInt() - a.get("value").getAsInt());
            JsonArray list = new JsonArray();
            for (int i = 0; i < ranked.size(); i++) {
                ranked.get(i).remove("value");
                ranked.get(i).addProperty("PM", String.valueOf(i + 1));
                list.add(ranked.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("kcList", courses);
            result.add("listyhph", list);
            result.addProperty("yhdm", req.p("yhdm"));
            return ok(result);
        });

        // ---- learning progress in a course, from the course's chapters, homework and exams ----
        s.on("app/queryXxlc.do", req -> {
            String user = req.p("yhdm");
            JsonArray courses = courses(s, user);
            String kcid = courseOf(req.p("kcdm"), courses);
            JsonObject enrolment = enrolment(s, user, kcid);
            if (enrolment == null) {
                return fail(500, "没有学习中的课程");
            }
            int chapters = 0;
            int videos = 0;
            JsonObject current = null;
            for (JsonObject ch : rows(s.where("chapters", "kcdm", kcid))) {
                if ("0".equals(str(ch, "fzjdm"))) {
                    continue;
                }
                chapters++;
                if (current == null || str(ch, "zjdm").equals(str(enrolment, "zjdm"))) {
                    current = ch;
                }
                for (JsonElement item : ch.has("items") ? ch.getAsJsonArray("items") : new JsonArray()) {
                    videos += "2".equals(str(item.getAsJsonObject(), "lx")) ? 1 : 0;
                }
            }
            if (current == null) {
                return fail(500, "课程还没有章节");
            }
            List<String> watched = new ArrayList<>();
            for (JsonObject v : rows(s.where("videoApplications", "yhdm", user))) {
                if (kcid.equals(str(v, "kcdm")) && !watched.contains(str(v, "spdm"))) {
                    watched.add(str(v, "spdm"));
                }
            }
            int tests = 0;
            int done = 0;
            for (String table : new String[]{"homework", "exams"}) {
                for (JsonObject t : rows(s.where(table, "kcdm", kcid))) {
                    tests++;
                    for (JsonObject a : rows(s.where("answers", "yhdm", user))) {
                        if (str(a, "ref").equals(str(t, "homework".equals(table) ? "zyid" : "ksid"))) {
                            done++;
                            break;
                        }
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("zzjs", chapters);
            result.addProperty("wczjs", CourseRoutes.finished(s, kcid, user));
            result.addProperty("zspgs", videos);
            result.addProperty("wcspgs", watched.size());
            result.addProperty("zjygs", tests);
            result.addProperty("wcjygs", done);
            result.add("kcList", courses);
            result.add("zjEntity", current);
            return ok(result);
        });

        // ---- scores: scores {yhdm, kcid, KCSPFS, WCRWFS, TLSFS, FWFS, ZYFS, KSFS} (out of 100),
        // scoreRules {kcid, kcspqz, kccyqz, tlqz, fwsqz, zyqz, ksqz (weights in %) and their *_ms texts} ----
        s.on("app/queryWdcj.do", req -> {
            JsonArray courses = courses(s, req.p("yhdm"));
            String kcid = courseOf(req.p("kcdm"), courses);
            if (enrolment(s, req.p("yhdm"), kcid) == null) {
                return fail(500, "没有学习中的课程");
            }
            JsonObject rules = s.find("scoreRules", "kcid", kcid);
            JsonObject score = null;
            for (JsonObject r : rows(s.where("scores", "yhdm", req.p("yhdm")))) {
                score = kcid.equals(str(r, "kcid")) ? r : score;
            }
            String[][] parts = {{"KCSPFS", "kcspqz"}, {"WCRWFS", "kccyqz"}, {"TLSFS", "tlqz"},
                    {"FWFS", "fwsqz"}, {"ZYFS", "zyqz"}, {"KSFS", "ksqz"}};
            JsonObject grades = new JsonObject();
            double total = 0;
            for (String[] part : parts) {
                double raw = score == null ? 0 : Double.parseDouble(str(score, part[0]));
                double weighted = raw * (rules == null ? 0 : Double.parseDouble(str(rules, part[1]))) / 100;
                total += weighted;
                grades.addProperty(part[0], fmt(raw));
                grades.addProperty(part[0] + "_ZS", fmt(weighted));
            }
            grades.addProperty("KCID", kcid);
            grades.addProperty("ZCJ", fmt(total));
            JsonObject result = new JsonObject();
            result.add("kcList", courses);
            result.add("xsgrcj", grades);
            if (rules != null) {
                result.add("kcqzEntity", rules);
            }
            return ok(result);
        });
    }

    private static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Rows start..end (exclusive) of the list. */
    private static List<JsonObject> page(List<JsonObject> list, String start, String end) {
        int from = Math.min(num(start), list.size());
        int to = end.isEmpty() ? list.size() : Math.max(from, Math.min(num(end), list.size()));
        return list.subList(from, to);
    }

    private static int num(String text) {
        try {
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String fmt(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static JsonArray likes(StandInServer s, String dtid, String lx) {
        JsonArray list = new JsonArray();
        for (JsonObject l : rows(s.where("likes", "dtid", dtid))) {
            if (lx.equals(str(l, "lx"))) {
                list.add(l);
            }
        }
        return list;
    }

    private static JsonObject liked(StandInServer s, String dtid, String lx, String user) {
        for (JsonElement e : likes(s, dtid, lx)) {
            if (user.equals(str(e.getAsJsonObject(), "yhdm"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Keeps the uploaded images sent under the name (name, name#2, ...) and returns their URLs in order. */
    private static JsonArray keepImages(StandInServer s, StandInServer.Req req, String name) {
        JsonArray urls = new JsonArray();
        for (String key = name; req.files.containsKey(key); key = name + "#" + (urls.size() + 1)) {
            urls.add(s.keepFile(req.fileNames.get(key), req.files.get(key)));
        }
        return urls;
    }

    /** The text with each <<<ispace4_图片_N>>> replaced by an image tag for the N-th upload. */
    private static String withImages(String text, JsonArray images) {
        for (int i = 0; i < images.size(); i++) {
            text = text.replace("<<<ispace4_图片_" + i + ">>>", "<img src=\"" + images.get(i).getAsString() + "\"/>");
        }
        return text;
    }

    /** The user's courses as CourseListInfo reads them (kcid, kcmc), in enrolment order. */
    private static JsonArray courses(StandInServer s, String user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.where("enrolments", "yhdm", user)) {
            JsonObject course = s.find("courses", "kcid", str(e.getAsJsonObject(), "kcid"));
            if (course != null) {
                JsonObject c = new JsonObject();
                c.addProperty("kcid", str(course, "kcid"));
                c.addProperty("kcmc", str(course, "kcmc"));
                list.add(c);
            }
        }
        return list;
    }

    /** The course asked for, or the first of the user's courses when none is named. */
    private static String courseOf(String kcdm, JsonArray courses) {
        return !kcdm.isEmpty() || courses.size() == 0 ? kcdm : str(courses.get(0).getAsJsonObject(), "kcid");
    }

    private static JsonObject enrolment(StandInServer s, String user, String kcid) {
        for (JsonObject e : rows(s.where("enrolments", "yhdm", user))) {
            if (kcid.equals(str(e, "kcid"))) {
                return e;
            }
        }
        return null;
    }

    private static int watchedSeconds(StandInServer s, String user, String kcid) {
        int seconds = 0;
        for (JsonObject v : rows(s.where("videoApplications", "yhdm", user))) {
            seconds += kcid.equals(str(v, "kcdm")) ? num(str(v, "playTime")) : 0;
        }
        return seconds;
    }

    private static JsonObject checkin(StandInServer s, String user) {
        for (JsonObject r : rows(s.where("checkins", "yhdm", user))) {
            if (now("yyyy-MM-dd").equals(str(r, "rq"))) {
                return r;
            }
        }
        return null;
    }

    /** The user's notes in the course ("" = outside any course), newest first. */
    private static List<JsonObject> notes(StandInServer s, String user, String kcid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : rows(s.where("notes", "yhdm", user))) {
            if (kcid.equals(str(n, "kcid"))) {
                list.add(n);
            }
        }
        list.sort((a, b) -> str(b, "tjsj").compareTo(str(a, "tjsj")));
        return list;
    }

    /** Notes as NoteInfo reads them in lists: the content as plain text. */
    private static JsonArray noteList(StandInServer s, List<JsonObject> notes) {
        JsonArray list = new JsonArray();
        for (JsonObject n : notes) {
            JsonObject info = noteInfo(s, n);
            info.addProperty("BJNR", str(n, "bjnr").replaceAll("<[^>]*>", "").trim());
            list.add(info);
        }
        return list;
    }

    private static JsonObject noteInfo(StandInServer s, JsonObject n) {
        JsonObject info = new JsonObject();
        info.addProperty("BJID", str(n, "bjid"));
        info.addProperty("BJBT", str(n, "bjbt"));
        info.addProperty("KCDM", str(n, "kcid"));
        info.addProperty("KCMC", str(s.find("courses", "kcid", str(n, "kcid")), "kcmc"));
        info.addProperty("ZJDM", str(n, "zjdm"));
        info.addProperty("ZJMC", str(s.find("chapters", "zjdm", str(n, "zjdm")), "zjmc"));
        info.addProperty("TJR", str(n, "yhdm"));
        info.addProperty("XM", str(s.find("users", "yhdm", str(n, "yhdm")), "xm"));
        info.addProperty("TJSJ", str(n, "tjsj"));
        info.addProperty("YDS", str(n, "yds").isEmpty() ? "0" : str(n, "yds"));
        info.addProperty("DZS", String.valueOf(likes(s, str(n, "bjid"), "2").size()));
        info.addProperty("PLS", "0");
        return info;
    }
}
