/*
 * Gson-mapped message with a type code under "t" and a list of DataBean orders under "d". Each
 * DataBean uses the same keys as TradeHistoryEntity's order fields, minus the agent commission. It
 * adds an "io" flag and an IsChecked flag that is not bound to any key.
 */
package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TradeInfoEntity implements Serializable {

    @SerializedName("t")
    public int Type;
    @SerializedName("d")
    public List<DataBean> Data;

    @Override
    public String toString() {
        return "TradeInfoEntity{" +
                "Type=" + Type +
                ", Data=" + Data +
                '}';
    }

    /**
     * Inside this class "t" binds Taxes and "d" binds Digits: the same keys as the outer message,
     * one level down.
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
        @SerializedName("t")
        public double Taxes;
        @SerializedName("k")
        public double Commission;
        /**
         * Bound to key "io", and false when that key is missing.
         */
        @SerializedName("io")
        public boolean IsOldTrade;


        public boolean IsChecked;

        /**
         * Unlike TradeHistoryEntity, OrderId and Login print without quotes. Operation, Taxes,
         * Commission and IsOldTrade are left out of the output.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "OrderId=" + OrderId +
                    ", Login=" + Login +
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
                    ", Reason=" + Reason +
                    ", Magic=" + Magic +
                    ", Command=" + Command +
                    ", StopLoss=" + StopLoss +
                    ", TakeProfit=" + TakeProfit +
                    ", IsChecked=" + IsChecked +
                    '}';
        }
    }
}
