/*
 * Account query body: the user token and cache token copied from CoreConfig at construction, plus
 * the card id, NFC support and TSM state that the caller sets before sending.
 */
package com.quanotor.payment.quickpass.counter.protocol;

import com.quanotor.payment.quickpass.core.CoreConfig;
import com.quanotor.payment.quickpass.counter.entity.TsmPanInfo;

/**
 * Asks the server for the user's quick pass account, with the HCE card and the TSM state of this
 * device.
 */
public class AccountInfoRequest extends BaseRequest {
    private final String token;
    private final String cacheToken;
    private String tokenPan;
    /**
     * Stays false unless setSupport(true) is called.
     */
    private boolean support;
    private TsmPanInfo tsmPanInfo;

    public AccountInfoRequest() {
        // Read once here; a token changed in CoreConfig later does not reach a request already
        // built.
        token = CoreConfig.token;
        cacheToken = CoreConfig.cacheToken;
    }

    /**
     * The HCE card id, empty when there is none.
     */
    public void setTokenPan(String tokenPan) {
        this.tokenPan = tokenPan;
    }

    /**
     * Whether the device supports NFC.
     */
    public void setSupport(boolean support) {
        this.support = support;
    }

    public void setTsmPanInfo(TsmPanInfo tsmPanInfo) {
        this.tsmPanInfo = tsmPanInfo;
    }
}
