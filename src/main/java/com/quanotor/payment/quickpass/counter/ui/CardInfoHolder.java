package com.quanotor.payment.quickpass.counter.ui;

import com.quanotor.payment.quickpass.counter.entity.QuickpassCardInfo;
import com.quanotor.payment.quickpass.counter.entity.QuickpassQueryAccountVo;

/**
 * The account and card of the running quick pass flow, shared by the activity, the TSM wallets and
 * the web pages.
 */
public class CardInfoHolder {
    /**
     * The user's account, from the "quickpass_processer" extra or the account query.
     */
    public static QuickpassQueryAccountVo accountInfo;
    /**
     * The user's card, whose numbers the TSM wallets get.
     */
    public static QuickpassCardInfo cardInfo;
    /**
     * Set while the user was sent to the NFC settings and has not come back.
     */
    public static boolean nfcSettingPending;
    /**
     * Whether the back key may leave QuickPassActivity.
     */
    public static boolean backEnabled = true;
}
