/*
 * Read-only answer with getters only. MobileTypeCheckCallback passes it whole to the brand's
 * process step, which picks the fields it needs.
 */
package com.quanotor.payment.quickpass.counter.protocol;

/**
 * The server's answer to a mobile type check. The download fields name the security component the
 * brand needs; the wallet versions are numeric version codes; Huawei gets a date and the server's
 * signature of it.
 */
public class QuickpassMobileTypeCheckResponse {
    private String ssdDownloadAddress;
    private String ssdDownloadVersion;
    private String downloadText;
    /**
     * Goes with signDate; the pair is what createSecureComponent receives when the component has
     * to be created, see CreateSafeTask.
     */
    private String dateStr;
    private String signDate;
    /**
     * Kept as strings; a caller comparing them with installed version codes has to parse them
     * first.
     */
    private String vivoWalletDownloadVersion;
    private String oppoWalletDownloadVersion;
    /**
     * A primitive, so it reads false, never null, when not filled.
     */
    private boolean haveHce;

    public String getSsdDownloadAddress() {
        return ssdDownloadAddress;
    }

    public String getSsdDownloadVersion() {
        return ssdDownloadVersion;
    }

    public String getDownloadText() {
        return downloadText;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getVivoWalletDownloadVersion() {
        return vivoWalletDownloadVersion;
    }

    public String getOppoWalletDownloadVersion() {
        return oppoWalletDownloadVersion;
    }

    /**
     * Whether the server offers the HCE card on this device.
     */
    public boolean isHaveHce() {
        return haveHce;
    }
}
