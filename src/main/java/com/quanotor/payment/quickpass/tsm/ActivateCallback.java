/*
 * Adapts a CallbackWrapper.Receiver answer from the wallet's activation to the caller's
 * ResultCallback. Each outcome is logged under the class name of the TSM implementation that made
 * the call.
 */
package com.quanotor.payment.quickpass.tsm;

import android.os.Bundle;

import com.quanotor.payment.quickpass.trace.EventTracker;

/**
 * Answer to activating vendor pay in the phone wallet: succeeds with the wallet's pay status, or
 * fails with the reason the wallet can't pay.
 */
class ActivateCallback implements CallbackWrapper.Receiver {
    private final TSMCommonInterface impl;
    private final TSMCommonInterface.ResultCallback callback;

    ActivateCallback(TSMCommonInterface impl, TSMCommonInterface.ResultCallback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public void onResult(Bundle result) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- ActivateCallback -- onResult");
        // Only the bundle's vendorPayStatus entry is passed on; when that key is absent, getString
        // gives null.
        callback.onSuccess(result.getString("vendorPayStatus"));
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- ActivateCallback -- onError:" + errorCode + "," + errorDesc);
        // Only the error code reaches the caller; the description goes to the log alone.
        callback.onFailure(errorCode);
    }
}
