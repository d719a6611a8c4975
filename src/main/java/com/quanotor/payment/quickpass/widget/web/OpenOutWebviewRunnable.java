/*
 * Runnable that opens url in a new SDK web screen through CPActivity.startWebActivity. When
 * isClose is set, it then finishes the current screen.
 */
package com.quanotor.payment.quickpass.widget.web;

import com.quanotor.payment.quickpass.core.ui.CPActivity;

/**
 * Opens the URL in a new web screen of the SDK and, when isClose, closes this one.
 */
public class OpenOutWebviewRunnable implements Runnable {

    /** The new screen's result is not awaited. */
    private static final int NO_REQUEST = -1;

    private final PayJsFunction jsFunction;
    private final String url;
    private final boolean isClose;

    public OpenOutWebviewRunnable(PayJsFunction jsFunction, String url, boolean isClose) {
        this.jsFunction = jsFunction;
        this.url = url;
        this.isClose = isClose;
    }

    @Override
    public void run() {
        // The cast requires mActivity to be a CPActivity. Any other activity throws
        // ClassCastException here.
        CPActivity activity = (CPActivity) jsFunction.mActivity;
        // BrowserActivityTest shows that this call starts the page for a result. A negative
        // request code such as NO_REQUEST asks Android to return no result.
        activity.startWebActivity(activity, url, "normal", false, NO_REQUEST);
        // Finishing after the start leaves the new screen on top and removes this one.
        if (isClose) {
            activity.finish();
        }
    }
}
