/*
 * Reacts to HCE client operation events. Only USER_DATA_CLEANED moves the flow on, to
 * initUnionPay, so the new user's init starts after the old data is gone. An error logs a bury
 * event and posts message 1, with a user text, to the handler.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import com.melnerio.android.data.CPSError;
import com.melnerio.android.hceclient.CPSApplicationInterface;
import com.jdpay.common.bury.autobury.JDPayBury;
import com.quanotor.payment.quickpass.hce.CpsCallbacks;
import com.quanotor.payment.quickpass.trace.EventTracker;

/**
 * Learns when the previous user's HCE data is gone, and initializes the HCE client for the new
 * user then; a failure to clear it is shown to the user.
 */
class HuaweiTsmOperationCallback implements CpsCallbacks.OperationCallback {
    private final QuickPassActivity activity;

    HuaweiTsmOperationCallback(QuickPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperationEvent(CPSApplicationInterface.OperationEvent event) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "HuaweiTsmOperationCallback -- " + event);
        // Other events are traced above and otherwise ignored.
        if (event == CPSApplicationInterface.OperationEvent.USER_DATA_CLEANED) {
            activity.initUnionPay();
        }
    }

    @Override
    public void onOperationError(CPSError error, String message) {
        JDPayBury.onEvent("QP_HCE_INTERFACE_FAIL_0001", "clearStorageCache;error:" + error + ";" + message);
        // The error and its message go only to the bury event; the user gets the fixed text.
        activity.handler.obtainMessage(1, "系统异常，请稍后重试!").sendToTarget();
    }
}
