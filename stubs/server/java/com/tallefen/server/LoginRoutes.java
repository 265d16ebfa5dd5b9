// Stand-in server: paths of the app's login screens.
package com.tallefen.server;

import com.google.gson.JsonObject;

import static com.tallefen.server.StandInServer.fail;
import static com.tallefen.server.StandInServer.ok;
import static com.tallefen.server.StandInServer.str;

final class LoginRoutes {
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
    }

    static JsonObject studentOf(StandInServer s, String school, String number) {
        for (com.google.gson.JsonElement e : s.where("users", "xxdm", school)) {
            if (str(e.getAsJsonObject(), "xh").equals(number)) {
                return e.getAsJsonObject();
            }
        }
        return null;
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
