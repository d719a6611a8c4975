/*
 * The base fields plus one flag, which stays false until setAndroidx(true) is called.
 */
package com.quanotor.payment.quickpass.counter.protocol;

/**
 * Asks the server whether this SDK version may still be used.
 */
public class SdkValidateRequest extends BaseRequest {
    private boolean androidx;

    /**
     * Tells the server that the host app is built on AndroidX.
     */
    public void setAndroidx(boolean androidx) {
        this.androidx = androidx;
    }
}
