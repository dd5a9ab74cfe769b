/*
 * Immutable holder for four strings. Q2DownloadManager uses the URL to build the request and to
 * look up cookies, the file name as the destination and default title, and the MIME type and user
 * agent as request settings.
 */
package com.q2.app.core.events.network;

/**
 * A file download the web view asked for.
 */
public class DownloadEvent {

    private final String url;
    private final String fileName;
    private final String mimeType;
    private final String userAgent;

    public DownloadEvent(String url, String fileName, String mimeType, String userAgent) {
        this.url = url;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.userAgent = userAgent;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
