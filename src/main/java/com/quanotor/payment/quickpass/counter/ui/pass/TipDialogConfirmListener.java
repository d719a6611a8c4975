/*
 * One object acts as both the dialog's confirm listener and the callback of the wallet activation
 * it starts. It carries a tip from the confirm tap, through the wallet's answer, to the next pay
 * status query or the HCE fallback.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import com.quanotor.payment.quickpass.trace.EventTracker;
import com.quanotor.payment.quickpass.tsm.OPPOTSMImpl;
import com.quanotor.payment.quickpass.tsm.TSMCommonInterface;
import com.quanotor.payment.quickpass.tsm.VIVOTSMImpl;
import com.quanotor.payment.quickpass.tsm.XiaomiTSMImpl;
import com.quanotor.payment.quickpass.widget.dialog.CommonDialog;

/**
 * A wallet tip confirmed. NFC switched off: the NFC settings open. Anything else the user fixes in
 * the wallet (login, pay password, default pay app, an abnormal card): the wallet opens through
 * the TSM bridge, and once it answers the pay status is asked again; a wallet that can't be
 * opened leaves the TSM path for HCE.
 */
class TipDialogConfirmListener implements CommonDialog.OnConfirmListener, TSMCommonInterface.ResultCallback {
    private final QuickPassActivity activity;
    /**
     * The text the dialog showed. It picks the action by exact match with the three NFC-off texts,
     * and null always leads to the wallet.
     */
    private final String tips;

    TipDialogConfirmListener(QuickPassActivity activity, String tips) {
        this.activity = activity;
        this.tips = tips;
    }

    @Override
    public void onConfirm() {
        // The constants are the receivers of equals, so a null tips gives false here instead of
        // throwing.
        if (VIVOTSMImpl.NFC_NOT_AVAILABLE_CONTENT.equals(tips) || OPPOTSMImpl.NFC_NOT_AVAILABLE_CONTENT.equals(tips)
                || XiaomiTSMImpl.MI_OPEN_NFC.equals(tips)) {
            activity.jumpToNfcSettings();
        } else {
            QuickPassActivity.tsmInterface.activateVendorPay(this);
        }
    }

    @Override
    public void onSuccess(String result) {
        // The wallet's answer itself is ignored; the pay status is asked again, and
        // PayStatusCallback decides the next step.
        activity.getPayStatus();
    }

    @Override
    public void onFailure(String message) {
        // getClass() logs the subclass name, which tells upgrade and security component prompts
        // apart from plain tips.
        EventTracker.getInstance().onEvent("QP_Process_Trace", getClass().getSimpleName() + " -- wallet:" + message);
        activity.downgradeHce();
    }
}
