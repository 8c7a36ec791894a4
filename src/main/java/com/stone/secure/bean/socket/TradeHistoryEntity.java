/*
 * Gson-mapped order list message: a type code under "t" and a list of DataBean under "d". Each
 * DataBean describes one order with its symbol, volume, prices, times, swaps, profit, fees and
 * command codes. Times stay as strings and are not parsed here, while prices and money amounts are
 * doubles. Two DataBean fields are not bound to any short key.
 */
package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TradeHistoryEntity implements Serializable {

    @SerializedName("t")
    public int Type;
    @SerializedName("d")
    public List<DataBean> Data;

    @Override
    public String toString() {
        // Nested DataBean entries print through their own toString, and a null list prints as
        // null.
        return "TradeHistoryEntity{" +
                "Type=" + Type +
                ", Data=" + Data +
                '}';
    }


    /**
     * Holds one order row. Inside this class "t" binds Taxes rather than a type code, and "d"
     * binds Digits.
     */
    public static class DataBean implements Serializable {

        @SerializedName("i")
        public String OrderId;
        @SerializedName("l")
        public String Login;
        @SerializedName("s")
        public String Symbol;
        @SerializedName("d")
        public int Digits;
        @SerializedName("v")
        public int Volume;
        @SerializedName("b")
        public String OpenTime;
        @SerializedName("j")
        public String CloseTime;
        @SerializedName("e")
        public String Expiration;
        @SerializedName("q")
        public double OrderSwaps;
        @SerializedName("u")
        public double ClosePrice;
        @SerializedName("p")
        public double Profit;
        @SerializedName("n")
        public String Comment;
        @SerializedName("z")
        public double MarginRate;
        @SerializedName("f")
        public double OpenPrice;
        @SerializedName("g")
        public double StopLoss;
        @SerializedName("h")
        public double TakeProfit;
        @SerializedName("r")
        public int Reason;
        @SerializedName("m")
        public int Magic;
        @SerializedName("c")
        public int Command;
        @SerializedName("o")
        public int Operation;
        /**
         * Taxes, Commission and AgentCommission are separate amounts; nothing in this class
         * combines them with Profit or OrderSwaps.
         */
        @SerializedName("t")
        public double Taxes;
        @SerializedName("k")
        public double Commission;
        @SerializedName("a")
        public double AgentCommission;
        public boolean RecentUpdated;
        public int Timestamp;
        /**
         * Prints all 25 fields with strings quoted, but not in declaration order: OpenPrice comes
         * after OpenTime, and Timestamp and RecentUpdated come after MarginRate.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "OrderId='" + OrderId + '\'' +
                    ", Login='" + Login + '\'' +
                    ", Symbol='" + Symbol + '\'' +
                    ", Digits=" + Digits +
                    ", Volume=" + Volume +
                    ", OpenTime='" + OpenTime + '\'' +
                    ", OpenPrice=" + OpenPrice +
                    ", CloseTime='" + CloseTime + '\'' +
                    ", Expiration='" + Expiration + '\'' +
                    ", OrderSwaps=" + OrderSwaps +
                    ", ClosePrice=" + ClosePrice +
                    ", Profit=" + Profit +
                    ", Comment='" + Comment + '\'' +
                    ", MarginRate=" + MarginRate +
                    ", Timestamp=" + Timestamp +
                    ", RecentUpdated=" + RecentUpdated +
                    ", Reason=" + Reason +
                    ", Magic=" + Magic +
                    ", Command=" + Command +
                    ", StopLoss=" + StopLoss +
                    ", TakeProfit=" + TakeProfit +
                    ", Taxes=" + Taxes +
                    ", Commission=" + Commission +
                    ", AgentCommission=" + AgentCommission +
                    ", Operation=" + Operation +
                    '}';
        }
    }
}
