// Stand-in server: paths of the app's live screens.
package com.tallefen.server;

final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(StandInServer s) {
    }
}
