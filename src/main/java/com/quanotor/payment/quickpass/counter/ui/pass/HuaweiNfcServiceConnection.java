/*
 * Keeps activity.nfcOpenService in step with the binding. On connect, the stub adapter turns the
 * binder into the wallet interface; on disconnect the field is cleared, so later steps see that
 * the service is gone.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belnefen.adapter.BelneFenAdapter;
import com.quanotor.payment.quickpass.trace.EventTracker;

/**
 * Hands the phone wallet's NFC service to the activity once it is bound, and takes it back when
 * the service goes away.
 */
class HuaweiNfcServiceConnection implements ServiceConnection {
    private final QuickPassActivity activity;

    HuaweiNfcServiceConnection(QuickPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A bind that handed over no wallet service leaves nfcOpenService null, and huaweiProcess
        // then goes on without it.
        activity.nfcOpenService = BelneFenAdapter.Stub.asInterface(service);
        // Traces only whether the service is set, not the service itself.
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "HuaweiNfcServiceConnection -- onServiceConnected() -- service:"
                        + (activity.nfcOpenService != null));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared so that later steps do not call a binder that is gone.
        activity.nfcOpenService = null;
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "HuaweiNfcServiceConnection -- onServiceDisconnected()");
    }
}
