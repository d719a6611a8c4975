/*
 * Write-only result record: the two setters fill the status and error code that the result JSON
 * carries.
 */
package com.quanotor.payment.quickpass.counter.entity;

/**
 * The outcome QuickPassActivity hands back to the host app as the "quickpass_Result" JSON.
 */
public class QuickpassResultInfo {
    private String quickpassStatus;
    /**
     * Stays null unless setErrorCode is called.
     */
    private String errorCode;

    public void setQuickpassStatus(String quickpassStatus) {
        this.quickpassStatus = quickpassStatus;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
