package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;
import com.stone.secure.HSApplication;

/**
 * 图表请求数据
 *
 */
public class ChartRequestEntity {
    /**
     * Type 9 marks a chart request.
     */
    @SerializedName("t")
    public int Type = 9;

    /**
     * Each new instance takes the next value of the shared HSApplication counter, so ids rise
     * across all request types.
     */
    @SerializedName("i")
    public int Id = HSApplication.requestId++;


    /**
     * Created eagerly so callers can set fields without a null check.
     */
    @SerializedName("d")
    public DataBean Data = new DataBean();

    public static class DataBean {
        /**
         * Request ID (string value).
         */
        @SerializedName("r")
        public String RequestId;

        /**
         * Symbol (string).
         */
        @SerializedName("s")
        public String Symbol;

        /**
         * chart period (integer value).
         * D1 = 16408,
         * H4 = 16388,
         * H1 = 16385,
         * M30 = 30,
         * M15 = 15,
         * M5 = 5,
         * M1 = 1.
         */
        @SerializedName("p")
        public int Period;

        /***
         *  start time (string value).  e.g. 2017-01-10T15:40:00  可以只传日期，如 2017-01-10
         */
        @SerializedName("t")
        public String StartTime;

        /**
         * end time (string value).
         */
        @SerializedName("e")
        public String EndTime;
        /***
         * 梳子线有用
         */
        @SerializedName("l")
        public int LatestCount;
    }
}
