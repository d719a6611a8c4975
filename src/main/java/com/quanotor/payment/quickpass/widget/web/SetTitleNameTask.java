/*
 * Runnable that passes titleName unchanged to setTitleName on the CommonJsFunction's activity, so
 * the page can set the title bar's text.
 */
package com.quanotor.payment.quickpass.widget.web;

/**
 * Sets the text of the hosting screen's title bar.
 */
public class SetTitleNameTask implements Runnable {

    private final CommonJsFunction jsFunction;
    private final String titleName;

    public SetTitleNameTask(CommonJsFunction jsFunction, String titleName) {
        this.jsFunction = jsFunction;
        this.titleName = titleName;
    }

    @Override
    public void run() {
        jsFunction.mActivity.setTitleName(titleName);
    }
}
