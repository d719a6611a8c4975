/*
 * Drives the two page-facing bridge objects, QuickPassCommon and QuickPassPay, on a
 * BrowserActivity the way a page would, through WebPages.call and the prompt bridge. Replies to
 * the page are read back with lastUrl as the last javascript: URL loaded. Other effects are read
 * through the activity's shadow, toasts, dialogs and window flags. CoreConfig.token and the
 * PayJsFunction callback are static, so tearDown clears them after every test.
 */
package com.quanotor.payment.quickpass.widget.web;

import static com.quanotor.payment.quickpass.widget.web.WebPages.call;
import static com.quanotor.payment.quickpass.widget.web.WebPages.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jd.lib.quickpass.R;
import com.quanotor.payment.quickpass.core.CoreConfig;
import com.quanotor.payment.quickpass.core.ui.BrowserActivity;
import com.quanotor.payment.quickpass.counter.entity.QuickpassQueryAccountVo;
import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The page's calls through the prompt bridge, on the web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    private static final String COMMON = "QuickPassCommon";
    private static final String PAY = "QuickPassPay";

    private BrowserActivity activity;

    @Before
    public void setUp() {
        activity = WebPages.open(WebPages.intentFor("http://127.0.0.1/page")).get();
    }

    @After
    public void tearDown() {
        CoreConfig.token = null;
        PayJsFunction.clearJsCallback();
    }

    @Test
    public void commonCacheGoesBackToThePage() throws Exception {
        call(activity, COMMON, "putCache", "k", "it's 100%");
        call(activity, COMMON, "getCache", "k", "onCache");
        // The value is escaped for a single-quoted script string: it's 100% becomes it\'s 100\x25,
        // so the quote cannot end the string and the percent is not taken as a URL escape.
        assertEquals("javascript:onCache('it\\'s 100\\x25')", lastUrl(activity));
        call(activity, COMMON, "removeCache", "k");
        call(activity, COMMON, "getCache", "k", "onCache");
        // A removed key answers an empty string, not null.
        assertEquals("javascript:onCache('')", lastUrl(activity));
        // An unknown method name returns null to the page.
        assertEquals(null, call(activity, COMMON, "noSuchCall"));
    }

    @Test
    public void pageReachesOnlyBridgeMethods_andMayPassNull() throws Exception {
        call(activity, COMMON, "putCache", "k", "v");
        // getCacheMap is not exposed to the page, so calling it by name returns null, like an
        // unknown call.
        assertEquals(null, call(activity, COMMON, "getCacheMap"));
        // A JSON null passed from the page is accepted, and reading the key back answers an empty
        // string.
        call(activity, COMMON, "putCache", "k", JSONObject.NULL);
        call(activity, COMMON, "getCache", "k", "onCache");
        assertEquals("javascript:onCache('')", lastUrl(activity));
    }

    @Test
    public void commonAlertTitleAndClose() throws Exception {
        call(activity, COMMON, "alert", "hello");
        // alert shows a toast rather than a dialog.
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        call(activity, COMMON, "setTitleName", "Pay");
        // setTitleMenu writes the text of the close control in the title bar.
        call(activity, COMMON, "setTitleMenu", "More");
        assertEquals("Pay", ((TextView) activity.findViewById(R.id.jdpay_sdk_browser_title_txt)).getText().toString());
        assertEquals("More", ((TextView) activity.findViewById(R.id.jdpay_sdk_browser_title_close)).getText().toString());
        View title = activity.findViewById(R.id.jdpay_sdk_browser_title_view);
        // Visibility is passed as text: 0 hides the title bar and 1 shows it.
        call(activity, COMMON, "setTitleVisible", "0");
        assertEquals(View.GONE, title.getVisibility());
        call(activity, COMMON, "setTitleVisible", "1");
        assertEquals(View.VISIBLE, title.getVisibility());

        // close from the common object just finishes the screen.
        call(activity, COMMON, "close");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payCloseReturnsType() throws Exception {
        // The pay object's close sets result code 1005 and passes the given type back in the TYPE
        // extra before finishing.
        call(activity, PAY, "close", "2");
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(1005, shadow.getResultCode());
        assertEquals("2", shadow.getResultIntent().getStringExtra("TYPE"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payTokenScreenSecureAndShow() throws Exception {
        CoreConfig.token = "tk";
        // getToken answers the named callback with CoreConfig.token.
        call(activity, PAY, "getToken", "onToken");
        assertEquals("javascript:onToken('tk')", lastUrl(activity));

        // A boolean turns the window's FLAG_SECURE on and off.
        call(activity, PAY, "setScreenSecure", true);
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        call(activity, PAY, "setScreenSecure", false);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        // jsShow takes a JSON string of title, message and confirm text, and shows a dialog with
        // that message.
        call(activity, PAY, "jsShow", "{\"title\":\"T\",\"message\":\"M\",\"confirmText\":\"OK\"}");
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg);
        assertEquals("M", message.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void payOpensBrowsersAndWebScreens() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        call(activity, PAY, "openBrowser", "http://127.0.0.1/a", "1");
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/a", browser.getDataString());
        // The second argument may arrive as the string 1 or the number 1; both open the same view
        // intent.
        call(activity, PAY, "openBrowser", "http://127.0.0.1/b", 1);
        assertEquals("http://127.0.0.1/b", shadow.getNextStartedActivity().getDataString());

        // The flag decides whether the current screen finishes after opening a new BrowserActivity
        // with the URL in EXTRA_URL: false keeps it, true finishes it.
        call(activity, PAY, "openOutWebviewAndClose", "http://127.0.0.1/c", false);
        Intent web = shadow.getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/c", web.getStringExtra(BrowserActivity.EXTRA_URL));
        assertFalse(activity.isFinishing());
        call(activity, PAY, "openOutWebviewAndClose", "http://127.0.0.1/d", true);
        assertEquals("http://127.0.0.1/d", shadow.getNextStartedActivity().getStringExtra(BrowserActivity.EXTRA_URL));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payFaceIdentityAnswersThePage() throws Exception {
        // The callback gets a JSON object whose code is 0 for this verify token.
        call(activity, PAY, "openFaceIdentity", "{\"verifyToken\":\"v1\"}", "onFace");
        String url = lastUrl(activity);
        assertTrue(url, url.startsWith("javascript:onFace('{") && url.contains("\"code\":\"0\""));
    }

    @Test
    public void quickPassResultGoesBackToThePage() throws Exception {
        // The callback name is set ahead of the call, because quickPass's result arrives later
        // through the activity result, not through an argument.
        PayJsFunction.setJsCallBack("onQuickPass");
        call(activity, PAY, "quickPass", "{\"process\":\"SIGN\",\"payInfoUrl\":\"http://127.0.0.1/info\"}");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QuickPassActivity.class.getName(), started.intent.getComponent().getClassName());
        // The page's JSON is turned into a QuickpassQueryAccountVo and passed as a serializable
        // extra.
        QuickpassQueryAccountVo account = (QuickpassQueryAccountVo) started.intent.getSerializableExtra("quickpass_processer");
        assertEquals("SIGN", account.getProcess());

        String json = "{\"quickpassStatus\":\"QUICKPASS_PAY_SUCCESS\"}";
        // Feeds back a result with request code 1024 and the JSON in quickpass_Result. After the
        // looper idles, the page receives that JSON unchanged through the saved callback.
        shadowOf(activity).receiveResult(started.intent, 1024, new Intent().putExtra("quickpass_Result", json));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("javascript:onQuickPass('" + json + "')", lastUrl(activity));
    }
}
