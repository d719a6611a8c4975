/*
 * Thin static wrappers over android.util.Log, at error and info level, for the SDK's tags.
 */
package com.quanotor.payment.quickpass;

import android.util.Log;

/**
 * The library's log lines, written through android.util.Log; a null message is logged as "null".
 */
public final class QuanoTorLog {
    /** Tag of the TSM (secure element) lines. */
    public static final String SDDTAG = "QuickPassSDD";
    /** Tag of the lines about caught exceptions and unexpected states. */
    public static final String JDPAY_EXCEPTION = "JDPayException";

    /**
     * No instances; every member is static.
     */
    private QuanoTorLog() {
    }

    /**
     * Writes msg at error level under tag.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Writes msg at info level under tag.
     */
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
