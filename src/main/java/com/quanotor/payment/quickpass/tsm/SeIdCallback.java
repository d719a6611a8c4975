/*
 * Stores the secure element id from "seId" in QuickPassActivity.seId and succeeds with it; a
 * service error marks the TSM unusable and fails with the error code.
 */
package com.quanotor.payment.quickpass.tsm;

import android.os.Bundle;

import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;
import com.quanotor.payment.quickpass.trace.EventTracker;

/**
 * Answer to the SEID request: keeps the secure element's id in QuickPassActivity.seId.
 */
class SeIdCallback implements CallbackWrapper.Receiver {
    private final TSMCommonInterface impl;
    private final TSMCommonInterface.ResultCallback callback;

    SeIdCallback(TSMCommonInterface impl, TSMCommonInterface.ResultCallback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public void onResult(Bundle result) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- SeIdCallback -- onResult");
        // A missing "seId" stores null and still calls onSuccess, with null as the result.
        QuickPassActivity.seId = result.getString("seId");
        callback.onSuccess(QuickPassActivity.seId);
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- SeIdCallback -- onError:" + errorCode + "," + errorDesc);
        QuickPassActivity.tsmSupported = false;
        callback.onFailure(errorCode);
    }
}
