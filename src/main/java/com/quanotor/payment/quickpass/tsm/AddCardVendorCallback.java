/*
 * Adapts the wallet's add-card answer to a ResultCallback. The bundle's appAid and tokenPan are
 * copied into a TsmPanData and passed on as its JSON, while an error passes on only its code.
 */
package com.quanotor.payment.quickpass.tsm;

import android.os.Bundle;

import com.quanotor.payment.quickpass.counter.entity.TsmPanData;
import com.quanotor.payment.quickpass.trace.EventTracker;
import com.quanotor.payment.quickpass.util.JsonUtil;

/**
 * Answer to adding a card to the phone wallet: succeeds with the added card application
 * ({"appAid":..,"tokenPan":..}).
 */
class AddCardVendorCallback implements CallbackWrapper.Receiver {
    private final TSMCommonInterface impl;
    private final TSMCommonInterface.ResultCallback callback;

    AddCardVendorCallback(TSMCommonInterface impl, TSMCommonInterface.ResultCallback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public void onResult(Bundle result) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- AddCardVendorCallback -- onResult");
        // A key missing from the bundle leaves its field null in the card.
        TsmPanData card = new TsmPanData();
        card.setAppAid(result.getString("appAid"));
        card.setTokenPan(result.getString("tokenPan"));
        // ResultCallback carries only a String, so the caller receives JSON and must parse it back
        // into a TsmPanData.
        callback.onSuccess(JsonUtil.toJson(card, TsmPanData.class));
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- AddCardVendorCallback -- onError:" + errorCode + "," + errorDesc);
        // Only the error code reaches the caller; the description is logged.
        callback.onFailure(errorCode);
    }
}
