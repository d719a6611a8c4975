/*
 * Implements the TSMCommonInterface requests for one brand's wallet on top of mUPTsmAddon, which
 * the base class holds. Every request has the same shape: addonRefusal checks the addon, the call
 * goes out with a role callback wrapped in CallbackWrapper, and a non-zero return code or a
 * RemoteException becomes a refusal text. Any refusal goes through fail, which traces it, sends
 * the failure bury event and calls onFailure at once. Otherwise the answer arrives later through
 * the role callback. encryptData has to come before addCardToVendorPay, because the add call
 * carries the encrypted text.
 */
package com.quanotor.payment.quickpass.tsm;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.jdpay.common.bury.autobury.JDPayBury;
import com.quanotor.payment.quickpass.counter.ui.CardInfoHolder;
import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;
import com.quanotor.payment.quickpass.trace.EventTracker;
import com.unionpay.tsmservice.request.AddCardToVendorPayRequestParams;
import com.unionpay.tsmservice.request.EncryptDataRequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * OPPO wallet binding over the UnionPay TSM addon held by the base class. Each call checks that
 * the addon exists and is connected and reports a refused request at once through
 * callback.onFailure; a taken request reports through the role callback wrapped in
 * CallbackWrapper.
 */
public class OPPOTSMImpl extends BaseTSMImpl {
    /**
     * Tips for the error types ACCOUNT_NOT_LOGIN, PAY_NOT_MATCH and NFC_NOT_AVAILABLE; the keys
     * and button labels are those of HuaweiSamsangTSMImpl and VIVOTSMImpl.
     */
    public static final String ACCOUNT_NOT_LOGIN_CONTENT = "示例支付支持添加到OPPO钱包，您的OPPO钱包还未登录，请先登录";
    public static final String PAY_NOT_MATCH_CONTENT = "示例支付支持添加到OPPO钱包，您的OPPO钱包中有异常卡，请先删除";
    public static final String NFC_NOT_AVAILABLE_CONTENT = "示例支付支持添加到OPPO钱包，您的手机NFC（近场通讯）功能未打开，请先打开";

    /**
     * TsmFactory finds this constructor by reflection with the exact parameter type Activity, so
     * it must stay public with that signature; otherwise newInstance returns null.
     */
    public OPPOTSMImpl(Activity activity) {
        super(activity);
    }

