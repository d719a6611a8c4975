// Stand-in for the client interface of the HCE card SDK, which is not served: the calls the app
// makes on the client that CPSClientImpl.factory builds.
package com.melnerio.android.hceclient;

import com.melnerio.android.data.CPSApplyCardInformation;
import com.melnerio.android.data.CPSError;

import java.util.List;

/**
 * The HCE card client of one app context. The user's cards belong to the context, not to the
 * client: a client built again for the same context finds them.
 */
public interface CPSClient {

    /** Life cycle of a client. */
    enum ClientState {
        /** Built by the factory, not initialized yet. */
        CREATED,
        /** Initialized, not started. */
        INITIALIZED,
        /** Started: it can apply for, manage and pay with cards. */
        READY
    }

    /** Answer to {@link #initialize}. */
    interface OnInitializeListener {
        /**
         * @param error   ERROR_NONE, or why the client could not be initialized
         * @param message what went wrong, null on success
         */
        void onInitializeCompleted(CPSError error, String message);
    }

    /**
     * Initializes the client and answers through the listener: ERROR_NOT_INITIALIZED when the
     * client was built without a context.
     *
     * @param userId not used by this stand-in, which keeps one set of cards per context (the
     *               callers pass null)
     */
    void initialize(String userId, OnInitializeListener listener);

    boolean isInitialized();

    ClientState getState();

    /**
     * Starts an initialized client: its state becomes READY and it reports ClientEvent.STARTED.
     *
     * @return ERROR_NONE, ERROR_ALREADY_STARTED, or ERROR_NOT_INITIALIZED
     */
    CPSError start();

    /**
     * Applies for a card from the encrypted card elements; the new card waits for its
     * activation code. Reports CARD_ADDED, or a card error for missing elements or a card that
     * the user already has.
     */
    void applyCardWithElementsEncrypted(CPSApplyCardInformation information);

    /**
     * Gives the activation code to the card that waits for one. Reports
     * ACTIVATION_CODE_ACCEPTED, or a card error for an empty code or no card waiting.
     */
    void applyActivationCode(String activationCode);

    /**
     * Activates the card whose keys are bound to the security module oldPsamId (empty for a card
     * never activated, after its activation code was accepted) and binds them to newPsamId. The
     * card becomes READY and CARD_ACTIVATED is reported, or a card error for an empty newPsamId
     * or no such card.
     */
    void activateCard(String oldPsamId, String newPsamId);

    /**
     * Revokes and removes a card: it becomes REVOKED, stops being the default card, and
     * CARD_REVOKED is reported, or a card error when no card has this id.
     */
    void revokeCard(String cardId);

    /**
     * Makes one of the user's cards the default payment card and reports
     * DEFAULT_CARD_CHANGED; for a card the user does not have, reports a card error.
     *
     * @return false when the card is not one of the user's cards
     */
    boolean setDefaultPaymentCard(CPSPaymentCard paymentCard);

    /**
     * @return the default payment card, or null when none is set
     */
    CPSPaymentCard getDefaultPaymentCard();

    /**
     * @return the user's cards, empty while the client is not initialized
     */
    List<CPSPaymentCard> getPaymentCards();

    /**
     * Removes all cards of the user (each becomes REVOKED) and reports
     * OperationEvent.USER_DATA_CLEANED.
     *
     * @return false when the client is not initialized
     */
    boolean cleanStorageCacheJNI();
}
