package com.quanotor.payment.quickpass.counter.protocol;

/**
 * Asks the server for the NFC tip of this device brand.
 */
public class NfcCheckRequest extends BaseRequest {
}