    /**
     * Every failure of the status query clears tsmSupported, after clearing the error type left
     * from an earlier query.
     */
    @Override
    public void getPayStatues(TSMCommonInterface.ResultCallback callback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "oppoTsmImpl -- getPayStatus()");
        // Clearing first means any tsmPayErrorType seen after this call was set by this query.
        if (!TextUtils.isEmpty(QuickPassActivity.tsmPayErrorType)) {
            QuickPassActivity.tsmPayErrorType = null;
        }
        String refusal = addonRefusal();
        if (refusal == null) {
            try {
                // Only a return of 0 counts as taken, and the answer then comes through
                // GetVendorPayStatusCallback; any other value, e.g. 5, becomes the refusal
                // "ret:5".
                int ret = mUPTsmAddon.getVendorPayStatus(null, new CallbackWrapper(new GetVendorPayStatusCallback(this, callback)));
                refusal = ret == 0 ? null : "ret:" + ret;
            } catch (RemoteException e) {
                refusal = "RemoteException:" + e.getMessage();
            }
        }
        // A refusal reaches onFailure as the call name, ";" and the reason, e.g.
        // "getPayStatus;UPTsmAddon is not connected.", not as the bare error type the role
        // callback gives.
        if (refusal != null) {
            QuickPassActivity.tsmSupported = false;
            fail("getPayStatus", refusal, callback);
        }
    }

    /**
     * Sends CardInfoHolder.cardInfo as "elecCardNo|phoneEncrypted"; it must be set. Only a missing
     * addon clears tsmSupported.
     */
    @Override
    public void encryptData(TSMCommonInterface.ResultCallback callback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "oppoTsmImpl -- encryptData()");
        if (mUPTsmAddon == null) {
            QuickPassActivity.tsmSupported = false;
        }
        String refusal = addonRefusal();
        if (refusal == null) {
            List<String> data = new ArrayList<String>();
            // A single element joined by "|": elecCardNo "E1" and phoneEncrypted "P1" give
            // "E1|P1". EncryptCallback returns the first element of the answer, which matches this
            // single entry.
            data.add(CardInfoHolder.cardInfo.getElecCardNo() + "|" + CardInfoHolder.cardInfo.getPhoneEncrypted());
            EncryptDataRequestParams params = new EncryptDataRequestParams();
            params.setData(data);
            try {
                int ret = mUPTsmAddon.encryptData(params, new CallbackWrapper(new EncryptCallback(this, callback)));
                refusal = ret == 0 ? null : "ret:" + ret;
            } catch (RemoteException e) {
                refusal = "RemoteException:" + e.getMessage();
            }
        }
        if (refusal != null) {
            fail("encryptData", refusal, callback);
        }
    }

    /**
     * Adds the card of encryptedData (what encryptData answered) as a debit card; progress goes to
     * addCardCallback under the tag "addCard".
     */
    @Override
    public void addCardToVendorPay(String encryptedData, TSMCommonInterface.ResultCallback callback, TSMCommonInterface.AddCardCallback addCardCallback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "oppoTsmImpl -- addCardToVendorPay()");
        String refusal = addonRefusal();
        if (refusal == null) {
            Bundle bundle = new Bundle();
            // The cardType and issuerId constants are the same on every call; only cardInfo
            // varies, and it has to be the text that EncryptCallback delivered.
            bundle.putString("cardType", "DEBIT");
            bundle.putString("issuerId", "48159100");
            bundle.putString("cardInfo", encryptedData);
            AddCardToVendorPayRequestParams params = new AddCardToVendorPayRequestParams();
            params.setParams(bundle);
            try {
                // Two callbacks: the result goes through the wrapped AddCardVendorCallback, while
                // AddCardProgressCallback passes progress to addCardCallback. Only the result
                // callback is wrapped, so only its errors send the bury event.
                int ret = mUPTsmAddon.addCardToVendorPay(params,
                        new CallbackWrapper(new AddCardVendorCallback(this, callback)),
                        new AddCardProgressCallback(this, "addCard", addCardCallback));
                refusal = ret == 0 ? null : "ret:" + ret;
            } catch (RemoteException e) {
                refusal = "RemoteException:" + e.getMessage();
            }
        }
        if (refusal != null) {
            fail("addCardToVendorPay", refusal, callback);
        }
    }

    @Override
    public void activateVendorPay(TSMCommonInterface.ResultCallback callback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "oppoTsmImpl -- activateVendorPay()");
        String refusal = addonRefusal();
        if (refusal == null) {
            try {
                // As with addCardToVendorPay, a refusal here leaves tsmSupported as it is; a taken
                // request answers through ActivateCallback.
                int ret = mUPTsmAddon.activateVendorPay(null, new CallbackWrapper(new ActivateCallback(this, callback)));
                refusal = ret == 0 ? null : "ret:" + ret;
            } catch (RemoteException e) {
                refusal = "RemoteException:" + e.getMessage();
            }
        }
        if (refusal != null) {
            fail("activateVendorPay", refusal, callback);
        }
    }

    @Override
    public String getPhoneBrand() {
        return "OPPO";
    }

    /**
     * Why the addon can't take a request now; null when it can.
     */
    private String addonRefusal() {
        // Checked in this order, so a null addon reports "UPTsmAddon is null." and isConnected is
        // never called on null.
        if (mUPTsmAddon == null) {
            return "UPTsmAddon is null.";
        }
        return mUPTsmAddon.isConnected() ? null : "UPTsmAddon is not connected.";
    }

    /**
     * One reason goes to three places: the trace, the bury event prefixed with the brand, and
     * onFailure as call;reason, e.g. "encryptData;ret:3".
     */
    private void fail(String call, String reason, TSMCommonInterface.ResultCallback callback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "oppoTsmImpl -- " + call + "() -- " + reason);
        JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "oppo " + call + ";" + reason);
        callback.onFailure(call + ";" + reason);
    }
}
