// Stand-in server: paths of the app's chat screens: history, chat uploads, sign-in, evaluation and
// pick-a-student cards. Tables: messages (see ChatSocket), signins {czid, kcdm, bjdm, type 1 plain /
// 2 code / 3 gesture / 4 scan, code, jszt, records [{yhdm, SignInTime}]}, peerEvaluations {id, PJNR, TPLJ,
// ZGZDF, jszt, scores {yhdm: score}}, picks {id, WTNR, XRNRTP, DJS, jszt, xs [yhdm]}.
package com.tallefen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.tallefen.server.StandInServer.fail;
import static com.tallefen.server.StandInServer.ok;
import static com.tallefen.server.StandInServer.str;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(StandInServer s) {
        // The messages of a chat the user has not had yet (sfqz 0: with user hdrdm, 1: in group hdrdm).
        s.on("app/queryMessagesByYhdm.do", req -> {
            String me = s.chat.yhdm(req.p("yhdm"));
            String other = s.chat.yhdm(req.p("hdrdm"));
            // The chat counts as a group only when sfqz is exactly "1"; any other value, "0"
            // included, treats hdrdm as a single user.
            boolean group = req.p("sfqz").equals("1");
            // A user who is not a member of the group is refused before any message is marked as
            // read.
            if (group && !s.chat.isMember(other, me)) {
                return fail(500, "不是群组成员");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("messages")) {
                JsonObject m = e.getAsJsonObject();
                // A group message matches when lx is "3" and jsr is the group. A one-to-one
                // message matches when lx is "2" and it runs in either direction between me and
                // other. For example, with me A and other B, a message with yhdm B and jsr A is
                // included, but one with yhdm A and jsr C is not.
                boolean inChat = group ? str(m, "lx").equals("3") && str(m, "jsr").equals(other)
                        : str(m, "lx").equals("2") && (str(m, "yhdm").equals(me) && str(m, "jsr").equals(other)
                        || str(m, "yhdm").equals(other) && str(m, "jsr").equals(me));
                // Appending me to the message's read array writes into the stored table, so each
                // message is returned only once per user. A repeated call returns only messages
                // added since the last one, and this includes the user's own sent messages.
                if (inChat && !m.getAsJsonArray("read").contains(new com.google.gson.JsonPrimitive(me))) {
                    m.getAsJsonArray("read").add(me);
                    list.add(serverMsg(s, m));
                }
            }
            JsonObject result = new JsonObject();
            result.add("xxlist", list);
            // Group replies also carry qzrs, the member count. sfkcqz is "1" only when the group
            // has a kcdm, and sfjy is "1" only when this member's record has sfjy "1".
            if (group) {
                JsonObject g = s.find("groups", "id", other);
                result.addProperty("qzrs", MessageRoutes.members(s, g).size());
                result.addProperty("sfkcqz", str(g, "kcdm").isEmpty() ? "0" : "1");
                result.addProperty("sfjy", "1".equals(str(s.chat.member(other, me), "sfjy")) ? "1" : "0");
                JsonObject course = new JsonObject();
                course.addProperty("KCDM", str(g, "kcdm"));
                course.addProperty("BJDM", str(g, "bjdm"));
                result.add("QzMap", course);
            }
            return ok(result);
        });
        // The three upload routes share upload. They differ only in the form part they read and in
        // the two result keys, and both keys carry the same URL.
        s.on("app/saveGrzlq.do", req -> upload(s, req, "lttp", "tpImg", "zpljurl"));
        s.on("app/saveRecordYy.do", req -> upload(s, req, "ltyy", "yyImg", "yyljurl"));
        s.on("app/saveRecordWj.do", req -> upload(s, req, "ltwj", "Img", "wjljurl"));

        // Sign-in: success 0 ended, 1 open, 2 unknown.
        s.on("zhjs/VerifySignInState.do", req -> {
            // With no sign-in under czid the answer is 2; with jszt "1" it is 0; otherwise it is
            // 1.
            JsonObject signIn = s.find("signins", "czid", req.p("czid"));
            return success(signIn == null ? 2 : str(signIn, "jszt").equals("1") ? 0 : 1);
        });
        // success 1 signed in (with SignInTime), 2 refused (wrong code, way or class), 0 ended.
        s.on("zhjs/StudentSignIn.do", req -> {
            JsonObject signIn = s.find("signins", "czid", req.p("czid"));
            // A missing sign-in gets the same answer as an ended one.
            if (signIn == null || str(signIn, "jszt").equals("1")) {
                return success(0);
            }
            JsonArray records = signIn.getAsJsonArray("records");
            // A student who has already signed in gets the first record's time back, and no second
            // record is added.
            for (JsonElement e : records) {
                if (str(e.getAsJsonObject(), "yhdm").equals(req.p("yhdm"))) {
                    return signedIn(e.getAsJsonObject());
                }
            }
            // The student must have at least one enrolment whose bjdm equals the sign-in's bjdm.
            boolean inClass = false;
            for (JsonElement e : s.where("enrolments", "yhdm", req.p("yhdm"))) {
                inClass |= str(e.getAsJsonObject(), "bjdm").equals(str(signIn, "bjdm"));
            }
            // The request is refused when the student is not in the class or qdfs differs from the
            // stored type. It is also refused when qdfs is not "1" and qdnr differs from the
            // stored code. For example, with type "3", code "0124" and qdnr "0125", the answer is
            // 2; plain sign-in ("1") skips the code check.
            if (!inClass || !req.p("qdfs").equals(str(signIn, "type"))
                    || !req.p("qdfs").equals("1") && !req.p("qdnr").equals(str(signIn, "code"))) {
                return success(2);
            }
            JsonObject record = new JsonObject();
            record.addProperty("yhdm", req.p("yhdm"));
            // The time is set once here, and later repeats return it unchanged.
            record.addProperty("SignInTime", ChatSocket.now());
            records.add(record);
            return signedIn(record);
        });

        // Evaluation: result "0" while open, "1" once ended.
        s.on("app/yzgq.do", req -> ok(str(s.find("peerEvaluations", "id", req.p("pjid")), "jszt").equals("0") ? "0" : "1"));
        s.on("app/tosjpj.do", req -> {
            JsonObject evaluation = s.find("peerEvaluations", "id", req.p("pjid"));
            if (evaluation == null) {
                return fail(500, "评价不存在");
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("ID", str(evaluation, "id"));
            bean.addProperty("PJNR", str(evaluation, "PJNR"));
            bean.addProperty("TPLJ", str(evaluation, "TPLJ"));
            // FWQLJ is the server's base URL, while TPLJ is passed on exactly as stored.
            bean.addProperty("FWQLJ", s.baseUrl());
            bean.addProperty("ZGZDF", str(evaluation, "ZGZDF"));
            bean.addProperty("djs", "");
            return ok(bean);
        });
        // A score from 0 to ZGZDF while the evaluation is open.
        s.on("app/savePjcj.do", req -> {
            JsonObject evaluation = s.find("peerEvaluations", "id", req.p("pjid"));
            // A missing or ended evaluation gets the normal ok envelope with "FAIL" from refused,
            // not a fail status.
            if (evaluation == null || !str(evaluation, "jszt").equals("0")) {
                return refused("评价已结束");
            }
            int score;
            try {
                // Input that is not a number becomes -1, so the range check below rejects it. For
                // example, with ZGZDF "10", the input " 7 " stores 7, while "abc" or "11" is
                // refused.
                score = Integer.parseInt(req.p("pjcj").trim());
            } catch (NumberFormatException e) {
                score = -1;
            }
            if (score < 0 || score > Integer.parseInt(str(evaluation, "ZGZDF"))) {
                return refused("请输入0到" + str(evaluation, "ZGZDF") + "之间的分数");
            }
            // Scores are keyed by xsid, so a later score from the same student replaces the
            // earlier one.
            evaluation.getAsJsonObject("scores").addProperty(req.p("xsid"), score);
            return ok("SUCCESS");
        });

        // Pick-a-student: the question, the students picked, BeginEnd 1 once ended.
        s.on("app/toxrxq.do", req -> {
            JsonObject pick = s.find("picks", "id", req.p("xrid"));
            if (pick == null) {
                return fail(500, "选人不存在");
            }
            JsonObject mes = new JsonObject();
            mes.addProperty("ID", str(pick, "id"));
            mes.addProperty("WTNR", str(pick, "WTNR"));
            StringBuilder images = new StringBuilder();
            // Each non-empty path becomes a full URL. A comma is added only once the builder is
            // non-empty, so "a.png,,b.png" keeps its empty middle slot, but ",b.png" loses its
            // leading empty slot.
            for (String path : str(pick, "XRNRTP").split(",")) {
                images.append(images.length() > 0 ? "," : "").append(path.isEmpty() ? "" : s.url(path));
            }
            mes.addProperty("XRNRTP", images.toString());
            mes.addProperty("DJS", pick.get("DJS").getAsInt());
            JsonArray picked = new JsonArray();
            for (JsonElement e : pick.getAsJsonArray("xs")) {
                // Each picked student is looked up in users, so XSID comes from the user record
                // rather than from the xs entry.
                JsonObject user = s.find("users", "yhdm", e.getAsString());
                JsonObject person = new JsonObject();
                person.addProperty("XRID", str(pick, "id"));
                person.addProperty("XSID", str(user, "yhdm"));
                person.addProperty("XM", str(user, "xm"));
                person.addProperty("TXLJ", s.url(str(user, "tx")));
                picked.add(person);
            }
            JsonObject result = new JsonObject();
            result.add("xrMes", mes);
            result.add("yxxs", picked);
            JsonObject answer = ok(result);
            // BeginEnd sits at the top level beside the ok envelope, and it is 1 only when jszt is
            // "1".
            answer.addProperty("BeginEnd", str(pick, "jszt").equals("1") ? 1 : 0);
            return answer;
        });
    }

    /** A chat message as ServerMsgBean reads it; FSRDM is the sender's account, as the app compares it. */
    private static JsonObject serverMsg(StandInServer s, JsonObject m) {
        JsonObject sender = s.find("users", "yhdm", str(m, "yhdm"));
        JsonObject bean = new JsonObject();
        bean.addProperty("CJSJ", str(m, "cjsj"));
        // When the sender has no user row, FSRDM falls back to the stored yhdm and FSRTX is left
        // empty.
        bean.addProperty("FSRDM", sender == null ? str(m, "yhdm") : str(sender, "userCode"));
        bean.addProperty("FSRXM", str(m, "fsrxm"));
        bean.addProperty("FSRTX", sender == null ? "" : s.url(str(sender, "tx")));
        bean.addProperty("JSRDM", str(m, "jsr"));
        bean.addProperty("XXNR", str(m, "text"));
        bean.addProperty("TEXTTYPE", str(m, "texttype"));
        return bean;
    }

    /**
     * A request without the named part gets 500. Otherwise keepFile stores the file under its sent
     * name, and the URL it returns goes under both keys.
     */
    private static Object upload(StandInServer s, StandInServer.Req req, String part, String key, String urlKey) {
        if (!req.files.containsKey(part)) {
            return fail(500, "未收到文件");
        }
        String url = s.keepFile(req.fileNames.get(part), req.files.get(part));
        JsonObject result = new JsonObject();
        result.addProperty(key, url);
        result.addProperty(urlKey, url);
        return ok(result);
    }

    /**
     * The flag goes in an integer success field beside an empty ok payload, so clients read
     * success rather than the data.
     */
    private static JsonObject success(int flag) {
        JsonObject answer = ok("");
        answer.addProperty("success", flag);
        return answer;
    }

    private static JsonObject signedIn(JsonObject record) {
        JsonObject answer = success(1);
        answer.addProperty("SignInTime", str(record, "SignInTime"));
        return answer;
    }

    /**
     * The refusal travels as an ok answer whose data is "FAIL", with the reason under error.
     */
    private static JsonObject refused(String error) {
        JsonObject answer = ok("FAIL");
        answer.addProperty("error", error);
        return answer;
    }
}
