// Stand-in server: paths of the app's login screens (log in, schools, register, reset password).
package com.tallefen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

import static com.tallefen.server.StandInServer.fail;
import static com.tallefen.server.StandInServer.ok;
import static com.tallefen.server.StandInServer.str;

final class LoginRoutes {
    /** A code is good for ten minutes. */
    static final long CODE_LIFE = 10 * 60 * 1000L;
    private static final Random RANDOM = new Random();

    private LoginRoutes() {
    }

    static void register(StandInServer s) {
        // userCode + passWord; with qj_flag=2 the userCode is a student number at school xxdm.
        s.on("app/login.do", req -> {
            JsonObject user = "2".equals(req.p("qj_flag"))
                    ? studentOf(s, req.p("xxdm"), req.p("userCode"))
                    : s.find("users", "userCode", req.p("userCode"));
            if (user == null || !str(user, "password").equals(req.p("passWord"))) {
                return fail(500, "用户名或密码错误");
            }
            if ("2".equals(req.p("qj_flag")) && "1".equals(str(user, "firstLogin"))) {
                return fail(304, "首次登录，请绑定手机并设置新密码");
            }
            return ok(userBean(s, user));
        });

        s.on("app/querySchool.do", req -> {
            JsonArray xx = new JsonArray();
            for (JsonElement e : s.table("schools")) {
                JsonObject school = new JsonObject();
                school.addProperty("XXDM", str(e.getAsJsonObject(), "xxdm"));
                school.addProperty("XXMC", str(e.getAsJsonObject(), "xxmc"));
                xx.add(school);
            }
            JsonObject result = new JsonObject();
            result.add("xx", xx);
            return ok(result);
        });

        // First login: yhdm carries what the user typed (the student number); lxdh gets the code.
        s.on("moocZhmm/changeLxdh.do", req -> {
            JsonObject user = s.find("users", "yhdm", req.p("yhdm"));
            if (user == null) {
                user = s.find("users", "xh", req.p("yhdm"));
            }
            if (user == null) {
                return fail(500, "用户不存在");
            }
            JsonObject owner = byAccount(s, req.p("lxdh"));
            if (owner != null && owner != user) {
                return fail(201, "该手机号已被使用");
            }
            issueCode(s, req.p("lxdh"), str(user, "yhdm"));
            return ok("");
        });
        // sjh + yzm (the code sent to sjh) + mm: binds the phone and sets the password.
        s.on("app/moocUpdYhmm.do", req -> {
            JsonObject code = liveCode(s, req.p("sjh"), req.p("yzm"));
            JsonObject user = code == null ? null : s.find("users", "yhdm", str(code, "yhdm"));
            if (user == null) {
                return fail(400, "验证码错误");
            }
            if (req.p("mm").isEmpty()) {
                return fail(401, "请输入新密码");
            }
            user.addProperty("password", req.p("mm"));
            user.addProperty("sjhm", req.p("sjh"));
            user.addProperty("firstLogin", "0");
            s.table("codes").remove(code);
            return ok("");
        });

        s.on("app/initPhone.do", req -> registerCode(s, req.p("sjh"), "该手机号已注册"));
        s.on("app/initEmail.do", req -> registerCode(s, req.p("email"), "该邮箱已注册"));
        // zczh (phone or e-mail, zclx 2 or 1) + zcyzm + zcnc (name) + zcmm1 (password) → ret 1.
        s.on("moocYhxxSz/zhucNewyh.do", req -> {
            String account = req.p("zczh");
            JsonObject code = liveCode(s, account, req.p("zcyzm"));
            JsonObject answer = new JsonObject();
            if (code == null || byAccount(s, account) != null || req.p("zcmm1").isEmpty()) {
                answer.addProperty("ret", "0");
                return answer;
            }
            s.table("codes").remove(code);
            String yhdm = "u" + s.nextId();
            while (s.find("users", "yhdm", yhdm) != null) {
                yhdm = "u" + s.nextId();
            }
            JsonObject user = new JsonObject();
            user.addProperty("yhdm", yhdm);
            user.addProperty("userCode", account);
            user.addProperty("password", req.p("zcmm1"));
            user.addProperty("xm", req.p("zcnc"));
            for (String[] f : new String[][]{{"jsdm", "1"}, {"yhlx", "1"}, {"tx", "files/avatar.png"}, {"mrjs", "1"},
                    {"jsmc", "学生"}, {"dlzylj", ""}, {"firstLogin", "0"}}) {
                user.addProperty(f[0], f[1]);
            }
            user.addProperty("1".equals(req.p("zclx")) ? "email" : "sjhm", account);
            s.table("users").add(user);
            answer.addProperty("ret", "1");
            return answer;
        });

        // Forgotten password: ret 1 = registered; the send paths answer the text "1".
        s.on("moocZhmm/checkPhone.do", req -> ret(byAccount(s, req.p("phoneId")) != null ? "1" : "0"));
        s.on("moocZhmm/checkEmail.do", req -> ret(byAccount(s, req.p("emailId")) != null ? "1" : "0"));
        s.on("moocZhmm/sjYzm.do", req -> resetCode(s, req.p("phoneId")));
        s.on("moocZhmm/yxYzm.do", req -> resetCode(s, req.p("emailId")));
        // ret 2 = right (the account may now set a password), 1 = expired, 0 = wrong.
        s.on("moocZhmm/checkYzm.do", req -> {
            String account = req.p("phoneId").isEmpty() ? req.p("emailId") : req.p("phoneId");
            JsonObject code = s.find("codes", "account", account);
            if (code == null || !str(code, "code").equals(req.p("yzm"))) {
                return ret("0");
            }
            if (liveCode(s, account, req.p("yzm")) == null) {
                return ret("1");
            }
            code.addProperty("checked", "1");
            return ret("2");
        });
        // yhzh + xmm: only after checkYzm passed for that account.
        s.on("moocZhmm/moocUpdYhmm.do", req -> {
            JsonObject code = s.find("codes", "account", req.p("yhzh"));
            JsonObject user = code == null ? null : s.find("users", "yhdm", str(code, "yhdm"));
            if (user == null || !"1".equals(str(code, "checked"))) {
                return fail(400, "请先校验验证码");
            }
            if (req.p("xmm").isEmpty()) {
                return fail(401, "请输入新密码");
            }
            user.addProperty("password", req.p("xmm"));
            s.table("codes").remove(code);
            return "1";
        });
    }

