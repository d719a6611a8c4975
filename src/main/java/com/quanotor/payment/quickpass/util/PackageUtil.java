/*
 * Looks up installed packages through PackageManager, treating NameNotFoundException as not
 * installed, and compares dotted version names numerically. isOutdated and isMissingOrOutdated
 * differ only on a missing package, which gives false for the first and true for the second. The
 * comparison splits both names on dots and reads the leading digits of each part as a BigInteger.
 */
package com.quanotor.payment.quickpass.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.math.BigInteger;

/**
 * Versions of the apps installed on the device.
 */
public class PackageUtil {

    /**
     * The version name of the installed package, or null when it is not installed.
     */
    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? null : info.versionName;
    }

    /**
     * The version code of the installed package, or -1 when it is not installed.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    /**
     * Whether the package is installed with a version name older than versionName. The names are
     * compared numerically part by part ("1.10" is newer than "1.9"); missing parts count as 0.
     */
    public static boolean isOutdated(Context context, String packageName, String versionName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info != null && compareVersions(info.versionName, versionName) < 0;
    }

    /**
     * Whether the package is not installed, or installed in a version older than versionName.
     */
    public static boolean isMissingOrOutdated(Context context, String packageName, String versionName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null || compareVersions(info.versionName, versionName) < 0;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 asks for the basic PackageInfo, which is enough for versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static int compareVersions(String first, String second) {
        String[] a = splitVersion(first);
        String[] b = splitVersion(second);
        // Runs to the longer length and stops at the first difference: "1.10" against "1.9.1"
        // compares 1 with 1, then 10 with 9, so it is newer; "2.0" and "2" are equal.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int result = partValue(a, i).compareTo(partValue(b, i));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    private static String[] splitVersion(String version) {
        // A null version name gives no parts, so it equals "0" and is older than any name with a
        // non-zero part; trim drops surrounding spaces before the split.
        return version == null ? new String[0] : version.trim().split("\\.");
    }

    /**
     * The number that the part starts with ("3-beta" is 3); a part without one counts as 0.
     */
    private static BigInteger partValue(String[] parts, int index) {
        String part = index < parts.length ? parts[index] : "";
        int end = 0;
        while (end < part.length() && part.charAt(end) >= '0' && part.charAt(end) <= '9') {
            end++;
        }
        // BigInteger keeps long digit runs, such as a twenty-digit build number, from overflowing.
        return end == 0 ? BigInteger.ZERO : new BigInteger(part.substring(0, end));
    }
}
