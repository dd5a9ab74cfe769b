package com.q2.app.ws;

/**
 * Values shared by the web service calls.
 */
public class Constants {
    /**
     * Sent as the User-Agent of every service call; MainActivity sets it from the web view's own
     * user agent at start.
     */
    public static String USER_AGENT = "";
}
