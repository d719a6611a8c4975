/*
 * Base for Robolectric tests of QuickPassActivity. Before each test it starts a fresh
 * QuickPassBackend, resets the CpsTestSupport manager, and fills CoreConfig. It also clears the
 * static fields of QuickPassActivity, CardInfoHolder, QuickpassFlags and TsmServiceState so one
 * test's values cannot reach the next, and sets a phone without NFC. After each test it stops the
 * backend. Subclasses shape the phone with phone, tsmService and install, start the activity with
 * start, and then use waitUntil and its helpers to wait for a result, a dialog or a started
 * screen.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jd.lib.quickpass.R;
import com.quanotor.payment.quickpass.QuickpassFlags;
import com.quanotor.payment.quickpass.backend.QuickPassBackend;
import com.quanotor.payment.quickpass.core.CoreConfig;
import com.quanotor.payment.quickpass.counter.entity.QuickpassQueryAccountVo;
import com.quanotor.payment.quickpass.counter.ui.CardInfoHolder;
import com.quanotor.payment.quickpass.hce.CpsTestSupport;
import com.unionpay.tsmservice.TsmServiceState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * A host for QuickPassActivity: the server replacement on loopback, CoreConfig as a host app sets
 * it, a phone made to order, and the activity's static state reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PassTestBase {
    /**
     * A quickpass_Result JSON with status QUICKPASS_PAY_SUCCESS, for tests to compare with what
     * result() returns.
     */
    static final String SUCCESS = "{\"quickpassStatus\":\"QUICKPASS_PAY_SUCCESS\"}";

    Application app;
    QuickPassBackend backend;
    /**
     * activity is set only by start and read by result and waitForStartedActivity, so start must
     * be called before either of them.
     */
    QuickPassActivity activity;

    @Before
    public void setUpHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new backend for each test, whose url() becomes CoreConfig.serverUrl below.
        backend = QuickPassBackend.start();
        CpsTestSupport.freshManager();
        CoreConfig.pin = "user_open";
        CoreConfig.token = "token";
        CoreConfig.appName = "test";
        CoreConfig.serverUrl = backend.url();
        // These statics outlive an activity within the same JVM, so each is set back to its
        // starting value here. Any new static state added to these classes must also be reset here
        // to keep tests independent.
        QuickPassActivity.tsmInterface = null;
        QuickPassActivity.tsmPanData = new ArrayList<>();
        QuickPassActivity.tsmPayStatus = null;
        QuickPassActivity.tsmPayErrorType = null;
        QuickPassActivity.seId = null;
        QuickPassActivity.tsmEnabled = false;
        QuickPassActivity.hceReady = false;
        QuickPassActivity.tsmSupported = false;
        CardInfoHolder.accountInfo = null;
        CardInfoHolder.cardInfo = null;
        CardInfoHolder.nfcSettingPending = false;
        CardInfoHolder.backEnabled = true;
        QuickpassFlags.skipNextDispatch = false;
        QuickpassFlags.needDispatch = false;
        TsmServiceState.reset();
        // The default phone has no NFC feature. Tests call phone again to change that.
        phone("Google", false, false);
    }

    @After
    public void stopHost() {
        backend.stop();
    }

    /**
     * nfcOn applies only when nfc is true. Without the feature, the adapter is left alone.
     */
    void phone(String maker, boolean nfc, boolean nfcOn) {
        ShadowBuild.setManufacturer(maker);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, nfc);
        if (nfc) {
            shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(nfcOn);
        }
    }

    /**
     * The UnionPay TSM service with a secure element holding one card, and a usable wallet.
     */
    static void tsmService() {
        // tsmService only adds values and does not reset, so it relies on setUpHost having already
        // cleared TsmServiceState.
        TsmServiceState.installed = true;
        TsmServiceState.seId = "SE01";
        TsmServiceState.seApps.put("A0000003330101", "6200000000000009");
    }

    void install(String packageName, String versionName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Builds the same extra type that start puts under "quickpass_processer". Gson gives null for
     * empty text.
     */
    static QuickpassQueryAccountVo account(String json) {
        return new Gson().fromJson(json, QuickpassQueryAccountVo.class);
    }

    QuickPassActivity start(QuickpassQueryAccountVo extra) {
        Intent intent = new Intent(app, QuickPassActivity.class).putExtra("quickpass_processer", extra);
        // setup() runs create, start and resume before the activity is stored in the field and
        // returned.
        activity = Robolectric.buildActivity(QuickPassActivity.class, intent).setup().get();
        return activity;
    }

    /**
     * Runs the main looper until the condition holds, giving the server and the background steps
     * up to 20 seconds.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The 20000 ms deadline is measured in wall-clock time, so the backend and background
        // threads get real time.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Each pass runs the tasks queued on the main looper before testing the condition, so
            // a condition that a just-posted task makes true is seen.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Once the deadline has passed and the condition is still false, the assert fails with
            // "timed out" instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /**
     * The activity's result once it ends: code 1024 and the quickpass_Result JSON.
     */
    String result() throws InterruptedException {
        // result waits for the activity to finish and then requires result code 1024. The
        // quickpass_Result extra is read from the result intent, so a finish without a result
        // intent makes this throw.
        waitUntil(activity::isFinishing);
        assertEquals(1024, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringExtra("quickpass_Result");
    }

    static Dialog waitForDialog() throws InterruptedException {
        // Only a showing dialog counts, because getLatestDialog may still return one that was
        // dismissed.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        // The id must name a TextView inside the dialog, or the cast fails.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void confirm(Dialog dialog) {
        // Clicks the dialog's confirm button, found by jdpay_cpdialog_btn_ok, so the dialog must
        // use the SDK layout that has that id.
        dialog.findViewById(R.id.jdpay_cpdialog_btn_ok).performClick();
    }

    ShadowActivity.IntentForResult waitForStartedActivity() throws InterruptedException {
        // peek leaves the entry in the queue, so the get call below removes and returns that same
        // entry.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult();
    }
}
