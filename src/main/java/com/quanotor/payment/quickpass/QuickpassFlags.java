package com.quanotor.payment.quickpass;

/**
 * Flags that steer the quick pass flow across its screens.
 */
public class QuickpassFlags {
    /**
     * Suppresses the next dispatch of the quick pass flow once; the dispatch resets it.
     */
    public static boolean skipNextDispatch;
    /**
     * A dispatch is still owed; cleared once the registration has run.
     */
    public static boolean needDispatch;
}
