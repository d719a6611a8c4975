/*
 * Stand-in for the client of the phone's UnionPay TSM service, mi variant
 * (com.unionpay.tsmservice.mi.UPTsmAddon): a device service that can't be had here. It answers
 * from com.unionpay.tsmservice.TsmServiceState, on the main thread, with the callback types of
 * com.unionpay.tsmservice.
 */
package com.unionpay.tsmservice.mi;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.unionpay.tsmservice.ITsmCallback;
import com.unionpay.tsmservice.ITsmProgressCallback;
import com.unionpay.tsmservice.TsmServiceClient;
import com.unionpay.tsmservice.mi.request.AddCardToVendorPayRequestParams;
import com.unionpay.tsmservice.mi.request.EncryptDataRequestParams;

/**
 * One client per application; see TsmServiceClient for connecting, init, getSeId and
 * acquireSEAppList.
 */
public class UPTsmAddon extends TsmServiceClient<UPTsmAddon.UPTsmConnectionListener> {

    public interface UPTsmConnectionListener {
        void onTsmConnected();

        void onTsmDisconnected();
    }

    private static UPTsmAddon instance;

    private UPTsmAddon(Context context) {
        super(context);
    }

    public static synchronized UPTsmAddon getInstance(Context context) {
        if (instance == null || !instance.servesApplicationOf(context)) {
            instance = new UPTsmAddon(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    protected void notifyConnected(UPTsmConnectionListener listener) {
        listener.onTsmConnected();
    }

    @Override
    protected void notifyDisconnected(UPTsmConnectionListener listener) {
        listener.onTsmDisconnected();
    }

    public int queryVendorPayStatus(Bundle params, ITsmCallback callback) throws RemoteException {
        return vendorPayStatus(callback);
    }

    public int encryptData(EncryptDataRequestParams params, ITsmCallback callback) throws RemoteException {
        return encrypt(params == null ? null : params.getData(), callback);
    }

    public int addCardToVendorPay(AddCardToVendorPayRequestParams params, ITsmCallback callback, ITsmProgressCallback progressCallback) throws RemoteException {
        return addCard(params == null ? null : params.getParams(), callback, progressCallback);
    }
}
