/*
 * Stand-in for the client of the phone's UnionPay TSM service (com.unionpay.tsmservice.UPTsmAddon):
 * a device service that can't be had here. It answers from TsmServiceState, on the main thread.
 */
package com.unionpay.tsmservice;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.unionpay.tsmservice.request.AddCardToVendorPayRequestParams;
import com.unionpay.tsmservice.request.EncryptDataRequestParams;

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

    public int getVendorPayStatus(Bundle params, ITsmCallback callback) throws RemoteException {
        return vendorPayStatus(callback);
    }

    public int encryptData(EncryptDataRequestParams params, ITsmCallback callback) throws RemoteException {
        return encrypt(params == null ? null : params.getData(), callback);
    }

    public int addCardToVendorPay(AddCardToVendorPayRequestParams params, ITsmCallback callback, ITsmProgressCallback progressCallback) throws RemoteException {
        return addCard(params == null ? null : params.getParams(), callback, progressCallback);
    }

    public int activateVendorPay(Bundle params, ITsmCallback callback) throws RemoteException {
        return activate(callback);
    }
}
