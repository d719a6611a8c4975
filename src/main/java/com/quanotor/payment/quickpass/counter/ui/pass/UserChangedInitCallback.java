/*
 * Runs after the HCE client initialized under the previous user. It registers the activity's
 * tsmCallback with CpsManager, then asks CpsManager to clear that user's stored data, whose
 * completion reaches that callback. A clear that fails at once is routed to onFailure.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import com.jdpay.common.bury.autobury.JDPayBury;
import com.quanotor.payment.quickpass.hce.CpsManager;
import com.quanotor.payment.quickpass.hce.CpsCallbacks;
import com.quanotor.payment.quickpass.trace.EventTracker;

/**
 * The HCE client initialized under the previous user after the user changed: that user's HCE data
 * is cleared, and the activity's operation callback goes on once it is gone. A failure is shown to
 * the user.
 */
class UserChangedInitCallback implements CpsCallbacks.InitCallback {
    private final QuickPassActivity activity;

    UserChangedInitCallback(QuickPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "UserChangedInitCallback -- onSuccess()");
        // The callback is set before the clear so that the clear's completion already has a
        // receiver.
        CpsManager.getInstance().setOperationCallback(activity.tsmCallback);
        if (!CpsManager.getInstance().clearStorageCache()) {
            // When the clear fails at once, the callback is removed so nothing later reaches the
            // activity through it; onFailure then records and shows the error.
            CpsManager.getInstance().setOperationCallback(null);
            onFailure("clearStorageCache failed");
        }
    }

    @Override
    public void onFailure(String message) {
        // 3001 tags a failure of the initialization after a pin change, as checkUserPin does.
        JDPayBury.onEvent("QP_HCE_INTERFACE_FAIL_0001", "initCPSClient;ErrorCode:" + 3001 + ";" + message);
        activity.handler.obtainMessage(1, "系统异常，请稍后重试!").sendToTarget();
    }
}
