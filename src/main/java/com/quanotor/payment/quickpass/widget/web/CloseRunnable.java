/*
 * Runnable that sets result code 1005 on the PayJsFunction's activity, with result under the
 * "TYPE" extra, and then finishes that activity.
 */
package com.quanotor.payment.quickpass.widget.web;

import android.content.Intent;

/**
 * Closes the page with result code 1005 and the page's result under the "TYPE" extra, which the
 * screen that opened it acts on.
 */
public class CloseRunnable implements Runnable {

    public static final int RESULT_CLOSE = 1005;

    private final PayJsFunction jsFunction;
    private final String result;

    public CloseRunnable(PayJsFunction jsFunction, String result) {
        this.jsFunction = jsFunction;
        this.result = result;
    }

    @Override
    public void run() {
        Intent data = new Intent();
        data.putExtra("TYPE", result);
        // setResult is called before finish so that the code and data are in place when the
        // activity ends.
        jsFunction.mActivity.setResult(RESULT_CLOSE, data);
        jsFunction.mActivity.finish();
    }
}
