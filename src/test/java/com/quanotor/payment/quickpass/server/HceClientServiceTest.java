/*
 * Drives HceClientService the way the NFC stack would: it feeds command APDUs to
 * processCommandApdu and reads the reply as hex, while a CpsManager from CpsTestSupport decides
 * which payment card answers. Each test starts with a started manager that holds one ready default
 * card, plus a freshly created service. It then changes the manager's cards, callbacks or client
 * state between taps and checks the next reply. The shared log collects lines from
 * CpsTestSupport.start and from transaction recorders, so the order of entries shows when the
 * manager restarted and when a transaction began.
 */
package com.quanotor.payment.quickpass.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.nfc.cardemulation.HostApduService;

import com.melnerio.android.hceclient.CPSPaymentCard;
import com.quanotor.payment.quickpass.hce.CpsManager;
import com.quanotor.payment.quickpass.hce.CpsTestSupport;
import com.quanotor.payment.quickpass.util.HoldOnTopTarget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HceClientServiceTest {
    /**
     * Every test sends these same bytes, and the assertions expect the replies to them to contain
     * the default card's id.
     */
    private static final byte[] SELECT = {0x00, (byte) 0xA4, 0x04, 0x00, 0x08, (byte) 0xA0, 0x00, 0x00, 0x03, 0x33, 0x01, 0x01, 0x01, 0x00};

    private final List<String> log = new ArrayList<>();
    private CpsManager manager;
    private CPSPaymentCard card;
    private HceClientService service;

    @Before
    public void setUp() throws Exception {
        manager = CpsTestSupport.freshManager();
        CpsTestSupport.start(manager, log);
        card = CpsTestSupport.readyCard(manager, "elements", "psam-1");
        manager.setDefaultCard(card);
        service = Robolectric.buildService(HceClientService.class).create().get();
        // Cleared last so the setup's own start entries do not appear in the lists the tests
        // compare.
        log.clear();
    }

    private String send(byte[] apdu) {
        // A null reply from the service comes back from here as the text null, which several tests
        // compare against.
        return HoldOnTopTarget.toHexString(service.processCommandApdu(apdu, null), false);
    }

    @Test
    public void apduIsAnsweredFromTheDefaultCard() {
        // getInstance must hand out the service built in setUp before any tap, so the manager and
        // the test reach the same object.
        assertSame(service, HceClientService.getInstance());
        String answer = send(SELECT);
        assertTrue(answer, answer.contains(card.getCardId()) && answer.endsWith("9000"));
        // A command other than the select gets the fixed reply 6D00 rather than a card answer.
        assertEquals("6D00", send(new byte[]{(byte) 0x80, (byte) 0xA8, 0x00, 0x00, 0x00}));
    }

    @Test
    public void nextTapTakesTheNewDefaultCard() throws Exception {
        send(SELECT);
        // A link loss ends the tap, so the next SELECT is a new tap and picks up whatever card is
        // default by then.
        service.onDeactivated(HostApduService.DEACTIVATION_LINK_LOSS);
        CPSPaymentCard other = CpsTestSupport.readyCard(manager, "other", "psam-2");
        manager.setDefaultCard(other);
        String answer = send(SELECT);
        assertTrue(answer, answer.contains(other.getCardId()) && answer.endsWith("9000"));
    }

    @Test
    public void abortCloseAndReleaseLetTheNextApduStartANewTransaction() {
        CpsTestSupport.Recorder transactions = new CpsTestSupport.Recorder("tx", log);
        manager.setTransactionCallback(transactions);
        send(SELECT);
        manager.setTransactionCallback(transactions);
        send(SELECT);
        service.onDeactivated(HostApduService.DEACTIVATION_LINK_LOSS);
        send(SELECT);
        // Three taps around a re-set callback and a link loss must record exactly two starts,
        // which pins how many new transactions these steps open.
        assertEquals(Arrays.asList("tx STARTED", "tx STARTED"), log);

        manager.closeClientWhenPossible();
        // closeClientWhenPossible drops the instance and stops the service itself. After that,
        // every tap answers null until the manager is started again and a callback is set.
        assertNull(HceClientService.getInstance());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("null", send(SELECT));
        CpsTestSupport.start(manager, log);
        manager.setTransactionCallback(transactions);
        assertTrue(send(SELECT).endsWith("9000"));

        // releaseClient has the same effect on the reply as closing: null until a restart.
        manager.releaseClient();
        assertEquals("null", send(SELECT));
        CpsTestSupport.start(manager, log);
        manager.setTransactionCallback(transactions);
        assertTrue(send(SELECT).endsWith("9000"));
        // Each restart adds an init ok line ahead of its transaction, which gives the full order
        // asserted here.
        assertEquals(Arrays.asList("tx STARTED", "tx STARTED", "init ok", "tx STARTED", "init ok", "tx STARTED"), log);
    }

    @Test
    public void cardThatIsNotReadyGivesNoAnswerUntilActivated() throws Exception {
        // A card applied for but not activated becomes the second entry, after the ready card from
        // setUp.
        manager.applyCard(new com.melnerio.android.data.CPSApplyCardInformation("second"));
        CPSPaymentCard second = manager.getPaymentCards().get(1);
        manager.setDefaultCard(second);
        // While that card is default and not yet activated, the service gives no reply.
        assertEquals("null", send(SELECT));
        // Both activation steps run before the same card answers the next SELECT.
        manager.applyActivationCode2("123456");
        manager.activateCard2("", "psam-2");
        assertTrue(send(SELECT).contains(second.getCardId()));
    }
}
