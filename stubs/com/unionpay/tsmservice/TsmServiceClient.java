/*
 * Stand-in for the connection and the requests that the phone's UnionPay TSM service client
 * (com.unionpay.tsmservice.UPTsmAddon and its mi variant) hands to the service: a device service
 * that can't be had here. It answers from TsmServiceState.
 */
package com.unionpay.tsmservice;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The service side shared by both clients. L is the client's own connection listener type.
 * Connection events and answers come on the main thread. A request returns 0 when the service
 * took it and -1 when the client is not connected; it throws DeadObjectException when the
 * service went away after connecting.
 */
public abstract class TsmServiceClient<L> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String UNIONPAY_AID = "A000000333010101";

    private final Context context;
    private final List<L> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean bound;
    private volatile boolean connected;

    protected TsmServiceClient(Context context) {
        this.context = context;
    }

    /**
     * Whether this client was made for context's application (one client per application).
     */
    protected boolean servesApplicationOf(Context context) {
        return this.context == context.getApplicationContext();
    }

    protected abstract void notifyConnected(L listener);

    protected abstract void notifyDisconnected(L listener);

    public void addConnectionListener(L listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConnectionListener(L listener) {
        listeners.remove(listener);
    }

    /**
     * Asks to connect; false when the service is not installed. The listeners hear of the
     * connection later, on the main thread.
     */
    public boolean bind() {
        if (!TsmServiceState.installed) {
            return false;
        }
        bound = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (bound && !connected && TsmServiceState.installed) {
                    connected = true;
                    for (L listener : listeners) {
                        notifyConnected(listener);
                    }
                }
            }
        });
        return true;
    }

    public void unbind() {
        bound = false;
        if (connected) {
            connected = false;
            for (L listener : listeners) {
                notifyDisconnected(listener);
            }
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public int init(Bundle params, final ITsmCallback callback) throws RemoteException {
        return request(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(TsmServiceState.seId)) {
                    callback.onError("SE_NOT_AVAILABLE", "no secure element");
                } else {
                    callback.onResult(new Bundle());
                }
            }
        });
    }

    public int getSeId(Bundle params, final ITsmCallback callback) throws RemoteException {
        return request(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(TsmServiceState.seId)) {
                    callback.onError("SE_NOT_AVAILABLE", "no secure element");
                } else {
                    Bundle result = new Bundle();
                    result.putString("seId", TsmServiceState.seId);
                    callback.onResult(result);
                }
            }
        });
    }

    public int acquireSEAppList(Bundle params, final ITsmCallback callback) throws RemoteException {
        return request(new Runnable() {
            @Override
            public void run() {
                ArrayList<Bundle> apps = new ArrayList<>();
                for (Map.Entry<String, String> app : TsmServiceState.seApps.entrySet()) {
                    Bundle item = new Bundle();
                    item.putString("appAid", app.getKey());
                    item.putString("tokenPan", app.getValue());
                    apps.add(item);
                }
                Bundle result = new Bundle();
                result.putParcelableArrayList("appList", apps);
                callback.onResult(result);
            }
        });
    }

    /**
     * Answers vendorPayStatus AVAILABLE, or UNAVAILABLE with the wallet's errorType and
     * errorDesc.
     */
    protected int vendorPayStatus(final ITsmCallback callback) throws RemoteException {
        return request(new Runnable() {
            @Override
            public void run() {
                String[] error = walletError();
                Bundle result = new Bundle();
                result.putString("vendorPayStatus", error == null ? "AVAILABLE" : "UNAVAILABLE");
                if (error != null) {
                    result.putString("errorType", error[0]);
                    result.putString("errorDesc", error[1]);
                }
                callback.onResult(result);
            }
        });
    }

    /**
     * Answers encryptData: each text of data, encoded, in the same order.
     */
    protected int encrypt(final List<String> data, final ITsmCallback callback) throws RemoteException {
        return request(new Runnable() {
            @Override
            public void run() {
                if (data == null || data.isEmpty()) {
                    callback.onError("INVALID_PARAM", "no data to encrypt");
                    return;
                }
                ArrayList<String> encrypted = new ArrayList<>();
                // Each text is only Base64-encoded here, with no key, where the real TSM service
                // encrypts it; decodeCardNo depends on this to read the card number back out of
                // cardInfo in addCard.
                for (String text : data) {
                    encrypted.add(Base64.encodeToString(String.valueOf(text).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                }
                Bundle result = new Bundle();
                result.putStringArrayList("encryptData", encrypted);
                callback.onResult(result);
            }
        });
    }

    /**
     * Adds the card of params' cardInfo (data that encryptData returned, "cardNo|phone") to the
     * secure element under the first card AID not in use, reporting progress, and answers its appAid and
     * tokenPan.
     */
    protected int addCard(final Bundle params, final ITsmCallback callback, final ITsmProgressCallback progress) throws RemoteException {
        return request(new Runnable() {
            @Override
            public void run() {
                String cardNo = decodeCardNo(params == null ? null : params.getString("cardInfo"));
                if (TextUtils.isEmpty(cardNo)) {
                    callback.onError("INVALID_PARAM", "cardInfo is not data of encryptData");
                    return;
                }
                progress.onProgress(30);
                String[] error = walletError();
                if (error != null) {
                    callback.onError(error[0], error[1]);
                    return;
                }
                progress.onProgress(60);
                int number = 1;
                while (TsmServiceState.seApps.containsKey(UNIONPAY_AID + String.format("%02d", number))) {
                    number++;
                }
                String appAid = UNIONPAY_AID + String.format("%02d", number);
                TsmServiceState.seApps.put(appAid, cardNo);
                progress.onProgress(100);
                Bundle result = new Bundle();
                result.putString("appAid", appAid);
                result.putString("tokenPan", cardNo);
                callback.onResult(result);
            }
        });
    }

    /**
     * Answers vendorPayStatus AVAILABLE when the wallet is usable, else the error of
     * vendorPayStatus.
     */
    protected int activate(final ITsmCallback callback) throws RemoteException {
        return request(new Runnable() {
            @Override
            public void run() {
                String[] error = walletError();
                if (error != null) {
                    callback.onError(error[0], error[1]);
                    return;
                }
                Bundle result = new Bundle();
                result.putString("vendorPayStatus", "AVAILABLE");
                callback.onResult(result);
            }
        });
    }

    private int request(Runnable answer) throws RemoteException {
        if (!connected) {
            return -1;
        }
        if (!TsmServiceState.installed) {
            throw new DeadObjectException("TSM service is gone");
        }
        MAIN.post(answer);
        return 0;
    }

    /**
     * The first reason why the wallet can't pay, as {errorType, errorDesc}; null when it can.
     */
    private static String[] walletError() {
        if (!TsmServiceState.nfcSupported) {
            return new String[]{"NFC_NOT_SUPPORTED", "the device has no NFC"};
        }
        if (!TsmServiceState.vendorPaySupported) {
            return new String[]{"PAY_NOT_SUPPORTED", "the wallet version does not support vendor pay"};
        }
        if (!TsmServiceState.nfcOn) {
            return new String[]{"NFC_NOT_AVAILABLE", "NFC is off"};
        }
        if (!TsmServiceState.walletLoggedIn) {
            return new String[]{"ACCOUNT_NOT_LOGIN", "the wallet is not logged in"};
        }
        if (!TsmServiceState.payPasswordSet) {
            return new String[]{"WITHOUT_PAY_PASSWORD", "the wallet has no pay password"};
        }
        if (!TsmServiceState.findPhoneOn) {
            return new String[]{"FIND_PHONE_NOT_OPEN", "find my phone is off"};
        }
        if (!TsmServiceState.defaultPayApp) {
            return new String[]{"DEFAULT_PAY_NOT_SET", "the wallet is not the default payment app"};
        }
        if (TsmServiceState.abnormalCard) {
            return new String[]{"PAY_NOT_MATCH", "the wallet holds an abnormal card"};
        }
        return null;
    }

    /**
     * The card number of data that encryptData returned; null when it is not such data.
     */
    private static String decodeCardNo(String cardInfo) {
        if (TextUtils.isEmpty(cardInfo)) {
            return null;
        }
        try {
            String plain = new String(Base64.decode(cardInfo, Base64.NO_WRAP), StandardCharsets.UTF_8);
            int bar = plain.indexOf('|');
            return bar < 0 ? null : plain.substring(0, bar);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
