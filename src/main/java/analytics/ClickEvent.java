package analytics;

import android.util.Log;

/**
 * A named user action for analytics. The analytics service is not part of this app, so sending
 * records the event in the log.
 */
public class ClickEvent {
    private static final String TAG = "ClickEvent";
    private final String name;

    public ClickEvent(String name) {
        this.name = name;
    }

    public void send() {
        Log.i(TAG, name);
    }
}
