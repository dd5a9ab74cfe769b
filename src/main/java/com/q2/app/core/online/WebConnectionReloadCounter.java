package com.q2.app.core.online;

/**
 * Counts the reloads tried after the web app failed to load, so a lost connection is retried a
 * few times and not forever. The count starts again on every resume.
 */
public class WebConnectionReloadCounter {
    private static final int MAX_RELOADS = 3;
    private static final WebConnectionReloadCounter instance = new WebConnectionReloadCounter();
    private int reloads = 0;

    public static WebConnectionReloadCounter getInstance() {
        return instance;
    }

    /**
     * True, and counted, while another reload may be tried.
     */
    public synchronized boolean tryReload() {
        if (reloads < MAX_RELOADS) {
            reloads++;
            return true;
        }
        return false;
    }

    public synchronized void resetCounts() {
        reloads = 0;
    }
}
