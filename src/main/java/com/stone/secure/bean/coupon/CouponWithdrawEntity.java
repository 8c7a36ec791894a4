/*
 * Holds a withdrawal reply: a status from the Stutas key, a message, and the unannotated volumn
 * and days counts.
 */
package com.stone.secure.bean.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * desc 点券提现实体
 */
public class CouponWithdrawEntity {
    @SerializedName("Stutas")
    public int status;
    @SerializedName("Message")
    public String tip;
    public int volumn;
    public int days;
}
