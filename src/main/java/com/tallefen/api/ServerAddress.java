/*
 * Holds one public mutable static string, null until a caller assigns it.
 */
package com.tallefen.api;

public class ServerAddress {
    public static String address;
}
