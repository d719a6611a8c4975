// Stand-in for the error codes of the HCE card SDK, which is not served: the codes that the
// stand-in's client, cards and transactions report.
package com.melnerio.android.data;

/**
 * Result and error codes of the HCE card client.
 */
public enum CPSError {
    /** The call succeeded. */
    ERROR_NONE,
    /** start() was called on a client that is already started. */
    ERROR_ALREADY_STARTED,
    /** The client has not been initialized, or could not be (no context). */
    ERROR_NOT_INITIALIZED,
    /** A required argument is missing or empty. */
    ERROR_INVALID_PARAMETER,
    /** No card of the user matches the request. */
    ERROR_CARD_NOT_FOUND,
    /** The user already has the card that is being applied for. */
    ERROR_CARD_ALREADY_EXISTS,
    /** The card is not READY, so it cannot pay. */
    ERROR_CARD_NOT_READY
}
