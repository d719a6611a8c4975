/*
 * Runs the entry screen of the quick-pass card flow: it reads account data from the launching
 * intent, picks a TSM implementation by device type, binds a wallet service, and once the page is
 * ready dispatches either to CPS client setup over NFC or straight to an account query. Most steps
 * are asynchronous: HTTP, CPS and TSM callbacks and background tasks call back into the
 * package-private methods here (the per-device process methods, normalStart, initTsm,
 * delayInitCPClient and others), and results reach the UI as Message codes posted to handler.
 * State is shared through static fields (tsmInterface, tsmSupported, tsmEnabled, seId,
 * tsmPayStatus, tsmPanData) and through CardInfoHolder, CoreConfig and QuickpassFlags, so values
 * outlive a single activity instance. One CommonDialog field is reused for most prompts.
 * finishWithCancel and finishWithError both end the activity through finishWithResult, which
 * returns a JSON result with result code 1024.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melnerio.android.hceclient.CPSPaymentCard;
import com.belnefen.adapter.BelneFenAdapter;
import com.jd.lib.quickpass.R;
import com.jdjr.risk.biometric.core.BiometricManager;
import com.jdpay.common.bury.autobury.JDPayBury;
import com.jdpay.net.http.okhttp.OkhttpProvider;
import com.quanotor.payment.quickpass.QuanoTorLog;
import com.quanotor.payment.quickpass.QuickpassFlags;
import com.quanotor.payment.quickpass.trace.EventTracker;
import com.quanotor.payment.quickpass.trace.TrackingEventCode;
import com.quanotor.payment.quickpass.trace.TrackingPageCode;
import com.quanotor.payment.quickpass.util.DeviceTypeUtil;
import com.quanotor.payment.quickpass.util.JsonUtil;
import com.quanotor.payment.quickpass.util.ListUtil;
import com.quanotor.payment.quickpass.util.NfcUtil;
import com.quanotor.payment.quickpass.util.PackageUtil;
import com.quanotor.payment.quickpass.util.SharedPrefsUtil;
import com.quanotor.payment.quickpass.util.CardSwitchHelper;
import com.quanotor.payment.quickpass.core.CoreConfig;
import com.quanotor.payment.quickpass.core.ui.CPActivity;
import com.quanotor.payment.quickpass.counter.entity.QuickpassQueryAccountVo;
import com.quanotor.payment.quickpass.counter.entity.QuickpassResultInfo;
import com.quanotor.payment.quickpass.counter.entity.TsmPanData;
import com.quanotor.payment.quickpass.counter.entity.TsmPanInfo;
import com.quanotor.payment.quickpass.counter.protocol.AccountInfoRequest;
import com.quanotor.payment.quickpass.counter.protocol.MobileTypeCheckRequest;
import com.quanotor.payment.quickpass.counter.protocol.NfcCheckRequest;
import com.quanotor.payment.quickpass.counter.protocol.QuickpassMobileTypeCheckResponse;
import com.quanotor.payment.quickpass.counter.protocol.QuickpassNfcCheckResponse;
import com.quanotor.payment.quickpass.counter.protocol.SdkValidateRequest;
import com.quanotor.payment.quickpass.counter.ui.CardInfoHolder;
import com.quanotor.payment.quickpass.counter.ui.pass.presenter.PassPresenter;
import com.quanotor.payment.quickpass.counter.ui.pass.check.PassAuthChecker;
import com.quanotor.payment.quickpass.hce.CpsManager;
import com.quanotor.payment.quickpass.hce.CpsCallbacks.OperationCallback;
import com.quanotor.payment.quickpass.net.QPHttpService;
import com.quanotor.payment.quickpass.tsm.HuaweiSamsangTSMImpl;
import com.quanotor.payment.quickpass.tsm.OPPOTSMImpl;
import com.quanotor.payment.quickpass.tsm.TSMCommonInterface;
import com.quanotor.payment.quickpass.tsm.TsmFactory;
import com.quanotor.payment.quickpass.tsm.VIVOTSMImpl;
import com.quanotor.payment.quickpass.tsm.XiaomiTSMImpl;
import com.quanotor.payment.quickpass.widget.CPSecurityKeyBoard;
import com.quanotor.payment.quickpass.widget.dialog.CommonDialog;
import com.quanotor.payment.quickpass.widget.web.CloseRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Builds on CPActivity: onPageReady is overridden to start the dispatch, and bindPresenter,
 * startWebActivity and the inherited finish come from the parent.
 */
public class QuickPassActivity extends CPActivity {

    /**
     * 华为设备需先下载安全组件时的提示
     */
    public static String huaweiSecureComponentTip = "京东闪付已支持华为Pay，请先登录到华为钱包下载安全组件后再继续开通";
    /**
     * Read only by queryQuickpassAccountInfo, and only when NFC is supported; while it is null the
     * account query sends an empty string as the token PAN.
     */
    CPSPaymentCard paymentCard;

    /**
     * huaweiProcess tests this for null just before preparation; with no service object set, it
     * calls normalStart instead of starting HuaweiPrepareTask.
     */
    BelneFenAdapter nfcOpenService;
    /**
     * One dialog shared by most prompts. Most show methods build it only when it is null and
     * otherwise show the existing instance as it is, so its text and confirm listener stay those
     * of whichever method created it; showTipDialog replaces it and showWalletVersionLowDialog
     * only updates its message. onDestroy dismisses it.
     */
    CommonDialog dialog;


