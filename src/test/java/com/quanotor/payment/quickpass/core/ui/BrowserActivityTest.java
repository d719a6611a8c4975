/*
 * Robolectric tests of BrowserActivity built through the WebPages helper. startWebActivity starts
 * a page for a result that loads the given URL and shows the page's title, unless the fourth
 * argument hides the title bar. The back button goes back in the page history while there is
 * history and finishes the page otherwise. The close button finishes the page at once.
 */
package com.quanotor.payment.quickpass.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.quickpass.R;
import com.quanotor.payment.quickpass.widget.web.CPWebView;
import com.quanotor.payment.quickpass.widget.web.WebPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void startWebActivityOpensThePageWithItsTitle() {
        BrowserActivity host = WebPages.open(WebPages.intentFor("http://127.0.0.1/host")).get();
        // The started intent is taken from the host's for-result queue and opened as a second
        // BrowserActivity, so the call is checked by what the new page does.
        host.startWebActivity(host, "http://127.0.0.1/sign", "normal", false, 911);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;

        BrowserActivity page = WebPages.open(intent).get();
        CPWebView webView = WebPages.webView(page);
        assertEquals("http://127.0.0.1/sign", WebPages.lastUrl(page));
        // Calling the ChromeClient's onReceivedTitle directly stands for the page reporting its
        // title, without any real load.
        webView.new ChromeClient().onReceivedTitle(webView.getWebView(), "Sign");
        assertEquals("Sign", ((TextView) page.findViewById(R.id.jdpay_sdk_browser_title_txt)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.jdpay_sdk_browser_title_view).getVisibility());

        // The fourth argument true gives a page whose title bar is GONE, unlike the false call
        // above, which left it VISIBLE.
        host.startWebActivity(host, "http://127.0.0.1/x", "normal", true, 1);
        BrowserActivity hidden = WebPages.open(shadowOf(host).getNextStartedActivityForResult().intent).get();
        assertEquals(View.GONE, hidden.findViewById(R.id.jdpay_sdk_browser_title_view).getVisibility());
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        BrowserActivity page = WebPages.open(WebPages.intentFor("http://127.0.0.1/a")).get();
        // The platform WebView under the SDK's view is unwrapped so its shadow can control
        // canGoBack, which lets the test drive both branches of back.
        android.webkit.WebView system = (android.webkit.WebView) WebPages.webView(page).getWebView().getView();
        shadowOf(system).setCanGoBack(true);
        page.findViewById(R.id.jdpay_sdk_browser_title_back).performClick();
        // With history, back calls goBack once and leaves the page open. Without history, the
        // second click finishes it.
        assertEquals(1, shadowOf(system).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(system).setCanGoBack(false);
        page.findViewById(R.id.jdpay_sdk_browser_title_back).performClick();
        assertTrue(page.isFinishing());

        BrowserActivity other = WebPages.open(WebPages.intentFor("http://127.0.0.1/b")).get();
        other.findViewById(R.id.jdpay_sdk_browser_title_close).performClick();
        assertTrue(other.isFinishing());
    }
}
