// Stand-in for the payment card of the HCE card SDK, which is not served: one card of the user,
// with its id, its state and the transactions it pays with.
package com.melnerio.android.hceclient;

import com.melnerio.android.data.CPSError;

/**
 * One HCE card of the user. The client changes its state; a READY card can start transactions.
 */
public class CPSPaymentCard {

    /** Life cycle of a card. */
    public enum CardState {
        /** Applied for; waits for its activation code. */
        WAITING_ACTIVATION_CODE,
        /** Activation code accepted; waits for activation. */
        WAITING_ACTIVATION,
        /** Activated: it can pay. */
        READY,
        /** Revoked or cleaned away: it is no longer one of the user's cards. */
        REVOKED
    }

    /** How a transaction reaches the reader. */
    public enum PaymentMode {
        /** The card is read over NFC. */
        CONTACTLESS_PAYMENT
    }

    private final String cardId;
    private final CPSClientImpl.Wallet wallet;
    CardState state = CardState.WAITING_ACTIVATION_CODE;
    /** The security module the card's keys are bound to; empty until the card is activated. */
    String psamId = "";

    CPSPaymentCard(String cardId, CPSClientImpl.Wallet wallet) {
        this.cardId = cardId;
        this.wallet = wallet;
    }

    /**
     * @return the card id, its token PAN (digits)
     */
    public String getCardId() {
        return cardId;
    }

    public CardState getState() {
        return state;
    }

    /**
     * Starts a transaction on a READY card and reports PaymentTransactionEvent.STARTED; on a card
     * that is not READY it reports a transaction error and returns null.
     *
     * @param mode CONTACTLESS_PAYMENT, the only mode
     */
    public CPSPaymentTransaction startPaymentTransaction(PaymentMode mode) {
        if (state != CardState.READY) {
            wallet.application.onPaymentTransactionError(CPSError.ERROR_CARD_NOT_READY, null, "The card is " + state + ".");
            return null;
        }
        CPSPaymentTransaction transaction = new CPSPaymentTransaction(this);
        wallet.application.onPaymentTransactionEvent(CPSApplicationInterface.PaymentTransactionEvent.STARTED, transaction);
        return transaction;
    }
}
