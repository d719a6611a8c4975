/*
 * A Robolectric run with no assertions that plays a host app starting QuickPassActivity against a
 * QuickPassBackend on loopback. run reads the system properties, starts the backend, and fills
 * CoreConfig. It then shapes the device with makeDevice, builds the account extra, and sets the
 * activity up. runUntilItStops drives the main looper until the activity finishes, starts another
 * screen or shows a dialog, and report prints whichever of these happened. The backend is stopped
 * in finally whatever the outcome.
 */
package com.quanotor.payment.quickpass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.widget.TextView;

import com.belnefen.adapter.BelneFenAdapter;
import com.google.gson.Gson;
import com.jd.lib.quickpass.R;
import com.quanotor.payment.quickpass.backend.QuickPassBackend;
import com.quanotor.payment.quickpass.core.CoreConfig;
import com.quanotor.payment.quickpass.counter.entity.QuickpassQueryAccountVo;
import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;
import com.unionpay.tsmservice.TsmServiceState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: a host app that starts quick pass, run under Robolectric. It starts the server
 * replacement on loopback, sets CoreConfig as a host app does, makes the device of the system
 * properties (brand: the maker, such as Huawei, vivo, OPPO, Xiaomi, samsung; nfc: true or false;
 * tsm: true for a phone with the UnionPay TSM service and a usable wallet; pin: the user, one of
 * the accounts in backend.json; tsmPayName: the TSM pay name of the account the host hands over,
 * empty for none), starts QuickPassActivity with that account as its
 * "quickpass_processer" extra, runs the main looper until the activity ends or waits for the user
 * (a dialog or another screen), and prints what it came to.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // Each setting is a JVM system property with a default, e.g. -Dnfc=true -Dtsm=true. With
        // none set, NFC and TSM are off and pin is user_open.
        String brand = System.getProperty("brand", "Xiaomi");
        boolean nfc = Boolean.parseBoolean(System.getProperty("nfc", "false"));
        boolean tsm = Boolean.parseBoolean(System.getProperty("tsm", "false"));
        String pin = System.getProperty("pin", "user_open");
        // The tsmPayName default follows tsm: TSM_PAY when tsm is true, empty otherwise.
        String tsmPayName = System.getProperty("tsmPayName", tsm ? "TSM_PAY" : "");

        // The backend starts before CoreConfig is filled so that its url() can become serverUrl.
        // The try ensures stop runs even if a later step throws.
        QuickPassBackend backend = QuickPassBackend.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // CoreConfig is filled the way a host app fills it before starting the activity. The
            // token is built from pin, so pin user_open gives host-token-user_open.
            CoreConfig.setContext(app);
            CoreConfig.pin = pin;
            CoreConfig.token = "host-token-" + pin;
            CoreConfig.appName = "HostExample";
            CoreConfig.serverUrl = backend.url();
            // The device is shaped before the activity is built, because setup() below runs
            // onCreate, onStart and onResume at once.
            makeDevice(app, brand, nfc, tsm);

            // The extra has an empty process and the chosen tsmPayName. For example, tsm=true with
            // no tsmPayName property gives
            // {"process":"","tsmControlInfo":{"tsmPayName":"TSM_PAY"}}.
            QuickpassQueryAccountVo account = new Gson().fromJson(
                    "{\"process\":\"\",\"tsmControlInfo\":{\"tsmPayName\":\"" + tsmPayName + "\"}}",
                    QuickpassQueryAccountVo.class);
            Intent intent = new Intent(app, QuickPassActivity.class)
                    .putExtra("quickpass_processer", account);
            System.out.println("Host: brand=" + brand + ", nfc=" + nfc + ", tsm=" + tsm + ", pin=" + pin
                    + ", server=" + backend.url());
            // setup() takes the activity through create, start, resume and visible before get
            // returns it.
            QuickPassActivity activity = Robolectric.buildActivity(QuickPassActivity.class, intent)
                    .setup().get();
            // The started intent, or null, is reported together with the activity's state at that
            // moment.
            report(activity, runUntilItStops(activity));
        } finally {
            backend.stop();
        }
    }

    /**
     * A phone of the brand: its NFC; with tsm, the UnionPay TSM service with a secure element and
     * a usable wallet. The UnionPay service and the brand's wallet are installed in versions the
     * server accepts, and the wallet's NFC service is logged in.
     */
    private static void makeDevice(Application app, String brand, boolean nfc, boolean tsm) {
        // The manufacturer comes from brand. reset clears TsmServiceState before this run's values
        // are set, so nothing from an earlier run carries over.
        ShadowBuild.setManufacturer(brand);
        TsmServiceState.reset();
        TsmServiceState.installed = tsm;
        TsmServiceState.nfcOn = nfc;
        // The secure-element id and the single app entry are fixed values that the TSM service
        // state reports. Whether the service is installed and NFC is on follows tsm and nfc.
        TsmServiceState.seId = "01020304050607080910";
        TsmServiceState.seApps.put("A00000033301010101", "6200000000000001");
        // FEATURE_NFC follows nfc. The adapter is only looked up and enabled when nfc is true.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, nfc);
        if (nfc) {
            shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        }
        // The three packages are installed with versionName 9.0.0 and versionCode 9000 whatever
        // the brand, so the device always has them.
        install(app, "com.unionpay.tsmservice", "9.0.0", 9000);
        install(app, "com.vivo.wallet", "9.0.0", 9000);
        install(app, "com.finshell.wallet", "9.0.0", 9000);
        // A bindService call with this action and package is answered with the given component
        // name and a BelneFenAdapter.Wallet built with false and true as its service.
        Intent walletService = new Intent("com.huawei.nfc.action.OPEN_API").setPackage("com.huawei.wallet");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(walletService,
                new ComponentName("com.huawei.wallet", "WalletNfcService"),
                new BelneFenAdapter.Wallet(false, true));
    }

    /**
     * Registers a PackageInfo with the given name and versions in Robolectric's package manager,
     * so package and version queries find it.
     */
    private static void install(Application app, String packageName, String versionName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Runs the main looper, and gives the server and the background steps time, until the
     * activity ends, opens another screen or shows a dialog; 30 seconds at most.
     */
    private static Intent runUntilItStops(QuickPassActivity activity) throws InterruptedException {
        // The 30000 ms deadline is measured in wall-clock time, so the backend and background
        // threads get real time between passes.
        ShadowActivity shadow = shadowOf(activity);
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // idle runs every task queued on the main looper at that moment. Work posted later
            // from background threads runs only on a later pass, which is why the loop repeats.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent from the shadow's queue, so it is returned
            // from here rather than read again later.
            Intent started = shadow.getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog counts only while it is showing, so one that was already dismissed does not
            // stop the loop.
            if (activity.isFinishing() || started != null || (dialog != null && dialog.isShowing())) {
                return started;
            }
            // The 20 ms sleep gives the server and background steps time to progress before the
            // next idle.
            Thread.sleep(20);
        }
        // After the deadline, null is returned, and report checks the activity and the latest
        // dialog again by itself.
        return null;
    }

    private static void report(QuickPassActivity activity, Intent started) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The checks follow the same order as the loop: a finishing activity first, then a started
        // screen, then a showing dialog.
        if (activity.isFinishing()) {
            ShadowActivity shadow = shadowOf(activity);
            System.out.println("Result code: " + shadow.getResultCode());
            Intent data = shadow.getResultIntent();
            // The result intent may be null when the activity finished without one, so the extra
            // is only read when it exists.
            System.out.println("quickpass_Result: " + (data == null ? null : data.getStringExtra("quickpass_Result")));
        } else if (started != null) {
            System.out.println("Opened: " + started.getComponent() + " " + started.getExtras()
                    + (started.getData() == null ? "" : " " + started.getData()));
        } else if (dialog != null && dialog.isShowing()) {
            // The message is read from R.id.txt_msg, so this assumes the showing dialog has a
            // TextView with that id.
            System.out.println("Dialog: " + ((TextView) dialog.findViewById(R.id.txt_msg)).getText());
        } else {
            // With nothing else to report, the text of the latest toast hints at the step reached.
            // It is null if no toast appeared.
            System.out.println("Still running after 30 seconds; last message: "
                    + ShadowToast.getTextOfLatestToast());
        }
    }
}
