/*
 * Forwards each progress value of the TSM service's add-card call to the caller's AddCardCallback,
 * together with the tag given at construction, and logs every value.
 */
package com.quanotor.payment.quickpass.tsm;

import com.quanotor.payment.quickpass.trace.EventTracker;
import com.unionpay.tsmservice.ITsmProgressCallback;

/**
 * Progress of adding a card, handed on under the tag the request was made with.
 */
class AddCardProgressCallback implements ITsmProgressCallback {
    private final TSMCommonInterface impl;
    private final String tag;
    private final TSMCommonInterface.AddCardCallback addCardCallback;

    AddCardProgressCallback(TSMCommonInterface impl, String tag, TSMCommonInterface.AddCardCallback addCardCallback) {
        this.impl = impl;
        this.tag = tag;
        this.addCardCallback = addCardCallback;
    }

    @Override
    public void onProgress(int progress) {
        // Every value is logged, even when no caller callback was given.
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- AddCardProgressCallback -- " + tag + ":" + progress);
        // The caller may want only the result and pass no progress callback.
        if (addCardCallback != null) {
            addCardCallback.onProgress(tag, progress);
        }
    }
}
