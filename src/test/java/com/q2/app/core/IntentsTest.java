/*
 * Checks how MainActivity handles incoming intents and returned results. Deep links are held by
 * the AppLinking singleton until the landing page is reached. SDK module links are started for a
 * result, launcher shortcuts are read from the manifest's resource, and results are routed by
 * request code to the web view, the event bus, the file chooser and the settings. Web downloads
 * are handed to DownloadManager, waiting for storage permission on older Android. The shared
 * singletons are reset before and after each test.
 */
package com.q2.app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.widget.TextView;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.mrdc.RDCCheckImagesReceivedEvent;
import com.q2.app.core.online.LoginStateController;
import com.q2.app.core.online.WebFragment;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.utils.AppLinking;
import com.q2.app.core.utils.Settings;
import com.q2.module_interfaces.RdcCameraModule;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

/** Deep links, module links and shortcuts; returned results; downloads. */
@RunWith(RobolectricTestRunner.class)
public class IntentsTest {
    /**
     * Page address served on AppRule.PORT. Link checks compare a loaded URL's start with it and
     * its end with the expected route.
     */
    private static final String BASE = "http://127.0.0.1:" + AppRule.PORT + "/uux.aspx";

    @Rule
    public final AppRule app = new AppRule();

    /**
     * The same method runs before and after each test, so a pending link, the landing flag or a
     * sticky camera event cannot leak into the next test.
     */
    @Before
    @After
    public void reset() {
        AppLinking.getInstance().setAppLink("");
        LoginStateController.getInstance().setReachedLanding(false);
        ObserverBus.getInstance().removeStickyEventFromDefault(RDCCheckImagesReceivedEvent.class);
    }

    private static Intent link(String query) {
        // A VIEW intent on the app's q2 scheme with the given query.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("q2://com.q2.app.core?" + query));
    }

    private static String lastUrl() {
        // Reads from the static web view shared by the activity.
        return shadowOf(WebFragment.mWebView).getLastLoadedUrl();
    }

    private void deliver(Intent intent) {
        // Delivered as a new intent to the running activity. Idling then runs whatever it posted.
        app.controller().newIntent(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deepLinkWaitsForLandingThenOpens() {
        Intent transfers = link("targetPageName=transfers");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The manifest's intent filter resolves the scheme to MainActivity.
        assertEquals(MainActivity.class.getName(), pm.resolveActivity(transfers, 0).activityInfo.name);

        // Opened from the link, the app keeps it; a link that comes while the login screen shows is
        // kept in its place with a prompt to sign in.
        MainActivity activity = app.launch(transfers);
        // The targetPageName value is stored bare, and nothing loads it yet because no one is
        // signed in.
        assertEquals("transfers", AppLinking.getInstance().getAppLink());
        assertFalse(lastUrl().contains("#/transfers"));
        // An http link to the page is stored as its fragment, "#/accounts", and replaces the
        // earlier link.
        deliver(new Intent(Intent.ACTION_VIEW, Uri.parse(BASE + "#/accounts")));
        assertEquals("#/accounts", AppLinking.getInstance().getAppLink());
        TextView message = activity.findViewById(R.id.login_main_error_login);
        assertTrue(message.isShown());
        assertEquals(activity.getString(R.string._t_mob_login_deep_link_please_sign_in), message.getText().toString());

        app.signIn("jdoe", "deposit123");
        // Signing in reaches the landing page, which loads the pending route and then clears it.
        assertTrue(lastUrl(), lastUrl().startsWith(BASE) && lastUrl().endsWith("#/accounts"));
        assertFalse(AppLinking.getInstance().hasAppLink());

        // After landing, a link using targetPage opens at once and is not kept.
        deliver(link("targetPage=payments"));
        assertTrue(lastUrl(), lastUrl().endsWith("#/payments"));
        assertFalse(AppLinking.getInstance().hasAppLink());
    }

    @Test
    public void moduleLinkStartsUiModuleWithCode5() throws Exception {
        // One sdkModules entry registers ModulesTest.ScreenModule under the identifier "screen".
        JSONObject screen = new JSONObject().put("name", "screen").put("identifier", "screen")
                .put("classPath", ModulesTest.ScreenModule.class.getName()).put("data", new JSONObject()).put("enabled", true);
        Settings.getInstance().updateSettings(new JSONObject().put("sdkModules", new JSONArray().put(screen)),
                RuntimeEnvironment.getApplication());
        MainActivity activity = app.launch();
        app.signIn("jdoe", "deposit123");
        ShadowActivity shadow = shadowOf(activity);

        // The name starts with the module identifier, so the module is started. Its full value,
        // query included, goes in the data extra as appLink.
        deliver(link("targetPageName=screen?tab=1"));
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        assertEquals("screen?tab=1", new JSONObject(started.intent.getStringExtra("data")).getString("appLink"));
        // No callback is registered for a link: its result reaches no page.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("n", "0"));
        ShadowLooper.idleMainLooper();
        // No callback is registered for the link, so no reply reaches the page.
        assertNull(AppRule.lastReply());

        // A name matching no module falls back to a web route.
        deliver(link("targetPageName=nosuch"));
        assertNull(shadow.getNextStartedActivityForResult());
        assertTrue(lastUrl(), lastUrl().endsWith("#/nosuch"));
    }

    /** The launcher's part: each shortcut that the manifest's android.app.shortcuts resource declares, as its intent, by id. */
    private static Map<String, Intent> declaredShortcuts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The shortcuts resource is found through the activity's meta-data, so GET_META_DATA is
        // needed.
        ActivityInfo info = context.getPackageManager().getActivityInfo(new ComponentName(context, MainActivity.class), PackageManager.GET_META_DATA);
        XmlResourceParser xml = context.getResources().getXml(info.metaData.getInt("android.app.shortcuts"));
        // Namespace of the android: attributes read below.
        String android = "http://schemas.android.com/apk/res/android";
        Map<String, Intent> shortcuts = new HashMap<>();
        String id = null;
        // Only start tags matter. The walk assumes each shortcut tag comes before its intent tag,
        // and each extra after its intent; otherwise get(id) finds nothing.
        for (int type = xml.next(); type != XmlPullParser.END_DOCUMENT; type = xml.next()) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            if (xml.getName().equals("shortcut")) {
                id = xml.getAttributeValue(android, "shortcutId");
            } else if (xml.getName().equals("intent")) {
                // Each intent gets the declared action and an explicit target package and class.
                shortcuts.put(id, new Intent(xml.getAttributeValue(android, "action"))
                        .setClassName(xml.getAttributeValue(android, "targetPackage"), xml.getAttributeValue(android, "targetClass")));
            } else if (xml.getName().equals("extra")) {
                shortcuts.get(id).putExtra(xml.getAttributeValue(android, "name"), xml.getAttributeValue(android, "value"));
            }
        }
        return shortcuts;
    }

