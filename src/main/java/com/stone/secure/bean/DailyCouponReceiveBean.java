/*
 * Read-only view of a daily coupon reply: amount and content text, today's and completed profit, a
 * status code with its description, and a list of rule lines. It has only getters and a
 * no-argument constructor, so its fields can be filled only by reflection, as JSON mappers do.
 */
package com.stone.secure.bean;

import java.util.List;

public class DailyCouponReceiveBean {

    private String CouponAmout;
    private double TodayProfit;
    private String StatusDescription;
    private double CompletedProfit;
    private String CouponContent;
    private int UserCouponStatus;
    private List<String> Rules;

    public String getCouponAmout() {
        return CouponAmout;
    }

    public double getTodayProfit() {
        return TodayProfit;
    }

    public String getCouponContent() {
        return CouponContent;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }


    public int getUserCouponStatus() {
        return UserCouponStatus;
    }

    public double getCompletedProfit() {
        return CompletedProfit;
    }

    public List<String> getRules() {
        return Rules;
    }
}
