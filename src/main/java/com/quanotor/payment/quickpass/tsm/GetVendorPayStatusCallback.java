/*
 * Sorts the status answer by its "errorType": a missing or empty one means success with
 * "vendorPayStatus", and any other value fails with that type. A service error marks the TSM
 * unusable. The status is stored on both paths, so the activity sees the last reported status even
 * after a failure.
 */
package com.quanotor.payment.quickpass.tsm;

import android.os.Bundle;
import android.text.TextUtils;

import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;
import com.quanotor.payment.quickpass.trace.EventTracker;

/**
 * Answer to the wallet's pay status: keeps it in QuickPassActivity.tsmPayStatus. A usable wallet
 * succeeds with the status; an unusable one keeps the wallet's error type in
 * QuickPassActivity.tsmPayErrorType and fails with it, so the activity can show the brand's tip.
 */
class GetVendorPayStatusCallback implements CallbackWrapper.Receiver {
    private final TSMCommonInterface impl;
    private final TSMCommonInterface.ResultCallback callback;

    GetVendorPayStatusCallback(TSMCommonInterface impl, TSMCommonInterface.ResultCallback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public void onResult(Bundle result) {
        String status = result.getString("vendorPayStatus");
        String errorType = result.getString("errorType");
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- GetVendorPayStatusCallback -- status:" + status + ", errorType:" + errorType);
        QuickPassActivity.tsmPayStatus = status;
        // TextUtils.isEmpty treats null and "" alike, so an answer without "errorType" counts as
        // usable.
        if (TextUtils.isEmpty(errorType)) {
            callback.onSuccess(status);
        } else {
            // This branch sets tsmPayErrorType; OPPOTSMImpl.getPayStatues clears it before each
            // query, so a later usable answer does not leave an old type behind.
            QuickPassActivity.tsmPayErrorType = errorType;
            callback.onFailure(errorType);
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- GetVendorPayStatusCallback -- onError:" + errorCode + "," + errorDesc);
        QuickPassActivity.tsmSupported = false;
        callback.onFailure(errorCode);
    }
}
