// Stand-in server: paths of the app's discovery screens.
package com.tallefen.server;

final class DiscoveryRoutes {
    private DiscoveryRoutes() {
    }

    static void register(StandInServer s) {
    }
}
