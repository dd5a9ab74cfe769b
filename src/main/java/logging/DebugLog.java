package logging;

import android.util.Log;

/**
 * Debug log lines of the app.
 */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
