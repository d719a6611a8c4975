// Stand-in for the client of the HCE card SDK, which is not served: a small working client that
// keeps the cards of each app context in memory, changes them on the app's calls and reports
// through the CPSApplicationInterface it was built with.
package com.melnerio.android.hceclient;

import android.content.Context;
import android.text.TextUtils;

import com.melnerio.android.data.CPSApplyCardInformation;
import com.melnerio.android.data.CPSError;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The HCE card client. Clients of the same application context share one wallet, so the cards
 * outlive a client that the app drops and builds again.
 */
public class CPSClientImpl implements CPSClient {

    /** The cards of one application context. */
    static final class Wallet {
        final List<CPSPaymentCard> cards = new ArrayList<>();
        CPSPaymentCard defaultCard;
        /** Where the cards report their transactions: the app of the last initialized client. */
        CPSApplicationInterface application;
    }

    private static final Map<Context, Wallet> WALLETS = new WeakHashMap<>();

    private final Context context;
    private final CPSApplicationInterface application;
    private Wallet wallet;
    private ClientState state = ClientState.CREATED;

    private CPSClientImpl(Context context, CPSApplicationInterface application) {
        this.context = context;
        this.application = application;
    }

    /**
     * Builds a client for the app; it needs the app's context.
     */
    public static CPSClient factory(Context context, CPSApplicationInterface application) {
        if (context == null) {
            throw new IllegalArgumentException("The client needs a context.");
        }
        return new CPSClientImpl(context, application);
    }

    @Override
    public synchronized void initialize(String userId, OnInitializeListener listener) {
        synchronized (WALLETS) {
            Context key = context.getApplicationContext();
            wallet = WALLETS.get(key);
            if (wallet == null) {
                wallet = new Wallet();
                WALLETS.put(key, wallet);
            }
        }
        wallet.application = application;
        if (state == ClientState.CREATED) {
            state = ClientState.INITIALIZED;
        }
        listener.onInitializeCompleted(CPSError.ERROR_NONE, null);
    }

    @Override
    public synchronized boolean isInitialized() {
        return wallet != null;
    }

    @Override
    public synchronized ClientState getState() {
        return state;
    }

    @Override
    public synchronized CPSError start() {
        if (wallet == null) {
            return CPSError.ERROR_NOT_INITIALIZED;
        }
        if (state == ClientState.READY) {
            return CPSError.ERROR_ALREADY_STARTED;
        }
        state = ClientState.READY;
        application.onClientEvent(CPSApplicationInterface.ClientEvent.STARTED);
        return CPSError.ERROR_NONE;
    }

    @Override
    public synchronized void applyCardWithElementsEncrypted(CPSApplyCardInformation information) {
        if (information == null || TextUtils.isEmpty(information.getEncryptedCardElements())) {
            application.onPaymentCardError(CPSError.ERROR_INVALID_PARAMETER, null, "The encrypted card elements are missing.");
            return;
        }
        String cardId = cardIdOf(information.getEncryptedCardElements());
        CPSPaymentCard existing = findCard(cardId);
        if (existing != null) {
            application.onPaymentCardError(CPSError.ERROR_CARD_ALREADY_EXISTS, existing, "The card has already been applied for.");
            return;
        }
        CPSPaymentCard card = new CPSPaymentCard(cardId, wallet);
        wallet.cards.add(card);
        application.onPaymentCardEvent(CPSApplicationInterface.PaymentCardEvent.CARD_ADDED, card);
    }

    @Override
    public synchronized void applyActivationCode(String activationCode) {
        if (TextUtils.isEmpty(activationCode)) {
            application.onPaymentCardError(CPSError.ERROR_INVALID_PARAMETER, null, "The activation code is empty.");
            return;
        }
        for (CPSPaymentCard card : wallet.cards) {
            if (card.getState() == CPSPaymentCard.CardState.WAITING_ACTIVATION_CODE) {
                card.state = CPSPaymentCard.CardState.WAITING_ACTIVATION;
                application.onPaymentCardEvent(CPSApplicationInterface.PaymentCardEvent.ACTIVATION_CODE_ACCEPTED, card);
                return;
            }
        }
        application.onPaymentCardError(CPSError.ERROR_CARD_NOT_FOUND, null, "No card waits for an activation code.");
    }

