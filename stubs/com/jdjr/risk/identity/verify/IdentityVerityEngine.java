/*
 * Stand-in for the sign-in service's face identity check, which can't be had here: it answers the
 * check through its callback, on the main thread, from the request it is given.
 */
package com.jdjr.risk.identity.verify;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Checks the user's face for a request of a web page.
 */
public class IdentityVerityEngine {
    private static final IdentityVerityEngine INSTANCE = new IdentityVerityEngine();

    /**
     * Gets the check's result: a JSON object with "code" ("0" verified, "1" refused), "msg", and
     * for a verified check the request's "verifyToken" and the "faceToken" that proves it.
     */
    public interface IdentityVerityCallback {
        void onVerifyResult(String result);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private IdentityVerityEngine() {
    }

    public static IdentityVerityEngine getInstance() {
        return INSTANCE;
    }

    /**
     * Checks the request data, a JSON object with the page's "verifyToken"; a request without one is
     * refused. The face token is made from the app and the verify token: the same request gives the
     * same token. extras are not read here.
     */
    public void checkIdentityVerity(Context context, Bundle extras, String data, final IdentityVerityCallback callback) {
        final JSONObject result = new JSONObject();
        try {
            String verifyToken = null;
            try {
                verifyToken = new JSONObject(data).optString("verifyToken");
            } catch (JSONException | NullPointerException e) {
                // not a request: refused below
            }
            if (TextUtils.isEmpty(verifyToken)) {
                result.put("code", "1");
                result.put("msg", "invalid request");
            } else {
                String key = context.getPackageName() + "|" + verifyToken;
                result.put("code", "0");
                result.put("msg", "verified");
                result.put("verifyToken", verifyToken);
                result.put("faceToken", UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onVerifyResult(result.toString());
            }
        });
    }
}
