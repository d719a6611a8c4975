/*
 * Drives QuickPassActivity through its start-up paths under Robolectric and checks where each path
 * ends. The end state covers the result string, the static fields the activity leaves (hceReady,
 * tsmSupported, seId, tsmPayStatus), the saved registedUserId and the card held in CardInfoHolder.
 * Each test first sets the phone, the installed packages and TsmServiceState through PassTestBase
 * helpers, then calls start. It then either reads result() or waits for a tip dialog, confirms it
 * and checks the Intent the activity starts next. The later tests feed results for request codes
 * 911, 5 and 1024 back through callOnActivityResult to follow the flow after a page returns.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;

import com.belnefen.adapter.BelneFenAdapter;
import com.google.gson.Gson;
import com.jd.lib.quickpass.R;
import com.melnerio.android.hceclient.CPSPaymentCard;
import com.quanotor.payment.quickpass.core.CoreConfig;
import com.quanotor.payment.quickpass.core.ui.BrowserActivity;
import com.quanotor.payment.quickpass.counter.entity.QuickpassCardInfo;
import com.quanotor.payment.quickpass.counter.ui.CardInfoHolder;
import com.quanotor.payment.quickpass.hce.CpsManager;
import com.quanotor.payment.quickpass.hce.CpsTestSupport;
import com.quanotor.payment.quickpass.tsm.HuaweiSamsangTSMImpl;
import com.quanotor.payment.quickpass.tsm.VIVOTSMImpl;
import com.quanotor.payment.quickpass.tsm.XiaomiTSMImpl;
import com.quanotor.payment.quickpass.util.SharedPrefsUtil;
import com.unionpay.tsmservice.TsmServiceState;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

public class QuickPassActivityTest extends PassTestBase {

    /** A READY HCE card of this phone, made the default card when asked. */
    private CPSPaymentCard hceCard(String elements, boolean makeDefault) throws Exception {
        CpsManager manager = CpsManager.getInstance();
        // Starts the singleton's client with a throwaway log list, because readyCard can only
        // apply for and activate a card on a started client.
        CpsTestSupport.start(manager, new ArrayList<String>());
        CPSPaymentCard card = CpsTestSupport.readyCard(manager, elements, "PSAM1");
        if (makeDefault) {
            // Left false for a second card, so that a test can later make that card the default
            // through the sign page instead.
            manager.setDefaultCard(card);
        }
        return card;
    }

    @Test
    public void withoutNfc_queriesTheAccountWithoutTokenPanAndReturnsItsResult() throws Exception {
        // No phone or card is prepared here. Success with an empty token PAN and an unset
        // registedUserId shows the account was queried without any HCE data.
        start(null);
        assertEquals(SUCCESS, result());
        assertEquals("", CardInfoHolder.cardInfo.getTokenPan());
        assertEquals("", SharedPrefsUtil.getString("registedUserId", ""));
    }

    @Test
    public void withNfcTheFirstTime_startsHceSavesTheUserAndSendsTheDefaultCard() throws Exception {
        phone("Google", true, true);
        // The card is made the default before start, because the token PAN sent with the account
        // query is expected to be this default card's id.
        CPSPaymentCard card = hceCard("elements-1", true);
        start(null);
        assertEquals(SUCCESS, result());
        assertTrue(QuickPassActivity.hceReady);
        assertEquals("user_open", SharedPrefsUtil.getString("registedUserId", ""));
        assertEquals(card.getCardId(), CardInfoHolder.cardInfo.getTokenPan());
    }

    @Test
    public void withNfcAfterTheUserChanged_clearsTheOldDataAndInitializesAgain() throws Exception {
        phone("Google", true, true);
        hceCard("elements-of-the-old-user", true);
        // Storing a different id before start makes the activity see a user change. The old user's
        // cards are dropped, the new id is saved and no token PAN is sent.
        SharedPrefsUtil.putString("registedUserId", "old_user");
        start(null);
        assertEquals(SUCCESS, result());
        assertTrue(CpsManager.getInstance().getPaymentCards().isEmpty());
        assertEquals("user_open", SharedPrefsUtil.getString("registedUserId", ""));
        assertEquals("", CardInfoHolder.cardInfo.getTokenPan());
    }

    @Test
    public void sdkRefused_failsWithTheServersCode() throws Exception {
        // The real Resources are kept so that only the internal version string is replaced; every
        // other id still resolves through super.
        Resources real = CoreConfig.resources;
        CoreConfig.resources = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public String getString(int id) {
                // Answering "0.9" as the version makes the server's SDK check refuse it, and the
                // activity passes the server's code through in the fail JSON.
                return id == R.string.quick_pass_version_internal ? "0.9" : super.getString(id);
            }
        };
        start(null);
        assertEquals("{\"quickpassStatus\":\"QUICKPASS_PAY_FAIL\",\"errorCode\":\"SDK_VERSION_TOO_LOW\"}", result());
    }

    @Test
    public void backKey_isIgnoredWhileBackIsDisabled() {
        start(null);
        // On recent Android versions a root activity is moved to the back instead of finished on
        // back, so the shadow is told it is not the root for isFinishing to reflect the back key.
        shadowOf(activity).setIsTaskRoot(false);
        CardInfoHolder.backEnabled = false;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        CardInfoHolder.backEnabled = true;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void walletNotLoggedIn_showsTheTipAndItsConfirmGoesOnThroughTheWallet() throws Exception {
        phone("samsung", false, false);
        tsmService();
        // The wallet starts logged out so that the not-logged-in tip appears. It is switched to
        // logged in before the confirm, so the retry through the wallet ends with the TSM
        // supported and status AVAILABLE.
        TsmServiceState.walletLoggedIn = false;
        install("com.unionpay.tsmservice", "3.2.0", 320);
        start(null);
        Dialog tip = waitForDialog();
        assertEquals(HuaweiSamsangTSMImpl.ACCOUNT_NOT_LOGIN_CONTENT, text(tip, R.id.txt_msg));
        assertEquals(HuaweiSamsangTSMImpl.ACCOUNT_NOT_LOGIN_BTN_CONTENT, text(tip, R.id.jdpay_cpdialog_btn_ok));

        TsmServiceState.walletLoggedIn = true;
        confirm(tip);
        assertEquals(SUCCESS, result());
        assertTrue(QuickPassActivity.tsmSupported);
        assertEquals("AVAILABLE", QuickPassActivity.tsmPayStatus);
    }

    @Test
    public void xiaomiFindPhoneOff_showsItsTipThatOpensTheWallet() throws Exception {
        phone("Xiaomi", true, true);
        tsmService();
        // With the find-phone switch off, this maker's tip is expected. The account carries a
        // tsmPayName so that the TSM path is taken and the find-phone check is reached at all.
        TsmServiceState.findPhoneOn = false;
        install("com.unionpay.tsmservice", "3.2.0", 320);
        start(account("{\"tsmControlInfo\":{\"tsmPayName\":\"TSM_PAY\"}}"));
        Dialog tip = waitForDialog();
        assertEquals(XiaomiTSMImpl.MI_FIND_MOBILE, text(tip, R.id.txt_msg));
        assertEquals(XiaomiTSMImpl.MI_SET_BTN_CONTENT, text(tip, R.id.jdpay_cpdialog_btn_ok));
        confirm(tip);
        // Confirming the tip must start an Intent aimed at the maker's wallet package.
        assertEquals("com.mipay.wallet", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void accountQueryFailed_endsWithTheServersCode() throws Exception {
        // An unknown pin makes the account query fail, and the activity reports the server's
        // ACCOUNT_NOT_FOUND code rather than a generic one.
        CoreConfig.pin = "nobody";
        start(null);
        assertEquals("{\"quickpassStatus\":\"QUICKPASS_PAY_FAIL\",\"errorCode\":\"ACCOUNT_NOT_FOUND\"}", result());
    }

    @Test
    public void huaweiWalletThatCantCreateTheSecureComponent_leavesTheTsmForHce() throws Exception {
        phone("Huawei", true, true);
        tsmService();
        install("com.unionpay.tsmservice", "3.2.0", 320);
        // A wallet service built with (false, false) is bound for the OPEN_API intent. The run
        // still succeeds, but with tsmSupported false and a null seId, so payment stays on HCE.
        BelneFenAdapter.Wallet loggedOut = new BelneFenAdapter.Wallet(false, false);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.huawei.nfc.action.OPEN_API").setPackage("com.huawei.wallet"),
                new ComponentName("com.huawei.wallet", "NfcService"), loggedOut);
        start(null);
        assertEquals(SUCCESS, result());
        assertFalse(QuickPassActivity.tsmSupported);
        assertNull(QuickPassActivity.seId);
    }

    @Test
    public void walletTooOldForVendorPay_asksForItsUpgrade() throws Exception {
        phone("samsung", false, false);
        tsmService();
        // Only vendorPaySupported is turned off, so the dialog shown is the tip that the phone
        // wallet app is too old, and not an earlier check's tip.
        TsmServiceState.vendorPaySupported = false;
        install("com.unionpay.tsmservice", "3.2.0", 320);
        start(null);
        assertTrue(text(waitForDialog(), R.id.txt_msg).contains("手机钱包APP版本过低"));
    }

    @Test
    public void walletTipForNfcOff_opensTheNfcSettings() throws Exception {
        phone("vivo", false, false);
        tsmService();
        // NFC is reported off by the TSM service state rather than by phone(). A wallet is
        // installed, so the NFC tip is the check that fails.
        TsmServiceState.nfcOn = false;
        install("com.unionpay.tsmservice", "3.2.0", 320);
        install("com.vivo.wallet", "5.2", 5200);
        start(null);
        Dialog tip = waitForDialog();
        assertEquals(VIVOTSMImpl.NFC_NOT_AVAILABLE_CONTENT, text(tip, R.id.txt_msg));
        confirm(tip);
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void unionPayServiceOutdated_showsTheDownloadDialogThatOpensTheDownload() throws Exception {
        phone("OPPO", false, false);
        tsmService();
        // The service is installed at 3.0.0 (code 300) instead of the 3.2.0 other tests use, so
        // the upgrade dialog comes up. Confirming it starts an Intent whose data is the maker's
        // download URL.
        install("com.unionpay.tsmservice", "3.0.0", 300);
        install("com.finshell.wallet", "5.0", 5000);
        start(null);
        Dialog download = waitForDialog();
        assertEquals("请先升级银联安全组件", text(download, R.id.txt_msg));
        confirm(download);
        assertEquals("http://127.0.0.1/download/oppo/unionpay-tsm.apk",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void tsmInitFailed_downgradesToHce() throws Exception {
        phone("samsung", false, false);
        tsmService();
        // A null SE id makes TSM initialization fail. The activity keeps going on HCE and ends in
        // SUCCESS with tsmSupported false.
        TsmServiceState.seId = null;
        install("com.unionpay.tsmservice", "3.0.0", 300);
        start(null);
        assertEquals(SUCCESS, result());
        assertFalse(QuickPassActivity.tsmSupported);
        assertNull(QuickPassActivity.seId);
    }

    @Test
    public void huaweiWithNfcOff_showsTheNfcTipThatOpensTheSettings() throws Exception {
        // The last phone() flag false is the NFC-off case, and it gives this maker's NFC tip
        // straight from start, with no TSM service set up.
        phone("Huawei", true, false);
        start(null);
        Dialog tip = waitForDialog();
        assertEquals("请先打开手机的NFC开关", text(tip, R.id.txt_msg));
        assertEquals("去设置", text(tip, R.id.jdpay_cpdialog_btn_ok));
        confirm(tip);
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void signPage_opensFor911_thenTheAccountsHceCardBecomesTheDefault() throws Exception {
        phone("Google", true, true);
        // Two READY cards are prepared. The first becomes the default before start, and the second
        // is only made the account's card after signing.
        hceCard("elements-1", true);
        CPSPaymentCard signed = hceCard("elements-2", false);
        CoreConfig.pin = "user_sign";
        start(null);
        ShadowActivity.IntentForResult signPage = waitForStartedActivity();
        // Request code 911 marks the sign page, and its result is what resumes the flow below.
        assertEquals(911, signPage.requestCode);
        assertEquals(BrowserActivity.class.getName(), signPage.intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/quickpass/sign", signPage.intent.getStringExtra(BrowserActivity.EXTRA_URL));

        // CardInfoHolder.cardInfo is replaced by JSON that names the second card's token PAN, so
        // the 911 result must make that card the HCE default.
        CardInfoHolder.cardInfo = new Gson().fromJson("{\"tokenPan\":\"" + signed.getCardId() + "\"}",
                QuickpassCardInfo.class);
        shadowOf(activity).callOnActivityResult(911, Activity.RESULT_OK, null);
        assertEquals(SUCCESS, result());
        assertEquals(signed.getCardId(), CpsManager.getInstance().getDefaultCard().getCardId());
    }

    @Test
    public void signPage_withoutAKnownCard_asksTheAccountAgain() throws Exception {
        CoreConfig.pin = "user_sign";
        start(null);
        waitForStartedActivity();
        // The account is reset to an empty process and the pin is switched to "user_open". The 911
        // result, finding no known card, queries the account again and picks up that pin's card
        // number.
        CardInfoHolder.accountInfo = account("{\"process\":\"\"}");
        CoreConfig.pin = "user_open";
        shadowOf(activity).callOnActivityResult(911, Activity.RESULT_OK, null);
        assertEquals(SUCCESS, result());
        assertEquals("6200000000000002", CardInfoHolder.cardInfo.getElecCardNo());
    }

    @Test
    public void type1005FromAPage_marksOrClearsTheNfcSettingsOrCloses() {
        start(null);
        // Result code 1005 with TYPE "1" marks the NFC settings as pending, "3" clears that mark
        // and "2" finishes the activity.
        shadowOf(activity).callOnActivityResult(5, 1005, new Intent().putExtra("TYPE", "1"));
        assertTrue(CardInfoHolder.nfcSettingPending);
        shadowOf(activity).callOnActivityResult(5, 1005, new Intent().putExtra("TYPE", "3"));
        assertFalse(CardInfoHolder.nfcSettingPending);
        shadowOf(activity).callOnActivityResult(5, 1005, new Intent().putExtra("TYPE", "2"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void after1024_opensTheStartAccountsPayInfoPage() {
        // The account given at start carries payInfoUrl. A 1024/1024 result must open that URL in
        // BrowserActivity under request code 922.
        start(account("{\"payInfoUrl\":\"http://127.0.0.1/payinfo\"}"));
        shadowOf(activity).callOnActivityResult(1024, 1024, new Intent());
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(922, page.requestCode);
        assertEquals("http://127.0.0.1/payinfo", page.intent.getStringExtra(BrowserActivity.EXTRA_URL));
    }
}
