/*
 * Checks how SDK modules listed in settings become module objects, and how the page starts them
 * through messages on the "modules" channel. Plaid Link is the built-in bank-linking module. A
 * plaid message with method "link" starts PlaidActivity with the link token and answers the page's
 * call. A message with no method starts the named UI module for a result, and the result is sent
 * back as the page's reply. PlaidActivity starts Link for a result and turns a success or an exit
 * into that JSON reply. The last two tests call ModuleUtils.instantiateModule and SdkModuleConfig
 * directly, without the activity.
 */
package com.q2.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import com.google.gson.JsonObject;
import com.plaid.link.result.LinkError;
import com.plaid.link.result.LinkErrorCode;
import com.plaid.link.result.LinkExit;
import com.plaid.link.result.LinkExitMetadata;
import com.plaid.link.result.LinkExitMetadataStatus;
import com.plaid.link.result.LinkSuccess;
import com.plaid.link.result.LinkSuccessMetadata;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.utils.Settings;
import com.q2.app.modules.plaidsdk.PlaidActivity;
import com.q2.app.modules.plaidsdk.PlaidSdkModule;
import com.q2.app.q2_modules.ModuleUtils;
import com.q2.app.q2_modules.SdkModuleConfig;
import com.q2.app.q2_modules.SdkModuleStore;
import com.q2.sdk_interfaces.SdkUtils;
import com.q2.sdk_interfaces.UIModule;
import java.util.Collections;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** SDK modules from settings, reached by the page, and the bank-linking module (Plaid Link). */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
    @Rule
    public final AppRule app = new AppRule();

    /** A UI module with a public SdkUtils constructor: it opens its screen for the request code it is given. */
    public static class ScreenModule implements UIModule {
        /**
         * A public constructor taking one SdkUtils, so instantiateModule calls it and returns a
         * new object on each call.
         */
        public ScreenModule(SdkUtils sdkUtils) {
        }

        @Override
        public void start(Activity activity, JSONObject data, int requestCode) {
            // Serialises the JSON that start receives into a string extra. The test finds the
            // page's own data under a nested "data" key in it. The request code comes from the
            // caller.
            activity.startActivityForResult(new Intent("screen.OPEN").putExtra("data", data.toString()), requestCode);
        }

        @Override
        public void stop() {
        }
    }

    /** A module whose one-SdkUtils constructor is not public: the loader takes getInstance. */
    public static class HiddenModule {
        /**
         * Kept in a field so the test can assert that instantiateModule returned this very object.
         */
        static final HiddenModule INSTANCE = new HiddenModule(null);

        HiddenModule(SdkUtils sdkUtils) {
        }

        /**
         * The static factory, with the same SdkUtils parameter, that the loader falls back to when
         * the constructor is not public.
         */
        public static HiddenModule getInstance(SdkUtils sdkUtils) {
            return INSTANCE;
        }
    }

    @Test
    public void pageLinksAccountThroughPlaidLink() throws Exception {
        // The package manager is made to report a portrait screen before the activity is launched.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature("android.hardware.screen.portrait", true);
        MainActivity activity = app.launch();
        app.signIn("jdoe", "deposit123");

        PlaidActivity plaid = openLink(activity, "link-sandbox-1");
        // Once set up, PlaidActivity has already started Plaid's LinkActivity for a result.
        ShadowActivity.IntentForResult link = shadowOf(plaid).getNextStartedActivityForResult();
        assertEquals("com.plaid.internal.link.LinkActivity", link.intent.getComponent().getClassName());
        LinkSuccess success = new LinkSuccess("public-sandbox-9",
                new LinkSuccessMetadata(null, Collections.emptyList(), "session-1", "{\"link_session_id\":\"session-1\"}"));
        // The LinkSuccess goes back under the "link_result" extra with result code 96171. The
        // page's reply carries the public token and the session id taken from the metadata's JSON
        // string, and PlaidActivity finishes.
        shadowOf(plaid).receiveResult(link.intent, 96171, new Intent().putExtra("link_result", success));
        JSONObject reply = new JSONObject(AppRule.lastReply());
        assertEquals("public-sandbox-9", reply.getString("publicToken"));
        assertEquals("session-1", reply.getJSONObject("metadata").getString("link_session_id"));
        assertTrue(plaid.isFinishing());

        // A second Link run ends in a LinkExit with RESULT_CANCELED. The reply holds the error
        // code from the error's JSON and the status from the exit metadata's JSON.
        plaid = openLink(activity, "link-sandbox-2");
        link = shadowOf(plaid).getNextStartedActivityForResult();
        LinkExit exit = new LinkExit(
                new LinkError(LinkErrorCode.Companion.convert("INTERNAL_SERVER_ERROR"), "failed", "Try later",
                        "{\"error_code\":\"INTERNAL_SERVER_ERROR\"}"),
                new LinkExitMetadata(LinkExitMetadataStatus.Companion.fromString("requires_credentials"), null,
                        "session-2", "request-2", "{\"status\":\"requires_credentials\"}"));
        shadowOf(plaid).receiveResult(link.intent, Activity.RESULT_CANCELED, new Intent().putExtra("link_result", exit));
        reply = new JSONObject(AppRule.lastReply());
        assertEquals("INTERNAL_SERVER_ERROR", reply.getJSONObject("error").getString("error_code"));
        assertEquals("requires_credentials", reply.getJSONObject("metadata").getString("status"));

        // Link begun as a UI module does not answer the earlier link call.
        String lastReply = AppRule.lastReply();
        AppRule.sendMessage("modules", "{\"name\":\"plaid\",\"data\":{\"link_token\":\"link-sandbox-3\"}}");
        // Without a method, plaid is started as a UI module. Robolectric only records the start,
        // so the recorded intent is built into a PlaidActivity by hand.
        plaid = Robolectric.buildActivity(PlaidActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        link = shadowOf(plaid).getNextStartedActivityForResult();
        shadowOf(plaid).receiveResult(link.intent, 96171, new Intent().putExtra("link_result", success));
        // The success gave no new reply, so the last reply is still the one from the cancelled
        // run.
        assertEquals(lastReply, AppRule.lastReply());

        // The log and the started-activity queue are emptied first, so only this call is checked.
        // A link call with no link_token starts nothing and logs under the PlaidSdkModule tag.
        ShadowLog.clear();
        shadowOf(activity).clearNextStartedActivities();
        AppRule.sendMessage("modules", "{\"name\":\"plaid\",\"method\":\"link\",\"data\":{}}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ShadowLog.getLogsForTag("PlaidSdkModule").isEmpty());
    }

    /** The page asks for Link; PlaidActivity starts with the token and is created as Android would. */
    private static PlaidActivity openLink(MainActivity activity, String token) {
        AppRule.sendMessage("modules", "{\"name\":\"plaid\",\"method\":\"link\",\"data\":{\"link_token\":\"" + token + "\"}}");
        // The start was only recorded, so its intent is built into a real PlaidActivity. setup()
        // runs create, start and resume on it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaidActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(token, intent.getStringExtra("link_token"));
        return Robolectric.buildActivity(PlaidActivity.class, intent).setup().get();
    }

    @Test
    public void storeLoadsEnabledModulesAndPageStartsThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The new entries are appended to the sdkModules array already in settings, and plaid
        // stays listed. The entries are an enabled screen module, a disabled one, and an enabled
        // one whose class cannot be loaded.
        JSONArray modules = Settings.getInstance().getAllSettings(context).getJSONArray("sdkModules")
                .put(module("screen", ScreenModule.class.getName(), true))
                .put(module("off", ScreenModule.class.getName(), false))
                .put(module("gone", "com.q2.missing.Module", true));
        Settings.getInstance().updateSettings(new JSONObject().put("sdkModules", modules), context);
        MainActivity activity = app.launch();

        // plaid resolves to PlaidSdkModule's singleton, and screen resolves to a ScreenModule
        // built through its public constructor.
        assertSame(PlaidSdkModule.getInstance(), SdkModuleStore.INSTANCE.getUIModule("plaid"));
        assertTrue(SdkModuleStore.INSTANCE.getUIModule("screen") instanceof ScreenModule);
        // A disabled entry, an entry whose class is missing and a name absent from settings each
        // make getUIModule throw ClassNotFoundException. Reaching fail means no exception was
        // thrown.
        for (String name : new String[] {"off", "gone", "unknown"}) {
            try {
                SdkModuleStore.INSTANCE.getUIModule(name);
                fail(name);
            } catch (ClassNotFoundException expected) {
            }
        }

        // The page starts the screen module with its own data. The module is then expected to have
        // started for a result with request code 5.
        AppRule.sendMessage("modules", "{\"name\":\"screen\",\"data\":{\"account\":\"7\"}}");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        assertEquals("7", new JSONObject(started.intent.getStringExtra("data")).getJSONObject("data").getString("account"));
        // The result's extras become the reply's data object, and its result code becomes
        // resultCode.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("linked", "yes"));
        JSONObject reply = new JSONObject(AppRule.lastReply());
        assertEquals(Activity.RESULT_OK, reply.getInt("resultCode"));
        assertEquals("yes", reply.getJSONObject("data").getString("linked"));
        // The callback the page registered answers one result only.
        shadowOf(activity).callOnActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("linked", "again"));
        // A second result with the same request code leaves the last reply unchanged.
        assertEquals(reply.toString(), new JSONObject(AppRule.lastReply()).toString());

        // Plaid without a method still starts PlaidActivity carrying the token from the message
        // data.
        AppRule.sendMessage("modules", "{\"name\":\"plaid\",\"data\":{\"link_token\":\"link-sandbox-3\"}}");
        assertEquals("link-sandbox-3", shadowOf(activity).getNextStartedActivity().getStringExtra("link_token"));
    }

    /**
     * Builds a settings entry with the same name and identifier, empty data and a JSON-null
     * include. The artifact string goes in dependencyPath.
     */
    private static JSONObject module(String name, String classPath, boolean enabled) throws Exception {
        return new JSONObject().put("name", name).put("identifier", name).put("classPath", classPath)
                .put("data", new JSONObject()).put("enabled", enabled).put("include", JSONObject.NULL)
                .put("dependencyPath", "1.0.0");
    }

    @Test
    public void instantiateModuleTakesPublicConstructorElseGetInstance() {
        SdkUtils sdkUtils = new SdkUtils();
        // A public SdkUtils constructor gives a new object on each call. PlaidSdkModule and
        // HiddenModule give the object their getInstance returns. String has neither an SdkUtils
        // constructor nor that factory, so it gives null.
        Object first = ModuleUtils.Companion.instantiateModule(ScreenModule.class, sdkUtils);
        assertTrue(first instanceof ScreenModule);
        assertNotSame(first, ModuleUtils.Companion.instantiateModule(ScreenModule.class, sdkUtils));
        assertSame(PlaidSdkModule.getInstance(), ModuleUtils.Companion.instantiateModule(PlaidSdkModule.class, sdkUtils));
        assertSame(HiddenModule.INSTANCE, ModuleUtils.Companion.instantiateModule(HiddenModule.class, sdkUtils));
        assertNull(ModuleUtils.Companion.instantiateModule(String.class, sdkUtils));
    }

    @Test
    public void configSurvivesParcelAndGivesVersion() {
        JsonObject data = new JsonObject();
        data.addProperty("env", "sandbox");
        SdkModuleConfig config = new SdkModuleConfig("plaid", "plaid", PlaidSdkModule.class.getName(), data,
                false, "com.plaid.link:sdk-core:5.5.6@aar", null);
        Parcel parcel = Parcel.obtain();
        // The config is written, the parcel is rewound to position 0 and read back through
        // CREATOR. The copy must equal the original, Gson data included.
        config.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(config, SdkModuleConfig.CREATOR.createFromParcel(parcel));
        parcel.recycle();

        // The version is the text between the final colon and "@" of whichever artifact string is
        // present, the sixth or the seventh constructor argument. For example,
        // "org.example:m:2.0.1@aar" gives "2.0.1". With both null the version is null.
        assertEquals("5.5.6", config.toModuleInfo().getVersion());
        assertEquals("plaid", config.toModuleInfo().getName());
        assertEquals("2.0.1", new SdkModuleConfig("m", "m", "c", data, true, null, "org.example:m:2.0.1@aar").toModuleInfo().getVersion());
        assertNull(new SdkModuleConfig("m", "m", "c", data, true, null, null).toModuleInfo().getVersion());
    }
}
