/*
 * Wraps one shared CPSClient for card emulation: it creates and initializes the client, checks
 * that the client is initialized before card operations, feeds terminal APDUs into a contactless
 * payment transaction and releases the client. It is also the client's CPSApplicationInterface
 * listener. Each SDK callback becomes a call on a one-shot callback, which is cleared after it
 * fires, so callers set a callback before each operation whose result they want. setContext must
 * come before any path through createClient, which throws without a context. The client, the
 * selected card and the current transaction are shared state that closeClientWhenPossible and
 * releaseClient clear.
 */
package com.quanotor.payment.quickpass.hce;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melnerio.android.data.CPSApplyCardInformation;
import com.melnerio.android.data.CPSError;
import com.melnerio.android.hceclient.CPSApplicationInterface;
import com.melnerio.android.hceclient.CPSClient;
import com.melnerio.android.hceclient.CPSClientImpl;
import com.melnerio.android.hceclient.CPSPaymentCard;
import com.melnerio.android.hceclient.CPSPaymentTransaction;
import com.jdpay.common.bury.autobury.JDPayBury;
import com.quanotor.payment.quickpass.QuanoTorLog;
import com.quanotor.payment.quickpass.util.HoldOnTopTarget;
import com.quanotor.payment.quickpass.util.SharedPrefsUtil;
import com.quanotor.payment.quickpass.server.HceClientService;

import java.util.List;

/**
 * description CPS Manager
 **/
@SuppressWarnings("all")
public class CpsManager implements CPSApplicationInterface {


    /**
     * Created lazily by getInstance; the private constructor makes every caller share this one
     * manager.
     */
    private static CpsManager instance;


    private Context context;
    private CPSClient client;
    /**
     * The transaction that processApdu feeds APDUs into. Null means none is running, and
     * processApdu then tries to start one.
     */
    private CPSPaymentTransaction transaction;
    /**
     * The card for the next transaction. Null makes startTransaction fetch the client's default
     * card and keep it here.
     */
    private CPSPaymentCard paymentCard;
    /**
     * Public and writable directly. initialize falls back to the id stored after the last init
     * when this is empty.
     */
    public String userId;

    /**
     * All six callbacks below are set to null in the dispatch methods once they fire, so each must
     * be set again before the next operation that should report to it.
     */
    private CpsCallbacks.CardCallback cardCallback; // 单次可用回调
    private CpsCallbacks.CardSelectCallback cardSelectCallback; // 单次可用回调
    private CpsCallbacks.OperationCallback operationCallback; // 单次可用回调
    private CpsCallbacks.CardStartCallback cardStartCallback;
    private CpsCallbacks.TransactionCallback transactionCallback;
    private CpsCallbacks.CardEventCallback cardEventCallback;


    private CpsManager() {

    }


    /**
     * Returns the shared manager and creates it on the first call. No context is set here, so
     * setContext must follow before a client is created.
     */
    public static CpsManager getInstance() {
        if (instance == null) {
            instance = new CpsManager();
        }
        return instance;
    }

    public void setCardCallback(CpsCallbacks.CardCallback cardCallback) {
        this.cardCallback = cardCallback;
    }

    public void setCardSelectCallback(CpsCallbacks.CardSelectCallback cardSelectCallback) {
        this.cardSelectCallback = cardSelectCallback;
    }

    public void setCardStartCallback(CpsCallbacks.CardStartCallback cardStartCallback) {
        this.cardStartCallback = cardStartCallback;
    }

    public void setOperationCallback(CpsCallbacks.OperationCallback operationCallback) {
        this.operationCallback = operationCallback;
    }

    public void setTransactionCallback(CpsCallbacks.TransactionCallback transactionCallback) {
        this.transactionCallback = transactionCallback;
    }

