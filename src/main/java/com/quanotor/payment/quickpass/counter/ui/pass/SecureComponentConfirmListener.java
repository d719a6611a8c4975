package com.quanotor.payment.quickpass.counter.ui.pass;

import com.quanotor.payment.quickpass.trace.EventTracker;
import com.quanotor.payment.quickpass.tsm.TSMCommonInterface;
import com.quanotor.payment.quickpass.widget.dialog.CommonDialog;

/**
 * The prompt to get the security component in the wallet confirmed: the wallet opens through the
 * TSM bridge, and once it answers the pay status is asked; a wallet that can't be opened leaves
 * the TSM path for HCE.
 */
class SecureComponentConfirmListener implements CommonDialog.OnConfirmListener, TSMCommonInterface.ResultCallback {
    private final QuickPassActivity activity;

    SecureComponentConfirmListener(QuickPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        QuickPassActivity.tsmInterface.activateVendorPay(this);
    }

    @Override
    public void onSuccess(String result) {
        activity.getPayStatus();
    }

    @Override
    public void onFailure(String message) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "SecureComponentConfirmListener -- wallet:" + message);
        activity.downgradeHce();
    }
}