    //tsm相关
    public static TSMCommonInterface tsmInterface;
    /**
     * 开通银联闪付时设备信息
     */
    public static List<TsmPanData> tsmPanData = new ArrayList<>();
    /**
     * tsm是否初始化可用
     */
    public static String tsmPayStatus;
    /**
     * tsmPayStatus, tsmPayErrorType, seId and the tsmPanData list are static, so values set during
     * one activity instance remain for the next one in the same process; within this class they
     * are read only by queryQuickpassAccountInfo.
     */
    public static String tsmPayErrorType;
    public static String seId;
    public static boolean tsmReady;
    /**
     * 后台控制信息是否可以继续tsm流程
     */
    public static boolean tsmEnabled = false;
    /**
     * 是否hce准备完毕
     */
    public static boolean hceReady = false;

    /**
     * Set by registerUnionPay from NfcUtil.supportsNfc; it later decides whether the account query
     * includes the card id and is handed to CardSwitchHelper after a sign result.
     */
    public boolean nfcSupported;

    /**
     * dateStr and signDate are copied from the mobile type check response in huaweiProcess, which
     * finishes the activity if either is empty.
     */
    String dateStr;
    String signDate;

    /**
     * Mirrored into CardInfoHolder.accountInfo by loadAccountFromIntent; it is null when the
     * intent has no serializable extra under the key used there.
     */
    private QuickpassQueryAccountVo accountVo = null;//入口参数
    /**
     * Gate for showMessage; when false, texts passed to showMessage are dropped instead of posted
     * to handler.
     */
    private boolean messageEnabled = true;
    private CPSecurityKeyBoard securityKeyBoard;
    /**
     * 终端品牌
     */
    public static String deviceBrand;
    /**
     * 标识是否UPTsmAddon, HwPayManager, Samsung的检测流程
     */
    public static boolean tsmSupported;
    /**
     * 后台返回的NFC检测字段
     */
    QuickpassNfcCheckResponse nfcCheckResponse = null;
    /**
     * Starts true and is cleared by cancelPendingAndStart and notifyHceStarted, so any check of it
     * after either call sees false.
     */
    boolean normalStartPending = true;
    /**
     * True when onCreate received a saved state; normalStart then skips onPageReady, so a
     * recreated activity does not run quickpassDispatch again from that path.
     */
    private boolean restoredState = false;
    /**
     * Created with the activity and passed to bindService in bindHuaweiWalletServer; onDestroy
     * unbinds it.
     */
    private ServiceConnection nfcServiceConnection = new HuaweiNfcServiceConnection(this);

