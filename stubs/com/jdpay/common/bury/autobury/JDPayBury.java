// Stand-in for the analytics ("bury point") library, which is not served: it writes each event
// to the Android log instead of sending it.
package com.jdpay.common.bury.autobury;

import android.util.Log;

/**
 * Analytics events, written to the log under the tag "JDPayBury".
 */
public final class JDPayBury {
    private static final String TAG = "JDPayBury";

    private JDPayBury() {
    }

    public static void onEvent(String eventId) {
        Log.i(TAG, String.valueOf(eventId));
    }

    public static void onEvent(String eventId, String text) {
        Log.i(TAG, eventId + ": " + text);
    }
}
