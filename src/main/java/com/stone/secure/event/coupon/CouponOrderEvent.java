/*
 * Carries the outcome of a coupon order: couponId, the mtId string and an isSuccess flag, all set
 * together by the one constructor.
 */
package com.stone.secure.event.coupon;

public class CouponOrderEvent {
    public int couponId;
    public String mtId;
    public boolean isSuccess;

    public CouponOrderEvent(int couponId, String mtId, boolean isSuccess) {
        this.couponId = couponId;
        this.mtId = mtId;
        this.isSuccess = isSuccess;
    }
}
