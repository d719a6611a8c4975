/*
 * The security component check is a remote call, so it runs on this worker thread. Its answer
 * picks the next main-thread step: the pay status when the component is ready, or createSafe with
 * the activity's stored date and signature when it is not.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import android.os.RemoteException;

import com.jdpay.common.bury.autobury.JDPayBury;
import com.quanotor.payment.quickpass.trace.EventTracker;

/**
 * Runs off the main thread: asks the wallet's NFC service whether its security component is
 * ready, then, back on the main thread, goes on to the pay status, or creates the component from
 * the server's date and signature first. A service that fails leaves the TSM path.
 */
class HuaweiPrepareTask implements Runnable {
    private final QuickPassActivity activity;

    HuaweiPrepareTask(QuickPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // final so the posted runnable can capture it.
        final boolean ready;
        try {
            ready = activity.nfcOpenService.isSecureComponentReady();
        } catch (RemoteException e) {
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "huaweiPrepare;RemoteException:" + e.getMessage());
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "HuaweiPrepareTask -- RemoteException:" + e.getMessage());
            // Ends the TSM path from this thread; nothing is posted back.
            activity.sendTsmFailedMessage();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ready) {
                    activity.getPayStatus();
                } else {
                    // dateStr and signDate are read on the main thread when this runs, not when
                    // the task started.
                    activity.createSafe(activity.dateStr, activity.signDate);
                }
            }
        });
    }
}
