/*
 * Keeps the store address a download prompt was built with and, on confirm, hands it unchanged to
 * the activity's jumpToVivo.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import android.content.Context;

import com.quanotor.payment.quickpass.widget.dialog.CommonDialog;

/**
 * A vivo download prompt confirmed (the UnionPay service or the vivo wallet): its app store
 * address opens.
 */
class VivoAppStoreConfirmListener implements CommonDialog.OnConfirmListener {
    private final QuickPassActivity activity;
    private final String url;

    /**
     * @param context the context the prompt was shown in; the address opens through the activity,
     *                so it is not kept
     */
    VivoAppStoreConfirmListener(QuickPassActivity activity, String url, Context context) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onConfirm() {
        // The address is passed exactly as given, so the same listener serves each download
        // prompt, told apart only by url.
        activity.jumpToVivo(url);
    }
}
