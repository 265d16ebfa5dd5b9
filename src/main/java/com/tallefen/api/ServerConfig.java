/*
 * Holds the server base URL, a secure-server flag and a socket address as mutable statics;
 * getBaseUrl returns the current baseUrl, copied through a StringBuffer on each call.
 */
package com.tallefen.api;

public class ServerConfig {
    public static String baseUrl = "https://www.server.example/ispace4.0/";
    public static boolean isSecureServer = false;

    public static String socketUrl = "ws://203.0.113.10:8889";

    public static String getBaseUrl() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(baseUrl);
        return stringBuffer.toString();
    }
}
