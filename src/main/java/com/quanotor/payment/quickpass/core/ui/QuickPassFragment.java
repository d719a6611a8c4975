/*
 * Builds a CPWebView in onCreateView, gives it the two JavaScript objects and loads the URL from
 * its arguments. QuickPassActivity results come back here, and their JSON is handed to the page
 * through the same PayJsFunction the page was given.
 */
package com.quanotor.payment.quickpass.core.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.quickpass.R;
import com.quanotor.payment.quickpass.widget.web.CPWebView;
import com.quanotor.payment.quickpass.widget.web.CommonJsFunction;
import com.quanotor.payment.quickpass.widget.web.PayJsFunction;

/**
 * The part of a screen that holds a web page: a CPWebView that loads the URL of its arguments and
 * offers the page the JavaScript objects {@link #JS_COMMON} (CommonJsFunction: cache, alert, title
 * bar, close) and {@link #JS_PAY} (PayJsFunction: result, token, quick pass, browsers, face check).
 * The hosting activity gets the page's title when it is a CPWebView.TitleListener.
 */
public class QuickPassFragment extends Fragment {

    public static final String JS_COMMON = "QuickPassCommon";
    public static final String JS_PAY = "QuickPassPay";
    /** Request code of QuickPassActivity opened by the page. */
    public static final int REQUEST_QUICK_PASS = 1024;

    /**
     * Key of the URL in the arguments bundle; newInstance writes it and onCreateView reads it.
     */
    private static final String ARG_URL = "url";

    private CPWebView webView;
    /**
     * Kept so that onActivityResult reaches the same instance the page talks to.
     */
    private PayJsFunction payJsFunction;

    public static QuickPassFragment newInstance(String url) {
        QuickPassFragment fragment = new QuickPassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        // The URL goes in the arguments rather than a constructor, so it survives when the system
        // recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new CPWebView(getActivity(), null);
        // an id, so that the page's cache is kept with the screen's state
        webView.setId(R.id.webview);
        // Both objects are added before loadUrl, so the page can reach them from its first script.
        webView.addJsObject(new CommonJsFunction(webView), JS_COMMON);
        payJsFunction = new PayJsFunction(webView.getWebView(), this);
        webView.addJsObject(payJsFunction, JS_PAY);
        // Set only when the hosting activity implements the listener; otherwise page titles are
        // not passed on.
        if (getActivity() instanceof CPWebView.TitleListener) {
            webView.setTitleListener((CPWebView.TitleListener) getActivity());
        }
        webView.loadUrl(getArguments().getString(ARG_URL));
        return webView;
    }

    public CPWebView getWebView() {
        return webView;
    }

    /**
     * QuickPassActivity's result JSON goes to the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results without data such as a cancel with no intent, are
        // ignored.
        if (requestCode == REQUEST_QUICK_PASS && data != null) {
            payJsFunction.goJsCallBack(data.getStringExtra("quickpass_Result"));
        }
    }
}
