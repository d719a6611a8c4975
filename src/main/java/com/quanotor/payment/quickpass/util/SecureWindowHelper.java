/*
 * Both public calls post a SecureFlagTask to the activity's UI thread, which adds or clears
 * FLAG_SECURE on the window; on the UI thread itself, runOnUiThread runs the task at once.
 */
package com.quanotor.payment.quickpass.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Allows or forbids screenshots of a screen, through its window's FLAG_SECURE. Callable from any
 * thread (the page's JavaScript calls come on their own): the flag is set on the UI thread.
 */
public class SecureWindowHelper {

    private SecureWindowHelper() {
    }

    /**
     * Forbids screenshots and screen recording of the activity.
     */
    public static void addSecureFlag(Activity activity) {
        // When called off the UI thread, the flag may not be set yet when this returns.
        activity.runOnUiThread(new SecureFlagTask(activity, true));
    }

    /**
     * Allows screenshots of the activity again.
     */
    public static void removeSecureFlag(Activity activity) {
        activity.runOnUiThread(new SecureFlagTask(activity, false));
    }

    /**
     * Carries the activity and the wanted state, so one class serves both adding and clearing the
     * flag.
     */
    private static final class SecureFlagTask implements Runnable {
        private final Activity activity;
        private final boolean secure;

        SecureFlagTask(Activity activity, boolean secure) {
            this.activity = activity;
            this.secure = secure;
        }

        @Override
        public void run() {
            if (secure) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }
}
