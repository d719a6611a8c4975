/*
 * Read-only, serializable account record. Being Serializable lets it travel as the
 * "quickpass_processer" intent extra, and its nested TSM control and card records are Serializable
 * for the same reason.
 */
package com.quanotor.payment.quickpass.counter.entity;

import java.io.Serializable;

/**
 * The user's quick pass account: the server's answer to the account query, and the
 * "quickpass_processer" extra that starts QuickPassActivity.
 */
public class QuickpassQueryAccountVo implements Serializable {
    /**
     * A fixed version keeps the extra readable on both sides as long as they use the same class.
     */
    private static final long serialVersionUID = 1L;

    private String process;
    private String signUrl;
    private String payInfoUrl;
    private TsmControlInfo tsmControlInfo;
    /**
     * May be null; AccountInfoCallback copies it into CardInfoHolder as it is.
     */
    private QuickpassCardInfo cardInfo;

    /**
     * What the user still has to do, such as "SIGN"; empty when nothing is left.
     */
    public String getProcess() {
        return process;
    }

    /**
     * The page where the user signs.
     */
    public String getSignUrl() {
        return signUrl;
    }

    /**
     * The page that shows the pay information.
     */
    public String getPayInfoUrl() {
        return payInfoUrl;
    }

    public TsmControlInfo getTsmControlInfo() {
        return tsmControlInfo;
    }

    public QuickpassCardInfo getCardInfo() {
        return cardInfo;
    }
}
