/*
 * Builds page ids by prefixing a code with QUICKPASS_; for example, SIGN gives QUICKPASS_SIGN.
 */
package com.quanotor.payment.quickpass.trace;

/**
 * Page ids of the quick pass screens, derived from their codes.
 */
public class TrackingPageCode {
    private static final String PREFIX = "QUICKPASS_";

    public static String toPageId(String code) {
        return PREFIX + code;
    }
}
