package com.q2.app.core.utils;

import android.content.Context;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Configuration;
import com.bugsnag.android.EndpointConfiguration;

import java.util.Collections;

/**
 * Error reporting. Bugsnag is started from a configuration built here, so every Bugsnag call in the
 * app works. Reports are kept on this machine: the release stage is not among the enabled ones,
 * and the endpoints point at a closed local port.
 */
public class Errors {
    private static final String API_KEY = "00000000000000000000000000000000";

    public static void initialize(Context context) {
        Configuration configuration = new Configuration(API_KEY);
        configuration.setReleaseStage("local");
        configuration.setEnabledReleaseStages(Collections.singleton("production"));
        configuration.setEndpoints(new EndpointConfiguration("http://127.0.0.1:9/notify", "http://127.0.0.1:9/sessions"));
        configuration.setAutoTrackSessions(false);
        // A second start (a recreated activity) keeps the running client.
        Bugsnag.start(context.getApplicationContext(), configuration);
    }
}
