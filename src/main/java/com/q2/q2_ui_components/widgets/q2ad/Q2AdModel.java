package com.q2.q2_ui_components.widgets.q2ad;

/**
 * One ad: an image (by URL) or a text, and the URL a click opens.
 */
public class Q2AdModel {
    private final String imageUrl;
    private final String text;
    private final String targetUrl;

    public Q2AdModel(String imageUrl, String text, String targetUrl) {
        this.imageUrl = imageUrl;
        this.text = text;
        this.targetUrl = targetUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
