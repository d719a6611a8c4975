/*
 * Runnable that sends data to the page function whose name is held in the static
 * PayJsFunction.sJsCallback. The name is read when run executes, so the latest name set is the one
 * used.
 */
package com.quanotor.payment.quickpass.widget.web;

import android.text.TextUtils;

import com.quanotor.payment.quickpass.QuanoTorLog;

/**
 * Calls the page's function named by PayJsFunction.setJsCallBack with the data.
 */
public class JsCallbackRunnable implements Runnable {

    private final PayJsFunction jsFunction;
    private final String data;

    public JsCallbackRunnable(PayJsFunction jsFunction, String data) {
        this.jsFunction = jsFunction;
        this.data = data;
    }

    @Override
    public void run() {
        String callback = PayJsFunction.sJsCallback;
        // With a null or empty name, the data is logged and dropped instead of building a script
        // with no function name.
        if (TextUtils.isEmpty(callback)) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "no page callback for: " + data);
            return;
        }
        jsFunction.mWebView.loadUrl(JsScript.call(callback, data));
    }
}
