/*
 * Write-only pair of an application id and its card id, built on the device and sent in
 * TsmPanInfo's list.
 */
package com.quanotor.payment.quickpass.counter.entity;

/**
 * One card application in the phone's secure element, as the account query sends it.
 */
public class TsmPanData {
    private String appAid;
    private String tokenPan;

    public void setAppAid(String appAid) {
        this.appAid = appAid;
    }

    public void setTokenPan(String tokenPan) {
        this.tokenPan = tokenPan;
    }
}
