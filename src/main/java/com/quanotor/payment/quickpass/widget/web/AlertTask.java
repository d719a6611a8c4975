/*
 * Runnable that shows info as a short Android toast on the activity held by a CommonJsFunction.
 */
package com.quanotor.payment.quickpass.widget.web;

import android.widget.Toast;

/**
 * Shows the page's text to the user.
 */
public class AlertTask implements Runnable {

    private final CommonJsFunction jsFunction;
    private final String info;

    public AlertTask(CommonJsFunction jsFunction, String info) {
        this.jsFunction = jsFunction;
        this.info = info;
    }

    @Override
    public void run() {
        // Toast.makeText needs a Context, which mActivity supplies, so run must happen while that
        // activity is still around.
        Toast.makeText(jsFunction.mActivity, info, Toast.LENGTH_SHORT).show();
    }
}
