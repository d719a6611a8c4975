/*
 * Reads the shared static CardInfoHolder.cardInfo after the sign page; a missing value or an empty
 * token pan calls for another account query.
 */
package com.quanotor.payment.quickpass.counter.ui.pass.check;

import android.text.TextUtils;

import com.quanotor.payment.quickpass.counter.ui.CardInfoHolder;

/**
 * Decides, after the sign page, whether the user's account must be asked for again.
 */
public class PassAuthChecker {

    /**
     * True while the token pan of the user's card is not known: without it the card can't be made
     * the default card, and only a new account query tells it.
     */
    public boolean shouldQueryAccount() {
        // The null check on cardInfo comes first, so getTokenPan is never called on null.
        return CardInfoHolder.cardInfo == null || TextUtils.isEmpty(CardInfoHolder.cardInfo.getTokenPan());
    }
}
