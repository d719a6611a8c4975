/*
 * Stand-in for the progress callback of the phone's UnionPay TSM service client
 * (com.unionpay.tsmservice, used by its mi variant too): a device service that can't be had here.
 */
package com.unionpay.tsmservice;

/**
 * Receives the progress of a long request (adding a card), in percent, on the main thread.
 */
public interface ITsmProgressCallback {

    void onProgress(int progress);
}
