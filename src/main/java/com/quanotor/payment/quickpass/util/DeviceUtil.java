/*
 * Returns the raw Build.MANUFACTURER, unlike DeviceTypeUtil, which only compares it without case.
 */
package com.quanotor.payment.quickpass.util;

import android.os.Build;

/**
 * Facts about the device.
 */
public class DeviceUtil {
    /**
     * The device maker, as the system reports it (e.g. "HUAWEI", "samsung").
     */
    public static String getPhoneBrand() {
        return Build.MANUFACTURER;
    }
}
