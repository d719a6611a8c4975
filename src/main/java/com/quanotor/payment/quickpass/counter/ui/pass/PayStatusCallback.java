/*
 * Routes the wallet's pay status answer. A success passes control to the activity's TSM init. A
 * failure reads the shared static QuickPassActivity.tsmPayErrorType and picks one of three
 * outcomes: the upgrade dialog, a tip dialog from tipFor, or the HCE fallback. The tip chosen
 * depends on both that error type and the brand flags DeviceTypeUtil reports.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import android.text.TextUtils;

import com.quanotor.payment.quickpass.trace.EventTracker;
import com.quanotor.payment.quickpass.tsm.HuaweiSamsangTSMImpl;
import com.quanotor.payment.quickpass.tsm.OPPOTSMImpl;
import com.quanotor.payment.quickpass.tsm.TSMCommonInterface;
import com.quanotor.payment.quickpass.tsm.VIVOTSMImpl;
import com.quanotor.payment.quickpass.tsm.XiaomiTSMImpl;
import com.quanotor.payment.quickpass.util.DeviceTypeUtil;

/**
 * The wallet's pay status. A usable wallet goes on with the TSM init. An unusable one answers an
 * error type (QuickPassActivity.tsmPayErrorType): a wallet too old for vendor pay asks for its
 * upgrade, a type the brand's wallet has a tip for shows that tip, and anything else, like a
 * failure without an error type, leaves the TSM path for HCE.
 */
class PayStatusCallback implements TSMCommonInterface.ResultCallback {
    private final QuickPassActivity activity;

    PayStatusCallback(QuickPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String status) {
        activity.initTsm();
    }

    @Override
    public void onFailure(String message) {
        // The type comes from the shared static field, not from message, so it must already be set
        // when onFailure runs; message is only logged.
        String errorType = QuickPassActivity.tsmPayErrorType;
        EventTracker.getInstance().onEvent("QP_Process_Trace",
                "PayStatusCallback -- onFailure:" + message + ";errorType:" + errorType);
        // tipFor runs even for the not-supported key; its result is used only when that check
        // fails, so the version dialog wins over any tip.
        String[] tip = tipFor(errorType);
        if (VIVOTSMImpl.PAY_NOT_SUPPORTED_KEY.equals(errorType)) {
            activity.showWalletVersionLowDialog();
        } else if (tip != null) {
            activity.showTipDialog(tip[0], tip[1]);
        } else {
            // A null or empty type, or one the current brand has no tip for, ends here. For
            // example, WITHOUT_PAY_PASSWORD on a device where the vivo flag is true gets null from
            // tipFor and falls back to HCE.
            activity.downgradeHce();
        }
    }

    /**
     * The brand's tip and button text for the error type; null when the brand's wallet has none.
     */
    private static String[] tipFor(String errorType) {
        // Null and empty both mean no tip, which also keeps every equals call below off a null
        // receiver.
        if (TextUtils.isEmpty(errorType)) {
            return null;
        }
        // The flags are read once per call; a device with none of them set uses the
        // HuaweiSamsangTSMImpl texts for login and pay password.
        boolean xiaomi = DeviceTypeUtil.isXiaomi();
        boolean vivo = DeviceTypeUtil.isVivo();
        boolean oppo = DeviceTypeUtil.isOppo();
        if (errorType.equals(HuaweiSamsangTSMImpl.ACCOUNT_NOT_LOGIN)) {
            // Each flag picks its own login text, but the button is the XiaomiTSMImpl one only
            // under the xiaomi flag; vivo, oppo and all other devices share the
            // HuaweiSamsangTSMImpl button text.
            String text = xiaomi ? XiaomiTSMImpl.MI_LOGIN : vivo ? VIVOTSMImpl.ACCOUNT_NOT_LOGIN_CONTENT
                    : oppo ? OPPOTSMImpl.ACCOUNT_NOT_LOGIN_CONTENT : HuaweiSamsangTSMImpl.ACCOUNT_NOT_LOGIN_CONTENT;
            return new String[]{text, xiaomi ? XiaomiTSMImpl.MI_LOGIN_BTN_CONTENT
                    : HuaweiSamsangTSMImpl.ACCOUNT_NOT_LOGIN_BTN_CONTENT};
        }
        // Only a device with no brand flag set gets the pay password tip.
        if (errorType.equals(HuaweiSamsangTSMImpl.WITHOUT_PAY_PASSWORD) && !xiaomi && !vivo && !oppo) {
            return new String[]{HuaweiSamsangTSMImpl.WITHOUT_PAY_PASSWORD_CONTENT,
                    HuaweiSamsangTSMImpl.WITHOUT_PAY_PASSWORD_BTN_CONTENT};
        }
        // Mismatch tips exist only under the vivo and oppo flags, and both share
        // VIVOTSMImpl.PAY_NOT_MATCH_BTN.
        if (errorType.equals(VIVOTSMImpl.PAY_NOT_MATCH_KEY) && (vivo || oppo)) {
            return new String[]{vivo ? VIVOTSMImpl.PAY_NOT_MATCH_CONTENT : OPPOTSMImpl.PAY_NOT_MATCH_CONTENT,
                    VIVOTSMImpl.PAY_NOT_MATCH_BTN};
        }
        // The three flagged brands get an NFC-off text with the VIVOTSMImpl button.
        // TipDialogConfirmListener compares the tip with these same text constants to open the NFC
        // settings instead of the wallet.
        if (errorType.equals(VIVOTSMImpl.NFC_NOT_AVAILABLE_KEY) && (xiaomi || vivo || oppo)) {
            String text = xiaomi ? XiaomiTSMImpl.MI_OPEN_NFC
                    : vivo ? VIVOTSMImpl.NFC_NOT_AVAILABLE_CONTENT : OPPOTSMImpl.NFC_NOT_AVAILABLE_CONTENT;
            return new String[]{text, VIVOTSMImpl.NFC_NOT_AVAILABLE_BTN};
        }
        // These two types are plain literals and have tips only under the xiaomi flag, both with
        // the same settings button text.
        if (errorType.equals("FIND_PHONE_NOT_OPEN") && xiaomi) {
            return new String[]{XiaomiTSMImpl.MI_FIND_MOBILE, XiaomiTSMImpl.MI_SET_BTN_CONTENT};
        }
        if (errorType.equals("DEFAULT_PAY_NOT_SET") && xiaomi) {
            return new String[]{XiaomiTSMImpl.MI_SET_DEFAULT_PAY, XiaomiTSMImpl.MI_SET_BTN_CONTENT};
        }
        return null;
    }
}
