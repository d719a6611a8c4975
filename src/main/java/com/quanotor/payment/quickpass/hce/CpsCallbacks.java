package com.quanotor.payment.quickpass.hce;

import com.melnerio.android.data.CPSError;
import com.melnerio.android.hceclient.CPSApplicationInterface;
import com.melnerio.android.hceclient.CPSPaymentCard;
import com.melnerio.android.hceclient.CPSPaymentTransaction;

/**
 * description CPS 模块回调接口
 **/
@SuppressWarnings("all")
public interface CpsCallbacks {

    /**
     * 初始化回调
     */
    interface InitCallback {
        /**
         * Invoked by ClientInitListener only when initialization completes with ERROR_NONE.
         */
        void onSuccess();

        /**
         * Receives the SDK's message text; by this point the user ID has already been stored
         * again.
         */
        void onFailure(String message);
    }

    /**
     * 卡片相关操作回调
     */
    interface CardCallback {
        /**
         * CpsManager clears this callback after its first event or error, so each registration
         * gets one notification.
         */
        void onCardEvent(CPSApplicationInterface.PaymentCardEvent event, CPSPaymentCard paymentCard);

        void onCardError(CPSError error, CPSPaymentCard paymentCard, String message);
    }

    /**
     * 选择卡片回调
     */
    interface CardSelectCallback {
        /**
         * Reached only when no CardCallback is set, because card events go to the first non-null
         * callback in dispatch order.
         */
        void onCardSelectEvent(CPSApplicationInterface.PaymentCardEvent event, CPSPaymentCard paymentCard);

        void onCardSelectError(CPSError error, CPSPaymentCard paymentCard, String message);
    }

    /**
     * 开始卡片操作回调
     */
    interface CardStartCallback {


        /**
         * 卡操作的过程中触发该函数, 通过PaymentCardEvent判断卡片的状态变化
         *
         * @param event       卡操作的事件
         * @param paymentCard 卡片
         */
        void onCardStartEvent(CPSApplicationInterface.PaymentCardEvent event, CPSPaymentCard paymentCard);

        /**
         * 卡操作的过程中触发该函数, 可通过CPSError获取产生的异常
         *
         * @param error       错误码
         * @param paymentCard 当前卡片
         * @param message     描述
         */
        void onCardStartError(CPSError error, CPSPaymentCard paymentCard, String message);
    }

    /**
     * HCE客户端的操作事件回调
     */
    interface OperationCallback {
        /**
         * @param event 操作完成的事件
         */
        void onOperationEvent(CPSApplicationInterface.OperationEvent event);

        /**
         * @param error   错误码
         * @param message 错误描述
         */
        void onOperationError(CPSError error, String message);
    }

    /**
     * CpsManager drops this after its first event or error, so register it again before each
     * payment.
     */
    interface TransactionCallback {

        /**
         * 交易开始后调用, 通过PaymentTransactionEvent判断交易产生
         *
         * @param paymentTransactionEvent 事件
         * @param paymentTransaction      交易处理实例
         */
        void onTransactionEvent(CPSApplicationInterface.PaymentTransactionEvent paymentTransactionEvent, CPSPaymentTransaction paymentTransaction);

        /**
         * @param cpserror           错误码
         * @param paymentTransaction 交易处理实例
         * @param message            错误描述
         */
        void onTransactionError(CPSError cpserror, CPSPaymentTransaction paymentTransaction, String message);
    }

    /**
     * CPS过程中异常等事件回调
     */
    interface CardEventCallback {
        /**
         * Lowest priority for card events: it receives one only when the card, select and start
         * callbacks are all unset.
         */
        void onCardEvent(CPSApplicationInterface.PaymentCardEvent event, CPSPaymentCard paymentCard);

        void onCardError(CPSError error, CPSPaymentCard paymentCard, String message);
    }
}
