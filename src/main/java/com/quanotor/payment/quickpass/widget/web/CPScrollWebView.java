/*
 * WebView subclass that adds no behaviour. Both constructors take an AttributeSet, so it can be
 * inflated from layout XML, and they only pass their arguments to the superclass.
 */
package com.quanotor.payment.quickpass.widget.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The WebView inside CPWebView, inflated from the layout jdpay_webview.
 */
public class CPScrollWebView extends WebView {

    public CPScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CPScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