    @Override
    public synchronized void activateCard(String oldPsamId, String newPsamId) {
        if (TextUtils.isEmpty(newPsamId)) {
            application.onPaymentCardError(CPSError.ERROR_INVALID_PARAMETER, null, "The new PSAM id is empty.");
            return;
        }
        String boundTo = oldPsamId == null ? "" : oldPsamId;
        for (CPSPaymentCard card : wallet.cards) {
            boolean activatable = card.getState() == CPSPaymentCard.CardState.WAITING_ACTIVATION
                    || card.getState() == CPSPaymentCard.CardState.READY;
            if (activatable && boundTo.equals(card.psamId)) {
                card.psamId = newPsamId;
                card.state = CPSPaymentCard.CardState.READY;
                application.onPaymentCardEvent(CPSApplicationInterface.PaymentCardEvent.CARD_ACTIVATED, card);
                return;
            }
        }
        application.onPaymentCardError(CPSError.ERROR_CARD_NOT_FOUND, null, "No card to activate is bound to PSAM id '" + boundTo + "'.");
    }

    @Override
    public synchronized void revokeCard(String cardId) {
        CPSPaymentCard card = findCard(cardId);
        if (card == null) {
            application.onPaymentCardError(CPSError.ERROR_CARD_NOT_FOUND, null, "No card has the id " + cardId + ".");
            return;
        }
        wallet.cards.remove(card);
        card.state = CPSPaymentCard.CardState.REVOKED;
        if (wallet.defaultCard == card) {
            wallet.defaultCard = null;
        }
        application.onPaymentCardEvent(CPSApplicationInterface.PaymentCardEvent.CARD_REVOKED, card);
    }

    @Override
    public synchronized boolean setDefaultPaymentCard(CPSPaymentCard paymentCard) {
        if (paymentCard == null || !wallet.cards.contains(paymentCard)) {
            application.onPaymentCardError(CPSError.ERROR_CARD_NOT_FOUND, paymentCard, "The card is not one of the user's cards.");
            return false;
        }
        wallet.defaultCard = paymentCard;
        application.onPaymentCardEvent(CPSApplicationInterface.PaymentCardEvent.DEFAULT_CARD_CHANGED, paymentCard);
        return true;
    }

    @Override
    public synchronized CPSPaymentCard getDefaultPaymentCard() {
        return wallet.defaultCard;
    }

    @Override
    public synchronized List<CPSPaymentCard> getPaymentCards() {
        if (wallet == null) {
            return Collections.emptyList();
        }
        return new ArrayList<>(wallet.cards);
    }

    @Override
    public synchronized boolean cleanStorageCacheJNI() {
        if (wallet == null) {
            return false;
        }
        for (CPSPaymentCard card : wallet.cards) {
            card.state = CPSPaymentCard.CardState.REVOKED;
        }
        wallet.cards.clear();
        wallet.defaultCard = null;
        application.onOperationEvent(CPSApplicationInterface.OperationEvent.USER_DATA_CLEANED);
        return true;
    }

    private CPSPaymentCard findCard(String cardId) {
        for (CPSPaymentCard card : wallet.cards) {
            if (card.getCardId().equals(cardId)) {
                return card;
            }
        }
        return null;
    }

    /**
     * The card id (token PAN) that the elements give: "62" and 14 digits of their SHA-256.
     */
    private static String cardIdOf(String encryptedCardElements) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(encryptedCardElements.getBytes(StandardCharsets.UTF_8));
            return "62" + String.format("%014d", new BigInteger(1, digest).mod(BigInteger.TEN.pow(14)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
