/*
 * Passes the HCE client's init result back to the activity. Success sets the shared ready flag and
 * notifies the activity; failure logs a bury event and posts message 1, with a user text, to the
 * activity's handler.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import com.jdpay.common.bury.autobury.JDPayBury;
import com.quanotor.payment.quickpass.hce.CpsCallbacks;
import com.quanotor.payment.quickpass.trace.EventTracker;

/**
 * The HCE client's first initialization for this user: once it is ready the HCE client is
 * started; a failure is shown to the user.
 */
class FirstTimeInitCallback implements CpsCallbacks.InitCallback {
    private final QuickPassActivity activity;

    FirstTimeInitCallback(QuickPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "FirstTimeInitCallback -- onSuccess()");
        // Set before notifyHceStarted, so that call already sees HCE as ready.
        QuickPassActivity.hceReady = true;
        activity.notifyHceStarted();
    }

    @Override
    public void onFailure(String message) {
        JDPayBury.onEvent("QP_HCE_INTERFACE_FAIL_0001", "initUnionPayFirstTime;onFailure:" + message);
        activity.handler.obtainMessage(1, "系统异常，请稍后再试!").sendToTarget();
    }
}
