// Stand-in server: paths of the app's study screens.
package com.tallefen.server;

final class StudyRoutes {
    private StudyRoutes() {
    }

    static void register(StandInServer s) {
    }
}
