/*
 * The wallet's remote call blocks, so it runs on this worker thread. Only the next step,
 * getPayStatus, is posted back to the main thread.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import android.os.RemoteException;

import com.jdpay.common.bury.autobury.JDPayBury;
import com.quanotor.payment.quickpass.trace.EventTracker;

/**
 * Runs off the main thread: has the wallet's NFC service create its security component from the
 * server's date and signature, then, back on the main thread, goes on to the pay status. A
 * component that could not be created leaves the TSM path.
 */
class CreateSafeTask implements Runnable {
    private final QuickPassActivity activity;
    private final String date;
    private final String sign;

    CreateSafeTask(QuickPassActivity activity, String date, String sign) {
        this.activity = activity;
        this.date = date;
        this.sign = sign;
    }

    @Override
    public void run() {
        boolean created;
        try {
            // A remote failure counts the same as a component that was not created.
            created = activity.nfcOpenService.createSecureComponent(date, sign);
        } catch (RemoteException e) {
            JDPayBury.onEvent("QP_TSM_CREATE_SAFE_FALSE", "createSafe;RemoteException:" + e.getMessage());
            created = false;
        }
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "CreateSafeTask -- created:" + created);
        if (!created) {
            // Called from this worker thread, and the pay status step is skipped.
            activity.sendTsmFailedMessage();
            return;
        }
        // getPayStatus runs on the main thread, and it is posted only after a successful creation.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getPayStatus();
            }
        });
    }
}
