/*
 * Runnable that shows or hides the title bar of the CommonJsFunction's activity, depending on
 * whether visible equals CommonJsFunction.TITLE_SHOW.
 */
package com.quanotor.payment.quickpass.widget.web;

/**
 * Shows the hosting screen's title bar for "1" and hides it for anything else.
 */
public class SetTitleVisibleTask implements Runnable {
    private final CommonJsFunction jsFunction;
    private final String visible;

    public SetTitleVisibleTask(CommonJsFunction jsFunction, String visible) {
        this.jsFunction = jsFunction;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Calling equals on the constant means a null visible hides the bar instead of throwing.
        jsFunction.mActivity.setTitleVisible(CommonJsFunction.TITLE_SHOW.equals(visible));
    }
}
