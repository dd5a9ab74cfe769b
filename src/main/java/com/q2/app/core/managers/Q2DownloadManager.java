/*
 * Turns a DownloadEvent into a DownloadManager request that carries the web view's cookies for the
 * URL and the page's user agent, so the server sees the same session, and then enqueues it. Before
 * each enqueue it re-registers a static completion receiver on the constructor's Context. When any
 * download completes, that receiver asks DownloadManager for the file's URI and MIME type and
 * launches a viewer that is granted read access.
 */
package com.q2.app.core.managers;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.CookieManager;

import com.q2.app.core.events.network.DownloadEvent;

/**
 * Hands downloads to Android's DownloadManager, with the web session's cookies and user agent,
 * into the public Downloads folder. One shared receiver opens each finished download.
 */
public class Q2DownloadManager {
    private static final String TAG = "Q2DownloadManager";

    /**
     * Static, so every instance registers and unregisters the same object, and the receiver holds
     * no Context of its own.
     */
    private static final BroadcastReceiver onDownloadReceived = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the fallback when the broadcast carries no download id.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Null when the download did not succeed, so a failure is only logged and no viewer is
            // launched.
            Uri file = downloadManager.getUriForDownloadedFile(id);
            if (file == null) {
                Log.d(TAG, "Download " + id + " failed");
                return;
            }
            Intent view = new Intent(Intent.ACTION_VIEW);
            view.setDataAndType(file, downloadManager.getMimeTypeForDownloadedFile(id));
            // The read grant lets the viewer open the content URI, and NEW_TASK is needed because
            // a receiver's context is not an Activity.
            view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Caught so that a MIME type no installed app handles is logged instead of
                // crashing the receiver.
                context.startActivity(view);
            } catch (ActivityNotFoundException e) {
                Log.d(TAG, "No app opens " + file + ": " + e.getMessage());
            }
        }
    };

    private final Context context;

    /**
     * This Context registers the receiver and supplies DownloadManager; the receiver stays
     * registered on it after the download finishes.
     */
    public Q2DownloadManager(Context context) {
        this.context = context;
    }

    /**
     * @param title the notification title; null shows the file name.
     */
    public void downloadFile(DownloadEvent event, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(event.getUrl()));
        // getCookie returns null when the URL has no cookies, so the header is added only when
        // there is something to send.
        String cookies = CookieManager.getInstance().getCookie(event.getUrl());
        if (cookies != null) {
            request.addRequestHeader("Cookie", cookies);
        }
        if (event.getUserAgent() != null) {
            request.addRequestHeader("User-Agent", event.getUserAgent());
        }
        request.setMimeType(event.getMimeType());
        request.setTitle(title != null ? title : event.getFileName());
        // This visibility shows the notification while the download runs and keeps it after
        // completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved in the public Downloads directory, named with the event's file name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, event.getFileName());

        // Registered again for each download, so it is registered once even after an onPause.
        try {
            context.unregisterReceiver(onDownloadReceived);
        } catch (IllegalArgumentException notRegistered) {
            // not registered yet
        }
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From Android 13, a receiver registered at runtime must declare whether it is exported;
        // EXPORTED lets the system's download-complete broadcast reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(onDownloadReceived, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(onDownloadReceived, filter);
        }
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * The one receiver all instances share.
     */
    public BroadcastReceiver getOnDownloadReceived() {
        return onDownloadReceived;
    }
}
