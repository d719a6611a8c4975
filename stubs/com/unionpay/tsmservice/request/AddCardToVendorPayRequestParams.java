/*
 * Stand-in for the add-card request of the phone's UnionPay TSM service client
 * (com.unionpay.tsmservice.request): a device service that can't be had here.
 */
package com.unionpay.tsmservice.request;

import android.os.Bundle;

/**
 * The card to add to the phone wallet: keys cardType, issuerId and cardInfo (the data that
 * encryptData returned).
 */
public class AddCardToVendorPayRequestParams {
    private Bundle params;

    public void setParams(Bundle params) {
        this.params = params;
    }

    public Bundle getParams() {
        return params;
    }
}
