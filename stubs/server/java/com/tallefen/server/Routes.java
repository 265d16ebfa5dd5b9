// Stand-in server: the paths of each part of the app, registered on the server.
package com.tallefen.server;

final class Routes {
    private Routes() {
    }

    static void register(StandInServer s) {
        LoginRoutes.register(s);
        CourseRoutes.register(s);
        StudyRoutes.register(s);
        DiscoveryRoutes.register(s);
        MessageRoutes.register(s);
        ChatRoutes.register(s);
        LiveRoutes.register(s);
        SettingRoutes.register(s);
    }
}