    public void setCardEventCallback(CpsCallbacks.CardEventCallback cardEventCallback) {
        this.cardEventCallback = cardEventCallback;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 初始化CPS实例
     *
     * @param callback 初始化结果回调
     */
    public void initialize(final CpsCallbacks.InitCallback callback) {
        // Created once and kept; this manager registers itself as the listener for every SDK
        // event.
        if (client == null) {
            // 在应用程序运行过程中, 保存CPSClient的实例
            client = CPSClientImpl.factory(this.context, this);
        }
        // A set userId field wins. Otherwise the id that ClientInitListener saved on the last init
        // result is used, and an empty string if none was saved.
        String userID = TextUtils.isEmpty(userId) ? SharedPrefsUtil.getString("OGUwYTkzZTktYTliNC00NTgyLTg0ODMtMzdkYmQyODBjMjk3", "") : userId;
        // 执行初始化客户端的过程
        client.initialize(null, new ClientInitListener(this, userID, callback));
    }

    /**
     * 拉起CPS客户端
     *
     * @return true 拉起成功 false 拉起失败
     */
    public boolean startClient() {
        // Stays false when getState or start throws, because the exception is only reported and
        // not rethrown.
        boolean result = false;
        try {
            CPSClient.ClientState clientState = this.client.getState();
            // A READY client is not started again and counts as success without any analytics
            // event.
            if (clientState == CPSClient.ClientState.READY) {
                result = true;
            } else {
                // ERROR_NONE gives true and every other code gives false. For example,
                // ERROR_ALREADY_STARTED yields false with no extra event before the common report
                // below.
                CPSError errorInStart = this.client.start();
                if (errorInStart == CPSError.ERROR_NONE) {
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "startCPSClient start successful. error: " + errorInStart);
                    result = true;
                } else if (errorInStart == CPSError.ERROR_ALREADY_STARTED) {
                    result = false;
                } else {
                    JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "startCPSClient could not start the CP Client. error: " + errorInStart);
                    result = false;
                }
                // Every start attempt is reported once more with its raw error code, whatever the
                // branch.
                JDPayBury.onEvent("QP_CLIENT_CATCH_0001", "startCPSClient errorInStart: " + errorInStart);
            }
        } catch (Exception e) {
            JDPayBury.onEvent("QP_TSM_INTERFACE_FAIL_0001", "startCPSClient->Exception: " + e.getMessage());
        }
        return result;
    }

    /**
     * 用于注册HCE方式开通卡片。
     * 注册方式为：信息加密注册。
     *
     * @param cpsApplyCardInformation CPSApplyCardInformation对象，包含申请HCE卡所需信息
     * @throws Exception 发生异常
     */
    public void applyCard(CPSApplyCardInformation cpsApplyCardInformation) throws Exception {
        // isClientReady is true when no client exists yet, and getRunningClient throws for a
        // missing context or an uninitialized client, so the exception may come from either check.
        if (!this.isClientReady()) {
            Log.e("CPSManager", "requestCloudCard() error: the CP client is not initialized. ");
            throw new Exception("CP Client is not initialized.");
        } else {
            CPSClient currentClient = this.getRunningClient();
            // getRunningClient has already started a client that was not READY before this request
            // is made.
            currentClient.applyCardWithElementsEncrypted(cpsApplyCardInformation);
            Log.v("CPSManager", "requestCloudCardWithEncrypt() end.");
        }
    }

    /**
     * 通过激活码激活卡片。
     *
     * @param activationCode 激活码
     * @throws Exception 发生异常
     */
    public void applyActivationCode2(String activationCode) throws Exception {
        Log.v("CPSManager", "applyActivationCode: was start.");
        if (!this.isClientReady()) {
            Log.e("CPSManager", "requestCloudCard() error: the CP client is not initialized. ");
            throw new Exception("CP Client is not initialized.");
        } else {
            CPSClient currentClient = this.getRunningClient();
            // Goes through the same readiness gate as applyCard; the code is handed to the client
            // unchanged.
            currentClient.applyActivationCode(activationCode);
            Log.v("CPSManager", "requestCloudCard() end.");
        }
        Log.v("CPSManager", "applyActivationCode: end.");
    }

    /**
     * 卡片激活接口
     *
     * @param oldPsamId 旧的PSAM ID
     * @param newPsamId 新的PSAM ID
     * @throws Exception 发生异常
     */
    public void activateCard2(String oldPsamId, String newPsamId) throws Exception {
        if (!this.isClientReady()) {
            Log.e("CPSManager", "requestCloudCard() error: the CP client is not initialized. ");
            throw new Exception("CP Client is not initialized.");
        } else {
            CPSClient currentClient = this.getRunningClient();
            // Both PSAM ids are passed through unchanged once the client is confirmed initialized
            // and started.
            currentClient.activateCard(oldPsamId, newPsamId);
            Log.v("CPSManager", "requestCloudCard() end.");
        }
    }


    /**
     * 清理或删除 CPS模块当前的所有缓存
     *
     * @return 返回成功, true成功, false失败
     */
    public boolean clearStorageCache() {
        // An uninitialized client reports false without touching the cache.
        if (!client.isInitialized()) {
            return false;
        }
        return client.cleanStorageCacheJNI();
    }

    /**
     * 手动设置默认卡片。
     *
     * @param paymentCard 要设为默认的卡片
     * @return 若设置失败，返回false
     */

    public boolean setDefaultCard(CPSPaymentCard paymentCard) throws Exception {
        // Throws when no context is set or the client is not initialized, before anything is
        // changed.
        CPSClient client = getRunningClient();
        // Dropping the selected card makes the next startTransaction fetch the default card again,
        // which this call changes.
        this.paymentCard = null;
        return client.setDefaultPaymentCard(paymentCard);
    }

    /**
     * 客户端是否ready
     *
     * @return 客户端为空或已初始化时返回true
     */
    public synchronized boolean isClientReady() {
        // Starts true, so a client that could not be created for lack of a context still counts as
        // ready. Only an existing client that is not initialized gives false.
        boolean isReady = true;
        try {
            // Called for its side effects: it creates the client if needed and starts it when it
            // is not READY. Its exception is swallowed. Example: with no context, createClient
            // throws, client stays null and the result is true.
            this.getRunningClient();
        } catch (Exception e) {
            // 忽略异常, 仅根据初始化状态判断
        }

        if (this.client != null && !this.client.isInitialized()) {
            isReady = false;
        }
        return isReady;
    }

    /**
     * 获取Client 对象
     *
     * @return CPSClient
     * @throws Exception 发生异常
     */
    public synchronized CPSClient getRunningClient() throws Exception {
        // After this line the client is non-null, or an exception has already been thrown for a
        // missing context.
        this.createClient();
        if (!this.client.isInitialized()) {
            Log.v("CPSManager", "getRunningCpClient() it has not been initialized yet. Closing it.");
            // closeClientWhenPossible closes only an initialized client, so here it just logs a
            // warning and the client object is kept.
            this.closeClientWhenPossible();
            throw new Exception("CP Client has not been initialized.");
        }
        // The error returned by start is not checked; the client is returned whatever state start
        // leaves it in.
        if (this.client.getState() != CPSClient.ClientState.READY) {
            this.client.start();
        }
        return this.client;
    }

    /**
     * 创建Client
     *
     * @throws Exception 发生异常
     */
    private synchronized void createClient() throws Exception {
        if (this.context == null) {
            throw new Exception("Context has not been saved yet.");
        }
        if (this.client == null) {
            Log.v("CPSManager", "createCpClientObject() creating the CPClient.");
            this.client = CPSClientImpl.factory(this.context, this);
        }
    }

    /**
     * 客户端资源关闭回收
     */
    public synchronized void closeClientWhenPossible() {
        // An uninitialized client is left in place. Only an initialized one is dropped, together
        // with the card and the transaction.
        if (this.client != null && this.client.isInitialized()) {
            this.abortTransaction();
            this.paymentCard = null;
            this.transaction = null;
            this.closeClient();
        } else {
            Log.w("CPSManager", "closeCpClientWhenPossible() CP Client is not running.");
        }
    }

    /**
     * 中止交易
     */
    public synchronized void abortTransaction() {
        // Both branches clear the transaction; the state check only picks the log message. Nothing
        // here tells the transaction object itself to stop.
        if (this.transaction != null && this.transaction.getState() == CPSPaymentTransaction.TransactionState.STARTED) {
            this.transaction = null;
            Log.v("CPSManager", "abortPaymentTransaction() transaction aborted.");
        } else {
            this.transaction = null;
            Log.v("CPSManager", "abortPaymentTransaction() no transaction ongoing.");
        }
    }

    /**
     * 注销卡片
     *
     * @param cardId 卡片编号
     * @throws Exception 发生异常
     */

    public void revokeCard2(String cardId) throws Exception {
        if (!this.isClientReady()) {
            Log.e("CPSManager", "requestCloudCard() error: the CP client is not initialized. ");
            throw new Exception("CP Client is not initialized.");
        } else {
            CPSClient currentClient = this.getRunningClient();
            // The selected card is dropped before revoking, so a later startTransaction falls back
            // to the default card.
            this.paymentCard = null;
            currentClient.revokeCard(cardId);
            Log.v("CPSManager", "requestCloudCard() end.");
        }
    }

    /**
     * 关闭客户端及HceClientService
     */
    private synchronized void closeClient() {
        // Only the reference is dropped; the next createClient or initialize builds a new client
        // through the factory.
        if (this.client != null) {
            Log.v("CPSManager", "closeCpClient() closing the client.");
            this.client = null;
        }
        // The service singleton is closed too, whether or not a client existed.
        if (HceClientService.getInstance() != null) {
            Log.v("CPSManager", "closeCpClient() closing the CpClientService.");
            HceClientService.getInstance().close();
        }
    }

    /**
     * 释放Client
     */
    public void releaseClient() {
        // Unlike closeClientWhenPossible, the card and transaction are cleared even when the
        // client is missing or uninitialized, although an uninitialized client object is kept.
        if (this.client != null && this.client.isInitialized()) {
            Log.v("CPSManager", "closeCpClient() closing the client.");
            this.client = null;
        }
        this.paymentCard = null;
        this.transaction = null;
        if (HceClientService.getInstance() != null) {
            Log.v("CPSManager", "closeCpClient() closing the CpClientService.");
            HceClientService.getInstance().close();
        }
    }


