/*
 * Holds two sets of values. The first is four public doubles for gold and silver and their scales,
 * read directly. The second is four private fields for a symbol, its buy and sell scales and an
 * update time, reached through get/set pairs.
 */
package com.stone.secure.net.rxnet.result;

public class LongAndShortRatioEnity {
    /**
     * These four public fields have no accessors and read as 0.0 when never set.
     */
    public double Gold;
    public double Silver;
    public double GoldScale;
    public double SilverScale;

    private String Symbol;
    private double BuyScale;
    private double SellScale;
    /**
     * UpdateTime is kept as a raw String, with no parsing in this class.
     */
    private String UpdateTime;

    public String getSymbol() {
        return Symbol;
    }

    public void setSymbol(String symbol) {
        Symbol = symbol;
    }

    public double getBuyScale() {
        return BuyScale;
    }

    public void setBuyScale(double buyScale) {
        BuyScale = buyScale;
    }

    public double getSellScale() {
        return SellScale;
    }

    public void setSellScale(double sellScale) {
        SellScale = sellScale;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
