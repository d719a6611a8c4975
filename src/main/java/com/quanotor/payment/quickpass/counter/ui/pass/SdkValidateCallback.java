/*
 * Receives the answer to QPHttpService.validateSdk. A valid SDK lets the activity go on to its NFC
 * check; a refusal or a failed call ends the activity through finishWithError with a code.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import com.quanotor.payment.quickpass.counter.protocol.SdkValidateResponse;
import com.quanotor.payment.quickpass.net.QPCallback;
import com.quanotor.payment.quickpass.trace.EventTracker;

/**
 * The server's verdict on this SDK: a valid SDK goes on with the NFC check; a refused one, or no
 * answer, ends the activity with the server's code.
 */
class SdkValidateCallback implements QPCallback<SdkValidateResponse> {
    private final QuickPassActivity activity;

    SdkValidateCallback(QuickPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SdkValidateResponse response) {
        // A refusal arrives as a success, because QPHttpService passes any readable 2xx answer to
        // onSuccess.
        if (response.isValid()) {
            activity.checkNfc();
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "SdkValidateCallback -- refused:" + response.getCode());
            activity.finishWithError(response.getCode());
        }
    }

    @Override
    public void onFailure(String code, String message) {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "SdkValidateCallback -- onFailure:" + code + ";" + message);
        // code is either the server's own code or one of QPHttpService's codes, such as
        // NETWORK_ERROR or HTTP_ plus the status.
        activity.finishWithError(code);
    }
}