//    ⌐*****************Callback interface implement*****************¬
//    通过调用单次回调来实现原生SDK的每次都进行回调的接口


    /**
     * onPaymentCardEvent
     * <p>
     * 将卡片事件分发给第一个已设置的单次回调
     *
     * @param event          {@link CPSApplicationInterface.PaymentCardEvent}
     * @param cpsPaymentCard {@link CPSPaymentCard}
     */
    @Override
    public void onPaymentCardEvent(final CPSApplicationInterface.PaymentCardEvent event, CPSPaymentCard cpsPaymentCard) {
        // Only the first non-null callback in this priority order receives the event and is
        // cleared; the others stay set for later events. Example: with cardCallback and
        // cardStartCallback both set, the first event goes to cardCallback and the second to
        // cardStartCallback.
        if (cardCallback != null) {
            cardCallback.onCardEvent(event, cpsPaymentCard);
            cardCallback = null;
        } else if (cardSelectCallback != null) {
            cardSelectCallback.onCardSelectEvent(event, cpsPaymentCard);
            cardSelectCallback = null;
        } else if (cardStartCallback != null) {
            cardStartCallback.onCardStartEvent(event, cpsPaymentCard);
            cardStartCallback = null;
        } else if (cardEventCallback != null) {
            cardEventCallback.onCardEvent(event, cpsPaymentCard);
            cardEventCallback = null;
        }
    }

    @Override
    public void onPaymentCardError(CPSError cpsError, CPSPaymentCard cpsPaymentCard, String s) {
        // Unlike event dispatch, an error goes to every callback that is set, and all of them are
        // cleared.
        if (cardCallback != null) {
            cardCallback.onCardError(cpsError, cpsPaymentCard, s);
            cardCallback = null;
        }
        if (cardSelectCallback != null) {
            cardSelectCallback.onCardSelectError(cpsError, cpsPaymentCard, s);
            cardSelectCallback = null;
        }
        if (cardStartCallback != null) {
            cardStartCallback.onCardStartError(cpsError, cpsPaymentCard, s);
            cardStartCallback = null;
        }
        if (cardEventCallback != null) {
            cardEventCallback.onCardError(cpsError, cpsPaymentCard, s);
            cardEventCallback = null;
        }
    }

    /**
     * onPaymentTransactionEvent
     * <p>
     * 将交易事件分发给交易回调
     *
     * @param paymentTransactionEvent {@link CPSApplicationInterface.PaymentTransactionEvent}
     * @param cpsPaymentTransaction   {@link CPSPaymentTransaction}
     */

    @Override
    public void onPaymentTransactionEvent(CPSApplicationInterface.PaymentTransactionEvent paymentTransactionEvent, CPSPaymentTransaction cpsPaymentTransaction) {
        // Each set callback receives one transaction event. Later events are dropped until a new
        // callback is set.
        if (transactionCallback != null) {
            transactionCallback.onTransactionEvent(paymentTransactionEvent, cpsPaymentTransaction);
            transactionCallback = null;
        }
    }

    @Override
    public void onPaymentTransactionError(CPSError cpsError, CPSPaymentTransaction cpsPaymentTransaction, String s) {
        if (transactionCallback != null) {
            transactionCallback.onTransactionError(cpsError, cpsPaymentTransaction, s);
            transactionCallback = null;
        }
    }


    @Override
    public void onClientEvent(CPSApplicationInterface.ClientEvent event) {
        // 忽略客户端事件
    }

    @Override
    public void pushNotificationIdArrived() {
    }

    @Override
    public void onOperationEvent(CPSApplicationInterface.OperationEvent event) {
        // Only USER_DATA_CLEANED is delivered. Any other operation event is dropped and leaves
        // operationCallback set for a later one.
        if (operationCallback != null && CPSApplicationInterface.OperationEvent.USER_DATA_CLEANED == event) {
            operationCallback.onOperationEvent(event);
            operationCallback = null;
        }
    }

    @Override
    public void onOperationError(CPSError cpsError, String s) {
        if (operationCallback != null) {
            operationCallback.onOperationError(cpsError, s);
            operationCallback = null;
        }
        // An operation error also ends a pending card start, which gets a null error and card
        // together with the message.
        if (cardStartCallback != null) {
            cardStartCallback.onCardStartError(null, null, s);
            cardStartCallback = null;
        }
    }


    public String getUserId() {
        // The value is loaded from storage only while the field is empty; saveUserId updates
        // both.
        if (TextUtils.isEmpty(userId)) {
            userId = this.loadUserId();
        }
        return userId;
    }

    public void saveUserId(String userId) {
        // Saved under a different key from the one initialize reads, so initialize sees this id
        // only through the userId field.
        SharedPrefsUtil.putString("registedUserId", userId);
        this.userId = userId;
    }

    public String loadUserId() {
        return SharedPrefsUtil.getString("registedUserId", "");
    }