    /**
     * Receives the what codes 0, 1, 2 and 5 to 8 posted from this class, with code 1 carrying the
     * message text in obj. It is built during construction on the main thread, so messages sent
     * from callbacks on any thread are handled there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new QuickPassHandler(this);

    OperationCallback tsmCallback = new HuaweiTsmOperationCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.getInstance().onPage(TrackingPageCode.toPageId("0000"), QuickPassActivity.class);
        JDPayBury.onEvent("0001");
        // CoreConfig.payType is global and is set here before this activity builds any request.
        CoreConfig.payType = "MOBILE_PAY";
        setContentView(R.layout.quickpass_counter_activity);

        // Must run early: it fills CardInfoHolder.accountInfo and, when TSM control info is
        // present, tsmEnabled, both of which later steps such as delayInitCPClient and
        // onActivityResult read.
        loadAccountFromIntent();
        securityKeyBoard = findViewById(R.id.security_keyboard);
        securityKeyBoard.bindActivity(this);
        // Reads CoreConfig.pin, so the pin has to be set before this activity is created.
        loadCacheToken();
        // Any saved state counts, however little it holds; the flag only affects normalStart.
        restoredState = savedInstanceState != null;

        // The device checks run in order, so any device matching none of the first three gets
        // HuaweiSamsangTSMImpl; the result goes into the static tsmInterface shared with other
        // instances.
        TsmFactory factory = new TsmFactory(this);
        if (DeviceTypeUtil.isXiaomi()) {
            tsmInterface = factory.newInstance(XiaomiTSMImpl.class);
        } else if (DeviceTypeUtil.isOppo()) {
            tsmInterface = factory.newInstance(OPPOTSMImpl.class);
        } else if (DeviceTypeUtil.isVivo()) {
            tsmInterface = factory.newInstance(VIVOTSMImpl.class);
        } else {
            tsmInterface = factory.newInstance(HuaweiSamsangTSMImpl.class);
        }
        // getPayStatus and initTsm call tsmInterface without this check, so they rely on the
        // factory having returned an instance.
        if (tsmInterface != null) {
            tsmInterface.bindUPServer();
        }

        // Returns at once on devices that fail the isHuawei check.
        bindHuaweiWalletServer();
        // Validation is asynchronous; its outcome arrives in SdkValidateCallback while the rest of
        // onCreate continues.
        checkSdkValidity();
        // The presenter is bound last, after the TSM interface and service bindings are in place.
        initPresenter();

    }

    /**
     * 提示手机钱包版本过低
     */
    final void showWalletVersionLowDialog() {
        // An existing dialog keeps its confirm listener and only gets the new message, so on that
        // path confirming runs whatever listener the earlier prompt set.
        if (dialog == null) {
            dialog = new CommonDialog(this, "",
                    "由于您的手机钱包APP版本过低，请先将手机钱包APP升级到最新版本，再继续开通京东闪付",
                    View.VISIBLE);
            dialog.setOnConfirmListener(new WalletUpgradeConfirmListener(this));
        } else {
            dialog.setMessage("由于您的手机钱包APP版本过低，请先将手机钱包APP升级到最新版本，再继续开通京东闪付");
        }
        // Showing a dialog on a finishing activity fails with a window token error, so the show is
        // skipped then; each show call in this class has the same guard.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 关闭当前提示框，显示带按钮文字的新提示框
     */
    void showTipDialog(String tips, String btnContent) {
        // The old dialog is dismissed before the field is replaced so it does not stay on screen
        // without a reference; TipDialogConfirmListener also receives the tips text.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(this, "", tips, View.VISIBLE);
        dialog.setConfirmText(btnContent);
        dialog.setOnConfirmListener(new TipDialogConfirmListener(this, tips));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The status arrives in PayStatusCallback; tsmInterface is used without a null check, so this
     * needs onCreate's factory call to have produced an instance.
     */
    final void getPayStatus() {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "QuickPassActivity -- getPayStatus()");
        tsmInterface.getPayStatues(new PayStatusCallback(this));
    }

    /**
     * The flag is cleared before normalStart so that anything reading it during or after the start
     * sees false.
     */
    final void cancelPendingAndStart() {
        normalStartPending = false;
        normalStart();
    }

    /**
     * 校验SDK，结果由回调处理
     */
    private void checkSdkValidity() {
        // The request declares AndroidX support; a fresh QPHttpService over OkhttpProvider is
        // built for this call, as for each request in this class.
        SdkValidateRequest sdkValidateRequest = new SdkValidateRequest();
        //标识该应用支持androidX
        sdkValidateRequest.setAndroidx(true);
        QPHttpService service = new QPHttpService(new OkhttpProvider());
        service.validateSdk(sdkValidateRequest, new SdkValidateCallback(this));
    }

    private void bindHuaweiWalletServer() {
        if (!DeviceTypeUtil.isHuawei()) {
            return;
        }
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- bindHuaweiWalletServer()");
        try {
            // An explicit package plus action identifies the service; BIND_AUTO_CREATE starts it
            // if needed, and binding through the application context keeps it apart from this
            // activity's own context.
            Intent intent = new Intent("com.huawei.nfc.action.OPEN_API");
            intent.setPackage("com.huawei.wallet");
            getApplicationContext().bindService(intent, nfcServiceConnection,
                    Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            // If binding throws, the failure is logged and reported with the installed versions of
            // the wallet and tsmservice packages, and the flow continues without the connection.
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- bindHuaweiWalletServer()--Exception:"
                            + e.getMessage() + ";huaweiwallet:" +
                            PackageUtil.getVersionName(getApplicationContext(), "com.huawei.wallet")
                            + ";UPVersion:" + PackageUtil.getVersionName(getApplicationContext(), "com.unionpay.tsmservice"));
            JDPayBury.onEvent("bind_huawei_server_fail", "bindHuaweiWalletServer--Exception:"
                    + e.getMessage() + ";huaweiwallet:" +
                    PackageUtil.getVersionName(getApplicationContext(), "com.huawei.wallet")
                    + ";UPVersion:" + PackageUtil.getVersionName(getApplicationContext(), "com.unionpay.tsmservice"));
        }
    }

    /**
     * 下载前检查
     */
    public void downLoadCheck() {

        // Sends an empty MobileTypeCheckRequest; what happens with the response is left to
        // MobileTypeCheckCallback.
        EventTracker.getInstance().onEvent("QP_Process_Trace", "QuickPassActivity -- downLoadCheck()");
        MobileTypeCheckRequest requestData = new MobileTypeCheckRequest();
        QPHttpService qpHttpService = new QPHttpService(new OkhttpProvider());
        qpHttpService.mobileTypeCheck(requestData, new MobileTypeCheckCallback(this));
    }


    /**
     * Validation order: download URL and version through checkDownloadInfo, then dateStr, then
     * signDate; the first missing value shows a toast, is reported, and finishes with
     * QUICKPASS_PAY_CANCEL. Only with all four present does it choose between the update prompt,
     * normalStart and the preparation task.
     */
    void huaweiProcess(QuickpassMobileTypeCheckResponse recSSDContent) {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- huaweiProcess()");

        String downLoadUrl = recSSDContent.getSsdDownloadAddress();
        String versionName = recSSDContent.getSsdDownloadVersion();

        // Kept on fields rather than passed along, so they remain available to later steps on this
        // activity.
        dateStr = recSSDContent.getDateStr();
        signDate = recSSDContent.getSignDate();

        if (checkDownloadInfo(downLoadUrl, versionName, "Huawei")) {
            return;
        }

        if (TextUtils.isEmpty(dateStr)) {

            Toast.makeText(getApplicationContext(), "系统开小差了，请稍后再试~", Toast.LENGTH_SHORT)
                    .show();
            JDPayBury.onEvent("QP_SERVER_INTERFACE_FAIL_0001", "huaweiProcess#date is null");
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- huaweiProcess()"
                            + " -- date is null");
            finishWithCancel();
            return;
        }

        if (TextUtils.isEmpty(signDate)) {
            Toast.makeText(getApplicationContext(), "系统开小差了，请稍后再试~", Toast.LENGTH_SHORT)
                    .show();

            JDPayBury.onEvent("QP_SERVER_INTERFACE_FAIL_0001", "huaweiProcess#sign is null");
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- huaweiProcess()"
                            + " -- sign is null");
            finishWithCancel();
            return;
        }

