/*
 * Dispatches on the device brand after the mobile type check. DeviceTypeUtil is asked in a fixed
 * order and the first match gets the whole response; a failed check gives up on TSM through
 * downgradeHce.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import com.quanotor.payment.quickpass.counter.protocol.QuickpassMobileTypeCheckResponse;
import com.quanotor.payment.quickpass.net.QPCallback;
import com.quanotor.payment.quickpass.trace.EventTracker;
import com.quanotor.payment.quickpass.util.DeviceTypeUtil;

/**
 * What the device brand needs before its TSM wallet is used: each brand with its own checks goes
 * to its process step, Xiaomi straight to the pay status, any other brand to the normal start.
 * Without an answer the TSM path is left for HCE.
 */
class MobileTypeCheckCallback implements QPCallback<QuickpassMobileTypeCheckResponse> {
    private final QuickPassActivity activity;

    MobileTypeCheckCallback(QuickPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QuickpassMobileTypeCheckResponse response) {
        // The order matters only if a device matched more than one check, because the first match
        // wins.
        if (DeviceTypeUtil.isHuawei()) {
            activity.huaweiProcess(response);
        } else if (DeviceTypeUtil.isVivo()) {
            activity.vivoProcess(response);
        } else if (DeviceTypeUtil.isOppo()) {
            activity.oppoProcess(response);
        } else if (DeviceTypeUtil.isSamsung()) {
            activity.samsungProcess(response);
        } else if (DeviceTypeUtil.isXiaomi()) {
            // This brand has no step of its own, and the response is not read.
            activity.getPayStatus();
        } else {
            // Brands without a check here start the normal way, without the response.
            activity.normalStart();
        }
    }

    @Override
    public void onFailure(String code, String message) {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "MobileTypeCheckCallback -- onFailure:" + code + ";" + message);
        // The failure goes only to the trace, and the flow turns to HCE.
        activity.downgradeHce();
    }
}
