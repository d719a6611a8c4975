/*
 * Runnable that passes menuText unchanged to setTitleMenu on the CommonJsFunction's activity, so
 * the page can set the menu shown in the title bar.
 */
package com.quanotor.payment.quickpass.widget.web;

/**
 * Shows the page's text as the menu of the hosting screen's title bar.
 */
public class SetTitleMenuTask implements Runnable {

    private final CommonJsFunction jsFunction;
    private final String menuText;

    public SetTitleMenuTask(CommonJsFunction jsFunction, String menuText) {
        this.jsFunction = jsFunction;
        this.menuText = menuText;
    }

    @Override
    public void run() {
        jsFunction.mActivity.setTitleMenu(menuText);
    }
}
