/*
 * Carries the fields of one price warning: title, account type, symbol, direction, target price,
 * price condition, bid, ask and update time, each with a plain getter and setter. Prices and time
 * are kept as Strings, and account type, direction and condition as ints, with no conversion here.
 */
package com.stone.secure.bean;

import java.io.Serializable;

public class PriceWarningPushEntity implements Serializable {

    /**
     * Remark starts as an empty string rather than null, so getRemark returns non-null on a new
     * instance; the other String fields start as null.
     */
    private String Remark="";//	标题
    private int RealOrVirtual;//	账户类型
    private String Symbol;//	商品代码
    private int Cmd;//	方向
    private String Price;//	委托价格
    private int Condition;//	价格条件
    private String Bid;//	买价
    private String Ask;//	卖价
    private String Time;//	更新时间

    /**
     * This no-arg constructor is the only one, so an instance is created empty and then filled
     * through the setters.
     */
    public PriceWarningPushEntity() {

    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getRealOrVirtual() {
        return RealOrVirtual;
    }

    public void setRealOrVirtual(int realOrVirtual) {
        RealOrVirtual = realOrVirtual;
    }

    public String getSymbol() {
        return Symbol;
    }

    public void setSymbol(String symbol) {
        Symbol = symbol;
    }

    public int getCmd() {
        return Cmd;
    }

    public void setCmd(int cmd) {
        Cmd = cmd;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public int getCondition() {
        return Condition;
    }

    public void setCondition(int condition) {
        Condition = condition;
    }

    public String getBid() {
        return Bid;
    }

    public void setBid(String bid) {
        Bid = bid;
    }

    public String getAsk() {
        return Ask;
    }

    public void setAsk(String ask) {
        Ask = ask;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
