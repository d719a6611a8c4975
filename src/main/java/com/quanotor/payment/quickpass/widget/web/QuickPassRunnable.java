/*
 * Runnable that parses the page's JSON into a QuickpassQueryAccountVo with Gson. It then starts
 * QuickPassActivity with that account as the "quickpass_processer" extra. The start goes through
 * the PayJsFunction's fragment, so the fragment receives QuickPassActivity's result. Text that is
 * not valid JSON is logged and nothing starts.
 */
package com.quanotor.payment.quickpass.widget.web;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quanotor.payment.quickpass.QuanoTorLog;
import com.quanotor.payment.quickpass.core.ui.QuickPassFragment;
import com.quanotor.payment.quickpass.counter.entity.QuickpassQueryAccountVo;
import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;

/**
 * Opens quick pass for the account that the page gives (a JSON of QuickpassQueryAccountVo). The
 * fragment gets QuickPassActivity's result and hands it back to the page.
 */
public class QuickPassRunnable implements Runnable {

    private final PayJsFunction jsFunction;
    private final String quickPassMap;

    public QuickPassRunnable(PayJsFunction jsFunction, String quickPassMap) {
        this.jsFunction = jsFunction;
        this.quickPassMap = quickPassMap;
    }

    @Override
    public void run() {
        QuickpassQueryAccountVo account;
        try {
            // Gson returns null for an empty or null string without throwing, so in that case a
            // null account goes into the intent. Malformed JSON throws a JsonParseException
            // subtype and is caught below.
            account = new Gson().fromJson(quickPassMap, QuickpassQueryAccountVo.class);
        } catch (JsonParseException e) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "quickPass account is not JSON: " + quickPassMap);
            return;
        }
        // The fragment's activity is the Context for this explicit intent, so the fragment must be
        // attached when run executes.
        Intent intent = new Intent(jsFunction.mFragment.getActivity(), QuickPassActivity.class);
        intent.putExtra("quickpass_processer", account);
        // Starting from the fragment rather than the activity routes the result, with request code
        // REQUEST_QUICK_PASS, to the fragment's onActivityResult.
        jsFunction.mFragment.startActivityForResult(intent, QuickPassFragment.REQUEST_QUICK_PASS);
    }
}
