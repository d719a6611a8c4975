/*
 * On confirm, opens the store page of the com.unionpay.tsmservice package through an ACTION_VIEW
 * intent.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import android.content.Intent;
import android.net.Uri;

import com.jdpay.common.bury.autobury.JDPayBury;
import com.quanotor.payment.quickpass.widget.dialog.CommonDialog;

/**
 * The prompt to install or update the UnionPay service on Samsung confirmed: the service's app
 * store page opens.
 */
class SamsungDownloadConfirmListener implements CommonDialog.OnConfirmListener {
    private final QuickPassActivity activity;

    SamsungDownloadConfirmListener(QuickPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        try {
            // startActivity throws when no installed app handles the market scheme. The catch
            // keeps a confirm tap from crashing the activity and only records the exception
            // message.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.unionpay.tsmservice")));
        } catch (Exception e) {
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "samsungDownload--exception:" + e.getLocalizedMessage());
        }
    }
}
