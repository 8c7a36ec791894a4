/*
 * Gson-mapped symbol message: a type code under "t" and a list of DataBean under "d", each bound
 * to short JSON keys. A key missing from the JSON leaves primitives at 0 or false and strings and
 * lists at null, so a missing price reads as 0.0.
 */
package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SymbolEntity implements Serializable {

    @SerializedName("t")
    public int Type;
    @SerializedName("d")
    public List<DataBean> Data;

    /**
     * Data prints through each DataBean's own toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "SymbolEntity{" +
                "Type=" + Type +
                ", Data=" + Data +
                '}';
    }

    /**
     * Holds one symbol's settings and latest prices. Name is the value that
     * SubscribeTradeSendEntity.JsonString compares against the white lists.
     */
    public static class DataBean implements Serializable {

        @SerializedName("n")
        public String Name;
        @SerializedName("r")
        public String Description;
        @SerializedName("c")
        public String Currency;
        @SerializedName("p")
        public double Point;
        @SerializedName("d")
        public int Digits;
        @SerializedName("y")
        public int Spread;
        @SerializedName("z")
        public double ContractSize;
        /**
         * InitialMargin and HedgedMargin are plain doubles kept exactly as sent; no unit or
         * conversion is applied here.
         */
        @SerializedName("i")
        public double InitialMargin;//保证金
        @SerializedName("h")
        public double HedgedMargin;//对冲保证金
        @SerializedName("j")
        public int StopsLevel;//止损距离
        @SerializedName("m")
        public double Multiply;
        @SerializedName("u")
        public int TradeMode;//交易模式
        @SerializedName("x")
        public int Count;//交易数量
        @SerializedName("sb")
        public int SpreadBalance;
        @SerializedName("k")
        public int Direction;
        @SerializedName("v")
        public boolean Visible;
        @SerializedName("f")
        public int UpdateFlag;
        @SerializedName("a")
        public double Ask;//卖价
        @SerializedName("b")
        public double Bid;//买价
        @SerializedName("w")
        public double High;//最高价
        @SerializedName("l")
        public double Low;//最低价
        @SerializedName("op")
        public double Open;//开盘价
        @SerializedName("cl")
        public double Close;//收盘价
        @SerializedName("ts")
        public double TickSize;//最小报价单位
        @SerializedName("tv")
        public double TickValue;//最小波动值
        /**
         * Both swap rates arrive as text, unlike the other amounts, and must be parsed before any
         * arithmetic. Each is null when its key is missing.
         */
        @SerializedName("sh")
        public String SwapShort;//隔夜利息 空
        @SerializedName("lo")
        public String SwapLong;//隔夜利息 多
        @SerializedName("pt")
        public double Percentage;
        @SerializedName("pc")
        public int ProfitCalMode;//损益计算模式
        @SerializedName("sr")
        public int SwapRollover3Days;// Week day for 3 days swap
        @SerializedName("ti")
        public String LastTickTime;// Last market Tick occured time
        /**
         * This "t" key sits inside each DataBean, so it binds the opening schedule and does not
         * clash with the outer "t" type code. The value is a list of lists of OpenTimePeriod.
         */
        @SerializedName("t")
        public List<List<OpenTimePeriod>> OpeningTime;
        @SerializedName("g")
        public int SecurityGroupIndex;

        /**
         * Prints most fields but leaves out TickSize, TickValue, SwapShort, SwapLong, Percentage,
         * ProfitCalMode, SwapRollover3Days and OpeningTime. Two beans that differ only in those
         * fields print the same.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "Name='" + Name + '\'' +
                    ", Description='" + Description + '\'' +
                    ", Currency='" + Currency + '\'' +
                    ", Digits=" + Digits +
                    ", Spread=" + Spread +
                    ", ContractSize=" + ContractSize +
                    ", InitialMargin=" + InitialMargin +
                    ", HedgedMargin=" + HedgedMargin +
                    ", StopsLevel=" + StopsLevel +
                    ", Point=" + Point +
                    ", Multiply=" + Multiply +
                    ", TradeMode=" + TradeMode +
                    ", Count=" + Count +
                    ", SpreadBalance=" + SpreadBalance +
                    ", Direction=" + Direction +
                    ", Visible=" + Visible +
                    ", UpdateFlag=" + UpdateFlag +
                    ", Bid=" + Bid +
                    ", Ask=" + Ask +
                    ", High=" + High +
                    ", Low=" + Low +
                    ", Open=" + Open +
                    ", Close=" + Close +
                    ", LastTickTime='" + LastTickTime + '\'' +
                    ", SecurityGroupIndex=" + SecurityGroupIndex +
                    '}';
        }
    }
}
