/*
 * Declares the requests a brand bridge offers and the two callbacks they answer through.
 * ResultCallback carries one success text or one failure message per request, and AddCardCallback
 * carries progress.
 */
package com.quanotor.payment.quickpass.tsm;

/**
 * What QuickPassActivity asks of a phone brand's TSM wallet bridge.
 */
public interface TSMCommonInterface {

    interface ResultCallback {
        void onSuccess(String result);

        void onFailure(String message);
    }

    /**
     * Progress of an add-card request, with the tag the request was made under.
     */
    interface AddCardCallback {
        void onProgress(String tag, int progress);
    }

    boolean bindUPServer();

    void unBindUPServer();

    void init(ResultCallback callback);

    void getSeid(ResultCallback callback);

    void getPayStatues(ResultCallback callback);

    void getSEAppList(ResultCallback callback);

    void encryptData(ResultCallback callback);

    void addCardToVendorPay(String cardInfo, ResultCallback callback, AddCardCallback addCardCallback);

    void activateVendorPay(ResultCallback callback);

    /**
     * Returned as Object because the addon types differ by bridge; the mi addon, for one, has its
     * own package.
     */
    Object getUPTsmAddon();
}
