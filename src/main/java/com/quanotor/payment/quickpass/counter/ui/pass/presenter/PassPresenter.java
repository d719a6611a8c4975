/*
 * Presenter for the quick pass activity. It receives the queried account and either starts the
 * sign page for a result or finishes the activity with a success status. attach must run before
 * onAccountInfo, since the activity field stays null until then.
 */
package com.quanotor.payment.quickpass.counter.ui.pass.presenter;

import com.quanotor.payment.quickpass.core.ui.CPActivity;
import com.quanotor.payment.quickpass.counter.entity.QuickpassQueryAccountVo;
import com.quanotor.payment.quickpass.counter.entity.QuickpassResultInfo;
import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;

/**
 * What the user's account leads to on the quick pass screen: the sign page while the user still has
 * to sign, else the screen's success result.
 */
public class PassPresenter implements CPActivity.Presenter {
    /**
     * The request code of the sign page; its result comes back to the activity's onActivityResult.
     */
    public static final int REQUEST_SIGN = 911;

    private QuickPassActivity activity;

    @Override
    public void attach(CPActivity activity) {
        // The cast throws ClassCastException when the presenter is attached to any other
        // CPActivity.
        this.activity = (QuickPassActivity) activity;
    }

    /**
     * Opens the account's sign page when its process is "SIGN"; otherwise nothing is left to do
     * and the activity returns QUICKPASS_PAY_SUCCESS.
     */
    public void onAccountInfo(QuickpassQueryAccountVo account) {
        // The constant is the receiver of equals, so a null process also takes the success branch.
        if ("SIGN".equals(account.getProcess())) {
            // REQUEST_SIGN lets the activity's onActivityResult tell the sign page's answer apart
            // from other results.
            activity.startWebActivity(activity, account.getSignUrl(), "normal", false, REQUEST_SIGN);
        } else {
            QuickpassResultInfo result = new QuickpassResultInfo();
            result.setQuickpassStatus("QUICKPASS_PAY_SUCCESS");
            activity.finishWithResult(result);
        }
    }
}
