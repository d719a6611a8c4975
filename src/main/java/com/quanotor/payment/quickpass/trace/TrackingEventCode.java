package com.quanotor.payment.quickpass.trace;

/**
 * Codes of the tracked quick pass events.
 */
public class TrackingEventCode {
    /**
     * The NFC tip shown before opening quick pass.
     */
    public static final String AE000 = "AE000";
}
