/*
 * Receives the result of the CPS client's initialize call that CpsManager.initialize starts. It
 * stores the user id used for that call under a fixed preference key, then passes the outcome to
 * the caller's InitCallback. On failure it also reports an analytics event carrying the message
 * and the error code.
 */
package com.quanotor.payment.quickpass.hce;

import com.melnerio.android.data.CPSError;
import com.melnerio.android.hceclient.CPSClient;
import com.jdpay.common.bury.autobury.JDPayBury;
import com.quanotor.payment.quickpass.QuanoTorLog;
import com.quanotor.payment.quickpass.util.SharedPrefsUtil;

class ClientInitListener implements CPSClient.OnInitializeListener {
    final CpsManager manager;
    /**
     * The user id chosen in CpsManager.initialize: the manager's userId field, or the stored value
     * when that field is empty.
     */
    final String userId;
    final CpsCallbacks.InitCallback callback;

    ClientInitListener(CpsManager manager, String userId, CpsCallbacks.InitCallback callback) {
        this.manager = manager;
        this.userId = userId;
        this.callback = callback;
    }

    /**
     * 初始化返回时调用该回调函数。通过CPSError判断结果
     *
     * @param errorcode CPSError
     * @param message   出错时的提示信息
     */
    @Override
    public void onInitializeCompleted(CPSError errorcode, String message) {
        // Success depends only on equality with ERROR_NONE, so any other code, including null,
        // takes the failure branch.
        if (CPSError.ERROR_NONE.equals(errorcode)) {
            QuanoTorLog.e("CPSInit", "initialize success");
            // 保存初始化时使用的userID
            SharedPrefsUtil.putString("OGUwYTkzZTktYTliNC00NTgyLTg0ODMtMzdkYmQyODBjMjk3", this.userId);
            QuanoTorLog.e("CPSInit", "after init = " + SharedPrefsUtil.getPreferences().getAll());
            callback.onSuccess();
        } else {
            QuanoTorLog.e("CPSInit", "initialize fail");
            SharedPrefsUtil.putString("OGUwYTkzZTktYTliNC00NTgyLTg0ODMtMzdkYmQyODBjMjk3", this.userId);
            callback.onFailure(message);
            JDPayBury.onEvent("QP_HCE_INTERFACE_FAIL_0001", "initCPSClient-->initialize,message: " + message + "cpsError:" + errorcode);
        }
    }
}
