/*
 * Installs the TSM service package with a chosen version name through Robolectric's package
 * manager shadow, then checks how PackageUtil compares versions.
 */
package com.quanotor.payment.quickpass.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilTest {
    private static final String PKG = "com.unionpay.tsmservice";

    /**
     * Installs into the shared test application, so the package is present only in tests that call
     * this.
     */
    private Context installed(String versionName) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.versionName = versionName;
        shadowOf(context.getPackageManager()).installPackage(info);
        return context;
    }

    @Test
    public void olderInstalledVersionIsOutdatedComparedPartByPart() {
        Context context = installed("1.9.2");
        // Parts compare as numbers: 9 is below 10, so 1.9.2 is older than 1.10, even though it
        // sorts after it as text.
        assertTrue(PackageUtil.isOutdated(context, PKG, "1.10"));
        assertTrue(PackageUtil.isMissingOrOutdated(context, PKG, "1.10"));
        assertFalse(PackageUtil.isOutdated(context, PKG, "1.9.2"));
        assertFalse(PackageUtil.isOutdated(context, PKG, "1.9"));
        assertFalse(PackageUtil.isMissingOrOutdated(context, PKG, "1.9.2.0"));
    }

    @Test
    public void missingPackageIsMissingButNotOutdated() {
        Context context = RuntimeEnvironment.getApplication();
        // A package that is not installed is not outdated, only missing.
        assertFalse(PackageUtil.isOutdated(context, PKG, "1.0"));
        assertTrue(PackageUtil.isMissingOrOutdated(context, PKG, "1.0"));
    }
}
