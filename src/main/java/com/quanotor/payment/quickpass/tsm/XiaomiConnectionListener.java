/*
 * Receives connect and disconnect notices from the mi variant of the addon and reports each one
 * three ways: the process trace, a bury event and an error-level log line. Both notices use the
 * failure event id, so connects show up among the failure events too.
 */
package com.quanotor.payment.quickpass.tsm;

import com.jdpay.common.bury.autobury.JDPayBury;
import com.quanotor.payment.quickpass.QuanoTorLog;
import com.quanotor.payment.quickpass.trace.EventTracker;
import com.unionpay.tsmservice.mi.UPTsmAddon;

/**
 * Logs connection changes of the com.unionpay.tsmservice.mi addon, whose listener type is its
 * own. It changes no state and triggers no rebind.
 */
class XiaomiConnectionListener implements UPTsmAddon.UPTsmConnectionListener {

    final XiaomiTSMImpl impl;

    /**
     * impl is used only for the trace prefix.
     */
    XiaomiConnectionListener(XiaomiTSMImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onTsmConnected() {
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- mUPTsmConnectionListener -- TsmService connected");
        JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "mUPTsmConnectionListener,TsmService connected.");
        QuanoTorLog.e(QuanoTorLog.SDDTAG, "mUPTsmConnectionListener,TsmService connected.");
    }

    @Override
    public void onTsmDisconnected() {
        // The trace text spells "disConnected", while the bury event and the log line use
        // "onTsmDisconnected"; a search of the traces must use the first spelling.
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- mUPTsmConnectionListener -- TsmService disConnected");
        JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "mUPTsmConnectionListener,onTsmDisconnected.");
        QuanoTorLog.e(QuanoTorLog.SDDTAG, "mUPTsmConnectionListener,onTsmDisconnected.");
    }
}
