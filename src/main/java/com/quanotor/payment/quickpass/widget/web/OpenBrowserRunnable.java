/*
 * Runnable that asks Android to view url with ACTION_VIEW from the PayJsFunction's activity, so an
 * app outside the SDK opens it. When no installed app handles the URL, the failure is only logged.
 */
package com.quanotor.payment.quickpass.widget.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.quanotor.payment.quickpass.QuanoTorLog;

/**
 * Opens the URL outside the SDK, in the phone's browser.
 */
public class OpenBrowserRunnable implements Runnable {

    private final PayJsFunction jsFunction;
    private final String url;

    public OpenBrowserRunnable(PayJsFunction jsFunction, String url) {
        this.jsFunction = jsFunction;
        this.url = url;
    }

    @Override
    public void run() {
        // Uri.parse does not validate the text. A URL that no app can handle surfaces as
        // ActivityNotFoundException when startActivity is called.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            jsFunction.mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "no app opens " + url);
        }
    }
}
