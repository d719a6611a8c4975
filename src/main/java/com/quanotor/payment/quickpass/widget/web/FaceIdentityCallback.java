/*
 * Receives the result of an IdentityVerityEngine check and passes it as one string argument to the
 * page function named by callback, in the PayJsFunction's web view.
 */
package com.quanotor.payment.quickpass.widget.web;

import com.jdjr.risk.identity.verify.IdentityVerityEngine;

/**
 * Hands the face check's result to the page's callback function.
 */
public class FaceIdentityCallback implements IdentityVerityEngine.IdentityVerityCallback {

    private final PayJsFunction jsFunction;
    private final String callback;

    public FaceIdentityCallback(PayJsFunction jsFunction, String callback) {
        this.jsFunction = jsFunction;
        this.callback = callback;
    }

    @Override
    public void onVerifyResult(String result) {
        // JsScript.call escapes the result, so quotes or line breaks in it stay inside the
        // argument.
        jsFunction.mWebView.loadUrl(JsScript.call(callback, result));
    }
}
