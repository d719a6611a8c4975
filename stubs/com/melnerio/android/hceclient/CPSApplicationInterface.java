// Stand-in for the application callback interface of the HCE card SDK, which is not served: the
// app implements it and hands it to CPSClientImpl.factory; the client, its cards and their
// transactions report through it.
package com.melnerio.android.hceclient;

import com.melnerio.android.data.CPSError;

/**
 * What the HCE card client reports to the app. Reports come on the thread of the call that
 * caused them.
 */
public interface CPSApplicationInterface {

    /** Card changes. */
    enum PaymentCardEvent {
        /** A card was applied for; it waits for its activation code. */
        CARD_ADDED,
        /** The activation code was accepted; the card waits for activation. */
        ACTIVATION_CODE_ACCEPTED,
        /** The card was activated and can pay. */
        CARD_ACTIVATED,
        /** The card was revoked and removed. */
        CARD_REVOKED,
        /** The card became the default payment card. */
        DEFAULT_CARD_CHANGED
    }

    /** Transaction changes. */
    enum PaymentTransactionEvent {
        /** A transaction started on a card. */
        STARTED
    }

    /** Client changes. */
    enum ClientEvent {
        /** The client was started. */
        STARTED
    }

    /** Results of the client's operations on the user's data. */
    enum OperationEvent {
        /** All cards of the user were removed. */
        USER_DATA_CLEANED
    }

    void onPaymentCardEvent(PaymentCardEvent event, CPSPaymentCard paymentCard);

    /**
     * A card call failed; the card is null when the call named no known card.
     */
    void onPaymentCardError(CPSError error, CPSPaymentCard paymentCard, String message);

    void onPaymentTransactionEvent(PaymentTransactionEvent event, CPSPaymentTransaction transaction);

    /**
     * A transaction could not start; the transaction is then null.
     */
    void onPaymentTransactionError(CPSError error, CPSPaymentTransaction transaction, String message);

    void onClientEvent(ClientEvent event);

    /**
     * Tells that a push notification id has arrived. This stand-in has no push channel and never
     * calls it.
     */
    void pushNotificationIdArrived();

    void onOperationEvent(OperationEvent event);

    /**
     * An operation on the user's data failed. This stand-in's only such operation,
     * cleanStorageCacheJNI, cannot fail on an initialized client, so it never calls it.
     */
    void onOperationError(CPSError error, String message);
}
