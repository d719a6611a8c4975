/*
 * Read-only, serializable card record holding three strings from the account query, which are
 * passed on unchanged to the TSM wallet and the HCE client.
 */
package com.quanotor.payment.quickpass.counter.entity;

import java.io.Serializable;

/**
 * The user's quick pass card as the server knows it.
 */
public class QuickpassCardInfo implements Serializable {
    /**
     * A fixed version, so the serialized form carried in an intent does not depend on a computed
     * one.
     */
    private static final long serialVersionUID = 1L;

    private String elecCardNo;
    private String phoneEncrypted;
    private String tokenPan;

    /**
     * The electronic card number handed to the TSM wallet.
     */
    public String getElecCardNo() {
        return elecCardNo;
    }

    /**
     * The user's phone number, encrypted, handed to the TSM wallet.
     */
    public String getPhoneEncrypted() {
        return phoneEncrypted;
    }

    /**
     * The HCE card id (CPSPaymentCard.getCardId()).
     */
    public String getTokenPan() {
        return tokenPan;
    }
}
