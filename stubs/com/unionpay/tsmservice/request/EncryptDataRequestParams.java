/*
 * Stand-in for the encrypt request of the phone's UnionPay TSM service client
 * (com.unionpay.tsmservice.request): a device service that can't be had here.
 */
package com.unionpay.tsmservice.request;

import java.util.List;

/**
 * The texts that the service is asked to encrypt.
 */
public class EncryptDataRequestParams {
    private List<String> data;

    public void setData(List<String> data) {
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }
}
