/*
 * Both methods ask NfcAdapter.getDefaultAdapter, where null means the device has no NFC hardware;
 * they differ only in whether the adapter must also be switched on.
 */
package com.quanotor.payment.quickpass.util;

import android.content.Context;
import android.nfc.NfcAdapter;

/**
 * The device's NFC.
 */
public class NfcUtil {

    /**
     * Whether the device has an NFC adapter, on or off.
     */
    public static boolean supportsNfc(Context context) {
        return NfcAdapter.getDefaultAdapter(context) != null;
    }

    /**
     * Whether the device has an NFC adapter and it is switched on.
     */
    public static boolean isNfcEnabled(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}
