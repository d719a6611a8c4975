/*
 * Wraps the UnionPay TSM add-on from its mi package behind TSMCommonInterface. bindUPServer must
 * run first: it stores the add-on singleton in a static field, registers the connection listener
 * and binds. init, getSeid, getPayStatues, getSEAppList, encryptData and addCardToVendorPay then
 * each check the add-on for null, then for a connection, and pass it a CallbackWrapper around an
 * operation-specific callback. A zero return leaves the answer to that callback, while a non-zero
 * return or RemoteException fails the ResultCallback at once. activateVendorPay skips the add-on
 * and opens the wallet app by intent.
 */
package com.quanotor.payment.quickpass.tsm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.jdpay.common.bury.autobury.JDPayBury;
import com.quanotor.payment.quickpass.QuanoTorLog;
import com.quanotor.payment.quickpass.counter.ui.CardInfoHolder;
import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;
import com.quanotor.payment.quickpass.trace.EventTracker;
import com.unionpay.tsmservice.mi.UPTsmAddon;
import com.unionpay.tsmservice.mi.request.AddCardToVendorPayRequestParams;
import com.unionpay.tsmservice.mi.request.EncryptDataRequestParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiTSMImpl implements TSMCommonInterface {


    /**
     * Static, so every instance shares the add-on that the latest bindUPServer stored, and
     * getUPTsmAddon exposes it. unBindUPServer does not reset it, so calls made after unbinding
     * pass the null check and are decided by isConnected.
     */
    private static UPTsmAddon mUPTsmAddon;

    /**
     * Held weakly so this object does not keep the Activity alive; get() can return null once it
     * is gone, which the toast paths check and activateVendorPay absorbs in its catch.
     */
    private WeakReference<Activity> mActivity;

    /**
     * One listener instance for the object's life, so unBindUPServer removes the very listener
     * that bindUPServer added.
     */
    private final UPTsmAddon.UPTsmConnectionListener mUPTsmConnectionListener = new XiaomiConnectionListener(this);

    boolean isRetry = true;

    private final String ERRORCODE = "1000100001";

    /*************小米提示语************/
    public static final String MI_NOT_SUPPORT_NFC = "当前设备不支持NFC功能";
    /**
     * User-facing prompt texts and a card-count constant, public for other classes; nothing in
     * this class reads them.
     */
    public static final String MI_OPEN_NFC = "请打开NFC功能";
    public static final String MI_LOGIN = "京东闪付支持添加到小米钱包，您的小米钱包还未登录，请先登录";
    public static final String MI_LOGIN_BTN_CONTENT = "去登录";
    public static final String MI_SET_DEFAULT_PAY = "京东闪付支持添加到小米钱包，默认付款应用需设置为小米钱包";
    public static final String MI_SET_BTN_CONTENT = "去设置";
    public static final String MI_FIND_MOBILE = "京东闪付支持添加到小米钱包，您的设备还未开启查找手机服务，请先开启";
    public static final int CARD_FULL_NUM = 8;

    /**
     * Only stores the Activity; nothing is bound until bindUPServer runs.
     */
    public XiaomiTSMImpl(Activity activity) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl()");
        mActivity = new WeakReference<>(activity);
    }

    /**
     * Returns the add-on's bind() result and also publishes it to QuickPassActivity.tsmSupported.
     * If any step throws, the exception is reported and false is returned while the flag keeps its
     * earlier value. Every operation still checks isConnected itself rather than relying on this
     * result.
     */
    @Override
    public boolean bindUPServer() {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl bindUPServer()");
        boolean tsmSupported = false;
        try {

            mUPTsmAddon = UPTsmAddon.getInstance(mActivity.get());
            // The listener is added before bind() so that no connection notice can arrive before
            // it is registered. If this or bind() throws, mUPTsmAddon is already assigned.
            mUPTsmAddon.addConnectionListener(mUPTsmConnectionListener);
            tsmSupported = mUPTsmAddon.bind();
            QuickPassActivity.tsmSupported = tsmSupported;

        } catch (Exception e) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl -- bindUpServer() -- " + " mUPTsmAddon Exception:" + e.getMessage());
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "normalStart bindUPServer mUPTsmAddon catch Exception:" + e.getMessage());
            JDPayBury.onEvent("M-9999", "normalStart bindUPServer mUPTsmAddon catch Exception:" + e.getMessage());
        }
        // Stays false if any step above threw, even when getInstance had already succeeded.
        return tsmSupported;
    }

    /**
     * Removes the listener and then unbinds. It does nothing if bindUPServer never got an add-on
     * instance, and it leaves mUPTsmAddon assigned.
     */
    @Override
    public void unBindUPServer() {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl unBindUPServer()");
        if (mUPTsmAddon != null) {
            mUPTsmAddon.removeConnectionListener(mUPTsmConnectionListener);
            mUPTsmAddon.unbind();
        }
    }

    /**
     * Uses the same gate as getSeid, getPayStatues, getSEAppList, encryptData and
     * addCardToVendorPay: a null add-on or a disconnected add-on fails at once, and only a
     * connected one is asked to init. Every failure in this method also sets
     * QuickPassActivity.tsmSupported to false. On a zero return nothing more happens here, and
     * InitCallback, built with resultCallback, takes over.
     */
    @Override
    public void init(final ResultCallback resultCallback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl init()");
        if (mUPTsmAddon == null) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl -- init() -- "+" mUPTsmAddon null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "QuickpassActivity#initTsm#UPTsmAddon is null.");
            QuickPassActivity.tsmSupported = false;
            resultCallback.onFailure("UPTsmAddon is null");
        } else if (mUPTsmAddon.isConnected()) {
            try {
                // No request parameters are passed. A non-zero code is the add-on refusing
                // synchronously, so the caller is failed here.
                int ret = mUPTsmAddon.init(null, new CallbackWrapper(
                        new InitCallback(this,resultCallback)));
                if (ret != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl -- init() -- "+" mUPTsmAddon initTsm result:"+ ret);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "initTsm,ret:" + ret);
                    JDPayBury.onEvent("M-9999", "initTsm,ret:" + ret);
                    QuickPassActivity.tsmSupported = false;
                    resultCallback.onFailure("init fail ret is 0");
                }

            } catch (RemoteException e) {
                EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl -- init() -- "+"mUPTsmAddon initTsm RemoteException:"+ e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "initTsm;RemoteException:" + e.getMessage());
                JDPayBury.onEvent("M-9999", "initTsm;RemoteException:" + e.getMessage());
                QuanoTorLog.e("TSM","UPTsmAddon RemoteException.");
                QuickPassActivity.tsmSupported = false;
                resultCallback.onFailure("init exception");
            }
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl -- init() -- UPTsmAddon is not connected");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "initTsm;UPTsmAddon is not connected.");
            QuanoTorLog.e("TSM","UPTsmAddon is not connected.");
            QuickPassActivity.tsmSupported = false;
            resultCallback.onFailure("UPTsmAddon is not connected.");
        }
    }

    /**
     * Same gate as init, with one addition: on RemoteException or a disconnected add-on it also
     * shows a short toast, but only while the Activity is still reachable.
     */
    @Override
    public void getSeid(final ResultCallback resultCallback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl getSeid()");
        if (mUPTsmAddon == null) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl -- getSeid() -- "+"mUPTsmAddon null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "QuickpassActivity#getSeid#UPTsmAddon is null.");
            resultCallback.onFailure("QuickpassActivity#getSeid#UPTsmAddon is null.");
            QuickPassActivity.tsmSupported = false;
        } else if (mUPTsmAddon.isConnected()) {
            try {
                // As with init, zero means the answer comes later through SeIdCallback.
                int ret = mUPTsmAddon.getSeId(null, new CallbackWrapper(
                        new SeIdCallback(this, resultCallback)));
                if (ret != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl -- getSeid() -- "+"getSeid result:"+ ret);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getSeid,ret:" + ret);
                    JDPayBury.onEvent("M-9999", "getSeid,ret:" + ret);
                    QuickPassActivity.tsmSupported = false;
                    resultCallback.onFailure("getSeid fail ret is 0");
                }
            } catch (RemoteException e) {
                EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl -- getSeid() -- RemoteException:" + e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getSeid;catch;RemoteException:" + e.getMessage());
                // The weak reference may already be cleared; the application context is used for
                // the toast.
                Activity activity = mActivity.get();
                if (activity != null) {
                    Toast.makeText(activity.getApplicationContext(), "UPTsmAddon RemoteException.", Toast.LENGTH_SHORT).show();
                }
                QuickPassActivity.tsmSupported = false;
                resultCallback.onFailure("UPTsmAddon RemoteException.");
            }

        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl -- getSeid() -- mUPTsmAddon is not connected");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getSeid;UPTsmAddon is not connected.");
            Activity activity = mActivity.get();
            if (activity != null) {
                Toast.makeText(activity.getApplicationContext(), "UPTsmAddon is not connected.", Toast.LENGTH_SHORT).show();
            }
            QuickPassActivity.tsmSupported = false;
            resultCallback.onFailure("UPTsmAddon is not connected.");
        }
    }

    /**
     * Queries the vendor pay status through the same gate as init. Every failure path here clears
     * QuickPassActivity.tsmSupported, and every one except the null case fails with the bare
     * message "fail".
     */
    @Override
    public void getPayStatues(final ResultCallback resultCallback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace","xiaomiTSMImpl -- getPayStatus()");
        // Drops any error type left by an earlier query before this one starts, so a stale value
        // is not read as this query's result. The emptiness check only skips the write when there
        // is nothing to clear.
        if(!TextUtils.isEmpty(QuickPassActivity.tsmPayErrorType)){
            QuickPassActivity.tsmPayErrorType = null;
        }
        if (mUPTsmAddon == null) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "xiaomiTSMImpl -- getPayStatus() -- mUPTsmAddon is null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "QuickpassActivity#getTSMPayStatues#UPTsmAddon is null.");
            resultCallback.onFailure( "getTSMPayStatues UPTsmAddon is not connected.");
            QuickPassActivity.tsmSupported = false;
        } else if (mUPTsmAddon.isConnected()) {
            try {
                // A return of zero hands the result to GetVendorPayStatusCallback. Any non-zero code fails
                // at once with "fail".
                int ret = mUPTsmAddon.queryVendorPayStatus(null,
                        new CallbackWrapper(new GetVendorPayStatusCallback(this,resultCallback)));
                if (ret != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", "xiaomiTSMImpl -- getPayStatus() -- "+"getVendorPayStatus result:"+ ret);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getTSMPayStatues,ret:" + ret);
                    JDPayBury.onEvent("M-9999", "getTSMPayStatues,ret:" + ret);
                    QuickPassActivity.tsmSupported = false;
                    resultCallback.onFailure( "fail");
                }
            } catch (RemoteException e) {
                EventTracker.getInstance().onEvent("QP_Process_Trace", "xiaomiTSMImpl -- getPayStatus() -- "+"getVendorPayStatus exception:"+ e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getTSMPayStatues;catch;getTSMPayStatues;RemoteException:" + e.getMessage());
                resultCallback.onFailure( "fail");
                QuickPassActivity.tsmSupported = false;
            }
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "xiaomiTSMImpl -- getPayStatus() -- mUPTsmAddon is not connected");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getTSMPayStatues;UPTsmAddon is not connected.");
            QuickPassActivity.tsmSupported = false;
            resultCallback.onFailure( "fail");
        }
    }

    /**
     * Asks the add-on for the secure element's app list, with AppListCallback taking the result on
     * a zero return. Unlike the status query, a non-zero return fails with a message carrying the
     * code: ret 5 gives "getTSMPayList,ret:5".
     */
    @Override
    public void getSEAppList(final ResultCallback resultCallback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl getSEAppList()");
        if (mUPTsmAddon == null) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl -- getSEAppList() -- mUPTsmAddon is null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "QuickpassActivity#getTSMPayList#UPTsmAddon is null.");
            resultCallback.onFailure("getTSMPayList UPTsmAddon is not connected.");
            QuickPassActivity.tsmSupported = false;
        } else if (mUPTsmAddon.isConnected()) {
            try {
                int ret = mUPTsmAddon.acquireSEAppList(null, new CallbackWrapper(
                        new AppListCallback(this,resultCallback)));
                if (ret != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl -- getSEAppList() -- "+"acquireSEAppList result:"+ ret);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getTSMPayList,ret:" + ret);
                    JDPayBury.onEvent("M-9999", "getTSMPayList,ret:" + ret);
                    QuickPassActivity.tsmSupported = false;
                    resultCallback.onFailure( "getTSMPayList,ret:" + ret);
                }
            } catch (RemoteException e) {
                EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl -- getSEAppList() -- "+"RemoteException :" + e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getTSMPayList;RemoteException:" + e.getMessage());
                resultCallback.onFailure("UPTsmAddon RemoteException.");
                QuickPassActivity.tsmSupported = false;
            }
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace", "XiaomiTSMImpl -- getSEAppList() -- UPTsmAddon is not connected");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getTSMPayList;UPTsmAddon is not connected.");
			resultCallback.onFailure("UPTsmAddon is not connected.");
			QuickPassActivity.tsmSupported = false;
        }
    }

    /**
     * Sends one string for encryption through the usual gate, and EncryptCallback receives the
     * outcome on a zero return. Unlike init, getSeid and the status and app-list queries, none of
     * its failures touches QuickPassActivity.tsmSupported. CardInfoHolder.cardInfo must be set
     * beforehand, since only RemoteException is caught inside.
     */
    @Override
    public void encryptData(ResultCallback resultCallback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace","xiaomiTSMImpl -- encryptData()");
        if (mUPTsmAddon== null) {
            EventTracker.getInstance().onEvent("QP_Process_Trace","xiaomiTSMImpl -- encryptData() -- mUPTsmAddon is null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "QuickpassActivity#encryptTsmData#UPTsmAddon is null.");
            QuickPassActivity.tsmSupported = false;
            resultCallback.onFailure("UPTsmAddon is not connected.");
        } else if (mUPTsmAddon.isConnected()) {
            try {
                ArrayList<String> dataList = new ArrayList<>();
                // data to encrypt: electronic card number|encrypted phone
                StringBuilder builder = new StringBuilder();
                String elecCardNo = CardInfoHolder.cardInfo.getElecCardNo();
                String mobile = CardInfoHolder.cardInfo.getPhoneEncrypted();
                // Card number 62001 with encrypted phone X9 gives "62001|X9". StringBuilder
                // appends a null part as the text "null".
                builder.append(elecCardNo).append("|").append(mobile);
                dataList.add(builder.toString());
                // The request carries a list, though only the single entry above is put in it.
                EncryptDataRequestParams params=new EncryptDataRequestParams();
                params.setData(dataList);
                // Zero means the outcome comes later through EncryptCallback.
                int ret = mUPTsmAddon.encryptData(params, new CallbackWrapper(
                        new EncryptCallback(this,resultCallback)));
                if (ret != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", "xiaomiTSMImpl -- encryptData() -- encryptData result:" + ret);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "encryptTsmData,ret:" + ret);
                    resultCallback.onFailure("encryptTsmData,ret:" + ret);
                }

            }catch (RemoteException e){
                EventTracker.getInstance().onEvent("QP_Process_Trace",
                        "xiaomiTSMImpl -- encryptData()-- encryptData exception:"+ e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "encryptTsmData;RemoteException:" + e.getMessage());
                resultCallback.onFailure("encryptTsmData;RemoteException:" + e.getMessage());
            }
        }else{
            EventTracker.getInstance().onEvent("QP_Process_Trace","xiaomiTSMImpl -- encryptData()-- mUPTsmAddon is not connected");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "encryptTsm UPTsmAddon is not connected.");
            resultCallback.onFailure("encryptTsm UPTsmAddon is not connected.");
        }

    }

    /**
     * Asks the add-on to add a card to the vendor wallet, using a bundle with a fixed card type
     * and issuer id plus the caller's cardInfo string. Failures report only through resultCallback
     * and leave QuickPassActivity.tsmSupported untouched.
     */
    @Override
    public void addCardToVendorPay(String cardInfo, ResultCallback resultCallback,AddCardCallback addCardCallback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace","xiaomiTSMImpl -- addCardToVendorPay()");
        if (mUPTsmAddon == null) {
            EventTracker.getInstance().onEvent("QP_Process_Trace","xiaomiTSMImpl -- addCardToVendorPay() -- UPTsmAddon is null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "QuickpassActivity#tsmAddCard#UPTsmAddon is null.");
            resultCallback.onFailure("QuickpassActivity#tsmAddCard#UPTsmAddon is null.");
        } else if (mUPTsmAddon.isConnected()) {
            try {
                AddCardToVendorPayRequestParams params = new AddCardToVendorPayRequestParams();
                Bundle bundle = new Bundle();
                // Only cardInfo varies between calls; the card type and issuer id are the same for
                // every add.
                bundle.putString("cardType", "DEBIT");
                bundle.putString("issuerId", "48159100");
                bundle.putString("cardInfo", cardInfo);
                params.setParams(bundle);
                // Two channels: the wrapped AddCardVendorCallback receives the call result, and
                // AddCardProgressCallback, tagged "addCard", feeds progress to addCardCallback.
                int ret = mUPTsmAddon.addCardToVendorPay(params,
                        new CallbackWrapper(
                                new AddCardVendorCallback(this,resultCallback)),
                                new AddCardProgressCallback(this,"addCard",addCardCallback));
                if (ret != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", "xiaomiTSMImpl -- addCardToVendorPay() -- addCardToVendorPay result:" + ret);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "addCardToVendorPay,ret:" + ret);
                    resultCallback.onFailure("addCardToVendorPay,ret:" + ret);
                }
            }catch (RemoteException e){
                EventTracker.getInstance().onEvent("QP_Process_Trace",
                        "xiaomiTSMImpl -- addCardToVendorPay() -- addCardToVendorPay exception:"+ e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "tsmAddCard;RemoteException:" + e.getMessage());
                resultCallback.onFailure("tsmAddCard;RemoteException:" + e.getMessage());
            }
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace","xiaomiTSMImpl -- addCardToVendorPay() -- UPTsmAddon is not connected");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "tsmAddCard;AddCard UPTsmAddon is not connected.");
            resultCallback.onFailure("tsmAddCard;AddCard UPTsmAddon is not connected.");
        }
    }

    /**
     * Opens the wallet app with a VIEW intent limited to its package, without using the add-on.
     * Success is reported as soon as startActivity returns, not when the user finishes in the
     * wallet. If no matching activity exists, startActivity throws ActivityNotFoundException, and
     * a cleared Activity reference throws NullPointerException. The catch turns either into
     * onFailure with the exception's localized message.
     */
    @Override
    public void activateVendorPay(ResultCallback resultCallback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace","xiaomiTSMImpl -- activateVendorPay()");
        try{
            Intent intent=new Intent();
            intent.setPackage("com.mipay.wallet");
            intent.setAction("android.intent.action.VIEW");
            mActivity.get().startActivity(intent);
            resultCallback.onSuccess("");
        }catch (Exception e){
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "xiaomiTSMImpl -- activateVendorPay() -- intent exception:"+e.getMessage());
            resultCallback.onFailure( e.getLocalizedMessage());
        }
    }

    /**
     * Returns the shared static instance, which is null until bindUPServer has obtained one and
     * may be disconnected.
     */
    @Override
    public UPTsmAddon getUPTsmAddon() {
        return mUPTsmAddon;
    }

    /**
     * Wraps cardInfo in a one-key JSON object: "abc" becomes {"cardInfo":"abc"}. A null cardInfo
     * makes JSONObject.put drop the key, giving {}. On a JSONException the error is reported and
     * the object's current text is still returned.
     */
    private String genProvisionPayload(String cardInfo){
        JSONObject provisionPayload = new JSONObject();
        try {
            provisionPayload.put("cardInfo",cardInfo);
        } catch (JSONException e) {
            JDPayBury.onEvent("QP_JSON_CATCH_0001", "genProvisionPayload;JSONException:" + e.getMessage());
            e.printStackTrace();
        }
        return provisionPayload.toString();
    }


}
