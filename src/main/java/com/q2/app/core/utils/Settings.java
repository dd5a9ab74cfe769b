package com.q2.app.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.q2.app.core.models.DynamicItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

import okio.BufferedSource;
import okio.Okio;

/**
 * The app settings: the asset settings.json, with the values kept by updateSettings laid over it.
 * They are read anew on every call, so a change shows at once.
 */
public class Settings {
    private static final String ASSET = "settings.json";
    private static final String PREFS = "settings";
    private static final String KEY_UPDATED = "updatedSettings";
    private static final Settings instance = new Settings();

    public static Settings getInstance() {
        return instance;
    }

    public JSONObject getAllSettings(Context context) {
        try {
            JSONObject settings = new JSONObject(readAsset(context));
            putAll(updatedSettings(context), settings);
            return settings;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unreadable settings", e);
        }
    }

    /**
     * The value as text, or null when the key is missing.
     */
    public String getSetting(Context context, String key) {
        JSONObject settings = getAllSettings(context);
        return settings.has(key) ? settings.optString(key) : null;
    }

    public String getContainerVersion(Context context) {
        return getAllSettings(context).optString("versionName");
    }

    /**
     * Keeps the given values over the asset's; keys not given keep their current value.
     */
    public void updateSettings(JSONObject settings, Context context) {
        try {
            JSONObject merged = updatedSettings(context);
            putAll(settings, merged);
            prefs(context).edit().putString(KEY_UPDATED, merged.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException("Unreadable settings", e);
        }
    }

    /**
     * The items of a settings array such as "footer"; empty when there is none.
     */
    public DynamicItem[] getDynamicItems(Context context, String key) {
        JSONArray array = getAllSettings(context).optJSONArray(key);
        if (array == null) {
            return new DynamicItem[0];
        }
        DynamicItem[] items = new DynamicItem[array.length()];
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            items[i] = new DynamicItem(item.optString("action"), item.optString("path"));
        }
        return items;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The values kept by updateSettings; empty before the first update.
     */
    private JSONObject updatedSettings(Context context) throws JSONException {
        return new JSONObject(prefs(context).getString(KEY_UPDATED, "{}"));
    }

    private static void putAll(JSONObject from, JSONObject into) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            into.put(key, from.get(key));
        }
    }

    private String readAsset(Context context) throws IOException {
        try (BufferedSource source = Okio.buffer(Okio.source(context.getAssets().open(ASSET)))) {
            return source.readUtf8();
        }
    }
}
