/*
 * Builds the shared fixture for the TSM bridge tests. usablePhone fills TsmServiceState and resets
 * the QuickPassActivity statics, connected builds and binds a bridge, and answer runs one call and
 * collects its callbacks in a Result. Calls must follow usablePhone, since bind and every call
 * read the service state it sets.
 */
package com.quanotor.payment.quickpass.tsm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.quanotor.payment.quickpass.counter.entity.QuickpassCardInfo;
import com.quanotor.payment.quickpass.counter.ui.CardInfoHolder;
import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;
import com.unionpay.tsmservice.TsmServiceState;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * A phone with a usable TSM wallet holding one card, the user's card, and the calls of the TSM
 * bridges as the activity makes them.
 */
final class TsmTestSupport {

    static final String SE_ID = "SE0001";
    static final String CARD_AID = "A00000033301010101";

    static void usablePhone() {
        // reset comes first, so entries left in seApps or flags by an earlier test are gone before
        // the one card is put in.
        TsmServiceState.reset();
        TsmServiceState.installed = true;
        TsmServiceState.seId = SE_ID;
        TsmServiceState.seApps.put(CARD_AID, "6200000000000001");
        // The user's card, which encryptData and addCardToVendorPay work on; its elecCardNo comes
        // back as the added card's tokenPan.
        CardInfoHolder.cardInfo = new Gson().fromJson("{\"elecCardNo\":\"6200000000000002\",\"phoneEncrypted\":\"x9f\"}",
                QuickpassCardInfo.class);
        // Starts false, so tests can see a successful bind switch it on and a failing call leave
        // it off.
        QuickPassActivity.tsmSupported = false;
        QuickPassActivity.seId = null;
        QuickPassActivity.tsmPanData = new ArrayList<>();
        QuickPassActivity.tsmPayStatus = null;
        QuickPassActivity.tsmPayErrorType = null;
    }

    /**
     * The bridge as the activity builds it (TsmFactory), bound, once the service has connected.
     */
    static TSMCommonInterface connected(Activity activity, Class<? extends TSMCommonInterface> type) {
        TSMCommonInterface tsm = new TsmFactory(activity).newInstance(type);
        assertTrue(tsm.bindUPServer());
        // Idling runs the connection callback posted to the main looper, so the bridge comes back
        // already connected.
        ShadowLooper.idleMainLooper();
        return tsm;
    }

    static TSMCommonInterface connected(Class<? extends TSMCommonInterface> type) {
        return connected(Robolectric.buildActivity(Activity.class).setup().get(), type);
    }

    /**
     * Makes the call and returns what came back once the main looper has run.
     */
    static Result answer(Consumer<Result> call) {
        Result result = new Result();
        call.accept(result);
        // Callbacks posted to the main looper have run by the time the Result is read; callbacks
        // made during the call are already in it.
        ShadowLooper.idleMainLooper();
        return result;
    }

    /**
     * Each call of the bridge but activateVendorPay fails at once, and the TSM is off.
     */
    static void assertCallsFail(final TSMCommonInterface tsm) {
        // activateVendorPay is left out, and callers check it on their own. No looper idle
        // follows, so each failure must be delivered during the call itself.
        List<Consumer<Result>> calls = Arrays.asList(tsm::init, tsm::getSeid, tsm::getSEAppList, tsm::getPayStatues,
                tsm::encryptData, r -> tsm.addCardToVendorPay("card", r, r));
        for (Consumer<Result> call : calls) {
            Result result = new Result();
            call.accept(result);
            assertNotNull(result.failure);
            assertNull(result.success);
        }
        // Every failing call must also leave the TSM marked unsupported.
        assertFalse(QuickPassActivity.tsmSupported);
    }

    static final class Result implements TSMCommonInterface.ResultCallback, TSMCommonInterface.AddCardCallback {
        /**
         * Each field keeps only the last value given, so a call that answers twice shows only its
         * second answer.
         */
        String success;
        String failure;
        final List<String> progress = new ArrayList<>();

        @Override
        public void onSuccess(String result) {
            success = result;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
        }

        @Override
        public void onProgress(String tag, int progress) {
            // Stored in arrival order as tag:progress; for example, addCard and 30 become
            // addCard:30.
            this.progress.add(tag + ":" + progress);
        }
    }

    private TsmTestSupport() {
    }
}
