/*
 * Runnable that reads key from the CommonJsFunction's cache map after calling initCache, then
 * passes the value to the page function named by callback.
 */
package com.quanotor.payment.quickpass.widget.web;

/**
 * Hands the value cached under key to the page's callback function (an empty text when nothing is
 * cached there).
 */
public class GetCacheTask implements Runnable {

    private final CommonJsFunction jsFunction;
    private final String callback;
    private final String key;

    public GetCacheTask(CommonJsFunction jsFunction, String callback, String key) {
        this.jsFunction = jsFunction;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void run() {
        jsFunction.initCache();
        String value = jsFunction.mCacheMap.get(key);
        // A key with no entry gives null here, which JsScript.call turns into an empty argument,
        // e.g. callback('').
        jsFunction.mWebView.loadUrl(JsScript.call(callback, value));
    }
}
