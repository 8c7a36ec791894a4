/*
 * Holds a gift-coupon response: an activity id, and the openAccountCoupons list mapped through
 * Gson into gives. Each CouponGive entry carries a name, an int amount and a send id.
 */
package com.stone.secure.bean.coupon;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * desc 赠送点券的实体
 */
public class CouponGiveEntity {

    /**
     * ActivityId : 0
     * openAccountCoupons : []
     * {"CouponName":"88元注册礼包","CouponMoney":88,"CouponSendId":"@!OO!@9a103cba-82c6-457a-89b7-803dbe7772a5"}]
     */
    @SerializedName("ActivityId")
    public String activityId;
    /**
     * The list is null when the key is absent and empty when the JSON sends an empty array, so
     * both cases need a check.
     */
    @SerializedName("openAccountCoupons")
    public List<CouponGive> gives;

    public static class CouponGive {
        /**
         * CouponName : 88元注册礼包
         * CouponMoney : 88
         * CouponSendId : @!OO!@9a103cba-82c6-457a-89b7-803dbe7772a5
         */
        @SerializedName("CouponName")
        public String couponName;
        @SerializedName("CouponMoney")
        public int couponMoney;
        @SerializedName("CouponSendId")
        public String couponSendId;
    }
}
