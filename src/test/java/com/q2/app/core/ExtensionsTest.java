package com.q2.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.push.PushInitializationEvent;
import com.q2.app.core.modules.MobModuleStore;
import com.q2.app.core.modules.ModuleTypes;
import com.q2.app.core.online.WebFragment;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.web.AuthExtension;
import com.q2.q2_push.StandInPushModule;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The page calls the app through window.auth, window.share and window.pushV1. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionsTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void authSetsTokenCookieForPage() {
        app.launch();
        // The page's own URL is the key the cookie is set for and read back with.
        String page = WebFragment.mWebView.getOriginalUrl();
        // This is the object the web view exposes to the page under the name "auth".
        AuthExtension auth = (AuthExtension) shadowOf(WebFragment.mWebView).getJavascriptInterface("auth");

        auth.setQ2Token(null);
        // The cookie write is posted to the main looper, so it runs only when the looper idles. A
        // null token leaves no cookie at all.
        ShadowLooper.idleMainLooper();
        assertNull(CookieManager.getInstance().getCookie(page));

        auth.setQ2Token("t1");
        ShadowLooper.idleMainLooper();
        assertEquals("Q2Token=t1", CookieManager.getInstance().getCookie(page));
    }

    @Test
    public void shareOpensChooserAroundText() throws Exception {
        MainActivity activity = app.launch();

        // With an empty title the chooser falls back to the title "Share".
        AppRule.sendMessage("share", "{\"text\":\"Balance: $10\",\"title\":\"\"}");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Balance: $10", send.getStringExtra(Intent.EXTRA_TEXT));
        // Status "0" in the reply means the share went ahead.
        assertEquals("0", new JSONObject(AppRule.lastReply()).getString("status"));

        AppRule.sendMessage("share", "{\"text\":\"\",\"title\":\"Mine\"}");
        // Empty text is refused with status "-3", and no chooser is started.
        assertEquals("-3", new JSONObject(AppRule.lastReply()).getString("status"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pushEnrollsReportsAndUnenrolls() throws Exception {
        // Registered before launch so the push bridge can find the module when the page calls it.
        MobModuleStore.getInstance().registerModule(ModuleTypes.PUSH, new StandInPushModule());
        app.launch();
        app.signIn("jdoe", "deposit123");

        // The data field is itself a JSON string inside the message, hence the double escaping.
        AppRule.sendMessage("pushV1", "{\"action\":\"enroll\",\"data\":\"{\\\"nickname\\\":\\\"My phone\\\"}\"}");
        JSONObject enrolled = new JSONObject(AppRule.lastReply());
        assertEquals(0, enrolled.getInt("status"));
        assertEquals("", enrolled.getString("message"));
        assertEquals("My phone", enrolled.getString("nickname"));
        assertFalse(enrolled.getString("fcmToken").isEmpty());
        assertFalse(enrolled.getString("q2PushToken").isEmpty());

        AppRule.sendMessage("pushV1", "{\"action\":\"getEnrollment\"}");
        // getEnrollment returns exactly what enroll returned.
        assertEquals(enrolled.toString(), new JSONObject(AppRule.lastReply()).toString());

        AppRule.sendMessage("pushV1", "{\"action\":\"unenroll\"}");
        JSONObject unenrolled = new JSONObject(AppRule.lastReply());
        assertEquals(0, unenrolled.getInt("status"));
        // After unenrolling, the reply carries a null fcmToken. A following query answers with
        // status 1, meaning not enrolled.
        assertTrue(unenrolled.isNull("fcmToken"));
        AppRule.sendMessage("pushV1", "{\"action\":\"getEnrollment\"}");
        assertEquals(1, new JSONObject(AppRule.lastReply()).getInt("status"));

        // The last script evaluated so far is kept for comparison.
        String last = shadowOf(WebFragment.mWebView).getLastEvaluatedJavascript();
        ShadowLog.clear();
        // Truncated JSON makes no reply. It only logs a line that names PushExtensionItem.
        AppRule.sendMessage("pushV1", "{\"action\":");
        assertNotNull(ShadowLog.getLogs().stream().filter(log -> log.msg.contains("PushExtensionItem")).findAny().orElse(null));
        AppRule.sendMessage("pushV1", "{\"action\":\"reset\"}");
        // An unknown action evaluates no script, so the last evaluated script is the very same
        // string.
        assertSame(last, shadowOf(WebFragment.mWebView).getLastEvaluatedJavascript());

        // A push initialization event posted on the bus reaches the page as a reply with its
        // status and message.
        ObserverBus.getInstance().postToDefault(new PushInitializationEvent(2, null, null, null, "Notifications are off"));
        JSONObject failed = new JSONObject(AppRule.lastReply());
        assertEquals(2, failed.getInt("status"));
        assertEquals("Notifications are off", failed.getString("message"));
    }
}
