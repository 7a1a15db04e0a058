/*
 * Wraps one private preferences file named "config" with typed getters that return fixed defaults
 * and setters that each apply a single-key edit. Every getInstance call makes a new wrapper, but
 * all of them reach the same preferences object, so writes made through one are seen by all.
 */
package com.lorvario.kuaitu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. Absent keys read as null, 0 or false.
 */
public class SharedPrefsHelper {
    private final SharedPreferences prefs;

    private SharedPrefsHelper(Context context) {
        // Using the application context means the wrapper never holds on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper; the preferences object behind it is shared by the whole application.
     */
    public static SharedPrefsHelper getInstance(Context context) {
        // Cheap to call often, since it only fetches the shared preferences object.
        return new SharedPrefsHelper(context);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // apply changes memory at once and writes to disk in the background: a read right after
        // sees the new value, but a crash before the write can lose it.
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key, including the saved uid, token and device token.
        prefs.edit().clear().apply();
    }
}
