package com.q2.app.core.utils;

import org.json.JSONObject;

public class Web {

    /**
     * True when the path is the landing route named in settings ("landingRoute").
     */
    public static boolean isLandingPage(String path, JSONObject settings) {
        return path.equalsIgnoreCase(settings.optString("landingRoute"));
    }

    /**
     * The route of a page URL: the part after "#/" without its query, or "" when there is none.
     * For example, "…/uux.aspx?fw=1#/landingPage?x=1" gives "landingPage".
     */
    public static String getRoute(String url) {
        if (url == null || !url.contains("#/")) {
            return "";
        }
        String route = url.substring(url.indexOf("#/") + 2);
        return route.contains("?") ? route.substring(0, route.indexOf('?')) : route;
    }
}
