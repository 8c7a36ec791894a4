/*
 * Data holder whose public fields both reward adapters read directly. Most amounts and dates are
 * strings; cashDate is a long and count is an int.
 */
package com.stone.secure.module.me.reward.bean;

import java.util.List;

public class CashRewardBean {

    public String account;
    public String amount;
    public long cashDate;
    public String cashMoney;
    public String convertRate;
    public int count;
    public String createDate;
    public String endDate;
    public String eventId;
    public String freeAmount;
    public String id;
    public boolean isCash;
    public boolean isMoney;
    public boolean isNewRecord;
    /**
     * Nests entries of the same type, so one bean can carry a child list of records.
     */
    public List<CashRewardBean> list;
    public String rule;
    public String source;
    public String startDate;
    /**
     * A string code that each adapter maps to its own labels, so the same value reads differently
     * in the two lists.
     */
    public String status;
    public String sumCashMoney;
    public String sumPoint;
    public String totalLots;
    public String type;
}
