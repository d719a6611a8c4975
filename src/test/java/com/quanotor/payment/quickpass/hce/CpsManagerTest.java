/*
 * Checks CpsManager, the singleton that wraps the HCE CPSClient, with one behaviour per test on a
 * manager rebuilt by CpsTestSupport.freshManager. The tests follow the call order the manager
 * needs (setContext, then initialize, then startClient) and show what each call does when that
 * order is broken. Card calls are traced through CpsTestSupport.Recorder, which writes every
 * callback into the shared log list. A test can then compare a whole sequence of events and errors
 * with one assertEquals.
 */
package com.quanotor.payment.quickpass.hce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melnerio.android.data.CPSApplyCardInformation;
import com.melnerio.android.hceclient.CPSClient;
import com.melnerio.android.hceclient.CPSPaymentCard;
import com.quanotor.payment.quickpass.util.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CpsManagerTest {
    /**
     * Preference key under which initialize saves the user id; the tests read it back to see what
     * was stored.
     */
    private static final String USER_KEY = "OGUwYTkzZTktYTliNC00NTgyLTg0ODMtMzdkYmQyODBjMjk3";
    /**
     * An APDU command used only to show that processApdu returns null before the client is usable.
     */
    private static final byte[] SELECT = {0x00, (byte) 0xA4, 0x04, 0x00, 0x08, (byte) 0xA0, 0x00, 0x00, 0x03, 0x33, 0x01, 0x01, 0x01, 0x00};

    /**
     * Shared by every Recorder in a test, so entries from different callbacks interleave in the
     * order the calls happened.
     */
    private final List<String> log = new ArrayList<>();
    private CpsManager manager;

    @Before
    public void setUp() throws Exception {
        // A fresh singleton for each test, because getInstance would otherwise keep the client,
        // cards and callbacks of the previous test.
        manager = CpsTestSupport.freshManager();
    }

    @Test
    public void initializeFirstTimeAndWithStoredUserId() {
        manager.setContext(RuntimeEnvironment.getApplication());
        manager.userId = "pin-1";
        manager.initialize(new CpsTestSupport.Recorder("first", log));
        assertEquals("pin-1", SharedPrefsUtil.getString(USER_KEY, null));
        // With userId cleared, the second initialize still succeeds and the stored id stays
        // "pin-1", so a null user id does not overwrite the saved one.
        manager.userId = null;
        manager.initialize(new CpsTestSupport.Recorder("again", log));
        assertEquals(Arrays.asList("first ok", "again ok"), log);
        assertEquals("pin-1", SharedPrefsUtil.getString(USER_KEY, null));
        assertTrue(manager.getClient().isInitialized());
    }

    @Test
    public void initializeBeforeSetContextThrowsAndSucceedsAfterIt() {
        try {
            // Without a context, initialize throws IllegalArgumentException before any callback
            // runs, so the log stays empty.
            manager.initialize(new CpsTestSupport.Recorder("early", log));
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(log.isEmpty());
        }
        manager.setContext(RuntimeEnvironment.getApplication());
        manager.initialize(new CpsTestSupport.Recorder("init", log));
        assertEquals(Arrays.asList("init ok"), log);
    }

    @Test
    public void startClientStartsOnceAndThenFindsItReady() {
        manager.setContext(RuntimeEnvironment.getApplication());
        // Before initialize, startClient returns false. After it, the first call moves the client
        // from INITIALIZED to READY, and a repeat call on the READY client still returns true.
        assertFalse(manager.startClient());
        manager.initialize(new CpsTestSupport.Recorder("init", log));
        assertEquals(CPSClient.ClientState.INITIALIZED, manager.getClient().getState());
        assertTrue(manager.startClient());
        assertEquals(CPSClient.ClientState.READY, manager.getClient().getState());
        assertTrue(manager.startClient());
    }

    @Test
    public void cardCallsChangeTheCardAndReachOneOneShotCallbackEachInOrder() throws Exception {
        CpsTestSupport.start(manager, log);
        // Drops the "init ok" entry so the log holds only card callbacks.
        log.clear();
        manager.setCardEventCallback(new CpsTestSupport.Recorder("event", log));
        manager.setCardStartCallback(new CpsTestSupport.Recorder("start", log));
        manager.setCardSelectCallback(new CpsTestSupport.Recorder("select", log));
        manager.setCardCallback(new CpsTestSupport.Recorder("card", log));
        // Each callback fires once: apply reaches the card callback, the activation code the
        // select callback, activation the start callback and revoke the event callback. The second
        // applyCard finds none left and logs nothing, but the revoked card is gone and the new one
        // is the single card left.
        manager.applyCard(new CPSApplyCardInformation("encrypted-elements"));
        manager.applyActivationCode2("123456");
        manager.activateCard2("", "psam-1");
        CPSPaymentCard card = manager.getPaymentCards().get(0);
        manager.revokeCard2(card.getCardId());
        manager.applyCard(new CPSApplyCardInformation("other-elements"));
        assertEquals(Arrays.asList("card CARD_ADDED WAITING_ACTIVATION_CODE",
                "select ACTIVATION_CODE_ACCEPTED WAITING_ACTIVATION", "start CARD_ACTIVATED READY",
                "event CARD_REVOKED REVOKED"), log);
        assertEquals(1, manager.getPaymentCards().size());
    }

    @Test
    public void cardErrorReachesEveryRegisteredCallback() throws Exception {
        CpsTestSupport.start(manager, log);
        log.clear();
        manager.setCardCallback(new CpsTestSupport.Recorder("card", log));
        manager.setCardSelectCallback(new CpsTestSupport.Recorder("select", log));
        manager.setCardStartCallback(new CpsTestSupport.Recorder("start", log));
        manager.setCardEventCallback(new CpsTestSupport.Recorder("event", log));
        // Empty elements fail. The error reaches all four callbacks, logged in the order card,
        // select, start, event, and no card is created.
        manager.applyCard(new CPSApplyCardInformation(""));
        manager.applyActivationCode2("123456");
        assertEquals(Arrays.asList("card ERROR_INVALID_PARAMETER", "select ERROR_INVALID_PARAMETER",
                "start ERROR_INVALID_PARAMETER", "event ERROR_INVALID_PARAMETER"), log);
        assertTrue(manager.getPaymentCards().isEmpty());
    }

    @Test
    public void defaultCardIsSetAndOutlivesARebuiltClient() throws Exception {
        CpsTestSupport.start(manager, log);
        CPSPaymentCard first = CpsTestSupport.readyCard(manager, "first", "psam-1");
        CPSPaymentCard second = CpsTestSupport.readyCard(manager, "second", "psam-2");
        // Two READY cards exist, but there is no default until setDefaultCard is called.
        assertNull(manager.getDefaultCard());
        assertTrue(manager.setDefaultCard(second));
        // The client is closed and started again, and the same default card object and both cards
        // in apply order must come back.
        manager.closeClientWhenPossible();
        CpsTestSupport.start(manager, log);
        assertSame(second, manager.getDefaultCard());
        assertEquals(Arrays.asList(first, second), manager.getPaymentCards());
        // Revoking the default card clears the default, and a revoked card can't be made default
        // again, so setDefaultCard returns false.
        manager.revokeCard2(second.getCardId());
        assertNull(manager.getDefaultCard());
        assertFalse(manager.setDefaultCard(second));
    }

    @Test
    public void clearStorageCacheRemovesCardsAndReportsUserDataCleaned() throws Exception {
        CpsTestSupport.start(manager, log);
        manager.setDefaultCard(CpsTestSupport.readyCard(manager, "elements", "psam-1"));
        log.clear();
        manager.setOperationCallback(new CpsTestSupport.Recorder("operation", log));
        // Returns true, reports USER_DATA_CLEANED exactly once to the operation callback and
        // leaves neither cards nor a default.
        assertTrue(manager.clearStorageCache());
        assertEquals(Arrays.asList("operation USER_DATA_CLEANED"), log);
        assertTrue(manager.getPaymentCards().isEmpty());
        assertNull(manager.getDefaultCard());
    }

    @Test
    public void callsFailWithoutContextOrInitializedClient() throws Exception {
        // Each missing step has its own message: first the context, then the initialized client.
        // In both states getDefaultCard and processApdu return null rather than throw.
        assertApplyCardFails("Context has not been saved yet.");
        assertNull(manager.getDefaultCard());
        assertNull(manager.processApdu(SELECT));
        manager.setContext(RuntimeEnvironment.getApplication());
        assertApplyCardFails("CP Client is not initialized.");
        assertNull(manager.getDefaultCard());
        assertNull(manager.processApdu(SELECT));
    }

    /**
     * Fails the test unless applyCard throws with exactly this message.
     */
    private void assertApplyCardFails(String message) {
        try {
            manager.applyCard(new CPSApplyCardInformation("elements"));
            fail();
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
    }
}
