/*
 * Runs one TSM set-up once for each maker string and checks that every run ends in SUCCESS with
 * the TSM supported, SE id SE01 and exactly one tsmPanData entry. Every maker's prerequisites are
 * put in place together: the service at 3.2.0, both wallet packages and a bound wallet service.
 * Each maker then finds whatever its own checks look for, and the same assertions hold for all of
 * them.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.belnefen.adapter.BelneFenAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.Arrays;
import java.util.Collection;

/**
 * The TSM path of each brand with its own wallet checks, up to the account query that carries the
 * wallet's TSM data (tsmSupported, the SE id and its card applications).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class QuickPassTsmPathTest extends PassTestBase {
    /**
     * One maker string per run, handed in by the runner from makers() through the constructor.
     */
    private final String maker;

    public QuickPassTsmPathTest(String maker) {
        this.maker = maker;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> makers() {
        // Each inner array is one constructor argument list, and the name pattern "{0}" puts the
        // maker into each test's name.
        return Arrays.asList(new Object[][]{{"Huawei"}, {"vivo"}, {"OPPO"}, {"Xiaomi"}, {"samsung"}});
    }

    @Test
    public void tsmPath_reachesTheAccountQueryWithTheTsmData() throws Exception {
        phone(maker, true, true);
        tsmService();
        install("com.unionpay.tsmservice", "3.2.0", 320);
        install("com.vivo.wallet", "5.2", 5200);
        install("com.finshell.wallet", "4.1", 4100);
        // Built with (false, true), unlike the (false, false) wallet that makes the activity leave
        // the TSM for HCE.
        BelneFenAdapter.Wallet wallet = new BelneFenAdapter.Wallet(false, true);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.huawei.nfc.action.OPEN_API").setPackage("com.huawei.wallet"),
                new ComponentName("com.huawei.wallet", "NfcService"), wallet);
        // Xiaomi goes on with the TSM only where the account's TSM control lets it.
        start(account("{\"tsmControlInfo\":{\"tsmPayName\":\"TSM_PAY\"}}"));

        assertEquals(SUCCESS, result());
        assertTrue(QuickPassActivity.tsmSupported);
        assertEquals("SE01", QuickPassActivity.seId);
        assertEquals(1, QuickPassActivity.tsmPanData.size());
        // The secure component must be made ready only on the maker whose wallet binds this
        // service; for every other maker the bound wallet is never touched.
        assertEquals(maker.equals("Huawei"), wallet.isSecureComponentReady());
    }
}
