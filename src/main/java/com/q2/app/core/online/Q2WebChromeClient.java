package com.q2.app.core.online;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.q2.app.core.ui.MainActivity;

/**
 * Opens the file chooser when the page asks for a file. MainActivity answers the page's callback
 * when the chooser returns (request code 6).
 */
public class Q2WebChromeClient extends WebChromeClient {
    private static final int FILE_CHOOSER_REQUEST = 6;

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        MainActivity activity = MainActivity.getInstance();
        activity.setUploadFilePathCallback(filePathCallback);
        activity.currentPhotoPath = null;
        activity.startActivityForResult(Intent.createChooser(fileChooserParams.createIntent(), null), FILE_CHOOSER_REQUEST);
        return true;
    }
}
