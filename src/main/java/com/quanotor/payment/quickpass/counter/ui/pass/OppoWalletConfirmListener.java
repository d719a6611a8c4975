/*
 * When the upgrade prompt is confirmed, builds a market details URI from the package name that
 * DeviceTypeUtil returns and hands it to the activity's jumpToOppo, which opens the wallet's store
 * page.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import com.quanotor.payment.quickpass.util.DeviceTypeUtil;
import com.quanotor.payment.quickpass.widget.dialog.CommonDialog;

/**
 * The prompt to upgrade the OPPO wallet confirmed: the wallet's app store page opens.
 */
class OppoWalletConfirmListener implements CommonDialog.OnConfirmListener {
    private final QuickPassActivity activity;

    OppoWalletConfirmListener(QuickPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.jumpToOppo("market://details?id=" + DeviceTypeUtil.getOppoWalletPackage());
    }
}
