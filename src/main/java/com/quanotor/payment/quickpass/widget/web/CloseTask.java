/*
 * Runnable that finishes the activity held by a CommonJsFunction without setting any result here.
 */
package com.quanotor.payment.quickpass.widget.web;

/**
 * Closes the page: finishes the screen that holds it.
 */
public class CloseTask implements Runnable {

    private final CommonJsFunction jsFunction;

    public CloseTask(CommonJsFunction jsFunction) {
        this.jsFunction = jsFunction;
    }

    @Override
    public void run() {
        jsFunction.mActivity.finish();
    }
}
