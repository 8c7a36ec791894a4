/*
 * Plain holder for one trend entry, a login string, a trade count and a balance, read and written
 * only through its accessors; fields stay null or zero until set.
 */
package com.stone.secure.module.researchinstitute.adapter.mulititem;

public class TrendItem {

    private String Login;
    private int TradeNum;
    private double Balance;

    public String getLogin() {
        return Login;
    }

    public void setLogin(String login) {
        Login = login;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public int getTradeNum() {
        return TradeNum;
    }

    public void setTradeNum(int tradeNum) {
        TradeNum = tradeNum;
    }
}