    static JsonObject studentOf(StandInServer s, String school, String number) {
        for (JsonElement e : s.where("users", "xxdm", school)) {
            if (str(e.getAsJsonObject(), "xh").equals(number)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user whose phone, e-mail or account name is this, or null. */
    static JsonObject byAccount(StandInServer s, String account) {
        if (account.isEmpty()) {
            return null;
        }
        for (String field : new String[]{"sjhm", "email", "userCode"}) {
            JsonObject user = s.find("users", field, account);
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    /** Sends (keeps) a new six-digit code for the phone or e-mail, replacing an earlier one. */
    static void issueCode(StandInServer s, String account, String yhdm) {
        JsonObject old = s.find("codes", "account", account);
        if (old != null) {
            s.table("codes").remove(old);
        }
        JsonObject code = new JsonObject();
        code.addProperty("account", account);
        code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        code.addProperty("yhdm", yhdm);
        code.addProperty("time", System.currentTimeMillis());
        s.table("codes").add(code);
    }

    /** The code row sent to the account, if this is its code and it has not expired. */
    static JsonObject liveCode(StandInServer s, String account, String value) {
        JsonObject code = s.find("codes", "account", account);
        return code != null && str(code, "code").equals(value)
                && System.currentTimeMillis() - code.get("time").getAsLong() < CODE_LIFE ? code : null;
    }

    private static Object registerCode(StandInServer s, String account, String taken) {
        if (account.isEmpty()) {
            return fail(400, "请输入手机号码或邮箱");
        }
        if (byAccount(s, account) != null) {
            return fail(201, taken);
        }
        issueCode(s, account, "");
        return ok("");
    }

    private static Object resetCode(StandInServer s, String account) {
        JsonObject user = byAccount(s, account);
        if (user == null) {
            return fail(400, "该账号未注册");
        }
        issueCode(s, account, str(user, "yhdm"));
        return "1";
    }

    private static JsonObject ret(String value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", value);
        return answer;
    }

    /** The user as the app's UserBean reads it. */
    static JsonObject userBean(StandInServer s, JsonObject user) {
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"yhdm", "xm", "jsdm", "yhlx", "mrjs", "jsmc", "dlzylj"}) {
            bean.addProperty(field, str(user, field));
        }
        bean.addProperty("tx", s.url(str(user, "tx")));
        return bean;
    }
}
