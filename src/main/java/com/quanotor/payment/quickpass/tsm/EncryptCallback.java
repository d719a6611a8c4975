/*
 * Succeeds with the first element of the service's encrypted list, or fails when that list is
 * missing or empty. A service error fails with the error code alone and, unlike most roles, leaves
 * tsmSupported as it is.
 */
package com.quanotor.payment.quickpass.tsm;

import android.os.Bundle;

import com.quanotor.payment.quickpass.trace.EventTracker;

import java.util.List;

/**
 * Answer to the encryption of the card data: succeeds with the encrypted text, which is the
 * cardInfo of addCardToVendorPay.
 */
class EncryptCallback implements CallbackWrapper.Receiver {
    private final TSMCommonInterface impl;
    private final TSMCommonInterface.ResultCallback callback;

    EncryptCallback(TSMCommonInterface impl, TSMCommonInterface.ResultCallback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public void onResult(Bundle result) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- EncryptCallback -- onResult");
        // One text was sent, so one comes back.
        List<String> encrypted = result.getStringArrayList("encryptData");
        // A null or empty list becomes a failure with a fixed message rather than an index error,
        // so onFailure can get this text instead of a service error code.
        if (encrypted == null || encrypted.isEmpty()) {
            callback.onFailure("encryptData is empty");
        } else {
            callback.onSuccess(encrypted.get(0));
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- EncryptCallback -- onError:" + errorCode + "," + errorDesc);
        callback.onFailure(errorCode);
    }
}
