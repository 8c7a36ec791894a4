package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;
import com.stone.secure.HSApplication;

/**
 * 交易请求数据(平仓)
 */
public class CloseRequestEntity {
    /**
     * Type 3 is the trade request; HangRequestEntity sends the same type with other transaction
     * codes.
     */
    @SerializedName("t")
    public int Type = 3;

    /**
     * Takes the next shared request id when constructed.
     */
    @SerializedName("i")
    public int Id = HSApplication.requestId++;

    @SerializedName("d")
    public DataBean Data = new DataBean();

    /**
     * TransactionType defaults to 76, closing a market order; Price is only needed for the limit
     * and stop codes.
     */
    public static class DataBean {

        /**
         * Order number (string, e.g. 9327238). E.g.:{"s":"9327238"}
         */
        @SerializedName("i")
        public String OrderId;

        /**
         * 76=Close market order;
         * 82=Close limit order;
         * 83=Close stop order
         */

        @SerializedName("t")
        public int TransactionType = 76;

        /**
         * Volume in 0.01 lot. E.g. value 1532 is 15.32 lot. Volume must be given for market order transaction only.
         * <p>
         * 仓位（因为服务器是以0.01手为单位的，所以客户端输入的应是0.01(即真手)的单位乘以100传给服务器，如真手为0.02,则发送服务器的数值是：2）
         */
        @SerializedName("v")
        public int Volume;

        /**
         * Price   双精度（限价和止损需要）
         */
        @SerializedName("p")
        public String Price;

        /**
         * 成交价偏移允许范围  单精度
         */
        @SerializedName("d")
        public String MaxDeviation;

    }
}
