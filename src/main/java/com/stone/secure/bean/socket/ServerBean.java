package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 新客户端连接服务器获取数据
 *
 */

public class ServerBean {

    /**
     * t : 12
     * d : {"h":22,"m":59,"d":true,"z":2,"l":[{"s":".CAC1","a":false,"f":"1631580000","t":"1631646000"},{"s":".DAX1","a":false,"f":"1631574600","t":"1631646000"},{"s":".ESTX501","a":false,"f":"1631574600","t":"1631646000"},{"s":".FTSE1","a":false,"f":"1631574900","t":"1631645700"},{"s":".HSI1","a":false,"f":"1631581200","t":"1631650800"},{"s":".IBEX1","a":false,"f":"1631574600","t":"1631646000"},{"s":".JPN2251","a":false,"f":"1631580900","t":"1631646000"},{"s":".KOSPI1","a":false,"f":"1631581260","t":"1631652600"},{"s":".SP5001","a":false,"f":"1631600100","t":"1631642400"},{"s":".UK1001","a":false,"f":"1631574900","t":"1631645700"}]}
     */

    /**
     * Result type - a numeric value. 12 for this case.
     */
    @SerializedName("t")
    public int Type;
    /**
     * Result type 12, the same number HistoryRequestEntity sends as its request type.
     */
    @SerializedName("d")
    public DataBean Data;


    /**
     * EndHour and EndMinute together give the trading day end: 22 and 59 mean 22:59 in server
     * time.
     */
    public static class DataBean {
        /**
         * h : 22
         * m : 59
         * d : true
         * z : 2
         * l : [{"s":".CAC1","a":false,"f":"1631580000","t":"1631646000"},{"s":".DAX1","a":false,"f":"1631574600","t":"1631646000"},{"s":".ESTX501","a":false,"f":"1631574600","t":"1631646000"},{"s":".FTSE1","a":false,"f":"1631574900","t":"1631645700"},{"s":".HSI1","a":false,"f":"1631581200","t":"1631650800"},{"s":".IBEX1","a":false,"f":"1631574600","t":"1631646000"},{"s":".JPN2251","a":false,"f":"1631580900","t":"1631646000"},{"s":".KOSPI1","a":false,"f":"1631581260","t":"1631652600"},{"s":".SP5001","a":false,"f":"1631600100","t":"1631642400"},{"s":".UK1001","a":false,"f":"1631574900","t":"1631645700"}]
         */
        /**
         * Server trading day end time hour - a numeric value. Time in server time zone. E.g. 22 means 10:59 PM.
         */
        @SerializedName("h")
        public int EndHour;

        /**
         * Server trading day end time minute - a numeric value. Time in server time zone. E.g. 59 means 10:59 PM.
         */
        @SerializedName("m")
        public int EndMinute;

        /**
         * Flag indicating whether server is in a summer time - a boolean value.
         */
        @SerializedName("d")
        public boolean IsOpenSummerTime;


        /**
         * Server time zone - an integer value (for Moscow time zone (GMT +2) time zone = 2).
         */
        @SerializedName("z")
        public int ServerTimeZone;
        /**
         * One entry per symbol; a missing l key leaves this null, so check before iterating.
         */
        @SerializedName("l")
        public List<HolidaysBean> Holidays;


    }

    /**
     * WorkFrom and WorkTo are unix seconds kept as strings and need parsing as long; .CAC1 in the
     * sample spans 1631646000 − 1631580000 = 66000 s, 18 h 20 min. A missing a key leaves Enabled
     * false.
     */
    public static class HolidaysBean {
        /**
         * s : .CAC1
         * a : false
         * f : 1631580000
         * t : 1631646000
         */


        /**
         * Symbol name - a string used by client software to operate with symbol.
         */
        @SerializedName("s")
        public String Symbol;

        /**
         * Flag indicating whether symbol is always open.
         * Returned only if equal to true. For symbols that are not always open, no such tag is returned (is equal to false).
         */
        @SerializedName("a")
        public boolean Enabled;

        /**
         * Timestamp (in server time) of the time when symbol is open - a numeric value (unixtime).
         */
        @SerializedName("f")
        public String WorkFrom;

        /**
         * Timestamp (in server time) of the time when symbol is close - a numeric value (unixtime).
         */
        @SerializedName("t")
        public String WorkTo;
    }
}
