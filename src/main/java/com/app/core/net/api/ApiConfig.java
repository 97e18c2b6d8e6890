/*
 * Static, mutable settings shared by every request; Splash fills uuid and packageName, and tests
 * replace baseUrl.
 */
package com.app.core.net.api;

/**
 * The server's address and the device's identity that every request sends.
 */
public class ApiConfig {
    public static String baseUrl = "http://localhost:8080";
    public static String uuid;
    public static String packageName;

    public static String buildUrl(String cmd) {
        return baseUrl + cmd;
    }
}
