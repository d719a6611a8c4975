package com.quanotor.payment.quickpass.net;

/**
 * The answer to one call of {@link QPHttpService}, delivered on the main thread.
 *
 * @param <T> the response class of the call
 */
public interface QPCallback<T> {
    /**
     * The server answered and its answer was read.
     */
    void onSuccess(T response);

    /**
     * No usable answer: the server could not be reached, answered with an HTTP error (then code is
     * the server's code if it gave one) or with a body that could not be read.
     */
    void onFailure(String code, String message);
}
