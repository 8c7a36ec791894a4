/*
 * Carries a coupon red-dot state, one of TYPE_NONE, TYPE_NEW or TYPE_PROIFTED, together with an
 * optional count.
 */
package com.stone.secure.event.coupon;

public class CouponPointEvent {
    public static final int TYPE_NONE=0;
    //有未领取的优惠卡券
    public static final int TYPE_NEW =1;
    //有可以用的优惠卡券
    public static final int TYPE_PROIFTED=2;

    public int type;
    public int count;
    /**
     * Leaves count at 0.
     */
    public CouponPointEvent(int type) {
        this.type = type;
    }
    /**
     * Argument order is count first, then type.
     */
    public CouponPointEvent(int count,int type) {
        this.type = type;
        this.count=count;
    }
}
