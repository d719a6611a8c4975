/*
 * Dialog confirm hook that forwards to activity.jumpToNfcSettings; it holds the activity only to
 * make that call.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import com.quanotor.payment.quickpass.widget.dialog.CommonDialog;

/**
 * The server's NFC tip confirmed: the NFC settings open, where the user can switch NFC on.
 */
class NfcTipConfirmListener implements CommonDialog.OnConfirmListener {
    private final QuickPassActivity activity;

    NfcTipConfirmListener(QuickPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.jumpToNfcSettings();
    }
}
