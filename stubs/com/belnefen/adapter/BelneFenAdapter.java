/*
 * Stand-in for the phone wallet's NFC service, a device service that QuickPassActivity binds with
 * the action com.huawei.nfc.action.OPEN_API: its binder interface with the members the quick pass
 * calls, and the wallet behind it, whose state a test or the host example sets.
 */
package com.belnefen.adapter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;

/**
 * The wallet's NFC service as its binder hands it out.
 */
public interface BelneFenAdapter extends IInterface {

    String DESCRIPTOR = "com.belnefen.adapter.BelneFenAdapter";

    /**
     * Whether the wallet's security component is installed and ready.
     */
    boolean isSecureComponentReady() throws RemoteException;

    /**
     * Creates the security component for the server's date and its signature; true when the
     * component is ready afterwards.
     */
    boolean createSecureComponent(String date, String sign) throws RemoteException;

    /**
     * The service side of the binder.
     */
    abstract class Stub extends Binder implements BelneFenAdapter {

        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service behind the binder that a bind handed over; null for no binder or another
         * service's.
         */
        public static BelneFenAdapter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface service = binder.queryLocalInterface(DESCRIPTOR);
            // Only a binder in this process gives the service here. A remote binder gives null,
            // where an AIDL-generated Stub would wrap it in a proxy, and this Stub has no
            // onTransact to serve remote calls.
            return service instanceof BelneFenAdapter ? (BelneFenAdapter) service : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * The wallet on this device. It creates the security component only while the user is logged
     * in to it, and only from a date with a signature.
     */
    class Wallet extends Stub {
        private volatile boolean secureComponentReady;
        private volatile boolean loggedIn;

        public Wallet(boolean secureComponentReady, boolean loggedIn) {
            this.secureComponentReady = secureComponentReady;
            this.loggedIn = loggedIn;
        }

        @Override
        public boolean isSecureComponentReady() {
            return secureComponentReady;
        }

        @Override
        public boolean createSecureComponent(String date, String sign) {
            if (loggedIn && !TextUtils.isEmpty(date) && !TextUtils.isEmpty(sign)) {
                secureComponentReady = true;
            }
            return secureComponentReady;
        }
    }
}