//    ⌐*****************Callback interface implement*****************¬

    /**
     * 处理终端发送给APE的APDU并返回
     *
     * @param commandApdu 终端发送的APDU数据
     * @return APE的返回結果
     */
    public byte[] processApdu(byte[] commandApdu) {
        // Logs the incoming command as hex before any readiness check, so even rejected APDUs
        // appear in the log.
        Log.v("HCE", "processCommandApdu() apduAsHexString: " + HoldOnTopTarget.toHexString(commandApdu, false));
        byte[] response = null;
        String responseAsHexString = null;

        try {
            // A null response is returned when the client is not ready, when no transaction can be
            // started or when processing throws.
            if (!this.isClientReady()) {
                Log.e("CPSManager", "processCommandApdu() error: the CP client is not initialized. Cannot process APDUs yet.");
            } else {
                // The first APDU after the transaction is cleared starts one; later APDUs reuse it
                // until abortTransaction or a close clears it.
                if (this.transaction == null) {
                    Log.v("CPSManager", "processCommandApdu() There is no current transaction. Starting a new one.");
                    try {
                        // A start failure is only logged, and the null check below then skips
                        // processing.
                        this.startTransaction();
                    } catch (Exception startException) {
                        Log.e("CPSManager", "processCommandApdu() Could not start a transaction. Exception: " + startException);
                    }
                }
                if (this.transaction != null) {
                    Log.v("CPSManager", "processCommandApdu() passing the APDU to the CP client.");
                    this.transaction.getPaymentCard();
                    // The transaction produces the response bytes; they are converted to hex only
                    // for the closing log line.
                    response = this.transaction.processCommandApdu(commandApdu);
                    responseAsHexString = HoldOnTopTarget.toHexString(response, false);
                }
            }
        } catch (Exception e) {
            Log.e("CPSManager", e.getMessage());
        }
        Log.v("HCE", "processCommandApdu() end. response: " + responseAsHexString);
        return response;
    }

    /**
     * 使用已选卡片或默认卡片开始一次非接支付交易
     */
    public synchronized void startTransaction() throws Exception {
        Log.v("CPSManager", "startPaymentTransaction() begin.");
        if (!this.isClientReady()) {
            Log.e("CPSManager", "startPaymentTransaction() error: the CP client is not initialized. Cannot process start a transaction yet.");
            throw new Exception("CP Client is not initialized.");
        }

        // A running transaction is never replaced here; abortTransaction or a close must clear it
        // first.
        if (this.transaction != null) {
            Log.v("CPSManager", "startPaymentTransaction() transaction is already ongoing. ");
            throw new Exception("Transaction is already ongoing.");
        } else {
            Log.v("CPSManager", "startPaymentTransaction() starting a new transaction.");

            // A selected card takes precedence. The default card is used only when none is
            // selected, and it then stays in paymentCard for later transactions until
            // setDefaultCard or revokeCard2 clears it.
            if (this.paymentCard == null) {
                Log.v("CPSManager", "startPaymentTransaction() payment card is not selected. Using the default card.");
                this.paymentCard = this.getRunningClient().getDefaultPaymentCard();
            }

            // A card in any state other than READY is rejected before a transaction is attempted,
            // and it stays in paymentCard.
            if (this.paymentCard != null && this.paymentCard.getState() != CPSPaymentCard.CardState.READY) {
                throw new Exception("payment card is not ready.");
            }

            if (this.paymentCard == null) {
                Log.e("CPSManager", "startPaymentTransaction() No payment card is selected and default card is not set.");
                throw new Exception("No payment card is selected or as default card.");
            } else {
                // Only contactless mode is used. A null result becomes an exception, and
                // transaction stays null so the next APDU retries.
                this.transaction = this.paymentCard.startPaymentTransaction(CPSPaymentCard.PaymentMode.CONTACTLESS_PAYMENT);
                if (this.transaction == null) {
                    Log.e("CPSManager", "startPaymentTransaction() starting a transaction failed.");
                    throw new Exception("Could not start a transaction.");
                } else {
                    Log.v("CPSManager", "startPaymentTransaction() end.");
                }
            }
        }
    }


    public List<? extends CPSPaymentCard> getPaymentCards() throws Exception {
        // Reads the client field directly, without creating, initializing or starting it.
        return client.getPaymentCards();
    }

    public CPSPaymentCard getDefaultCard() {
        try {
            // Any failure, such as a missing context or an uninitialized client, is logged and
            // gives null.
            return getRunningClient().getDefaultPaymentCard();
        } catch (Exception e) {
            QuanoTorLog.e("getDefaultCard", e.getMessage());
        }
        return null;
    }


    public Context getContext() {
        return context;
    }

    public CPSClient getClient() {
        // Null before the first client is created and again after closeClient or releaseClient
        // drops it.
        return client;
    }


}
