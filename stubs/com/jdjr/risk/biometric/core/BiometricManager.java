/*
 * Stand-in for the sign-in service's biometric manager, which can't be had here: it hands out the
 * cached sign-in token of the signed-in user for a business, made from its input.
 */
package com.jdjr.risk.biometric.core;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The cached sign-in tokens of this app.
 */
public class BiometricManager {
    private static final BiometricManager INSTANCE = new BiometricManager();

    private BiometricManager() {
    }

    public static BiometricManager getInstance() {
        return INSTANCE;
    }

    /**
     * The token of the user pin for the business bizId in this app: the same input gives the same
     * token; null when no user is signed in (an empty pin).
     */
    public String getCacheTokenByBizId(Context context, String bizId, String pin) {
        if (TextUtils.isEmpty(pin)) {
            return null;
        }
        String key = context.getPackageName() + "|" + bizId + "|" + pin;
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
