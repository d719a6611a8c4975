/*
 * A FrameLayout that, once bound to an activity, makes that activity's window keep the system soft
 * keyboard hidden; it holds the activity only through a weak reference.
 */
package com.quanotor.payment.quickpass.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * The SDK's own keyboard for secure input. The activity it serves keeps the system soft keyboard
 * hidden, so that what the user types goes through this view only.
 */
public class CPSecurityKeyBoard extends FrameLayout {
    /**
     * Held weakly so the view does not keep a finished activity alive.
     */
    private WeakReference<Activity> activity;

    public CPSecurityKeyBoard(Context context) {
        super(context);
    }

    public CPSecurityKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CPSecurityKeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Serves the activity: its window keeps the system soft keyboard hidden from now on; its
     * resize/pan setting stays.
     */
    public void bindActivity(Activity activity) {
        // Binding again replaces the earlier reference.
        this.activity = new WeakReference<>(activity);
        Window window = activity.getWindow();
        // Only the adjust bits of the current mode are kept, so SOFT_INPUT_ADJUST_RESIZE, for
        // example, stays, while any earlier state bits are replaced by ALWAYS_HIDDEN.
        int adjust = window.getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
        window.setSoftInputMode(adjust | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
