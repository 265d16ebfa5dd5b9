// Stand-in server: paths of the app's setting screens.
package com.tallefen.server;

final class SettingRoutes {
    private SettingRoutes() {
    }

    static void register(StandInServer s) {
    }
}
