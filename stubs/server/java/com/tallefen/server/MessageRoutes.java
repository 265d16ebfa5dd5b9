// Stand-in server: paths of the app's message screens.
package com.tallefen.server;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(StandInServer s) {
    }
}
