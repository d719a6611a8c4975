/*
 * Shows CommonDialog on a live activity and clicks its cancel and OK buttons in turn. The dialog
 * must close each time, while only OK reaches the confirm listener.
 */
package com.quanotor.payment.quickpass.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.jd.lib.quickpass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void confirmTellsListenerAndCloses_cancelOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An array, so the anonymous listener can count confirms.
        final int[] confirms = {0};
        CommonDialog dialog = new CommonDialog(activity, "", "msg", View.VISIBLE);
        dialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                confirms[0]++;
            }
        });

        dialog.show();
        dialog.findViewById(R.id.jdpay_cpdialog_btn_cancel).performClick();
        // Idles the main looper so any posted dismiss has run before isShowing is read.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(0, confirms[0]);

        // The same dialog is shown again, so a cancel must leave it reusable.
        dialog.show();
        dialog.findViewById(R.id.jdpay_cpdialog_btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirms[0]);
    }
}
