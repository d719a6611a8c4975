/*
 * Both outcomes end in goOn. Only success overwrites activity.nfcCheckResponse, so after a failure
 * it keeps whatever it held before.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import com.quanotor.payment.quickpass.counter.protocol.QuickpassNfcCheckResponse;
import com.quanotor.payment.quickpass.net.QPCallback;
import com.quanotor.payment.quickpass.trace.EventTracker;

/**
 * Keeps the server's NFC tip for normalStart, then goes on: to the download check on the TSM
 * path, else straight to the normal start. Without an answer there is no tip to keep.
 */
class NfcCheckCallback implements QPCallback<QuickpassNfcCheckResponse> {
    private final QuickPassActivity activity;

    NfcCheckCallback(QuickPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QuickpassNfcCheckResponse response) {
        activity.nfcCheckResponse = response;
        goOn();
    }

    @Override
    public void onFailure(String code, String message) {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "NfcCheckCallback -- onFailure:" + code + ";" + message);
        // A failed check is traced, not reported to the user.
        goOn();
    }

    /**
     * Reads the static tsmSupported at call time, so its value at that moment decides the path
     * after both success and failure.
     */
    private void goOn() {
        if (QuickPassActivity.tsmSupported) {
            activity.downLoadCheck();
        } else {
            activity.normalStart();
        }
    }
}
