/*
 * Stand-in for the answer callback of the phone's UnionPay TSM service client
 * (com.unionpay.tsmservice, used by its mi variant too): a device service that can't be had here.
 */
package com.unionpay.tsmservice;

import android.os.Bundle;

/**
 * Receives the answer to one request of the TSM service, on the main thread.
 */
public interface ITsmCallback {

    /**
     * The request succeeded; result carries the keys of the request's answer.
     */
    void onResult(Bundle result);

    /**
     * The request failed with the service's error code and a description.
     */
    void onError(String errorCode, String errorDesc);
}
