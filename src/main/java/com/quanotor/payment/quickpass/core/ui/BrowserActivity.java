/*
 * The intent's extras pick the URL and whether the title bar shows. The fragment's page reports
 * its title back through onTitleReceived. Back, close and activity results are routed to the
 * fragment's CPWebView, which is looked up by its tag each time.
 */
package com.quanotor.payment.quickpass.core.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jd.lib.quickpass.R;
import com.quanotor.payment.quickpass.widget.web.CPWebView;

/**
 * The SDK's web screen: a title bar (back, the page's title, close) over a QuickPassFragment that
 * shows the page at EXTRA_URL. Opened by CPActivity.startWebActivity.
 */
public class BrowserActivity extends CPActivity implements CPWebView.TitleListener, View.OnClickListener {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_HIDE_TITLE = "hideTitle";

    /**
     * The fragment is added under this tag and later found by getWebView, so both must use the
     * same value.
     */
    private static final String FRAGMENT_TAG = "web";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdpay_browser_activity);
        // The extra defaults to false, so the title bar stays visible unless the caller asks to
        // hide it.
        if (getIntent().getBooleanExtra(EXTRA_HIDE_TITLE, false)) {
            setTitleVisible(false);
        }
        findViewById(R.id.jdpay_sdk_browser_title_back).setOnClickListener(this);
        findViewById(R.id.jdpay_sdk_browser_title_close).setOnClickListener(this);
        // a recreated screen gets its fragment back from the saved state
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.jdpay_fragment_container,
                            QuickPassFragment.newInstance(getIntent().getStringExtra(EXTRA_URL)), FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    public void onTitleReceived(String title) {
        setTitleName(title);
    }

    @Override
    public void onClick(View v) {
        // Any other click, that is the close button, ends the screen at once without going back
        // through the page's history.
        if (v.getId() == R.id.jdpay_sdk_browser_title_back) {
            onBackPressed();
        } else {
            finish();
        }
    }

    /**
     * Back goes back in the page while it can, then closes the screen.
     */
    @Override
    public void onBackPressed() {
        CPWebView webView = getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The page's file chooser answers through this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looked up after the base call; while the fragment or its view is not there yet, this is
        // null and the result is dropped.
        CPWebView webView = getWebView();
        if (webView != null) {
            webView.onFileChooserResult(requestCode, resultCode, data);
        }
    }

    private CPWebView getWebView() {
        // Null until the fragment has been added; fragment.getWebView() is itself null until the
        // fragment's view is created.
        QuickPassFragment fragment = (QuickPassFragment) getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        return fragment == null ? null : fragment.getWebView();
    }
}
