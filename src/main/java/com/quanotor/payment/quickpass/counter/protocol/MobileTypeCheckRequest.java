package com.quanotor.payment.quickpass.counter.protocol;

/**
 * Asks the server what this device brand needs before quick pass can be opened (downloads, wallet
 * versions, HCE).
 */
public class MobileTypeCheckRequest extends BaseRequest {
}
