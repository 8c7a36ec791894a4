package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;
import com.stone.secure.HSApplication;

/**
 * 交易请求数据(挂单)
 */
public class HangRequestEntity {
    /**
     * Type 3 trade request, shared with CloseRequestEntity; the transaction code in Data decides
     * the action.
     */
    @SerializedName("t")
    public int Type = 3;

    @SerializedName("i")
    public int Id = HSApplication.requestId++;

    @SerializedName("d")
    public DataBean Data = new DataBean();

    /**
     * Price is a double here, unlike the string Price of a close; ExpiryType stays 0 unless an
     * expiration is added.
     */
    public static class DataBean {

        /**
         * Order number (string, e.g. 9327238). E.g.:{"s":"9327238"}
         */
        @SerializedName("i")
        public String OrderId;

        /**
         * 78=Add buy limit order ;
         * 79=Add sell limit order;
         * 81=Add buy order (stop order);
         * 82=Add sell order (stop order);
         */

        @SerializedName("t")
        public int TransactionType = 80;

        /**
         * Price   双精度
         */
        @SerializedName("p")
        public double Price;
        /**
         * 止损
         */
        @SerializedName("l")
        public String StopLoss;

        /**
         * 止盈
         */
        @SerializedName("k")
        public String TakeProfit;

        /**
         * 过期时间  字节类型  y=1才有
         */
        @SerializedName("e")
        public String Expiration;

        /**
         * 是否设置过期时间   添加过期时间后  y=1  否则 y=0
         */
        @SerializedName("y")
        public int ExpiryType = 0;
    }
}
