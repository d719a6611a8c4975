/*
 * Runs the payment flow's wallet operations against a vivo wallet through the UnionPay TSM addon
 * held in the inherited mUPTsmAddon field. The status query, encryption, card add and activation
 * calls all follow one path: record a trace event and a bury event, check the addon for null and
 * then for a connection, send the request with a listener wrapped in CallbackWrapper, and turn a
 * non-zero return or a RemoteException into callback.onFailure. Results that arrive later go
 * through the listener classes instead. The status query also writes the static QuickPassActivity
 * fields tsmSupported and tsmPayErrorType, and encryption reads the static
 * CardInfoHolder.cardInfo, so that holder must be filled before encryptData is called.
 */
package com.quanotor.payment.quickpass.tsm;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.jdpay.common.bury.autobury.JDPayBury;
import com.quanotor.payment.quickpass.QuanoTorLog;
import com.quanotor.payment.quickpass.counter.ui.CardInfoHolder;
import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;
import com.quanotor.payment.quickpass.trace.EventTracker;
import com.unionpay.tsmservice.request.AddCardToVendorPayRequestParams;
import com.unionpay.tsmservice.request.EncryptDataRequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * vivo wallet binding over the UnionPay TSM addon held by the base class. Each call checks that
 * the addon exists and is connected. Failures are reported at once through callback.onFailure with
 * a message string. Accepted calls report back through the listener wrapped in CallbackWrapper.
 */
public class VIVOTSMImpl extends BaseTSMImpl {
    /**
     * Key, user-facing text and button label for a wallet holding a problem card; the text says
     * the vivo wallet has an abnormal card that must be deleted first, and the button reads "go
     * delete".
     */
    public static final String PAY_NOT_MATCH_KEY = "PAY_NOT_MATCH";
    public static final String PAY_NOT_MATCH_CONTENT = "示例支付支持添加到vivo钱包，您的vivo钱包中有异常卡，请先删除";
    public static final String PAY_NOT_MATCH_BTN = "去删除";

    /**
     * Only a key is declared for the unsupported case; no matching text constant exists in this
     * class.
     */
    public static final String PAY_NOT_SUPPORTED_KEY = "PAY_NOT_SUPPORTED";

    /**
     * Text saying the vivo wallet is not logged in and asking the user to log in first; it has no
     * key or button constant here.
     */
    public static final String ACCOUNT_NOT_LOGIN_CONTENT = "示例支付支持添加到vivo钱包，您的vivo钱包还未登录，请先登录";

    /**
     * Key, text and button label for NFC being switched off; the text asks the user to turn NFC
     * on, and the button reads "go open".
     */
    public static final String NFC_NOT_AVAILABLE_KEY = "NFC_NOT_AVAILABLE";
    public static final String NFC_NOT_AVAILABLE_CONTENT = "示例支付支持添加到vivo钱包，您的手机NFC（近场通讯）功能未打开，请先打开";
    public static final String NFC_NOT_AVAILABLE_BTN = "去打开";

    /**
     * The activity goes to BaseTSMImpl; activateVendorPay later reads it back through
     * mActivity.get() and checks it for null before showing a Toast.
     */
    public VIVOTSMImpl(Activity activity) {
        super(activity);
    }

    @Override
    public void getPayStatues(final TSMCommonInterface.ResultCallback callback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- getPayStatus()");

        JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "vivo--- getPayStatus");

