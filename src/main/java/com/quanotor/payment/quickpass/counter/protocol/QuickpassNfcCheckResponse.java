/*
 * Read-only answer that NfcCheckCallback keeps whole in activity.nfcCheckResponse for normalStart.
 */
package com.quanotor.payment.quickpass.counter.protocol;

/**
 * The server's answer to an NFC check: the device type it applies to (such as "Huawei"), whether
 * to check NFC, and the tip with its button text.
 */
public class QuickpassNfcCheckResponse {
    private String deviceTypeName;
    /**
     * A primitive, so it reads false, never null, when not filled.
     */
    private boolean check;
    private String tips;
    private String btnContent;

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public boolean isCheck() {
        return check;
    }

    public String getTips() {
        return tips;
    }

    public String getBtnContent() {
        return btnContent;
    }
}
