/*
 * On success the account and card go into CardInfoHolder's static fields first, so
 * updateTsmEnabled and the presenter see the new values, and then the account is handed on. On
 * failure the code and message are traced and the screen ends through finishWithError.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import com.quanotor.payment.quickpass.counter.entity.QuickpassQueryAccountVo;
import com.quanotor.payment.quickpass.counter.ui.CardInfoHolder;
import com.quanotor.payment.quickpass.net.QPCallback;
import com.quanotor.payment.quickpass.trace.EventTracker;

/**
 * The user's account from the server: kept in CardInfoHolder for the wallets and pages, its TSM
 * control applied, then handed to the presenter. Without an answer the activity ends with the
 * server's code.
 */
class AccountInfoCallback implements QPCallback<QuickpassQueryAccountVo> {
    private final QuickPassActivity activity;

    AccountInfoCallback(QuickPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QuickpassQueryAccountVo account) {
        CardInfoHolder.accountInfo = account;
        CardInfoHolder.cardInfo = account.getCardInfo();
        // Without a TSM control record the TSM state is left as it was.
        if (account.getTsmControlInfo() != null) {
            activity.updateTsmEnabled();
        }
        activity.passPresenter.onAccountInfo(account);
    }

    @Override
    public void onFailure(String code, String message) {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "AccountInfoCallback -- onFailure:" + code + ";" + message);
        // The server's code is passed on as the error code.
        activity.finishWithError(code);
    }
}
