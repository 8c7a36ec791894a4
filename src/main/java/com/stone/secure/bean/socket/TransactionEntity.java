/*
 * Outgoing order request with type code 3 by default. It takes a request id and gets an empty
 * DataBean as soon as it is built.
 */
package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;
import com.stone.secure.HSApplication;

public class TransactionEntity {
    @SerializedName("t")
    public int Type = 3;
    /**
     * Post-increments the shared static HSApplication.requestId. Each new entity takes the current
     * value and moves the counter on by one, for example 7 and then 8.
     */
    @SerializedName("i")
    public int Id = HSApplication.requestId++;
    @SerializedName("d")
    public DataBean Data = new DataBean();

    public static class DataBean {

        @SerializedName("t")
        public int TransactionType;// 交易类型
        /**
         * Stop loss and take profit are sent as strings, while Price is a double.
         */
        @SerializedName("l")
        public String StopLoss; // 止损价格
        @SerializedName("d")
        public int MaxDeviation;// 下单允许的最大偏差
        @SerializedName("p")
        public double Price;
        @SerializedName("v")
        public int Volume;
        @SerializedName("s")
        public String Symbol;
        @SerializedName("y")
        public int ExpiryType;
        @SerializedName("c")
        public int Command;
        @SerializedName("e")
        public String Expiration;
        @SerializedName("k")
        public String TakeProfit;// 止盈价格
    }
}
