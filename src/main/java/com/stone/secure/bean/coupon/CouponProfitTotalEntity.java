/*
 * Holds two int totals read from CouponExtractTotal and CouponTotal, built either by the Builder
 * or by JSON mapping. There are no setters, so outside code only reads them through the getters.
 */
package com.stone.secure.bean.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * desc 收益总计实体
 */
public class CouponProfitTotalEntity {
    @SerializedName("CouponExtractTotal") private int couponExtractTotal;
    @SerializedName("CouponTotal") private int couponTotal;

    /**
     * Copies the builder's current values, so later builder calls do not change an entity that was
     * already built.
     */
    private CouponProfitTotalEntity(Builder builder) {
        couponExtractTotal = builder.couponExtractTotal;
        couponTotal = builder.couponTotal;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getCouponExtractTotal() {
        return couponExtractTotal;
    }

    public int getCouponTotal() {
        return couponTotal;
    }

    public static final class Builder {
        private int couponExtractTotal;
        private int couponTotal;

        private Builder() {
        }

        /**
         * Returns the same builder for chaining. A total that is never set stays 0, so
         * newBuilder().couponTotal(5).build() gives couponExtractTotal 0 and couponTotal 5.
         */
        public Builder couponExtractTotal(int val) {
            couponExtractTotal = val;
            return this;
        }

        public Builder couponTotal(int val) {
            couponTotal = val;
            return this;
        }

        public CouponProfitTotalEntity build() {
            return new CouponProfitTotalEntity(this);
        }
    }
}
