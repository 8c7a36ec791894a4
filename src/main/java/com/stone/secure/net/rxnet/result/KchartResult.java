/*
 * One K-line bar: a time string, open, high, low and close prices, and volume. Gson reads them
 * from the one-letter keys t, o, h, l, c and v.
 */
package com.stone.secure.net.rxnet.result;

import com.google.gson.annotations.SerializedName;

public class KchartResult {

    /**
     * The time stays a raw String here and is not parsed in this class.
     */
    @SerializedName("t")
    public String PriceTime;// 日期
    @SerializedName("o")
    public double OpenPrice; // 开
    /**
     * A key missing from the JSON leaves the matching double at 0.0, the Java default that Gson
     * does not overwrite.
     */
    @SerializedName("h")
    public double HighPrice; // 高
    @SerializedName("l")
    public double LowPrice; // 低
    @SerializedName("c")
    public double ClosePrice; // 收
    @SerializedName("v")
    public double Volume; // 交易量

    public String getPriceTime() {
        return PriceTime;
    }

    public void setPriceTime(String priceTime) {
        PriceTime = priceTime;
    }

    public double getOpenPrice() {
        return OpenPrice;
    }

    public void setOpenPrice(double openPrice) {
        OpenPrice = openPrice;
    }

    public double getHighPrice() {
        return HighPrice;
    }

    public void setHighPrice(double highPrice) {
        HighPrice = highPrice;
    }

    public double getLowPrice() {
        return LowPrice;
    }

    public void setLowPrice(double lowPrice) {
        LowPrice = lowPrice;
    }

    public double getClosePrice() {
        return ClosePrice;
    }

    public void setClosePrice(double closePrice) {
        ClosePrice = closePrice;
    }

    public double getVolume() {
        return Volume;
    }

    public void setVolume(double volume) {
        Volume = volume;
    }
}
