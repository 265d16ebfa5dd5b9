// Stand-in server: paths of the app's chat screens.
package com.tallefen.server;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(StandInServer s) {
    }
}
