/*
 * Opens the private preferences file by name on every call and stores strings with apply, which
 * writes to disk in the background.
 */
package com.quanotor.payment.quickpass.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanotor.payment.quickpass.core.CoreConfig;

/**
 * The library's one SharedPreferences file, on the application context that CoreConfig holds
 * (CoreConfig.setContext must have run).
 */
public final class SharedPrefsUtil {
    private static final String FILE_NAME = "quickpass_preferences";

    private SharedPrefsUtil() {
    }

    public static SharedPreferences getPreferences() {
        return CoreConfig.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply returns before the disk write finishes, but a getString right after it already
        // sees the new value from memory.
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }
}