    @Test
    public void shortcutsDialAndOpenBranchLocations() throws Exception {
        Map<String, Intent> shortcuts = declaredShortcuts();
        // Exactly these two shortcuts are declared.
        assertEquals(Set.of("callus", "locations"), shortcuts.keySet());
        // "Call us" starts the app.
        MainActivity activity = app.launch(shortcuts.get("callus"));
        String start = lastUrl();

        // Launching with the "call us" shortcut starts a dialer intent.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5555550100", dial.getDataString());

        // With a shortcut_action extra the intent is handled as a shortcut. The unknown
        // "statements" action does nothing, and the link it carries is dropped as well.
        deliver(link("targetPageName=transfers").putExtra("shortcut_action", "statements"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AppLinking.getInstance().hasAppLink());
        assertEquals(start, lastUrl());

        deliver(shortcuts.get("locations"));
        // The locations shortcut shows a progress dialog while the branch-locations route loads.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(lastUrl(), lastUrl().endsWith("#/branch-locations"));
    }

    @Test
    public void resultsReachWebViewBusAndSettings() throws Exception {
        MainActivity activity = app.launch();
        ShadowActivity shadow = shadowOf(activity);

        // Request code 1 with a push route extra moves the web view to that route.
        shadow.callOnActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("com.q2.module_interfaces.push.route_transition", "messages"));
        assertTrue(lastUrl(), lastUrl().startsWith(BASE) && lastUrl().endsWith("#/messages"));

        // The files are never opened; only their identity is compared.
        File front = new File("front.jpg");
        File back = new File("back.jpg");
        String keys = "com.q2.module_interface.rdccamera.intentresultkeys.image_result_";
        // The back submission file has its own key, which does not share the preview keys' prefix.
        Intent images = new Intent().putExtra(keys + "front", front).putExtra(keys + "back", back)
                .putExtra("com.q2.module_interfaces.rdccamera.intentresultkeys.image_result_back_submission_data", back)
                .putExtra(keys + "error_title", "Blurry");
        // On request code 2 with OK, the images are posted as a sticky event, and the error title
        // is ignored.
        shadow.callOnActivityResult(2, Activity.RESULT_OK, images);
        RdcCameraModule.ImageCaptureResult result =
                ObserverBus.getInstance().getStickyEventFromDefault(RDCCheckImagesReceivedEvent.class).getImageCaptureResult();
        assertEquals(front, result.getFrontPreviewFile());
        assertEquals(back, result.getBackPreviewFile());
        assertEquals(back, result.getBackSubmissionFile());
        assertNull(result.getError());
        // A cancelled result with both an error title and an error message yields an error
        // carrying them. putExtra changes the same intent used above.
        shadow.callOnActivityResult(2, Activity.RESULT_CANCELED, images.putExtra(keys + "error_message", "Try again"));
        result = ObserverBus.getInstance().getStickyEventFromDefault(RDCCheckImagesReceivedEvent.class).getImageCaptureResult();
        assertEquals("Blurry", result.getError().getTitle());
        assertEquals("Try again", result.getError().getMessage());

        // The page asks for a file: picked, then a camera photo, then cancelled.
        List<Uri[]> answers = new ArrayList<>();
        Uri picked = Uri.parse("content://media/1");
        Intent[] returned = {new Intent().setData(picked), null, null};
        for (int i = 0; i < 3; i++) {
            // Each pass opens the file chooser with answers::add as the callback, which should
            // start an activity for request code 6.
            shadowOf(WebFragment.mWebView).getWebChromeClient().onShowFileChooser(WebFragment.mWebView, answers::add, new Params());
            ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
            assertEquals(6, chooser.requestCode);
            // The second pass returns no data but sets a photo path, so the answer is built from
            // that file. The third pass is cancelled and answers null.
            activity.currentPhotoPath = i == 1 ? "/photos/p.jpg" : null;
            shadow.receiveResult(chooser.intent, i == 2 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, returned[i]);
            // The callback is cleared after each answer, so a later result cannot reach it again.
            assertNull(activity.getUploadFilePathCallback());
        }
        assertArrayEquals(new Uri[] {picked}, answers.get(0));
        assertArrayEquals(new Uri[] {Uri.fromFile(new File("/photos/p.jpg"))}, answers.get(1));
        assertNull(answers.get(2));

        Application context = RuntimeEnvironment.getApplication();
        // Request code 7 merges the settings JSON and recreates the activity.
        shadow.callOnActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("settings", "{\"nativeMenu\":false}"));
        ShadowLooper.idleMainLooper();
        assertEquals("false", Settings.getInstance().getSetting(context, "nativeMenu"));
        MainActivity recreated = app.controller().get();
        assertNotSame(activity, recreated);
        // Malformed settings still recreate the activity but leave the stored value unchanged.
        shadowOf(recreated).callOnActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("settings", "{bad"));
        ShadowLooper.idleMainLooper();
        assertNotSame(recreated, app.controller().get());
        assertEquals("false", Settings.getInstance().getSetting(context, "nativeMenu"));
    }

    @Test
    public void downloadGoesToDownloadManagerAndWaitsForStoragePermission() {
        MainActivity activity = app.launch();
        Application context = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadListener listener = shadowOf(WebFragment.mWebView).getDownloadListener();
        String url = "http://127.0.0.1:" + AppRule.PORT + "/files/statement";

        // The file name is taken from the content disposition, and the user agent is passed on as
        // a request header.
        listener.onDownloadStart(url, "agent/1", "attachment; filename=\"may.pdf\"", "application/pdf", 10);
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse(url), request.getUri());
        assertEquals("may.pdf", request.getTitle().toString());
        assertTrue(request.getDestination().getPath().endsWith("/may.pdf"));
        assertTrue(request.getRequestHeaders().contains(new Pair<>("User-Agent", "agent/1")));
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The download-complete receiver is registered only while the activity is resumed.
        assertTrue(shadowOf(context).hasReceiverForIntent(complete));
        app.controller().pause();
        assertFalse(shadowOf(context).hasReceiverForIntent(complete));
        app.controller().resume().pause();

        // Before Android 10 the download waits for the storage permission, and runs once it is granted.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is restored in finally so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            listener.onDownloadStart(url, "agent/1", null, "application/pdf", 10);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // No new request: on Android 9 the download waits for the storage permission.
        assertEquals(1, downloads.getRequestCount());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // A denial starts nothing.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(1, downloads.getRequestCount());
        // Two grants start only one more download, so the pending download runs once.
        for (int i = 0; i < 2; i++) {
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        }
        assertEquals(2, downloads.getRequestCount());
    }

    /** What the web view hands onShowFileChooser: a file of any type. */
    private static class Params extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            // A single file is chosen.
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[] {"*/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        }
    }
}
