/*
 * Describes one money record, with a comment, a day string, a profit or loss amount and an order
 * id. It also carries three flags for list refresh state, and each flag starts false.
 */
package com.stone.secure.module.trade.bean;

import java.io.Serializable;

public class MoneyFlowingWaterBean implements Serializable {

    private String comment;
    private String daytime;
    /**
     * A double with no rounding here; the sign is stored as given.
     */
    private double profitloss;
    private String orderId;

    //刷新状态
    private boolean refreshEnd;
    /**
     * Set and read independently of refreshEnd; nothing here keeps the two consistent.
     */
    private boolean refreshErr;

    /**
     * Accessors are isPreFrist and setPreFrist, spelled as the field.
     */
    private boolean isPreFrist;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDaytime() {
        return daytime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
    }

    public double getProfitloss() {
        return profitloss;
    }

    public void setProfitloss(double profitloss) {
        this.profitloss = profitloss;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isRefreshEnd() {
        return refreshEnd;
    }

    public void setRefreshEnd(boolean refreshEnd) {
        this.refreshEnd = refreshEnd;
    }

    public boolean isRefreshErr() {
        return refreshErr;
    }

    public void setRefreshErr(boolean refreshErr) {
        this.refreshErr = refreshErr;
    }

    public boolean isPreFrist() {
        return isPreFrist;
    }

    public void setPreFrist(boolean preFrist) {
        isPreFrist = preFrist;
    }
}
