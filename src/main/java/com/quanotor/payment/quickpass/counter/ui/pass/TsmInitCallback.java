/*
 * Turns the TSM init answer into activity send calls instead of acting directly, so the next step
 * runs through the handler on the main thread. The choice on failure depends on the shared static
 * tsmSupported at the moment of the call.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import com.quanotor.payment.quickpass.trace.EventTracker;
import com.quanotor.payment.quickpass.tsm.TSMCommonInterface;

/**
 * The TSM init's answer, posted to the activity's handler: an initialized TSM goes on with the
 * normal start; a TSM that its bridge turned off (tsmSupported) is left for HCE; a failure that
 * leaves the TSM on is one the SDK can't go on from.
 */
class TsmInitCallback implements TSMCommonInterface.ResultCallback {
    private final QuickPassActivity activity;

    TsmInitCallback(QuickPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.sendTsmInitMessage();
    }

    @Override
    public void onFailure(String message) {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "TsmInitCallback -- onFailure:" + message + ";tsmSupported:" + QuickPassActivity.tsmSupported);
        // If tsmSupported is still true, the init failed with the TSM on, and the activity ends
        // with an error. If it is false, the bridge switched the TSM off, and the flow falls back
        // to HCE.
        if (QuickPassActivity.tsmSupported) {
            activity.sendTsmErrorMessage();
        } else {
            activity.sendTsmFailedMessage();
        }
    }
}
