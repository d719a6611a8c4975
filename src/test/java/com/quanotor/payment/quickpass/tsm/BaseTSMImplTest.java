/*
 * Runs the three BaseTSMImpl subclasses listed in BRANDS against the simulated TSM service in
 * TsmServiceState, each built by TsmFactory and bound as the activity would. Tests set that state
 * and the static fields of QuickPassActivity and BaseTSMImpl, then call the bridge through
 * TsmTestSupport.answer. They check both the callback value and the statics the bridge writes.
 * Because mUPTsmAddon and the QuickPassActivity fields are static and shared across brands, each
 * loop or test resets them first, either with usablePhone or by setting them directly.
 */
package com.quanotor.payment.quickpass.tsm;

import static com.quanotor.payment.quickpass.tsm.TsmTestSupport.answer;
import static com.quanotor.payment.quickpass.tsm.TsmTestSupport.assertCallsFail;
import static com.quanotor.payment.quickpass.tsm.TsmTestSupport.connected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;
import com.quanotor.payment.quickpass.util.JsonUtil;
import com.unionpay.tsmservice.TsmServiceState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The bridges over the plain addon: Huawei/Samsung, vivo and OPPO.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTSMImplTest {
    /**
     * Order matters: the first entry is taken alone for the full path, and subList(1, 3) picks the
     * other two.
     */
    private static final List<Class<? extends BaseTSMImpl>> BRANDS =
            Arrays.asList(HuaweiSamsangTSMImpl.class, VIVOTSMImpl.class, OPPOTSMImpl.class);

    @Before
    public void setUp() {
        // Resets every static the bridges read or write, so no test sees another's results.
        TsmTestSupport.usablePhone();
    }

    @Test
    public void huaweiWholeTsmPath() {
        final TSMCommonInterface tsm = connected(HuaweiSamsangTSMImpl.class);
        // Binding and then idling the main looper is what sets this flag; usablePhone leaves it
        // false.
        assertTrue(QuickPassActivity.tsmSupported);

        // init reports success with an empty string, not a payload.
        assertEquals("", answer(tsm::init).success);
        assertEquals(TsmTestSupport.SE_ID, answer(tsm::getSeid).success);
        assertEquals(TsmTestSupport.SE_ID, QuickPassActivity.seId);
        // Only the side effect matters here: the service's app list from usablePhone is copied
        // into tsmPanData as aid and token pairs.
        answer(tsm::getSEAppList);
        assertEquals("[{\"appAid\":\"A00000033301010101\",\"tokenPan\":\"6200000000000001\"}]",
                JsonUtil.toJson(QuickPassActivity.tsmPanData, List.class));
        assertVendorPayCalls(tsm);
    }

    @Test
    public void vivoAndOppoVendorPayCalls() {
        for (Class<? extends BaseTSMImpl> brand : BRANDS.subList(1, 3)) {
            // Reset inside the loop because the previous brand's calls left the shared statics
            // set.
            TsmTestSupport.usablePhone();
            assertVendorPayCalls(connected(brand));
        }
    }

    /**
     * Pay status, the user's card encrypted and added (with progress), then vendor pay activated.
     */
    private static void assertVendorPayCalls(final TSMCommonInterface tsm) {
        // The status is both answered and stored in tsmPayStatus for the activity to read.
        assertEquals("AVAILABLE", answer(tsm::getPayStatues).success);
        assertEquals("AVAILABLE", QuickPassActivity.tsmPayStatus);
        // encryptData works on the card in CardInfoHolder, so the card added next carries its
        // elecCardNo as tokenPan.
        final String encrypted = answer(tsm::encryptData).success;
        // The same Result serves as both the result callback and the progress callback. Progress
        // arrives as tag:value: addCard:30, then 60, then 100.
        TsmTestSupport.Result added = answer(r -> tsm.addCardToVendorPay(encrypted, r, r));
        assertEquals(Arrays.asList("addCard:30", "addCard:60", "addCard:100"), added.progress);
        assertEquals("{\"appAid\":\"A00000033301010102\",\"tokenPan\":\"6200000000000002\"}", added.success);
        assertEquals("AVAILABLE", answer(tsm::activateVendorPay).success);
    }

    @Test
    public void withoutAddonEveryCallFails() {
        for (Class<? extends BaseTSMImpl> brand : BRANDS) {
            // The addon field is static, so nulling it once per brand stands for a service that
            // never bound. tsmSupported is set true so the failing calls can be seen to turn it
            // off.
            BaseTSMImpl.mUPTsmAddon = null;
            QuickPassActivity.tsmSupported = true;
            TSMCommonInterface tsm = new TsmFactory(Robolectric.buildActivity(Activity.class).setup().get()).newInstance(brand);
            assertCallsFail(tsm);
            // activateVendorPay is left out of assertCallsFail and checked here only for a
            // non-null failure.
            assertNotNull(brand.getSimpleName(), answer(tsm::activateVendorPay).failure);
        }
    }

    @Test
    public void serviceAbsentNeverConnects_callsFail() {
        // With the service uninstalled, bindUPServer returns false and clears tsmSupported before
        // any call is made.
        TsmServiceState.installed = false;
        for (Class<? extends BaseTSMImpl> brand : BRANDS) {
            QuickPassActivity.tsmSupported = true;
            TSMCommonInterface tsm = new TsmFactory(Robolectric.buildActivity(Activity.class).setup().get()).newInstance(brand);
            assertFalse(tsm.bindUPServer());
            assertFalse(QuickPassActivity.tsmSupported);
            assertCallsFail(tsm);
            assertNotNull(brand.getSimpleName(), answer(tsm::activateVendorPay).failure);
        }
    }

    @Test
    public void activityGone_callsStillAnswerTheFailure() {
        BaseTSMImpl tsm = (BaseTSMImpl) connected(HuaweiSamsangTSMImpl.class);
        // Clearing the activity reference does not stop the callbacks: failures still reach the
        // caller.
        tsm.mActivity.clear();
        TsmServiceState.installed = false;
        // Failure texts name the call, then where it failed. Here the remote call threw, giving
        // getSeid;catch;RemoteException: followed by the service's message.
        assertEquals("getSeid;catch;RemoteException:TSM service is gone", answer(tsm::getSeid).failure);
        tsm.unBindUPServer();
        // Once unbound, the call does not reach the service, and the text names the call and the
        // lost connection.
        assertEquals("getSeid;UPTsmAddon is not connected.", answer(tsm::getSeid).failure);
        BaseTSMImpl.mUPTsmAddon = null;
        // With no addon at all, init fails with a bare message that carries no call name.
        assertEquals("UPTsmAddon is null", answer(tsm::init).failure);
        assertNotNull(answer(tsm::activateVendorPay).failure);
    }

    @Test
    public void walletErrorTypeFailsTheStatus_andTheNextQueryClearsIt() {
        for (Class<? extends BaseTSMImpl> brand : BRANDS) {
            TsmTestSupport.usablePhone();
            TSMCommonInterface tsm = connected(brand);
            // A wallet that is not logged in turns the status query into a failure. The failure
            // text is the error type, which is also kept in tsmPayErrorType, while tsmPayStatus
            // becomes UNAVAILABLE.
            TsmServiceState.walletLoggedIn = false;
            assertEquals("ACCOUNT_NOT_LOGIN", answer(tsm::getPayStatues).failure);
            assertEquals("ACCOUNT_NOT_LOGIN", QuickPassActivity.tsmPayErrorType);
            assertEquals("UNAVAILABLE", QuickPassActivity.tsmPayStatus);

            TsmServiceState.walletLoggedIn = true;
            // The next successful query sets the error type back to null.
            assertEquals("AVAILABLE", answer(tsm::getPayStatues).success);
            assertNull(QuickPassActivity.tsmPayErrorType);
        }
    }

    @Test
    public void noSecureElementFailsInit_goneServiceFailsCalls() {
        // No secure element makes init fail and marks the TSM unsupported; getSeid then fails the
        // same way.
        TsmServiceState.seId = null;
        TSMCommonInterface tsm = connected(HuaweiSamsangTSMImpl.class);
        assertEquals("SE_NOT_AVAILABLE", answer(tsm::init).failure);
        assertFalse(QuickPassActivity.tsmSupported);
        assertEquals("SE_NOT_AVAILABLE", answer(tsm::getSeid).failure);

        // After the service goes away, the app list and pay status calls fail with different
        // texts, both pinned here.
        TsmServiceState.installed = false;
        assertEquals("UPTsmAddon RemoteException.", answer(tsm::getSEAppList).failure);
        assertEquals("fail", answer(tsm::getPayStatues).failure);
    }

    @Test
    public void factoryWithoutActivityConstructorGivesNull() {
        // TSMCommonInterface has no constructor taking an activity, so the factory returns null
        // instead of throwing. A built but not set-up activity is enough for this.
        assertNull(new TsmFactory(Robolectric.buildActivity(Activity.class).get()).newInstance(TSMCommonInterface.class));
    }
}