        // Clears the shared error type at the start of each status query so a value from an
        // earlier query is not carried over; an empty string is left as it is because isEmpty
        // skips the write.
        if(!TextUtils.isEmpty(QuickPassActivity.tsmPayErrorType)){
            QuickPassActivity.tsmPayErrorType = null;
        }
        if (mUPTsmAddon == null) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- getPayStatus() -- mUPTsmAddon is null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "QuickpassActivity#getTSMPayStatues#UPTsmAddon is null.");
            QuickPassActivity.tsmSupported = false;
            callback.onFailure("getTSMPayStatues UPTsmAddon is not connected.");
            return;
        }

        if (mUPTsmAddon.isConnected()) {
            try {
                // Passing null sends the status request without parameters; the outcome is
                // delivered later to GetVendorPayStatusCallback, which also gets this instance.
                int ret = mUPTsmAddon.getVendorPayStatus(null, new CallbackWrapper(new GetVendorPayStatusCallback(this, callback)));
                // A non-zero return means the request was not accepted. It is reported here as
                // "fail", apart from anything later delivered to GetVendorPayStatusCallback.
                if (ret != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- getPayStatus() -- getVendorPayStatus result:" + ret);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getTSMPayStatues,ret:" + ret);
                    QuickPassActivity.tsmSupported = false;
                    callback.onFailure("fail");
                }
            } catch (RemoteException e) {
                EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- getPayStatus() -- getVendorPayStatus exception:" + e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getPayStatues;catch;getTSMPayStatues;RemoteException:" + e.getMessage());
                QuickPassActivity.tsmSupported = false;
                callback.onFailure("fail");
            }
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- getPayStatus() -- mUPTsmAddon is not connected");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getPayStatues;UPTsmAddon is not connected.");
            QuickPassActivity.tsmSupported = false;
            callback.onFailure("fail");
        }
    }

    @Override
    public void encryptData(final TSMCommonInterface.ResultCallback callback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- encryptData()");
        JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "vivo--- encryptData()");
        if (mUPTsmAddon == null) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- encryptData() -- mUPTsmAddon is null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "QuickpassActivity#encryptTsmData#UPTsmAddon is null.");
            QuickPassActivity.tsmSupported = false;
            callback.onFailure("UPTsmAddon is not connected.");
            return;
        }

        if (mUPTsmAddon.isConnected()) {
            try {
                List<String> data = new ArrayList<String>();

                // Joins the card number and the encrypted phone with a bar, so a card number 6200
                // and phone value abc give the single entry "6200|abc". A null getter result is
                // concatenated as the text null. A null cardInfo throws NullPointerException,
                // which the RemoteException catch does not handle.
                data.add(CardInfoHolder.cardInfo.getElecCardNo() + "|" + CardInfoHolder.cardInfo.getPhoneEncrypted());

                EncryptDataRequestParams params = new EncryptDataRequestParams();
                params.setData(data);

                int ret = mUPTsmAddon.encryptData(params, new CallbackWrapper(new EncryptCallback(this, callback)));
                if (ret != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- encryptData() -- encryptData result:" + ret);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "encryptTsmData,ret:" + ret);
                    callback.onFailure("encryptTsmData,ret:" + ret);
                }
            } catch (RemoteException e) {
                EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- encryptData()-- encryptData exception:" + e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "encryptTsmData;RemoteException:" + e.getMessage());
                callback.onFailure("encryptTsmData;RemoteException:" + e.getMessage());
            }
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- encryptData()-- mUPTsmAddon is not connected");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "encryptTsm UPTsmAddon is not connected.");
            callback.onFailure("encryptTsm UPTsmAddon is not connected.");
        }
    }

    @Override
    public void addCardToVendorPay(String encryptedData, TSMCommonInterface.ResultCallback callback, TSMCommonInterface.AddCardCallback addCardCallback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- addCardToVendorPay()");

        JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "vivo--- addCardToVendorPay");

        if (mUPTsmAddon == null) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- addCardToVendorPay() -- UPTsmAddon is null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "QuickpassActivity#tsmAddCard#UPTsmAddon is null.");
            callback.onFailure("QuickpassActivity#tsmAddCard#UPTsmAddon is null.");
            return;
        }

        if (mUPTsmAddon.isConnected()) {
            try {
                AddCardToVendorPayRequestParams params = new AddCardToVendorPayRequestParams();
                // The bundle carries fixed values for cardType and issuerId; only cardInfo varies
                // per call and is passed through unchanged.
                Bundle bundle = new Bundle();
                bundle.putString("cardType", "DEBIT");
                bundle.putString("issuerId", "YOUR_ISSUER_ID");
                bundle.putString("cardInfo", encryptedData);
                params.setParams(bundle);

                // Two listeners are registered. The wrapped AddCardVendorCallback delivers the call's
                // result to callback, and AddCardProgressCallback, tagged "addCard", reports status
                // to addCardCallback.
                int ret = mUPTsmAddon.addCardToVendorPay(params,
                        new CallbackWrapper(new AddCardVendorCallback(this, callback)),
                        new AddCardProgressCallback(this, "addCard", addCardCallback));
                // A non-zero return reports a failure that includes the code, for example
                // "addCardToVendorPay,ret:5" for a return of 5.
                if (ret != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- addCardToVendorPay() -- addCardToVendorPay result:" + ret);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "addCardToVendorPay,ret:" + ret);
                    callback.onFailure("addCardToVendorPay,ret:" + ret);
                }
            } catch (RemoteException e) {
                EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- addCardToVendorPay() -- addCardToVendorPay exception:" + e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "tsmAddCard;RemoteException:" + e.getMessage());
                callback.onFailure("tsmAddCard;RemoteException:" + e.getMessage());
            }
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- addCardToVendorPay() -- UPTsmAddon is not connected");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "tsmAddCard;AddCard UPTsmAddon is not connected.");
            callback.onFailure("tsmAddCard;AddCard UPTsmAddon is not connected.");
        }
    }

    @Override
    public void activateVendorPay(final TSMCommonInterface.ResultCallback callback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- activateVendorPay()");

        JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "vivo--- activateVendorPay");

        if (mUPTsmAddon == null) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- activateVendorPay() -- mUPTsmAddon is null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "JumpTSMPayUtil#activityVendorPay#UPTsmAddon is null.");
            // The activity may be gone by the time this runs, so the Toast is shown only when
            // get() still returns it; the failure callback runs in either case.
            if (mActivity.get() != null) {
                Toast.makeText(mActivity.get().getApplicationContext(), "activityVendorPay UPTsmAddon is not connected.", Toast.LENGTH_SHORT).show();
            }
            callback.onFailure("activityVendorPay UPTsmAddon is not connected.");
            return;
        }

        if (mUPTsmAddon.isConnected()) {
            try {
                // A non-zero return or a RemoteException reports a failure that includes the code
                // or the exception text, while a zero return leaves the outcome to
                // ActivateCallback.
                int ret = mUPTsmAddon.activateVendorPay(null, new CallbackWrapper(new ActivateCallback(this, callback)));
                if (ret != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- activateVendorPay() -- activateVendorPay result:" + ret);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "activateVendorPay,ret:" + ret);
                    callback.onFailure("activateVendorPay,ret:" + ret);
                }
            } catch (RemoteException e) {
                EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- activateVendorPay() -- activateVendorPay exception:" + e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "activityVendorPay;catch;RemoteException:" + e.getMessage());
                QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "activityVendorPay;catch;RemoteException:" + e.getMessage());
                callback.onFailure("activityVendorPay;catch;RemoteException:" + e.getMessage());
            }
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "vivoTsmImpl -- activateVendorPay() -- UPTsmAddon is not connected");
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "UPTsmAddon is not connected.");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "activityVendorPay;catch;UPTsmAddon is not connected.");
            callback.onFailure("activityVendorPay;catch;UPTsmAddon is not connected.");
        }
    }

    @Override
    public String getPhoneBrand() {
        return "vivo";
    }
}
