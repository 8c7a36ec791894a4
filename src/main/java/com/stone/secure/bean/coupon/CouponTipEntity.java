/*
 * Holds two flags read from IsNewUserCoupon and IsNewProfitExtraction, and a missing key leaves
 * its flag false.
 */
package com.stone.secure.bean.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * desc 首页小红点实体类
 */
public class CouponTipEntity {
    @SerializedName("IsNewUserCoupon")
    public boolean isNewUserCoupon;
    /**
     * The Java name isNewProfit drops the Extraction part of its key.
     */
    @SerializedName("IsNewProfitExtraction")
    public boolean isNewProfit;

    @Override
    public String toString() {
        return "CouponTipEntity{" +
                "isNewUserCoupon=" + isNewUserCoupon +
                ", isNewProfit=" + isNewProfit +
                '}';
    }
}
