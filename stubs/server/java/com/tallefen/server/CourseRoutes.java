// Stand-in server: paths of the app's course tab and course screens.
package com.tallefen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.tallefen.server.StandInServer.ok;
import static com.tallefen.server.StandInServer.str;

final class CourseRoutes {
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
    }

    /** A course as CourseListInfo reads it, with the user's progress from the enrolment. */
    static JsonObject courseInfo(StandInServer s, JsonObject course, JsonObject enrolment) {
        JsonObject info = course.deepCopy();
        info.addProperty("kcfm", s.url(str(course, "kcfm")));
        info.addProperty("kcfmapp", s.url(str(course, "kcfm")));
        info.addProperty("xxjd", str(enrolment, "xxjd"));
        info.addProperty("wczjs", str(enrolment, "wczjs"));
        info.addProperty("kczt", str(enrolment, "kczt"));
        return info;
    }
}
