/*
 * Read-only answer; valid is a primitive, so an unfilled one reads as false.
 */
package com.quanotor.payment.quickpass.counter.protocol;

/**
 * The server's answer to an SDK validation: whether the SDK may be used, and the server's code when
 * it is refused.
 */
public class SdkValidateResponse {
    private boolean valid;
    private String code;

    public boolean isValid() {
        return valid;
    }

    public String getCode() {
        return code;
    }
}
