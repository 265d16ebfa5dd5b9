// Stand-in server: paths of the app's setting screens (version, profile, account, feedback).
package com.tallefen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

import static com.tallefen.server.StandInServer.fail;
import static com.tallefen.server.StandInServer.ok;
import static com.tallefen.server.StandInServer.str;

final class SettingRoutes {
    private static final Random RANDOM = new Random();

    private SettingRoutes() {
    }

    static void register(StandInServer s) {
        // The latest version for the client: {bbh, bbm, xzlj, gxsm}; the app compares bbm.
        s.on("app/VerifySoftVersion.do", req -> {
            JsonObject v = s.db.getAsJsonObject("version");
            if (!str(v, "client").equals(req.p("client"))) {
                return fail(500, "没有该客户端的版本");
            }
            JsonObject result = v.deepCopy();
            result.addProperty("xzlj", s.url(str(v, "xzlj")));
            return ok(result);
        });
        // The profile as PersonInfo reads it, with the schools to pick from.
        s.on("app/mooctoYhzhsz.do", req -> {
            JsonObject u = s.find("users", "yhdm", req.p("yhdm"));
            if (u == null) {
                return fail(500, "用户不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("yhdm", str(u, "yhdm"));
            info.addProperty("zsxm", str(u, "xm"));
            info.addProperty("xb", str(u, "xb"));
            info.addProperty("csrq", str(u, "csrq"));
            info.addProperty("yhjj", str(u, "yhjj"));
            info.addProperty("lxdh", str(u, "sjhm"));
            info.addProperty("dzyj", str(u, "email"));
            info.addProperty("jsdm", str(u, "jsdm"));
            info.addProperty("yhzp", s.url(str(u, "tx")));
            info.addProperty("xxdm", str(u, "xxdm"));
            info.addProperty("xxmc", str(s.find("schools", "xxdm", str(u, "xxdm")), "xxmc"));
            JsonArray schools = new JsonArray();
            for (JsonElement e : s.table("schools")) {
                JsonObject school = new JsonObject();
                school.addProperty("XXDM", str(e.getAsJsonObject(), "xxdm"));
                school.addProperty("XXMC", str(e.getAsJsonObject(), "xxmc"));
                schools.add(school);
            }
            info.add("xxlist", schools);
            return ok(info);
        });
        // Saves the profile fields; ssxx is the school code.
        s.on("app/saveGrzl1.do", req -> {
            JsonObject u = s.find("users", "yhdm", req.p("yhdm"));
            if (u == null || req.p("xm").trim().isEmpty()) {
                return fail(500, u == null ? "用户不存在" : "姓名不能为空");
            }
            if (s.find("schools", "xxdm", req.p("ssxx")) == null) {
                return fail(500, "学校不存在");
            }
            u.addProperty("xm", req.p("xm").trim());
            u.addProperty("xb", req.p("xb"));
            u.addProperty("csrq", req.p("csrq"));
            u.addProperty("yhjj", req.p("yhjj"));
            u.addProperty("xxdm", req.p("ssxx"));
            return ok("");
        });
        // A new avatar uploaded as txzp.
        s.on("app/saveGrzl.do", req -> {
            JsonObject u = s.find("users", "yhdm", req.p("yhdm"));
            if (u == null || !req.files.containsKey("txzp")) {
                return fail(500, u == null ? "用户不存在" : "请选择头像");
            }
            u.addProperty("tx", s.keepFile(req.fileNames.get("txzp"), req.files.get("txzp")));
            return ok("");
        });
        // The account page: login name, student number, phone, e-mail and third-party bindings.
        s.on("app/queryZhsz", req -> {
            JsonObject u = s.find("users", "yhdm", req.p("yhdm"));
            if (u == null) {
                return fail(500, "用户不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("YHDM", str(u, "userCode"));
            info.addProperty("ZSXH", str(u, "xh"));
            info.addProperty("LXDH", str(u, "sjhm"));
            info.addProperty("EMAIL", str(u, "email"));
            info.addProperty("SFQQ", str(u, "qqzh").isEmpty() ? "0" : "1");
            info.addProperty("QQZH", str(u, "qqzh"));
            info.addProperty("QQM", str(u, "qqm"));
            info.addProperty("SFWX", str(u, "wxzh").isEmpty() ? "0" : "1");
            info.addProperty("WXM", str(u, "wxm"));
            info.addProperty("SFWB", str(u, "wbzh").isEmpty() ? "0" : "1");
            info.addProperty("WBM", str(u, "wbm"));
            return ok(info);
        });
        // A code to the user's own phone before the password change.
        s.on("moocZhmm/getYzmByLxdh.do", req -> {
            JsonObject u = s.find("users", "sjhm", req.p("lxdh"));
            return u == null || req.p("lxdh").isEmpty() ? fail(500, "该手机号未绑定账号") : sendCode(s, str(u, "yhdm"), req.p("lxdh"));
        });
        // The new password, with the code sent to the user's phone.
        s.on("app/updYhmm.do", req -> {
            JsonObject u = s.find("users", "yhdm", req.p("yhdm"));
            if (u == null || req.p("xmm").length() < 6) {
                return fail(500, u == null ? "用户不存在" : "密码长度不能低于6位");
            }
            return update(s, req.p("yhdm"), "password", req.p("xmm"), checked(s, req.p("yhdm"), str(u, "sjhm"), req.p("yzm")));
        });
        // Before a change: a code to the current phone or e-mail, then its check.
        s.on("moocZhmm/sendYzmToYlxdh.do", req -> codeToOwn(s, req.p("yhdm"), "sjhm", req.p("ylxdh")));
        s.on("moocZhmm/sendYzmToYdzyx.do", req -> codeToOwn(s, req.p("yhdm"), "email", req.p("yemail")));
        s.on("moocZhmm/toCheckSj.do", req -> checked(s, req.p("yhdm"), req.p("ylxdh"), req.p("yzm")) ? ok("") : fail(500, "验证码错误"));
        s.on("moocZhmm/toCheckYx.do", req -> checked(s, req.p("yhdm"), req.p("yemail"), req.p("yzm")) ? ok("") : fail(500, "验证码错误"));
        // A code to the new e-mail (201: used by another account), then the change. The new phone's
        // code comes from moocZhmm/changeLxdh.do (LoginRoutes, shared with the first login).
        s.on("moocZhmm/changeEmail.do", req -> {
            if (s.find("users", "yhdm", req.p("yhdm")) == null || req.p("email").isEmpty()) {
                return fail(500, "用户不存在");
            }
            return s.find("users", "email", req.p("email")) != null ? fail(201, "已被使用") : sendCode(s, req.p("yhdm"), req.p("email"));
        });
        s.on("moocZhmm/updEmail.do", req -> update(s, req.p("yhdm"), "email", req.p("dzyxh"),
                checked(s, req.p("yhdm"), req.p("dzyxh"), req.p("yzm"))));
        s.on("moocZhmm/updLxdh.do", req -> {
            JsonObject code = LoginRoutes.liveCode(s, req.p("lxdh"), req.p("dhyzm"));
            boolean right = code != null && str(code, "yhdm").equals(req.p("yhdm"));
            if (right) {
                s.table("codes").remove(code);
            }
            return update(s, req.p("yhdm"), "sjhm", req.p("lxdh"), right);
        });
        // Feedback text and its images (all sent as tztp1).
        s.on("app/saveWtfk.do", req -> {
            if (s.find("users", "yhdm", req.p("yhdm")) == null || req.p("fknr").trim().isEmpty()) {
                return fail(500, "请填写反馈内容");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", s.nextId());
            row.addProperty("yhdm", req.p("yhdm"));
            row.addProperty("fknr", req.p("fknr"));
            JsonArray images = new JsonArray();
            for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
                images.add(s.keepFile(req.fileNames.get(file.getKey()), file.getValue()));
            }
            row.add("tp", images);
            s.table("feedback").add(row);
            return ok("");
        });
    }

    /** Keeps a new code for the user and the phone or e-mail it went to. */
    private static JsonObject sendCode(StandInServer s, String yhdm, String target) {
        s.table("accountCodes").remove(s.find("accountCodes", "target", target));
        JsonObject row = new JsonObject();
        row.addProperty("yhdm", yhdm);
        row.addProperty("target", target);
        row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        s.table("accountCodes").add(row);
        return ok("");
    }

    /** Whether the code is the one last sent to the target for the user; a right code is used up. */
    private static boolean checked(StandInServer s, String yhdm, String target, String code) {
        JsonObject row = s.find("accountCodes", "target", target);
        if (row == null || target.isEmpty() || !str(row, "yhdm").equals(yhdm) || !str(row, "code").equals(code)) {
            return false;
        }
        s.table("accountCodes").remove(row);
        return true;
    }

    private static JsonObject codeToOwn(StandInServer s, String yhdm, String field, String target) {
        JsonObject u = s.find("users", "yhdm", yhdm);
        return u == null || target.isEmpty() || !str(u, field).equals(target) ? fail(500, "与账号绑定的不符") : sendCode(s, yhdm, target);
    }

    private static JsonObject update(StandInServer s, String yhdm, String field, String value, boolean codeRight) {
        if (!codeRight) {
            return fail(500, "验证码错误");
        }
        s.find("users", "yhdm", yhdm).addProperty(field, value);
        return ok("");
    }
}
