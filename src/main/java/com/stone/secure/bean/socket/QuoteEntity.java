package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Quote push, type 3: one entry per subscribed symbol.
 */
public class QuoteEntity {

    /**
     * Result type - a numeric value. 3 for this case.
     */
    @SerializedName("t")
    public int Type;

    /**
     * the list including information about subscribed instruments.
     * 包含已订阅工具信息的列表。
     */
    @SerializedName("d")
    public List<DataBean> Data;

    /**
     * No SerializedName, so Gson matches the keys Symbol, Bid, Ask and TickTime by exact field
     * name.
     */
    public static class DataBean {
        /**
         * Symbol name - a string.
         */
        public String Symbol;


        /**
         * Bid price - a numeric value.
         */
        public double Bid;

        /**
         * Ask price - a numeric value.
         */
        public double Ask;

        /**
         * Last tick time - a string value with the last change time of bid and/or ask prices.
         */
        public String TickTime;


        @Override
        public String toString() {
            return "DataBean{" +
                    ", Symbol='" + Symbol + '\'' +
                    ", TickTime='" + TickTime + '\'' +
                    ", Bid=" + Bid +
                    ", Ask=" + Ask +
                    '}';
        }

        /**
         * Reads four little-endian bytes at startIndex as an IEEE 754 float; startIndex + 3 must
         * be inside the array.
         */
        public float ToFloat(byte[] input, int startIndex) {
            return Float.intBitsToFloat(ToInt32(input, startIndex));

        }

        // 小端序读取4字节整数
        public int ToInt32(byte[] input, int startIndex) {
            // Masking with 0xff stops sign extension; bytes 01 00 00 00 give 1 and 00 01 00 00
            // give 256.
            return (input[startIndex] & 0xff) |
                    ((input[startIndex + 1] & 0xff) << 8) |
                    ((input[startIndex + 2] & 0xff) << 16) |
                    ((input[startIndex + 3] & 0xff) << 24);
        }
    }

    @Override
    public String toString() {
        return "QuoteEntity{" +
                "Type=" + Type +
                ", Data=" + Data +
                '}';
    }
}
