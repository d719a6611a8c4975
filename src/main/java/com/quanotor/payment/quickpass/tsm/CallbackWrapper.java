/*
 * Adapts a Receiver to the TSM service's ITsmCallback: results pass straight through, while errors
 * first go out as a failure bury event and are then passed on.
 */
package com.quanotor.payment.quickpass.tsm;

import android.os.Bundle;

import com.jdpay.common.bury.autobury.JDPayBury;
import com.unionpay.tsmservice.ITsmCallback;

/**
 * Hands the TSM service's answer to one request (of the plain and of the mi addon alike) to the
 * callback of that request's role, and reports every service error.
 */
class CallbackWrapper implements ITsmCallback {

    /**
     * A role's handling of the service's answer.
     */
    interface Receiver {
        void onResult(Bundle result);

        void onError(String errorCode, String errorDesc);
    }

    private final Receiver receiver;

    CallbackWrapper(Receiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(Bundle result) {
        receiver.onResult(result);
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        // The event names the receiver's class (e.g. InitCallback), because the wrapper is the
        // same for every request and only the receiver tells them apart.
        JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", receiver.getClass().getSimpleName() + ";errorCode:" + errorCode + ";errorDesc:" + errorDesc);
        receiver.onError(errorCode, errorDesc);
    }
}
