/*
 * Records the init outcome in QuickPassActivity.tsmSupported. Any answer sets it to true and
 * succeeds with an empty string, whatever the bundle holds. An error clears it and fails with the
 * error code.
 */
package com.quanotor.payment.quickpass.tsm;

import android.os.Bundle;

import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;
import com.quanotor.payment.quickpass.trace.EventTracker;

/**
 * Answer to the TSM init: the TSM is usable (tsmSupported) or not.
 */
class InitCallback implements CallbackWrapper.Receiver {
    private final TSMCommonInterface impl;
    private final TSMCommonInterface.ResultCallback callback;

    InitCallback(TSMCommonInterface impl, TSMCommonInterface.ResultCallback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public void onResult(Bundle result) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- InitCallback -- onResult");
        // The bundle is never read: reaching onResult is enough to count the TSM as usable.
        QuickPassActivity.tsmSupported = true;
        callback.onSuccess("");
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- InitCallback -- onError:" + errorCode + "," + errorDesc);
        QuickPassActivity.tsmSupported = false;
        callback.onFailure(errorCode);
    }
}
