/*
 * Creates brand bridges by reflection, all sharing the one activity given to the factory.
 */
package com.quanotor.payment.quickpass.tsm;

import android.app.Activity;

import com.jdpay.common.bury.autobury.JDPayBury;
import com.quanotor.payment.quickpass.trace.EventTracker;

/**
 * Builds the TSM bridge of a phone brand for one activity.
 */
public class TsmFactory {
    private final Activity activity;

    public TsmFactory(Activity activity) {
        this.activity = activity;
    }

    /**
     * The bridge built through its (Activity) constructor; null when it has none or building
     * fails.
     */
    public TSMCommonInterface newInstance(Class<? extends TSMCommonInterface> type) {
        try {
            // Needs a public constructor that takes exactly Activity. A missing constructor, or
            // one that throws, is caught below, traced, sent as a bury event and turned into null,
            // so callers must check the result.
            return type.getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "TsmFactory -- newInstance() -- " + type.getSimpleName() + " exception:" + e);
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "TsmFactory#newInstance#" + type.getSimpleName() + ";" + e);
            return null;
        }
    }
}
