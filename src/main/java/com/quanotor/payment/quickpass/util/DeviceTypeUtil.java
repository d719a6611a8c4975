/*
 * Compares Build.MANUFACTURER with fixed maker names, ignoring case, and holds the package names
 * used to find or install two makers' wallets.
 */
package com.quanotor.payment.quickpass.util;

import android.os.Build;

/**
 * Tells the device maker apart, and where the makers' wallets are found.
 */
public class DeviceTypeUtil {
    private static final String VIVO_WALLET_PACKAGE = "com.vivo.wallet";
    private static final String OPPO_WALLET_PACKAGE = "com.finshell.wallet";

    public static boolean isXiaomi() {
        return isMaker("xiaomi");
    }

    public static boolean isOppo() {
        return isMaker("oppo");
    }

    public static boolean isVivo() {
        return isMaker("vivo");
    }

    public static boolean isHuawei() {
        return isMaker("huawei");
    }

    public static boolean isSamsung() {
        return isMaker("samsung");
    }

    /**
     * The app store page of the VIVO wallet.
     */
    public static String getVivoWalletDownloadUrl() {
        return "market://details?id=" + VIVO_WALLET_PACKAGE;
    }

    public static String getOppoWalletPackage() {
        return OPPO_WALLET_PACKAGE;
    }

    private static boolean isMaker(String maker) {
        // Called on the literal, so a null MANUFACTURER gives false instead of an exception;
        // "Xiaomi", "XIAOMI" and "xiaomi" all match.
        return maker.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
