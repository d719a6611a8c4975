/*
 * Host card emulation service that passes each reader APDU to the CpsManager singleton and aborts
 * its transaction on deactivation. A static field, set in onCreate and cleared by close or
 * onDestroy, lets other code reach the running service.
 */
package com.quanotor.payment.quickpass.server;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import com.quanotor.payment.quickpass.hce.CpsManager;

/**
 * The HCE service that the NFC reader reaches (declared in the manifest with res/xml/nfc.xml):
 * it hands each command APDU to CpsManager, and a deactivation ends the transaction.
 */
public class HceClientService extends HostApduService {

    private static HceClientService instance;

    /**
     * @return the running service, or null while it is not running
     */
    public static HceClientService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * @return the card's answer, or null (no answer) when CpsManager has none
     */
    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        // The answer comes straight from CpsManager, with no handling of its own here.
        return CpsManager.getInstance().processApdu(commandApdu);
    }

    @Override
    public void onDeactivated(int reason) {
        CpsManager.getInstance().abortTransaction();
    }

    /**
     * Stops the service; getInstance() is null from now on.
     */
    public void close() {
        // The field is cleared before stopSelf, so getInstance returns null at once, even before
        // onDestroy runs.
        instance = null;
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // The check leaves the field alone when close already cleared it or another instance has
        // replaced this one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
