/*
 * Runs XiaomiTSMImpl, built by TsmFactory, against the simulated service in TsmServiceState, using
 * the fixture in TsmTestSupport. It follows the same path as the other bridges but differs where
 * asserted: activateVendorPay answers an empty string and starts a wallet activity, and its
 * failure texts carry no call name. mActivity and mUPTsmAddon are private to this class, so the
 * tests reach them through reflection.
 */
package com.quanotor.payment.quickpass.tsm;

import static com.quanotor.payment.quickpass.tsm.TsmTestSupport.answer;
import static com.quanotor.payment.quickpass.tsm.TsmTestSupport.assertCallsFail;
import static com.quanotor.payment.quickpass.tsm.TsmTestSupport.connected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;
import com.quanotor.payment.quickpass.util.JsonUtil;
import com.unionpay.tsmservice.TsmServiceState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * The Xiaomi bridge, over the mi addon.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaomiTSMImplTest {

    @Before
    public void setUp() {
        TsmTestSupport.usablePhone();
    }

    @Test
    public void wholeTsmPath_activateOpensTheWallet() {
        // The activity is kept so its shadow can show the intent that activateVendorPay starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final TSMCommonInterface tsm = connected(activity, XiaomiTSMImpl.class);
        assertTrue(QuickPassActivity.tsmSupported);

        // Each step writes the same QuickPassActivity statics as the other bridges do.
        assertEquals("", answer(tsm::init).success);
        assertEquals(TsmTestSupport.SE_ID, answer(tsm::getSeid).success);
        assertEquals(TsmTestSupport.SE_ID, QuickPassActivity.seId);
        answer(tsm::getSEAppList);
        assertEquals("[{\"appAid\":\"A00000033301010101\",\"tokenPan\":\"6200000000000001\"}]",
                JsonUtil.toJson(QuickPassActivity.tsmPanData, List.class));
        assertEquals("AVAILABLE", answer(tsm::getPayStatues).success);
        final String encrypted = answer(tsm::encryptData).success;
        TsmTestSupport.Result added = answer(r -> tsm.addCardToVendorPay(encrypted, r, r));
        assertEquals(Arrays.asList("addCard:30", "addCard:60", "addCard:100"), added.progress);
        assertEquals("{\"appAid\":\"A00000033301010102\",\"tokenPan\":\"6200000000000002\"}", added.success);

        // Unlike the other bridges, activation answers an empty string and hands off to the wallet
        // app with a view intent aimed at its package.
        assertEquals("", answer(tsm::activateVendorPay).success);
        Intent wallet = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mipay.wallet", wallet.getPackage());
        assertEquals(Intent.ACTION_VIEW, wallet.getAction());
    }

    @Test
    public void walletErrorTypeFailsTheStatus() {
        TSMCommonInterface tsm = connected(XiaomiTSMImpl.class);
        // Without a default pay app, the status query fails, and the error type is both the
        // failure text and the value of tsmPayErrorType.
        TsmServiceState.defaultPayApp = false;
        assertEquals("DEFAULT_PAY_NOT_SET", answer(tsm::getPayStatues).failure);
        assertEquals("DEFAULT_PAY_NOT_SET", QuickPassActivity.tsmPayErrorType);
    }

    @Test
    public void serviceGoneAfterInit_getSeidAnswersTheFailure() {
        TSMCommonInterface tsm = connected(XiaomiTSMImpl.class);
        assertEquals("", answer(tsm::init).success);
        // Unbinding after a successful init makes getSeid fail without reaching the service and
        // marks the TSM unsupported.
        tsm.unBindUPServer();
        assertEquals("UPTsmAddon is not connected.", answer(tsm::getSeid).failure);
        assertFalse(QuickPassActivity.tsmSupported);
    }

    @Test
    public void activityGone_getSeidStillAnswersTheFailure() throws Exception {
        TSMCommonInterface tsm = connected(XiaomiTSMImpl.class);
        // The field is private, so reflection reaches it; clearing the weak reference stands for
        // an activity that has been collected.
        Field activity = XiaomiTSMImpl.class.getDeclaredField("mActivity");
        activity.setAccessible(true);
        ((WeakReference<?>) activity.get(tsm)).clear();
        // With the service also gone, the call still reports through the callback, with the remote
        // failure text.
        TsmServiceState.installed = false;
        assertEquals("UPTsmAddon RemoteException.", answer(tsm::getSeid).failure);
        tsm.unBindUPServer();
        assertEquals("UPTsmAddon is not connected.", answer(tsm::getSeid).failure);
    }

    @Test
    public void withoutAddonCallsFail() throws Exception {
        // The addon is a static field, so it is set with a null target. tsmSupported starts true
        // so assertCallsFail can see the calls turn it off.
        Field addon = XiaomiTSMImpl.class.getDeclaredField("mUPTsmAddon");
        addon.setAccessible(true);
        addon.set(null, null);
        QuickPassActivity.tsmSupported = true;
        assertCallsFail(new TsmFactory(Robolectric.buildActivity(Activity.class).setup().get()).newInstance(XiaomiTSMImpl.class));
    }

    @Test
    public void serviceAbsentNeverConnects_initFails() {
        TsmServiceState.installed = false;
        QuickPassActivity.tsmSupported = true;
        TSMCommonInterface tsm = new TsmFactory(Robolectric.buildActivity(Activity.class).setup().get()).newInstance(XiaomiTSMImpl.class);
        // A missing service makes bind fail at once and clears tsmSupported; init then fails as
        // not connected.
        assertFalse(tsm.bindUPServer());
        assertFalse(QuickPassActivity.tsmSupported);
        assertEquals("UPTsmAddon is not connected.", answer(tsm::init).failure);
    }
}
