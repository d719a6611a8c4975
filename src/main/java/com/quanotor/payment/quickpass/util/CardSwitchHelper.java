/*
 * Runs once the sign page has answered: it may move the default HCE card through CpsManager, and
 * then it always finishes QuickPassActivity with a success result.
 */
package com.quanotor.payment.quickpass.util;

import android.text.TextUtils;

import com.melnerio.android.hceclient.CPSPaymentCard;
import com.quanotor.payment.quickpass.QuanoTorLog;
import com.quanotor.payment.quickpass.counter.entity.QuickpassResultInfo;
import com.quanotor.payment.quickpass.counter.ui.CardInfoHolder;
import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;
import com.quanotor.payment.quickpass.hce.CpsManager;

/**
 * Ends the quick pass screen after the sign page, with the user's HCE card made the default card
 * for payments when the device has NFC.
 */
public class CardSwitchHelper {

    /**
     * With NFC, the HCE card whose id is the token pan of CardInfoHolder.cardInfo becomes the
     * default card (nothing changes when there is no such card); then the activity returns
     * QUICKPASS_PAY_SUCCESS.
     */
    public static void onSignResult(QuickPassActivity activity, boolean nfcSupported) {
        // All three checks guard the card search: no NFC, no card info or an empty token pan skip
        // straight to the success result.
        if (nfcSupported && CardInfoHolder.cardInfo != null
                && !TextUtils.isEmpty(CardInfoHolder.cardInfo.getTokenPan())) {
            try {
                // Takes the first card whose id equals the token pan and stops there, so any later
                // card with the same id is ignored.
                for (CPSPaymentCard card : CpsManager.getInstance().getPaymentCards()) {
                    if (CardInfoHolder.cardInfo.getTokenPan().equals(card.getCardId())) {
                        CpsManager.getInstance().setDefaultCard(card);
                        break;
                    }
                }
            } catch (Exception e) {
                // Any failure while listing or setting cards is only logged, and the result below
                // is still success.
                QuanoTorLog.e("CardSwitchHelper", "setDefaultCard: " + e.getMessage());
            }
        }
        QuickpassResultInfo result = new QuickpassResultInfo();
        result.setQuickpassStatus("QUICKPASS_PAY_SUCCESS");
        activity.finishWithResult(result);
    }
}
