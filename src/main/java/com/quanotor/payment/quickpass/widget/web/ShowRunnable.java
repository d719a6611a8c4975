/*
 * Runnable that parses options as a JSON object and shows it in a CommonDialog on the
 * PayJsFunction's activity. Options that are not a JSON object are logged, and no dialog is shown.
 */
package com.quanotor.payment.quickpass.widget.web;

import android.text.TextUtils;
import android.view.View;

import com.quanotor.payment.quickpass.QuanoTorLog;
import com.quanotor.payment.quickpass.widget.dialog.CommonDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the page's message in the SDK's dialog. The options are a JSON object: "title" (optional),
 * "message" and "confirmText" (optional, the button's text).
 */
public class ShowRunnable implements Runnable {

    private final PayJsFunction jsFunction;
    private final String options;

    public ShowRunnable(PayJsFunction jsFunction, String options) {
        this.jsFunction = jsFunction;
        this.options = options;
    }

    @Override
    public void run() {
        JSONObject json;
        try {
            json = new JSONObject(options);
        } catch (JSONException e) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "jsShow options are not JSON: " + options);
            return;
        }
        // optString returns an empty string for a missing key, so an absent title or message shows
        // as empty text.
        CommonDialog dialog = new CommonDialog(jsFunction.mActivity, json.optString("title"),
                json.optString("message"), View.GONE);
        String confirmText = json.optString("confirmText");
        // An empty or missing confirmText leaves the dialog's own button text unchanged.
        if (!TextUtils.isEmpty(confirmText)) {
            dialog.setConfirmText(confirmText);
        }
        dialog.show();
    }
}
