/*
 * Static settings of the host app, read by requests and screens across the SDK. setContext must
 * run before getPackageName or any use of resources, since both go through the context it keeps.
 */
package com.quanotor.payment.quickpass.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

/**
 * Settings that the host app gives before it starts the SDK: the user, the app, its context and
 * the server address.
 */
public class CoreConfig {
    public static String payType;
    public static String pin;
    public static String token;
    public static String cacheToken;
    public static String appName;
    public static Resources resources;
    /**
     * The application context of the host app; SharedPrefsUtil keeps its file on it.
     */
    public static Context context;
    /**
     * Base address of the quick pass server, such as http://127.0.0.1:8080/.
     */
    public static String serverUrl;

    /**
     * Keeps the host's application context and its resources.
     */
    public static void setContext(Context context) {
        // The application context is kept instead of the caller's, so a static field never holds
        // an activity; a null context throws here.
        CoreConfig.context = context.getApplicationContext();
        resources = CoreConfig.context.getResources();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }
}
