/*
 * Wraps the UnionPay TSM addon for the quick-pass flow: bindUPServer gets the shared addon for the
 * held activity, registers a connection listener and binds, and init, getSeid and getSEAppList
 * then each send one request to that addon. The addon sits in a static field, so every instance
 * and subclass sees whichever one was assigned last, and unBindUPServer releases it without
 * clearing the field. Each request method checks for a null addon, then for a live connection, and
 * reports failures synchronously to the caller's ResultCallback while logging to EventTracker and
 * JDPayBury and setting QuickPassActivity.tsmSupported to false. On a zero return from the addon
 * nothing more is reported here. Subclasses supply getPhoneBrand, which prefixes every trace
 * message, along with the brand-specific requests.
 */
package com.quanotor.payment.quickpass.tsm;

import android.app.Activity;
import android.os.RemoteException;
import android.widget.Toast;

import com.jdpay.common.bury.autobury.JDPayBury;
import com.quanotor.payment.quickpass.QuanoTorLog;
import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;
import com.quanotor.payment.quickpass.trace.EventTracker;
import com.unionpay.tsmservice.UPTsmAddon;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTSMImpl implements TSMCommonInterface {
    // UPTsmAddon connects to the UnionPay TSM service
    protected static UPTsmAddon mUPTsmAddon;
    /**
     * Held weakly so this helper does not keep the activity alive; every use reads it through
     * get() and has to handle null.
     */
    protected WeakReference<Activity> mActivity;

    protected BaseTSMImpl(Activity activity) {
        // getPhoneBrand is a subclass override called here from the base constructor, before the
        // subclass's own fields are initialised, so an override must not depend on subclass
        // instance state.
        EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl()");
        this.mActivity = new WeakReference<>(activity);
    }


    /**
     * Returns true only when the addon's bind reports success. A collected activity returns false
     * before anything changes; an exception returns false and leaves tsmSupported as it was,
     * though the static addon field may already have been reassigned.
     */
    @Override
    public boolean bindUPServer() {
        EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl bindUPServer()");
        // Init UPTsmAddon
        Activity activity = mActivity.get();
        if (null == activity) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl -- bindUpServer() --  mUPTsmAddon activity null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "normalStart bindUPServer mUPTsmAddon activity = null");
            return false;
        }
        try {
            mUPTsmAddon = UPTsmAddon.getInstance(activity);
            // This exact listener instance is later passed to removeConnectionListener, which is
            // why it is kept in a final field rather than created per call.
            mUPTsmAddon.addConnectionListener(mUPTsmConnectionListener);
            boolean tsmSupported = mUPTsmAddon.bind();
            // Written whether bind succeeded or not, so a false bind also clears the flag.
            QuickPassActivity.tsmSupported = tsmSupported;
            return tsmSupported;
        } catch (Exception e) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl -- bindUpServer() --  mUPTsmAddon Exception:" + e.getMessage());
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "normalStart bindUPServer mUPTsmAddon catch Exception:" + e.getMessage());
        }
        return false;
    }

    /**
     * Does nothing beyond tracing if the addon was never assigned. The field is not reset to null
     * afterwards, so later request methods get past their null check and depend on isConnected.
     */
    @Override
    public void unBindUPServer() {
        EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl unBindUPServer()");
        if (mUPTsmAddon != null) {
            mUPTsmAddon.removeConnectionListener(mUPTsmConnectionListener);
            mUPTsmAddon.unbind();
        }
    }

    /**
     * Needs a prior bindUPServer. There are four synchronous failure paths: no addon, not
     * connected, a nonzero return, and RemoteException. Each one calls packetsCallback.onFailure
     * once and clears tsmSupported, and only the null-addon path shows a toast.
     */
    @Override
    public void init(final ResultCallback packetsCallback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl init()");
        if (null == mUPTsmAddon) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl -- init() --  mUPTsmAddon null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "QuickpassActivity#initTsm#UPTsmAddon is null.");
            Activity activity = mActivity.get();
            if (activity != null) {
                Toast.makeText(activity.getApplicationContext(), "initTsm UPTsmAddon is not connected.", Toast.LENGTH_SHORT).show();
            }
            // Cleared before onFailure, so a callback that reads tsmSupported already sees false.
            QuickPassActivity.tsmSupported = false;
            packetsCallback.onFailure("UPTsmAddon is null");
            return;
        }

        if (mUPTsmAddon.isConnected()) {
            // Begin Init if UPTsmAddon is connected.
            try {
                // InitCallback receives this instance and the caller's callback and goes to the
                // addon wrapped in CallbackWrapper; no request params are sent.
                InitCallback initCallback = new InitCallback(this, packetsCallback);
                CallbackWrapper callbackWrapper = new CallbackWrapper(initCallback);
                int result = mUPTsmAddon.init(null, callbackWrapper);
                // Zero ends the method with nothing reported from here; any other value, for
                // example 1, fails the caller at once and is logged with the code.
                if (result != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl -- init() --  mUPTsmAddon initTsm result:" + result);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "initTsm,ret:" + result);
                    QuickPassActivity.tsmSupported = false;
                    packetsCallback.onFailure("init fail ret is 0");
                }
            } catch (RemoteException e) {
                EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl -- init() -- mUPTsmAddon initTsm RemoteException:" + e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "initTsm;RemoteException:" + e.getMessage());
                QuanoTorLog.e("TSM", "UPTsmAddon RemoteException.");
                QuickPassActivity.tsmSupported = false;
                packetsCallback.onFailure("init exception");
            }
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl -- init() -- UPTsmAddon is not connected");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "initTsm;UPTsmAddon is not connected.");
            QuanoTorLog.e("TSM", "UPTsmAddon is not connected.");
            QuickPassActivity.tsmSupported = false;
            packetsCallback.onFailure("UPTsmAddon is not connected.");
        }
    }


    /**
     * Uses the same checks and failure reporting as init. The differences are that toasts appear
     * on the RemoteException and not-connected paths instead of the null path, and that the
     * RemoteException message is passed on to the caller.
     */
    @Override
    public void getSeid(final TSMCommonInterface.ResultCallback seIdCallback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl getSeid()");
        if (null == mUPTsmAddon) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl -- getSeid() -- mUPTsmAddon null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "QuickpassActivity#getSeid#UPTsmAddon is null.");
            QuickPassActivity.tsmSupported = false;
            seIdCallback.onFailure("QuickpassActivity#getSeid#UPTsmAddon is null.");
            return;
        }

        if (mUPTsmAddon.isConnected()) {
            // Begin getSeid if UPTsmAddon is connected.

            try {
                SeIdCallback requestCallback = new SeIdCallback(this, seIdCallback);
                CallbackWrapper callbackWrapper = new CallbackWrapper(requestCallback);
                int result = mUPTsmAddon.getSeId(null, callbackWrapper);
                if (result != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl -- getSeid() -- getSeid result:" + result);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getSeid,ret:" + result);
                    QuickPassActivity.tsmSupported = false;
                    seIdCallback.onFailure("getSeid fail ret is 0");
                }
            } catch (RemoteException e) {
                EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl -- getSeid() -- RemoteException:" + e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getSeid;catch;RemoteException:" + e.getMessage());
                Activity activity = mActivity.get();
                if (activity != null) {
                    Toast.makeText(activity.getApplicationContext(), "UPTsmAddon RemoteException.", Toast.LENGTH_SHORT).show();
                }
                QuickPassActivity.tsmSupported = false;
                seIdCallback.onFailure("getSeid;catch;RemoteException:" + e.getMessage());
            }
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl -- getSeid() -- mUPTsmAddon is not connected");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getSeid;UPTsmAddon is not connected.");
            Activity activity = mActivity.get();
            if (activity != null) {
                Toast.makeText(activity.getApplicationContext(), "UPTsmAddon is not connected.", Toast.LENGTH_SHORT).show();
            }
            QuickPassActivity.tsmSupported = false;
            seIdCallback.onFailure("getSeid;UPTsmAddon is not connected.");
        }
    }

    /**
     * Follows the init pattern with acquireSEAppList, but here onFailure runs before tsmSupported
     * is cleared, so a callback that reads the flag synchronously still sees its old value. No
     * toasts are shown.
     */
    @Override
    public void getSEAppList(final TSMCommonInterface.ResultCallback callback) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl getSEAppList()");
        if (null == mUPTsmAddon) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl -- getSEAppList() -- mUPTsmAddon is null");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "QuickpassActivity#getTSMPayList#UPTsmAddon is null.");
            callback.onFailure("getTSMPayList UPTsmAddon is not connected.");
            QuickPassActivity.tsmSupported = false;
            return;
        }

        if (mUPTsmAddon.isConnected()) {
            try {
                AppListCallback appListCallback = new AppListCallback(this, callback);
                CallbackWrapper callbackWrapper = new CallbackWrapper(appListCallback);
                int result = mUPTsmAddon.acquireSEAppList(null, callbackWrapper);
                if (result != 0) {
                    EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl -- getSEAppList() -- acquireSEAppList result:" + result);
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getTSMPayList,ret:" + result);
                    QuickPassActivity.tsmSupported = false;
                    callback.onFailure("getTSMPayList,ret:" + result);
                }
            } catch (RemoteException e) {
                EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl -- getSEAppList() -- RemoteException :" + e.getMessage());
                JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getTSMPayList;RemoteException:" + e.getMessage());
                callback.onFailure("UPTsmAddon RemoteException.");
                QuickPassActivity.tsmSupported = false;
            }
        } else {
            EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl -- getSEAppList() -- UPTsmAddon is not connected");
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "getTSMPayList;UPTsmAddon is not connected.");
            callback.onFailure("UPTsmAddon is not connected.");
            QuickPassActivity.tsmSupported = false;
        }
    }

    /**
     * Returned as Object, so callers must cast to UPTsmAddon; it is null until bindUPServer has
     * assigned it.
     */
    @Override
    public Object getUPTsmAddon() {
        return mUPTsmAddon;
    }

    /**
     * Builds a one-key JSON string: cardInfo "abc" gives {"cardInfo":"abc"}, and a null cardInfo
     * removes the key, giving {}. With a literal key and a String value put has nothing to reject,
     * so the catch only logs.
     */
    String genProvisionPayload(String cardInfo) {
        JSONObject provisionPayLoad = new JSONObject();
        try {
            provisionPayLoad.put("cardInfo", cardInfo);
        } catch (JSONException e) {
            EventTracker.getInstance().onEvent("QP_Process_Trace", getPhoneBrand() + "TSMImpl -- genProvisionPayload() -- JSONException:" + e.getMessage());
            JDPayBury.onEvent("QP_JSON_CATCH_0001", "genProvisionPayload;JSONException:" + e.getMessage());
            e.printStackTrace();
        }
        return provisionPayLoad.toString();
    }

    /**
     * Instance field initialisers run before the constructor body, so the listener exists before
     * bindUPServer can register it; it is built per instance around this object.
     */
    private final UPTsmAddon.UPTsmConnectionListener mUPTsmConnectionListener = new TsmConnectionListener(this);

    /**
     * Used as the prefix of every trace message in this class and called from the constructor.
     */
    public abstract String getPhoneBrand();
}
