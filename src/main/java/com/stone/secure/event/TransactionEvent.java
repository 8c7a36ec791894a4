/*
 * Carries a flag naming the transaction or message kind, plus optional messageId, messageType and
 * content strings that callers set after construction.
 */
package com.stone.secure.event;

public class TransactionEvent {
    /**
     * The flag values are not contiguous: 9, 21, 22, 25 through 29, and 1003 for message detail.
     */
    public static final int TYPE_PRICE_REMIND = 21;
    public static final int TYPE_ORDER_VAILID = 22;//订单生效
    public static final int TYPE_COUPON_ALL = 27;
    public static final int TYPE_COUPON_PROFIED = 28;
    public static final int TYPE_USER_SERVICE = 25;//平台客服
    public static final int TYPE_COUPON_PROFITED_ARRIVE = 26;
    public static final int TYPE_OPTION_REMIND = 9;
    public static final int TYPE_ORDER_UNPAID = 29; //仓单未缴款
    public static final int TYPE_MESSAGE_DETAIL = 1003;

    public int flag;
    public String messageId;
    public String messageType;
    public String content;

    public TransactionEvent(int flag) {
        this.flag = flag;
    }
}
