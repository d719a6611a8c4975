/*
 * Builds the HCE state the tests need, in three steps that must run in order. freshManager clears
 * the CpsManager singleton; start gives it a context, initializes it and starts its client;
 * readyCard applies for and activates a card on that started client. Recorder turns every
 * CpsCallbacks callback into one log line, so tests can compare callback order as a list of
 * strings. Because start logs "init ok" through a Recorder, callers clear the log when they only
 * want later entries.
 */
package com.quanotor.payment.quickpass.hce;

import static org.junit.Assert.assertTrue;

import com.melnerio.android.data.CPSApplyCardInformation;
import com.melnerio.android.data.CPSError;
import com.melnerio.android.hceclient.CPSApplicationInterface;
import com.melnerio.android.hceclient.CPSPaymentCard;
import com.melnerio.android.hceclient.CPSPaymentTransaction;
import com.quanotor.payment.quickpass.core.CoreConfig;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** Set-up shared by the HCE tests: a fresh CpsManager, a started client, a READY card. */
public final class CpsTestSupport {

    /** Drops the CpsManager singleton, so each test starts without client, card or callbacks. */
    public static CpsManager freshManager() throws Exception {
        CoreConfig.setContext(RuntimeEnvironment.getApplication());
        // Reflection reaches the static field named instance, and setting it to null makes the
        // following getInstance build a new manager.
        Field instance = CpsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return CpsManager.getInstance();
    }

    /**
     * Runs setContext, initialize and startClient in the order CpsManager requires, and fails the
     * calling test through assertTrue if startClient returns false.
     */
    public static void start(CpsManager manager, List<String> log) {
        manager.setContext(RuntimeEnvironment.getApplication());
        manager.initialize(new Recorder("init", log));
        assertTrue(manager.startClient());
    }

    /** Applies for a card and activates it; returns the newest card. */
    public static CPSPaymentCard readyCard(CpsManager manager, String elements, String psamId) throws Exception {
        manager.applyCard(new CPSApplyCardInformation(elements));
        // The same three calls that CpsManagerTest traces take the card from
        // WAITING_ACTIVATION_CODE through WAITING_ACTIVATION to READY; only the PSAM id differs
        // per card.
        manager.applyActivationCode2("123456");
        manager.activateCard2("", psamId);
        List<? extends CPSPaymentCard> cards = manager.getPaymentCards();
        // The newest card is the last in the list, since cards come back in apply order. If no
        // card was created, index -1 makes this get throw IndexOutOfBoundsException.
        return cards.get(cards.size() - 1);
    }

    /** Writes every callback it gets to the log as "name event-or-error [card state]". */
    public static class Recorder implements CpsCallbacks.InitCallback, CpsCallbacks.CardCallback,
            CpsCallbacks.CardSelectCallback, CpsCallbacks.CardStartCallback, CpsCallbacks.CardEventCallback,
            CpsCallbacks.OperationCallback, CpsCallbacks.TransactionCallback {
        private final String name;
        private final List<String> log;

        public Recorder(String name, List<String> log) {
            this.name = name;
            this.log = log;
        }

        private void add(Object what, CPSPaymentCard card) {
            // For example, Recorder "start" given CARD_ACTIVATED for a READY card logs "start
            // CARD_ACTIVATED READY". With a null card only the name and the value are logged, as
            // in "init ok".
            log.add(name + " " + what + (card == null ? "" : " " + card.getState()));
        }

        @Override public void onSuccess() { add("ok", null); }
        /**
         * The message is dropped, so a failed init is logged only as the name followed by
         * "failed".
         */
        @Override public void onFailure(String message) { add("failed", null); }
        @Override public void onCardEvent(CPSApplicationInterface.PaymentCardEvent e, CPSPaymentCard c) { add(e, c); }
        /**
         * Error callbacks log the CPSError and card state only; the message string m is not kept.
         */
        @Override public void onCardError(CPSError e, CPSPaymentCard c, String m) { add(e, c); }
        @Override public void onCardSelectEvent(CPSApplicationInterface.PaymentCardEvent e, CPSPaymentCard c) { add(e, c); }
        @Override public void onCardSelectError(CPSError e, CPSPaymentCard c, String m) { add(e, c); }
        @Override public void onCardStartEvent(CPSApplicationInterface.PaymentCardEvent e, CPSPaymentCard c) { add(e, c); }
        @Override public void onCardStartError(CPSError e, CPSPaymentCard c, String m) { add(e, c); }
        @Override public void onOperationEvent(CPSApplicationInterface.OperationEvent e) { add(e, null); }
        @Override public void onOperationError(CPSError e, String m) { add(e, null); }
        @Override public void onTransactionEvent(CPSApplicationInterface.PaymentTransactionEvent e, CPSPaymentTransaction t) { add(e, null); }
        @Override public void onTransactionError(CPSError e, CPSPaymentTransaction t, String m) { add(e, null); }
    }
}
