/*
 * Dialog confirm hook that carries the download address, fixed when the dialog is built, to
 * activity.jumpToOppo.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import com.quanotor.payment.quickpass.widget.dialog.CommonDialog;

/**
 * The prompt to update the UnionPay service on OPPO confirmed: its download address opens.
 */
class OppoUnionpayConfirmListener implements CommonDialog.OnConfirmListener {
    private final QuickPassActivity activity;
    private final String url;

    OppoUnionpayConfirmListener(QuickPassActivity activity, String url) {
        this.activity = activity;
        // Stored as given; a null url is passed on as null.
        this.url = url;
    }

    @Override
    public void onConfirm() {
        activity.jumpToOppo(url);
    }
}
