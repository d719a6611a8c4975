/*
 * Brand-specific TSM helper that adds vendor-pay operations on top of the shared addon handling:
 * querying vendor pay status, encrypting the held card data, adding a card to the vendor wallet
 * with progress reporting, and activating vendor pay. Each operation follows the base shape: fail
 * through the caller's callback if the static addon is null or disconnected; otherwise send one
 * addon request wrapped in CallbackWrapper and fail at once on a nonzero return or
 * RemoteException. Of these four, only getPayStatues clears QuickPassActivity.tsmSupported on
 * failure, while the encrypt, add-card and activate paths leave it unchanged. Trace messages here
 * use a fixed tag instead of getPhoneBrand, and the class also holds prompt texts and keys for two
 * wallet setup problems.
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
import com.quanotor.payment.quickpass.util.DeviceUtil;
import com.unionpay.tsmservice.request.AddCardToVendorPayRequestParams;
import com.unionpay.tsmservice.request.EncryptDataRequestParams;

import java.util.ArrayList;
import java.util.List;

public class HuaweiSamsangTSMImpl extends BaseTSMImpl {


    /**
     * The base constructor keeps only a weak reference to this activity.
     */
    public HuaweiSamsangTSMImpl(Activity activity) {
        super(activity);
    }

    @Override
    public String getPhoneBrand() {
        // Delegates to DeviceUtil, so base-class trace messages carry whatever brand string it
        // returns.
        return DeviceUtil.getPhoneBrand();
    }

    /**
     * Resets the static tsmPayErrorType before any other check, so even a call that then fails on
     * a null addon drops the previous error type. The nonzero, RemoteException and not-connected
     * paths all pass the bare message "fail", and every failure path clears tsmSupported.
     */
    @Override
    public void getPayStatues(final ResultCallback payStatuesCallback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- getPayStatus()");
        // 清空带过来的原来的伙伴异常信息
        if (!TextUtils.isEmpty(QuickPassActivity.tsmPayErrorType)) {
            // An empty string is left as it is; only a non-empty value is replaced by null.
            QuickPassActivity.tsmPayErrorType = null;
        }
        if (null == mUPTsmAddon) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- getPayStatus() -- mUPTsmAddon is null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "QuickpassActivity#getTSMPayStatues#UPTsmAddon is null.");
            QuickPassActivity.tsmSupported = false;
            payStatuesCallback.onFailure("getTSMPayStatues UPTsmAddon is not connected.");
            return;
        }

        if (mUPTsmAddon.isConnected()) {
            try {
                GetVendorPayStatusCallback getVendorPayStatusCallback = new GetVendorPayStatusCallback(this, payStatuesCallback);
                CallbackWrapper callbackWrapper = new CallbackWrapper(getVendorPayStatusCallback);
                // No request params are sent; on a zero return the method ends without reporting
                // anything itself.
                int result = mUPTsmAddon.getVendorPayStatus(null, callbackWrapper);
                if (result != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- getPayStatus() -- getVendorPayStatus result:" + result);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getTSMPayStatues,ret:" + result);
                    QuickPassActivity.tsmSupported = false;
                    payStatuesCallback.onFailure("fail");
                }
            } catch (RemoteException e) {
                EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- getPayStatus() -- getVendorPayStatus exception:" + e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getTSMPayStatues;catch;getTSMPayStatues;RemoteException:" + e.getMessage());
                QuickPassActivity.tsmSupported = false;
                payStatuesCallback.onFailure("fail");
            }
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- getPayStatus() -- mUPTsmAddon is not connected");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getTSMPayStatues;UPTsmAddon is not connected.");
            QuickPassActivity.tsmSupported = false;
            payStatuesCallback.onFailure("fail");
        }
    }

    @Override
    public void encryptData(final TSMCommonInterface.ResultCallback packetsCallback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- encryptData()");
        if (null == mUPTsmAddon) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- encryptData() -- mUPTsmAddon is null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "QuickpassActivity#encryptTsmData#UPTsmAddon is null.");
            QuickPassActivity.tsmSupported = false;
            packetsCallback.onFailure("UPTsmAddon is not connected.");
            return;
        }

        if (mUPTsmAddon.isConnected()) {
            try {
                List<String> dataList = new ArrayList<String>();
                // Exactly one entry, made of getElecCardNo's value and getPhoneEncrypted's value
                // joined by a pipe, so "E1" and "P2" become "E1|P2"; a null from either getter
                // appears as the text "null".
                dataList.add(CardInfoHolder.cardInfo.getElecCardNo() + "|" + CardInfoHolder.cardInfo.getPhoneEncrypted());

                EncryptDataRequestParams params = new EncryptDataRequestParams();
                params.setData(dataList);

                EncryptCallback encryptCallback = new EncryptCallback(this,packetsCallback);
                CallbackWrapper callbackWrapper = new CallbackWrapper(encryptCallback);
                // A zero return means the outcome arrives through EncryptCallback.
                int result = mUPTsmAddon.encryptData(params, callbackWrapper);
                // A nonzero value fails the caller at once with the code in the message, for
                // example "encryptTsmData,ret:2".
                if (result != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- encryptData() -- encryptData result:" + result);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "encryptTsmData,ret:" + result);
                    packetsCallback.onFailure("encryptTsmData,ret:" + result);
                }
            } catch (RemoteException e) {
                EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- encryptData()-- encryptData exception:" + e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "encryptTsmData;RemoteException:" + e.getMessage());
                packetsCallback.onFailure("encryptTsmData;RemoteException:" + e.getMessage());
            }
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- encryptData()-- mUPTsmAddon is not connected");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "encryptTsm UPTsmAddon is not connected.");
            packetsCallback.onFailure("encryptTsm UPTsmAddon is not connected.");
        }
    }

    /**
     * Two callbacks are involved. addCardtoVendorPayCallback receives every synchronous failure
     * and is wrapped for the request's result, while addCardCallback goes only into
     * AddCardProgressCallback, tagged "addCard", which is passed to the addon as the progress
     * argument. No path here shows a toast or changes tsmSupported.
     */
    @Override
    public void addCardToVendorPay(String cardInfo, final ResultCallback addCardtoVendorPayCallback, final AddCardCallback addCardCallback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- addCardToVendorPay()");
        if (null == mUPTsmAddon) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- addCardToVendorPay() -- UPTsmAddon is null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "QuickpassActivity#tsmAddCard#UPTsmAddon is null.");
            addCardtoVendorPayCallback.onFailure("QuickpassActivity#tsmAddCard#UPTsmAddon is null.");
            return;
        }

        if (mUPTsmAddon.isConnected()) {
            try {
                AddCardToVendorPayRequestParams addCardToVendorPayRequestParams = new AddCardToVendorPayRequestParams();
                Bundle bundle = new Bundle();
                // Card type and issuer id are the same for every request; only cardInfo varies
                // with the caller, and it is stored unchanged.
                bundle.putString("cardType", "DEBIT");
                bundle.putString("issuerId", "48159100");
                // Init cardInfo
                bundle.putString("cardInfo", cardInfo);
                addCardToVendorPayRequestParams.setParams(bundle);

                AddCardVendorCallback addCardVendorCallback = new AddCardVendorCallback(this, addCardtoVendorPayCallback);
                CallbackWrapper callbackWrapper = new CallbackWrapper(addCardVendorCallback);
                AddCardProgressCallback progressCallback = new AddCardProgressCallback(this, "addCard", addCardCallback);
                // begin add card
                int result = mUPTsmAddon.addCardToVendorPay(addCardToVendorPayRequestParams, callbackWrapper, progressCallback);
                // Zero leaves both the result and the progress to the two objects passed above; a
                // nonzero value fails only the result callback and never touches addCardCallback.
                if (result != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- addCardToVendorPay() -- addCardToVendorPay result:" + result);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "addCardToVendorPay,ret:" + result);
                    addCardtoVendorPayCallback.onFailure("addCardToVendorPay,ret:" + result);
                }
            } catch (RemoteException e) {
                EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- addCardToVendorPay() -- addCardToVendorPay exception:" + e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "tsmAddCard;RemoteException:" + e.getMessage());
                addCardtoVendorPayCallback.onFailure("tsmAddCard;RemoteException:" + e.getMessage());
            }
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- addCardToVendorPay() -- UPTsmAddon is not connected");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "tsmAddCard;AddCard UPTsmAddon is not connected.");
            addCardtoVendorPayCallback.onFailure("tsmAddCard;AddCard UPTsmAddon is not connected.");
        }
    }


    /**
     * Precondition: connected addon. When activateVendorPay returns 0 the outcome arrives through
     * ActivateCallback. Only the null branch shows a toast.
     */
    @Override
    public void activateVendorPay(final ResultCallback activityVendorPayCallback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- activateVendorPay()");
        if (null == mUPTsmAddon) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- activateVendorPay() -- mUPTsmAddon is null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "JumpTSMPayUtil#activityVendorPay#UPTsmAddon is null.");
            Activity activity = mActivity.get();
            if (activity != null) {
                Toast.makeText(activity.getApplicationContext(), "activityVendorPay UPTsmAddon is not connected.", Toast.LENGTH_SHORT).show();
            }
            activityVendorPayCallback.onFailure("activityVendorPay UPTsmAddon is not connected.");
            return;
        }

        if (mUPTsmAddon.isConnected()) {
            try {
                // ActivateCallback receives this instance and the caller's callback; no request
                // params are sent to the addon.
                ActivateCallback requestCallback = new ActivateCallback(this, activityVendorPayCallback);
                CallbackWrapper callbackWrapper = new CallbackWrapper(requestCallback);
                int result = mUPTsmAddon.activateVendorPay(null, callbackWrapper);
                if (result != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- activateVendorPay() -- activateVendorPay result:" + result);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "activateVendorPay,ret:" + result);
                    activityVendorPayCallback.onFailure("activateVendorPay,ret:" + result);
                }
            } catch (RemoteException e) {
                EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- activateVendorPay() -- activateVendorPay exception:" + e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "activityVendorPay;catch;RemoteException:" + e.getMessage());
                // Only the RemoteException and not-connected paths also write to QuanoTorLog, and
                // tsmSupported is never changed anywhere in this method.
                QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "activityVendorPay;catch;RemoteException:" + e.getMessage());
                activityVendorPayCallback.onFailure("activityVendorPay;catch;RemoteException:" + e.getMessage());
            }
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "huaweiSamsangTSMImpl -- activateVendorPay() -- UPTsmAddon is not connected");
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "UPTsmAddon is not connected.");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "activityVendorPay;catch;UPTsmAddon is not connected.");
            activityVendorPayCallback.onFailure("activityVendorPay;catch;UPTsmAddon is not connected.");
        }
    }

    /**
     * The constants form one group per wallet problem: a key, a prompt text and a button label.
     * The two prompts say that the wallet is not logged in or has no payment password set, and ask
     * the user to log in or set one first.
     */
    public static final String ACCOUNT_NOT_LOGIN_CONTENT = "示例支付支持添加到华为钱包，您的华为钱包还未登录，请先登录";
    public static final String WITHOUT_PAY_PASSWORD_CONTENT = "示例支付支持添加到华为钱包，您的华为钱包未设置支付密码，请先设置";
    /**
     * Each key's value is the same text as its constant name.
     */
    public static final String WITHOUT_PAY_PASSWORD = "WITHOUT_PAY_PASSWORD";
    public static final String ACCOUNT_NOT_LOGIN = "ACCOUNT_NOT_LOGIN";
    /**
     * The button labels mean "go set up" and "go log in", matching the password prompt and the
     * login prompt above.
     */
    public static final String WITHOUT_PAY_PASSWORD_BTN_CONTENT = "去设置";
    public static final String ACCOUNT_NOT_LOGIN_BTN_CONTENT = "去登录";
}
