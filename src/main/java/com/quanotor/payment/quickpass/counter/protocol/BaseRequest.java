/*
 * The common fields are captured once in the constructor, so each request carries the values
 * current when it was built.
 */
package com.quanotor.payment.quickpass.counter.protocol;

import com.jd.lib.quickpass.R;
import com.quanotor.payment.quickpass.core.CoreConfig;
import com.quanotor.payment.quickpass.util.DeviceUtil;

/**
 * What every request to the quick pass server carries: the user and the pay type the host app set
 * in CoreConfig, the device brand and the SDK version, taken when the request is built.
 */
abstract class BaseRequest {
    private final String pin;
    private final String payType;
    private final String brand;
    private final String sdkVersion;

    BaseRequest() {
        pin = CoreConfig.pin;
        payType = CoreConfig.payType;
        brand = DeviceUtil.getPhoneBrand();
        // Needs CoreConfig.setContext to have run first; while resources is still null, building
        // any request throws.
        sdkVersion = CoreConfig.resources.getString(R.string.quick_pass_version_internal);
    }
}
