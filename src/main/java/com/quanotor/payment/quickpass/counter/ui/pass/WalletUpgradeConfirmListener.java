package com.quanotor.payment.quickpass.counter.ui.pass;

import com.quanotor.payment.quickpass.trace.EventTracker;
import com.quanotor.payment.quickpass.tsm.TSMCommonInterface;
import com.quanotor.payment.quickpass.widget.dialog.CommonDialog;

/**
 * The prompt to upgrade the phone wallet confirmed: the wallet opens through the TSM bridge, and
 * once it answers the pay status is asked again; a wallet that still can't pay leaves the TSM
 * path for HCE.
 */
class WalletUpgradeConfirmListener implements CommonDialog.OnConfirmListener, TSMCommonInterface.ResultCallback {
    private final QuickPassActivity activity;

    WalletUpgradeConfirmListener(QuickPassActivity activity) {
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
        EventTracker.getInstance().onEvent("QP_Process_Trace", "WalletUpgradeConfirmListener -- wallet:" + message);
        activity.downgradeHce();
    }
}
