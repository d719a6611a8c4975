/*
 * Starts the browser activity under Robolectric and plays the page's side of the bridge against
 * it. A test makes an intent with intentFor and opens it with open. It then reads the loaded URL
 * with lastUrl or sends bridge calls with call, and both find the view through webView.
 */
package com.quanotor.payment.quickpass.widget.web;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.jd.lib.quickpass.R;
import com.quanotor.payment.quickpass.core.CoreConfig;
import com.quanotor.payment.quickpass.core.ui.BrowserActivity;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: the SDK's web screen on a page, and the page's side of the bridge.
 */
public final class WebPages {

    private WebPages() {
    }

    public static ActivityController<BrowserActivity> open(Intent intent) {
        // CoreConfig gets the application context before the controller runs create, start and
        // resume, so it is already set when the activity's own set-up reads it.
        CoreConfig.setContext(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup();
    }

    public static Intent intentFor(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra(BrowserActivity.EXTRA_URL, url);
    }

    public static CPWebView webView(BrowserActivity activity) {
        // Throws ClassCastException when the view with this id is not a CPWebView.
        return (CPWebView) activity.findViewById(R.id.webview);
    }

    /** What the page was last given through loadUrl. */
    public static String lastUrl(BrowserActivity activity) {
        return shadowOf((WebView) webView(activity).getWebView().getView()).getLastLoadedUrl();
    }

    /**
     * Calls obj.func(args) as the injected script does, through prompt("native:..."); returns
     * what the prompt was confirmed with (null when it was not).
     */
    public static String call(BrowserActivity activity, String obj, String func, Object... args) throws Exception {
        CPWebView view = webView(activity);
        // With obj "a", func "b" and args 1, "x", the message is
        // native:{"obj":"a","func":"b","args":[1,"x"]}.
        String message = "native:" + new JSONObject().put("obj", obj).put("func", func)
                .put("args", new JSONArray(args));
        // A one-slot array, because the anonymous result can't assign a local variable; confirm()
        // and cancel() leave it null.
        final String[] confirmed = new String[1];
        view.new ChromeClient().onJsPrompt(view.getWebView(), "http://127.0.0.1/", message, "", new JsPromptResult() {
            @Override
            public void confirm(String value) {
                confirmed[0] = value;
            }

            @Override
            public void confirm() {
            }

            @Override
            public void cancel() {
            }
        });
        // Runs the work posted to the main looper, so an answer confirmed from posted work is in
        // place before it is read.
        shadowOf(activity.getMainLooper()).idle();
        return confirmed[0];
    }
}
