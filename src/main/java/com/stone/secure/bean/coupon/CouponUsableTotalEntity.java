/*
 * Holds a coupon count and a total amount, read from the Number and TotalMoney keys or set through
 * the Builder. No setters exist, so values change only by building a new instance.
 */
package com.stone.secure.bean.coupon;

import com.google.gson.annotations.SerializedName;

public class CouponUsableTotalEntity {
    @SerializedName("Number")private int number;
    @SerializedName("TotalMoney")private int totalMoney;

    /**
     * Copies the values once, so the builder can be reused afterwards without affecting this
     * instance.
     */
    private CouponUsableTotalEntity(Builder builder) {
        number = builder.number;
        totalMoney = builder.totalMoney;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getNumber() {
        return number;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public static final class Builder {
        private int number;
        private int totalMoney;

        private Builder() {
        }

        /**
         * Chainable. A field that is never set stays 0, so newBuilder().number(3).build() has
         * totalMoney 0.
         */
        public Builder number(int val) {
            number = val;
            return this;
        }

        public Builder totalMoney(int val) {
            totalMoney = val;
            return this;
        }

        public CouponUsableTotalEntity build() {
            return new CouponUsableTotalEntity(this);
        }
    }
}
