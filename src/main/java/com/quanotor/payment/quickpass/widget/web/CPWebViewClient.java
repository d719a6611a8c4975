/*
 * Forwards page start and finish events from the WebView to the progressListener of a CPWebView.
 * On a load error it makes that CPWebView's errorView visible. The CPWebView's fields are read on
 * every event, so a listener set or replaced after this client is built is still used.
 */
package com.quanotor.payment.quickpass.widget.web;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Tells the CPWebView's LoadListener when a page starts and finishes, and shows its error view
 * when the page fails to load.
 */
public class CPWebViewClient extends WebViewClient {

    private final CPWebView cpWebView;

    public CPWebViewClient(CPWebView cpWebView) {
        this.cpWebView = cpWebView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // progressListener is optional. With none set, the event ends after the superclass call.
        if (cpWebView.progressListener != null) {
            cpWebView.progressListener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (cpWebView.progressListener != null) {
            cpWebView.progressListener.onPageFinished(view, url);
        }
    }

    /**
     * The page itself failed to load (errors of the main frame come here).
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The error view stays visible until something hides it. ErrorRetryListener hides it on
        // click and reloads the page, and a new failure shows it again through this method.
        cpWebView.errorView.setVisibility(View.VISIBLE);
    }
}
