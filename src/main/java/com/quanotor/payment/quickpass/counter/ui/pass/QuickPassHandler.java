/*
 * Runs the activity's flow steps on the main thread: callbacks send numbered messages, and
 * handleMessage turns each one into a call on the activity. Code 2 chains two TSM bridge calls
 * through a single TsmDataCollector before the account query. The query therefore runs once that
 * chain ends, whether it ended in success or failure.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.quanotor.payment.quickpass.hce.CpsManager;
import com.quanotor.payment.quickpass.trace.EventTracker;
import com.quanotor.payment.quickpass.tsm.TSMCommonInterface;

/**
 * The activity's steps that its callbacks post to the main thread, by what code: 1 shows the text
 * in obj; 0 and 2 query the account after the HCE client started, without and with the TSM data;
 * 5 starts the HCE client; 6 goes on after the TSM init; 7 leaves the TSM path for HCE; 8 ends
 * the activity on a TSM error.
 */
class QuickPassHandler extends Handler {
    /**
     * The error code of the result when the TSM failed in a way the SDK can't go on from.
     */
    private static final String TSM_ERROR_CODE = "QP_TSM_ERROR";

    private final QuickPassActivity activity;

    QuickPassHandler(QuickPassActivity activity) {
        // Bound to the main looper, so messages sent from any thread run on the UI thread, where
        // the toast and the activity calls are made.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", "QuickPassHandler -- what=" + msg.what);
        switch (msg.what) {
            case 1:
                // obj must be a String; any other object throws ClassCastException at this cast.
                Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            case 0:
                // The default card is stored on the activity before the query, which is made here
                // without any TSM data.
                activity.paymentCard = CpsManager.getInstance().getDefaultCard();
                activity.queryQuickpassAccountInfo();
                break;
            case 2:
                // The static tsmInterface must be set before code 2 is sent, or this line throws
                // NullPointerException.
                QuickPassActivity.tsmInterface.getSeid(new TsmDataCollector(activity));
                break;
            case 5:
                // Code 5 does nothing unless the activity reports HCE as ready.
                if (activity.isHceReady()) {
                    activity.delayInitCPClient();
                }
                break;
            case 6:
                // A start that already ran (the HCE start clears the flag too) is not run again.
                if (activity.normalStartPending) {
                    activity.cancelPendingAndStart();
                }
                break;
            case 7:
                activity.downgradeHce();
                break;
            case 8:
                activity.finishWithError(TSM_ERROR_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Gets the secure element's id, then its card applications, from the TSM wallet (their
     * callbacks keep them in the activity's TSM fields), then queries the account with them. A
     * step that fails has turned the TSM path off, and the account is queried without it.
     */
    private static final class TsmDataCollector implements TSMCommonInterface.ResultCallback {
        private final QuickPassActivity activity;
        /**
         * False until the seid answer arrives, so it tells the first success (seid) from the
         * second (card applications); one collector serves a single chain.
         */
        private boolean seIdDone;

        TsmDataCollector(QuickPassActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String result) {
            // This is the second success, so both TSM values are in place and the query runs.
            if (seIdDone) {
                activity.queryQuickpassAccountInfo();
            } else {
                seIdDone = true;
                // The collector passes itself again so the app list answer returns to this same
                // object, now with seIdDone set.
                QuickPassActivity.tsmInterface.getSEAppList(this);
            }
        }

        @Override
        public void onFailure(String message) {
            EventTracker.getInstance().onEvent("QP_Process_Trace",
                    "QuickPassHandler -- TSM data failed:" + message);
            // A failure in either step queries the account once, and the chain stops there.
            activity.queryQuickpassAccountInfo();
        }
    }
}