        // The update prompt needs both an outdated tsmservice package and tsmSupported; with
        // tsmSupported false the flow goes on to the service check even when the package is
        // outdated.
        if (PackageUtil.isOutdated(this, "com.unionpay.tsmservice", versionName) && tsmSupported) {
            // Built only when no dialog exists; an existing dialog is shown with its earlier text
            // and listener.
            if (dialog == null) {
                dialog = new CommonDialog(this, "",
                        huaweiSecureComponentTip, View.VISIBLE);
                dialog.setOnConfirmListener(new SecureComponentConfirmListener(this));
            }
            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            // A missing service is reported with both package versions before falling back to
            // normalStart, which skips the preparation task entirely.
            if (nfcOpenService == null) {

                JDPayBury.onEvent("QP_TSM_CREATE_SAFE_FALSE",
                        "downLoadCheck--mobileTypeCheck--onSuccess--mNFCOpenService is null;huaweiwallet:"
                                + PackageUtil.getVersionName(getApplicationContext(),
                                "com.huawei.wallet") +
                                ";UPVersion:" + PackageUtil.getVersionName(getApplicationContext(),
                                "com.unionpay.tsmservice"));
                EventTracker.getInstance().onEvent("QP_Process_Trace",
                        "QuickPassActivity -- huaweiProcess()"
                                + "-- mNFCOpenService is null;huaweiwallet:" +
                                PackageUtil.getVersionName(getApplicationContext(),
                                        "com.huawei.wallet") +
                                ";UPVersion:" + PackageUtil.getVersionName(getApplicationContext(),
                                "com.unionpay.tsmservice"));
                normalStart();
                return;
            }

            JDPayBury.onEvent("QP_TSM_CREATE_SAFE_TRUE",
                    "huaweiwallet:"
                            + PackageUtil.getVersionName(getApplicationContext(), "com.huawei.wallet") +
                            ";UPVersion:" + PackageUtil.getVersionName(getApplicationContext(),
                            "com.unionpay.tsmservice"));
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- huaweiProcess()"
                            + " -- wallet info:" + PackageUtil.getVersionName(getApplicationContext(),
                            "com.huawei.wallet") + ";UPVersion:" + PackageUtil.getVersionName(getApplicationContext(),
                            "com.unionpay.tsmservice"));
            huaweiPrepareProcess();
        }
    }

    private void huaweiPrepareProcess() {

        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- huaweiPrepareProcess()");
        // Huawei preparation runs on a new single background thread each call, off the main
        // thread; the thread ends once the task is done.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new HuaweiPrepareTask(this));
        executorService.shutdown();

    }

    /**
     * Returns true when it has already ended the activity, so callers must return at once.
     * Example: an empty version with a non-empty URL shows the toast, reports type +
     * "Process#versionName is null", calls finishWithCancel and returns true; with both present it
     * returns false and has no side effect.
     */
    private boolean checkDownloadInfo(String downLoadUrl, String versionName, String type) {

        if (TextUtils.isEmpty(downLoadUrl)) {
            Toast.makeText(getApplicationContext(), "系统开小差了，请稍后再试~", Toast.LENGTH_SHORT)
                    .show();

            JDPayBury.onEvent("QP_SERVER_INTERFACE_FAIL_0001", type + "Process#downLoadUrl is null");
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- isEmptyRespSSDContent()"
                            + " --" + type + "Process downLoadUrl is null");
            finishWithCancel();
            return true;
        }

        if (TextUtils.isEmpty(versionName)) {
            Toast.makeText(getApplicationContext(), "系统开小差了，请稍后再试~", Toast.LENGTH_SHORT)
                    .show();
            JDPayBury.onEvent("QP_SERVER_INTERFACE_FAIL_0001", type + "Process#versionName is null");
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- isEmptyRespSSDContent()" +
                            " --" + type + "Process versionName is null");
            finishWithCancel();
            return true;
        }
        return false;
    }


    void vivoProcess(QuickpassMobileTypeCheckResponse recSSDContent) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "QuickPassActivity -- vivoProcess()");
        // The wallet version is checked first; the tsmservice check follows only when the wallet
        // is recent enough.
        checkVivoWallet(recSSDContent);
    }

    /**
     * Mirrors checkOppoUnionpay: an outdated tsmservice package with tsmSupported leads to the
     * download prompt with the server's text and URL; otherwise getPayStatus continues the TSM
     * path.
     */
    private void checkVivoUnionpay(QuickpassMobileTypeCheckResponse response) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "QuickPassActivity -- checkVivoUnionpay()");
        String downLoadUrl = response.getSsdDownloadAddress();
        String versionName = response.getSsdDownloadVersion();
        if (checkDownloadInfo(downLoadUrl, versionName, "VIVO")) {
            return;
        }


        if (PackageUtil.isOutdated(this, "com.unionpay.tsmservice", versionName) && tsmSupported) {
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- checkVivoUnionpay()"
                            + " -- downloadText=" + response.getDownloadText());
            launchVivoAppStore(this, downLoadUrl,
                    response.getDownloadText());
        } else {
            getPayStatus();

        }
    }

    private void launchVivoAppStore(Context context, String
            downloadUrl, String downloadText) {
        // The context argument goes to VivoAppStoreConfirmListener along with the URL; when a
        // dialog already exists it is reused, and the URL and text passed here are then not
        // applied.
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- launchViVoAppStore() ");
        if (dialog == null) {
            dialog = new CommonDialog(this, "", downloadText,
                    View.VISIBLE);
            dialog.setOnConfirmListener(new VivoAppStoreConfirmListener(this, downloadUrl, context));
        }
        if (!isFinishing()) {
            dialog.show();
        }
    }


    private void checkVivoWallet(
            QuickpassMobileTypeCheckResponse response) {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- checkVivoWallet()");
        // A null response ends the check quietly, with no dialog and no further call.
        if (response == null) {
            return;
        }
        int version = PackageUtil.getVersionCode(this, "com.vivo.wallet");

        // The server version string is parsed with Integer.valueOf, so it must be a decimal
        // integer or NumberFormatException propagates. Example: server "300" against installed 250
        // counts as too low; "250" against 250 passes on to checkVivoUnionpay.
        if (Integer.valueOf(response.getVivoWalletDownloadVersion()) > version) {
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- checkVivoWallet() -- wallet version low");
            // When the response offers HCE, an old wallet downgrades to HCE instead of asking for
            // an upgrade.
            if (response.isHaveHce()) {
                downgradeHce();
            } else {
                launchVivoAppStore(this,
                        DeviceTypeUtil.getVivoWalletDownloadUrl(),
                        "VIVO钱包版本过低，请升级VIVO钱包");
            }
        } else {
            checkVivoUnionpay(response);
        }
    }

    /**
     * 提示升级OPPO钱包
     */
    final void launchOppoAppStoreForWallet() {
        // Unlike other prompts, this one also skips show while the dialog is already showing, and
        // any exception while building or showing it is only printed.
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- launchOppoAppStoreForWallet()");
        try {
            if (dialog == null) {
                dialog = new CommonDialog(this, "",
                        "OPPO钱包版本过低，请先升级OPPO钱包", View.VISIBLE);
                dialog.setOnConfirmListener(new OppoWalletConfirmListener(this));
            }
            if (!isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void oppoProcess(
            QuickpassMobileTypeCheckResponse recSSDContent) {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- oppoProcess()");
        checkOppoWallet(recSSDContent);
    }

    private void checkOppoWallet(
            QuickpassMobileTypeCheckResponse response) {
        // Same shape as checkVivoWallet but without an HCE fallback: a wallet older than the
        // server's version always leads to the upgrade prompt, and the version string has the same
        // integer requirement.
        if (response == null) {
            return;
        }
        int version = PackageUtil.getVersionCode(this, DeviceTypeUtil.getOppoWalletPackage());

        if (Integer.valueOf(response.getOppoWalletDownloadVersion()) > version) {

            launchOppoAppStoreForWallet();
        } else {
            checkOppoUnionpay(response.getSsdDownloadAddress(),
                    response.getSsdDownloadVersion(), response.getDownloadText());

        }
    }

    private void checkOppoUnionpay(String downloadUrl, String versionName, String downloadText) {
        // Same download info check as the other branches; a true result means the activity is
        // already finishing.
        if (checkDownloadInfo(downloadUrl, versionName, "OPPO")) {
            return;
        }


        if (PackageUtil.isOutdated(this, "com.unionpay.tsmservice", versionName) && tsmSupported) {
            if (dialog == null) {
                dialog = new CommonDialog(this, "", downloadText,
                        View.VISIBLE);
                dialog.setOnConfirmListener(new OppoUnionpayConfirmListener(this, downloadUrl));
            }
            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            getPayStatus();
        }
    }

    final void samsungProcess(
            QuickpassMobileTypeCheckResponse recSSDContent) {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- samSungProcess()");
        // Uses isMissingOrOutdated and, unlike the other device branches, neither looks at
        // tsmSupported nor runs checkDownloadInfo, so the server's version and text reach the util
        // and dialog as given.
        String versionName = recSSDContent.getSsdDownloadVersion();
        String downloadText = recSSDContent.getDownloadText();

        if (PackageUtil.isMissingOrOutdated(this, "com.unionpay.tsmservice", versionName)) {
            if (dialog == null) {
                dialog = new CommonDialog(this, "", downloadText,
                        View.VISIBLE);
                dialog.setOnConfirmListener(new SamsungDownloadConfirmListener(this));
            }
            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            getPayStatus();
        }
    }

    final void createSafe(String date, String sign) {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- createSafe() -- huawei");
        // Each call creates a single-thread executor, runs CreateSafeTask with the date and sign,
        // and shuts the executor down so its thread ends after the task.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new CreateSafeTask(this, date, sign));
        executorService.shutdown();
    }

    final boolean isHceReady() {
        return hceReady;
    }

    final void initTsm() {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- initTsm() --iTsmCommonInterface.init -- start");
        // Same tsmInterface precondition as getPayStatus; the result arrives in TsmInitCallback.
        tsmInterface.init(new TsmInitCallback(this));
    }

    final void sendTsmErrorMessage() {
        // Message.obtain reuses pooled messages; the three TSM senders differ only in the what
        // code and can be called from any thread.
        Message msg = Message.obtain();
        msg.what = 8;//8-TSM执行异常错误，sdk无法执行
        handler.sendMessage(msg);
    }

    final void sendTsmInitMessage() {
        Message msg = Message.obtain();
        msg.what = 6;//6-TSM初始化正常，开始执行cps流程
        handler.sendMessage(msg);
    }

    final void sendTsmFailedMessage() {
        Message msg = Message.obtain();
        msg.what = 7;//7-TSM不可用，需要降级至HCE
        handler.sendMessage(msg);
    }

    final void notifyHceStarted() {
        // Clears normalStartPending before posting code 5, so the flag is already false when the
        // handler sees the message.
        normalStartPending = false;
        Message msg = Message.obtain();
        msg.what = 5;
        handler.sendMessage(msg);
    }

    final void checkNfc() {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- checkNfc()");
        NfcCheckRequest requestData = new NfcCheckRequest();
        QPHttpService qpHttpService = new QPHttpService(new OkhttpProvider());
        // The NFC check response is handled by NfcCheckCallback; normalStart reads
        // nfcCheckResponse, which stays null until set.
        qpHttpService.nfcCheck(requestData, new NfcCheckCallback(this));
    }

    final void normalStart() {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- normalStart()");
        JDPayBury.onEvent("QP_CLIENT_CATCH_0001", "normalStart");
        // Two outcomes: the NFC tip dialog when needsNfcTip holds for the single brand name given,
        // or onPageReady, which runs quickpassDispatch. needsNfcTip returns false while
        // nfcCheckResponse is null, so the tip is skipped until a response is stored.
        if (needsNfcTip(nfcCheckResponse, new String[]{"Huawei"})) {
            showNfcTipDialog(nfcCheckResponse.getTips(), nfcCheckResponse.getBtnContent());
        } else {
            // Skipped after a state restore, so a recreated activity still shows the tip if needed
            // but does not dispatch again here.
            if (!restoredState) {
                onPageReady();
            }
        }
    }

    private void loadAccountFromIntent() {
        //获取账户信息
        accountVo = (QuickpassQueryAccountVo) getIntent().getSerializableExtra("quickpass_processer");
        // Written even when the extra is absent, which sets CardInfoHolder.accountInfo to null;
        // updateTsmEnabled is called only when the account and its TSM control info are both
        // present, as it requires.
        CardInfoHolder.accountInfo = accountVo;
        if (accountVo != null && accountVo.getTsmControlInfo() != null) {
            updateTsmEnabled();
        }
    }

    @Override
    protected void onPageReady() {
        super.onPageReady();
        // The parent's onPageReady runs first; dispatch follows from here only.
        quickpassDispatch();
    }

    PassPresenter passPresenter;

    private void initPresenter() {
        passPresenter = new PassPresenter();
        bindPresenter(passPresenter);
    }


    /**
     * 分发调用流程
     */
    private void quickpassDispatch() {
        // QuickpassFlags.skipNextDispatch is a one-shot skip: when set it is cleared and nothing
        // else happens, so only the next dispatch registers; needDispatch is cleared only on the
        // path that registers.
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- quickpassDispatch()");
        if (QuickpassFlags.skipNextDispatch) {
            QuickpassFlags.skipNextDispatch = false;
        } else {
            registerUnionPay();
            QuickpassFlags.needDispatch = false;
        }
    }

    /**
     * 注册银联云闪付
     */
    private void registerUnionPay() {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- regiesterUnionPay()");
        // With NFC, the CPS client path starts in checkUserPin; without it the flow skips client
        // setup and queries account info with support set to false.
        nfcSupported = NfcUtil.supportsNfc(this);
        if (nfcSupported) {
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- regiesterUnionPay() -- support nfc");
            checkUserPin();
            JDPayBury.onEvent("0002");
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- regiesterUnionPay() -- not support nfc");
            queryQuickpassAccountInfo();
            JDPayBury.onEvent("0003");
        }
    }

    private void checkUserPin() {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- checkUserPin()");
        CpsManager.getInstance().setContext(getApplicationContext());
        // Compares the user id saved after the last successful client start with CoreConfig.pin. A
        // change is seen only when a stored id exists: stored "a" with current "b" counts as
        // changed, while an empty stored value takes the first-time path.
        String lastUserPin = SharedPrefsUtil.getString("registedUserId", "");

        QuanoTorLog.e("hce", "lastUserPin -------> " + lastUserPin);

        String newUserPin = CoreConfig.pin;

        QuanoTorLog.e("hce", "newUserPin -------> " + newUserPin);

        boolean userPinHasChanged = false;
        if (!TextUtils.isEmpty(lastUserPin) && !lastUserPin.equals(newUserPin)) {
            userPinHasChanged = true;
        }
        if (userPinHasChanged) {
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- checkUserPin() -- "
                            + "lastUserPin=" + lastUserPin + ", newUserPin="
                            + newUserPin);
            JDPayBury.onEvent("0034");
            // On this branch CpsManager is initialised under the previous user id, not the current
            // pin, and UserChangedInitCallback receives the outcome.
            CpsManager.getInstance().userId = lastUserPin;

            try {
                CpsManager.getInstance().initialize(new UserChangedInitCallback(this));
            } catch (Exception e) {
                showMessage("系统异常，请稍后重试!");
                JDPayBury.onEvent("QP_HCE_INTERFACE_FAIL_0001", "initCPSClient;catch;ErrorCode:" + 3001 + ";e:" + e.getMessage());
                EventTracker.getInstance().onEvent("QP_Process_Trace",
                        "QuickPassActivity -- checkUserPin() -- "
                                + "initCPSClient exception ErrorCode:" + 3001 +
                                ";e:" + e.getMessage());
            }
        } else {
            JDPayBury.onEvent("0035");
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- checkUserPin() -- initUnionPayFirstTime");
            initUnionPayFirstTime();
        }
    }
    /**
     * 初始化各项功能
     */
    private void initUnionPayFirstTime() {
        // initUnionPayFirstTime and initUnionPay set the same context and user id and differ only
        // in the callback class that handles initialize.
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- initUnionPayFirstTime()");
        CpsManager.getInstance().setContext(getApplicationContext());
        CpsManager.getInstance().userId = CoreConfig.pin;
        try {
            CpsManager.getInstance().initialize(new FirstTimeInitCallback(this));
        } catch (Exception e) {
            showMessage("系统异常，请稍后再试!");
            JDPayBury.onEvent(
                    "QP_HCE_INTERFACE_FAIL_0001",
                    "initUnionPayFirstTime initCPSClient;catch;initialize: context has not been" +
                            " saved." + "Exception:" + e.getMessage());
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- initUnionPayFirstTime()" + " -- initCPSClient Exception:"
                            + e.getMessage());
            QuanoTorLog.e("QuickPassActivity", "initialize: context has not been saved.");
        }
    }
    /**
     * 初始化各项功能
     */
    final void initUnionPay() {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- initUnionPay()");
        CpsManager.getInstance().setContext(getApplicationContext());
        CpsManager.getInstance().userId = CoreConfig.pin;
        try {
            CpsManager.getInstance().initialize(new UnionPayInitCallback(this));
        } catch (Exception e) {
            showMessage("系统异常，请稍后再试!");
            JDPayBury.onEvent(
                    "QP_HCE_INTERFACE_FAIL_0001",
                    "initUnionPay" +
                            " initCPSClient;catch;initialize: context has not been saved." +
                            "Exception:" + e.getMessage());
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- initUnionPay()" + " -- initCPSClient Exception:"
                            + e.getMessage());
            QuanoTorLog.e("QuickPassActivity", "initialize: context has not been saved.");
        }
    }

    final void delayInitCPClient() {

        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- delayInitCPClient()");
        // On a successful client start the current pin is saved, which is the value checkUserPin
        // compares against next time; on failure only an error message and a report follow.
        boolean startCPSClientSuccess = CpsManager.getInstance().startClient();
        if (startCPSClientSuccess) {
            QuanoTorLog.i("QuickPassActivity", "initUnionPay初始化成功");
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- delayInitCPClient()"
                            + " startCPSClient is true");
            JDPayBury.onEvent("0006");
            CpsManager.getInstance().saveUserId(CoreConfig.pin);
            Message msg = Message.obtain();
            // On the isXiaomi branch tsmSupported stays true only when tsmEnabled is also true;
            // example: tsmSupported true with tsmEnabled false becomes false, so code 0 is posted
            // instead of 2. Other devices keep tsmSupported as it was.
            if (DeviceTypeUtil.isXiaomi()) {
                if (tsmSupported && tsmEnabled) {
                    tsmSupported = true;//是否经过tsm获得seId和tokenPanTsm的标识
                } else {
                    tsmSupported = false;
                }
            }
            if (tsmSupported) {//调用TSM
                msg.what = 2;
            } else {
                msg.what = 0;
            }
            handler.sendMessage(msg);
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- delayInitCPClient()"
                            + " startCPSClient is false");
            JDPayBury.onEvent("QP_HCE_INTERFACE_FAIL_0001", "delayInitCPClient;startCPSClient:" + "FAIL3002");
            showMessage("系统异常，请稍后再试");
        }
    }


    final void queryQuickpassAccountInfo() {
        QuanoTorLog.i("QuickPassActivity", "线程-->" + Thread.currentThread());
        AccountInfoRequest requestData = new AccountInfoRequest();
        String cardId = "";
        // Builds the request from shared state: the card id only when NFC is supported and a card
        // exists, and the TSM block only when tsmSupported.
        if (nfcSupported && paymentCard != null) {
            cardId = paymentCard.getCardId();
        }
        requestData.setTokenPan(cardId);
        requestData.setSupport(nfcSupported);
        if (tsmSupported) {
            TsmPanInfo tsmPanInfo = new TsmPanInfo();
            tsmPanInfo.setSeId(seId);
            // An empty or null tsmPanData is sent as a null token list rather than an empty one.
            if (ListUtil.isEmpty(tsmPanData)) {
                tsmPanInfo.setTokenPanTSM(null);
            } else {
                tsmPanInfo.setTokenPanTSM(tsmPanData);
            }
            tsmPanInfo.setTsmPayStatus(tsmPayStatus);
            if (!TextUtils.isEmpty(tsmPayErrorType)) {
                tsmPanInfo.setTsmPayErrorType(tsmPayErrorType);
            }
            requestData.setTsmPanInfo(tsmPanInfo);
        }
        // Applied after the tsmSupported block, so a non-empty tsmPayErrorType replaces any
        // TsmPanInfo built above with one carrying only status and error type; seId and token PANs
        // are then not sent.
        if (!TextUtils.isEmpty(tsmPayErrorType)) {
            TsmPanInfo tsmPanInfo = new TsmPanInfo();
            tsmPanInfo.setTsmPayStatus(tsmPayStatus);
            tsmPanInfo.setTsmPayErrorType(tsmPayErrorType);
            requestData.setTsmPanInfo(tsmPanInfo);
        }
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- queryQuickpassAccountInfo()");
        QPHttpService qpHttpService = new QPHttpService(new OkhttpProvider());
        qpHttpService.queryAccountInfo(requestData, new AccountInfoCallback(this));
    }

    public void finishWithCancel() {
        QuickpassResultInfo resultVo = new QuickpassResultInfo();
        resultVo.setQuickpassStatus("QUICKPASS_PAY_CANCEL");
        finishWithResult(resultVo);
    }

    @Override
    public void finishWithError(String errorCode) {
        QuickpassResultInfo resultVo = new QuickpassResultInfo();
        resultVo.setErrorCode(errorCode);
        resultVo.setQuickpassStatus("QUICKPASS_PAY_FAIL");
        finishWithResult(resultVo);
    }

    public void finishWithResult(QuickpassResultInfo resultVo) {
        Intent data = new Intent();
        // The result is serialized as JSON under "quickpass_Result" and returned with result code
        // 1024.
        String result = JsonUtil.toJson(resultVo, QuickpassResultInfo.class);
        data.putExtra("quickpass_Result", result);
        setResult(1024, data);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The TSM server is unbound before super.onDestroy; the CPS client and NFC connection are
        // released after it.
        EventTracker.getInstance().stopSession();
        //取消bind功能
        if (tsmInterface != null) {
            tsmInterface.unBindUPServer();
        }
        super.onDestroy();

        try {
            // Closing the client can throw; the error is logged and teardown continues.
            CpsManager.getInstance().closeClientWhenPossible();
        } catch (Exception e) {
            QuanoTorLog.e("ondestroy", e.getLocalizedMessage());
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassActivity -- onDestroy() -- "
                            + "closeCpClientWhenPossible exception:" + e.getMessage());
        }

        if (nfcServiceConnection != null) {
            // unbindService throws when the connection is not registered, as when
            // bindHuaweiWalletServer returned early or its bind failed, so the call is wrapped.
            try {
                unbindService(nfcServiceConnection);
            } catch (Exception e) {
                e.printStackTrace();
                EventTracker.getInstance().onEvent("QP_Process_Trace",
                        "QuickPassActivity -- onDestroy() -- "
                                + "mNfcServiceConnection unbindService exception=" + e.getMessage());
            }
        }
        // A dialog still showing is dismissed so its window does not outlive the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- onActivityResult() -- requestCode="
                        + requestCode + ", resultCode=" + resultCode);
        // After a sign request, an empty process on the shared account plus a positive
        // PassAuthChecker check triggers a new account query and returns, skipping the close and
        // 1024 handling below; CardInfoHolder.accountInfo must be non-null here.
        if (PassPresenter.REQUEST_SIGN == requestCode) {
            PassAuthChecker additionalChecker = new PassAuthChecker();
            if (TextUtils.isEmpty(CardInfoHolder.accountInfo.getProcess())
                    && additionalChecker.shouldQueryAccount()) {
                queryQuickpassAccountInfo();
                return;
            }
            CardSwitchHelper.onSignResult(this, nfcSupported);
        }

        // data is dereferenced on this branch, so a close result must carry an intent. Tag "2"
        // finishes without setting a result, "1" and "3" set and clear nfcSettingPending, and any
        // other tag does nothing.
        if (CloseRunnable.RESULT_CLOSE == resultCode) {
            String tag = data.getStringExtra("TYPE");
            if ("2".equals(tag)) {
                finish();
            } else if ("1".equals(tag)) {
                CardInfoHolder.nfcSettingPending = true;
            } else if ("3".equals(tag)) {
                CardInfoHolder.nfcSettingPending = false;
            }
        }

        // When request 1024 returns, the shared account's pay info URL, if any, opens in a web
        // page started with request code 922.
        if (1024 == requestCode) {
            if (CardInfoHolder.accountInfo != null
                    && !TextUtils.isEmpty(CardInfoHolder.accountInfo.getPayInfoUrl())) {
                startWebActivity(this, CardInfoHolder.accountInfo.getPayInfoUrl(), "normal", false, 922);
            }
        }

    }

    private void showMessage(String msg) {
        // Uses code 1 with the text in obj so the handler can show it whatever thread the caller
        // runs on.
        if (messageEnabled) {
            Message message = new Message();
            message.obj = msg;
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * 后台控制信息是否可以继续tsm流程
     */
    public void updateTsmEnabled() {
        // Requires accountInfo and its TSM control info to be non-null. tsmEnabled is true
        // exactly when a TSM pay name is given.
        if (TextUtils.isEmpty(CardInfoHolder.accountInfo.getTsmControlInfo()
                .getTsmPayName())) {
            tsmEnabled = false;
        } else {
            tsmEnabled = true;
        }
    }

    private boolean needsNfcTip(QuickpassNfcCheckResponse nfcCheckResponse, String[] deviceBrandArray) {
        // All four conditions must hold: check flag on, device type name equal to an entry in
        // deviceBrandArray, non-empty tips, and NFC currently off. Example: a matching name with
        // NFC already on returns false. The loop variable shadows the static deviceBrand field.
        if (nfcCheckResponse == null) {
            return false;
        }

        boolean typeMatches = false;
        for (String deviceBrand : deviceBrandArray) {
            if (deviceBrand.equals(nfcCheckResponse.getDeviceTypeName())) {
                typeMatches = true;
            }
        }

        return nfcCheckResponse.isCheck() && typeMatches &&
                !TextUtils.isEmpty(nfcCheckResponse.getTips()) && !NfcUtil.isNfcEnabled(this);
    }

    final void showNfcTipDialog(String tips, String btnContent) {
        // Tracks the page view, then reuses an existing dialog unchanged, so tips and btnContent
        // apply only when this call creates it.
        EventTracker.getInstance().onPage(TrackingPageCode.toPageId(TrackingEventCode.AE000), QuickPassActivity.class);
        JDPayBury.onEvent(TrackingPageCode.toPageId(TrackingEventCode.AE000));
        if (dialog == null) {
            dialog = new CommonDialog(this, "",
                    tips, View.VISIBLE);
            dialog.setConfirmText(btnContent);
            dialog.setOnConfirmListener(new NfcTipConfirmListener(this));
        }
        if (!isFinishing()) {
            dialog.show();
        }
    }

    final void jumpToNfcSettings() {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- jumpToSettingActivity()");
        try {
            Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK opens settings in its own task; if no activity handles the
            // action, the exception is only printed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转VIVO
     */
    void jumpToVivo(String downLoadUrl) {
        launchWallet(downLoadUrl, "jumpToVivo--url--exception:");
    }

    /**
     * 按地址打开钱包，失败时上报
     */
    private void launchWallet(String url, String errorPrefix) {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- launchWallet() -- url=" + url);
        try {
            // The intent has only a data URI and no action; whatever activity resolves it is
            // started, and a failure is reported under QP_TSM_INTERFACE_FAIL_0001 with errorPrefix
            // plus the message.
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", errorPrefix
                    + e.getLocalizedMessage());
            EventTracker.getInstance().onEvent("QP_Process_Trace", "QuickPassActivity -- launchWallet"
                    + "() -- url=" + url + ", exception = "
                    + e.getLocalizedMessage());
        }
    }


    /**
     * 跳转OPPO
     */
    void jumpToOppo(String downLoadUrl) {
        launchWallet(downLoadUrl, "jumpToOppo--url--exception:");
    }

    public static boolean isHuawei() {
        // Reads the static deviceBrand, which this class does not assign; while it is null the
        // result is false.
        return "Huawei".equals(deviceBrand);
    }

    /**
     * 降级到HCE
     */
    final void downgradeHce() {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- downgradeHce()");
        // Clears tsmSupported before normalStart, so a later delayInitCPClient posts code 0
        // instead of 2 and the account query leaves out the seId and token PAN block.
        tsmSupported = false;
        normalStart();
    }

    private void loadCacheToken() {
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "QuickPassActivity -- getCacheTokenByBizId()");
        try {
            // Keyed by the "quickResponse" biz id and CoreConfig.pin; on exception the previous
            // CoreConfig.cacheToken stays and only a report is sent.
            CoreConfig.cacheToken = BiometricManager
                    .getInstance()
                    .getCacheTokenByBizId(getApplicationContext(),
                            "quickResponse",
                            CoreConfig.pin);
        } catch (Exception e) {
            JDPayBury.onEvent("QP_CLIENT_CATCH_0001",
                    "QuickPassActivity -- getCacheTokenByBizId()"
                            + " -- exception = " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // While CardInfoHolder.backEnabled is false the back key is ignored and the activity stays
        // open.
        if (!CardInfoHolder.backEnabled) {
            return;
        }
        super.onBackPressed();
    }
}
