/*
 * Click listener for a CPWebView's error view. It hides the view first, then reloads the current
 * page in the inner webView.
 */
package com.quanotor.payment.quickpass.widget.web;

import android.view.View;

/**
 * A click on the error view of a CPWebView hides it and loads the page again.
 */
public class ErrorRetryListener implements View.OnClickListener {

    private final CPWebView cpWebView;

    public ErrorRetryListener(CPWebView cpWebView) {
        this.cpWebView = cpWebView;
    }

    @Override
    public void onClick(View v) {
        cpWebView.errorView.setVisibility(View.GONE);
        cpWebView.webView.reload();
    }
}
