/*
 * Checks CPWebView as BrowserActivity hosts it, opened through the WebPages helpers. The wrapper
 * WebView sits over a system WebView. The tests call the system client's page callbacks directly,
 * then read the wrapper's listener, error view and settings.
 */
package com.quanotor.payment.quickpass.widget.web;

import static com.quanotor.payment.quickpass.widget.web.WebPages.call;
import static com.quanotor.payment.quickpass.widget.web.WebPages.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebSettings;

import com.quanotor.payment.quickpass.core.ui.BrowserActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CPWebViewTest {

    @Test
    public void loadErrorShowsErrorViewAndRetryReloads() {
        BrowserActivity activity = WebPages.open(WebPages.intentFor("http://127.0.0.1/page")).get();
        CPWebView view = WebPages.webView(activity);
        // Records isLoading as seen inside onPageStarted.
        final boolean[] loading = new boolean[2];
        view.setProgressListener(new CPWebView.LoadListener() {
            @Override
            protected void onPageStarted(WebView v, String url, Bitmap favicon) {
                super.onPageStarted(v, url, favicon);
                // Read after super has run, so it shows the state onPageStarted sets.
                loading[0] = isLoading();
            }
        });
        // the system WebView's client, as the page load reaches it
        android.webkit.WebView system = (android.webkit.WebView) view.getWebView().getView();
        // The shadow hands back the client the wrapper installed, so calls on it take the same
        // path as a real load.
        android.webkit.WebViewClient client = shadowOf(system).getWebViewClient();
        client.onPageStarted(system, "http://127.0.0.1/page", null);
        client.onPageFinished(system, "http://127.0.0.1/page");
        assertTrue(loading[0]);
        // After the finish callback, the listener no longer reports loading.
        assertFalse(view.progressListener.isLoading());

        // A received error shows the error view; clicking it hides the view and reloads the system
        // WebView exactly once.
        client.onReceivedError(system, -2, "unreachable", "http://127.0.0.1/page");
        assertEquals(View.VISIBLE, view.errorView.getVisibility());
        view.errorView.performClick();
        assertEquals(View.GONE, view.errorView.getVisibility());
        assertEquals(1, shadowOf(system).getReloadInvocations());
    }

    @Test
    public void securePageLoadsNoInsecureContent() {
        CPWebView view = WebPages.webView(WebPages.open(WebPages.intentFor("https://127.0.0.1/page")).get());
        android.webkit.WebView system = (android.webkit.WebView) view.getWebView().getView();
        // An https page gets the mode that blocks all mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, system.getSettings().getMixedContentMode());
    }

    @Test
    public void cacheIsKeptAcrossSavedState() throws Exception {
        ActivityController<BrowserActivity> controller = WebPages.open(WebPages.intentFor("http://127.0.0.1/page"));
        // putCache goes through the page bridge, the same way as in JsBridgeTest.
        call(controller.get(), "QuickPassCommon", "putCache", "k", "v");
        Bundle saved = new Bundle();
        // Saving before destroy captures the cache into the bundle.
        controller.saveInstanceState(saved).pause().stop().destroy();

        // The bundle is written to a parcel and read back, so the restored state holds only what
        // survives parcelling, as across a process restart.
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        // Set so values of the app's own classes in the bundle can be read back.
        restored.setClassLoader(getClass().getClassLoader());
        parcel.recycle();

        BrowserActivity again = Robolectric.buildActivity(BrowserActivity.class, WebPages.intentFor("http://127.0.0.1/page"))
                .setup(restored).get();
        // The new activity, set up from the restored bundle, still answers the cached value to the
        // page.
        call(again, "QuickPassCommon", "getCache", "k", "onCache");
        assertEquals("javascript:onCache('v')", lastUrl(again));
    }
}
