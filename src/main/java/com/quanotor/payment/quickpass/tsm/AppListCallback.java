/*
 * Turns the secure element's app list answer into TsmPanData entries, publishes them in a static
 * field of QuickPassActivity and hands them as JSON to the request's ResultCallback; a service
 * error instead marks the TSM unusable. As a CallbackWrapper.Receiver it sees only what
 * CallbackWrapper forwards.
 */
package com.quanotor.payment.quickpass.tsm;

import android.os.Bundle;

import com.quanotor.payment.quickpass.counter.entity.TsmPanData;
import com.quanotor.payment.quickpass.counter.ui.pass.QuickPassActivity;
import com.quanotor.payment.quickpass.trace.EventTracker;
import com.quanotor.payment.quickpass.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to the SE app list: puts each card application (AID and token PAN) into
 * QuickPassActivity.tsmPanData, in place of the earlier list.
 */
class AppListCallback implements CallbackWrapper.Receiver {
    /**
     * Read only for its simple class name in the trace lines, so a trace shows which bridge made
     * the request.
     */
    private final TSMCommonInterface impl;
    private final TSMCommonInterface.ResultCallback callback;

    AppListCallback(TSMCommonInterface impl, TSMCommonInterface.ResultCallback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public void onResult(Bundle result) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- AppListCallback -- onResult");
        List<TsmPanData> panData = new ArrayList<>();
        List<Bundle> apps = result.getParcelableArrayList("appList");
        // A missing "appList" gives an empty list, so the activity's list is still replaced and
        // the callback still succeeds, with "[]".
        if (apps != null) {
            for (Bundle app : apps) {
                TsmPanData data = new TsmPanData();
                data.setAppAid(app.getString("appAid"));
                data.setTokenPan(app.getString("tokenPan"));
                panData.add(data);
            }
        }
        // Assigned before onSuccess, so the ResultCallback can already read the new list when it
        // runs.
        QuickPassActivity.tsmPanData = panData;
        callback.onSuccess(JsonUtil.toJson(panData, List.class));
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        EventTracker.getInstance().onEvent("QP_Process_Trace", impl.getClass().getSimpleName() + " -- AppListCallback -- onError:" + errorCode + "," + errorDesc);
        QuickPassActivity.tsmSupported = false;
        callback.onFailure(errorCode);
    }
}
