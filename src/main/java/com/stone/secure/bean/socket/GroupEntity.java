package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Group settings reply, type 5 in the sample, with limits per security class kept in
 * GroupSecurities.
 */
public class GroupEntity {

    /**
     * t : 5
     * d : {"n":"s3demo","a":true,"t":30,"e":true,"s":[{"n":"Forex","i":1,"a":500,"s":0.5,"v":30,"ss":true,"tt":true,"m":0,"cb":6,"d":""},{"n":"metals","i":1,"a":15,"s":0.01,"v":30,"ss":true,"tt":true,"m":0,"cb":10,"d":""},{"n":"indices","i":1,"a":15,"s":0.1,"v":30,"ss":true,"tt":true,"m":0,"cb":2,"d":""},{"n":"CFD","i":1,"a":60,"s":0.1,"v":30,"ss":true,"tt":true,"m":0,"cb":25,"d":""}],"c":"USD"}
     */

    @SerializedName("t")
    public int Type;
    @SerializedName("d")
    public DataBean Data;

    /**
     * In the sample TimeoutSeconds is 30, so an idle session is ended after 30 seconds.
     */
    public static class DataBean {
        /**
         * n : s3demo
         * a : true
         * t : 30
         * e : true
         * s : [{"n":"Forex","i":1,"a":500,"s":0.5,"v":30,"ss":true,"tt":true,"m":0,"cb":6,"d":""},{"n":"metals","i":1,"a":15,"s":0.01,"v":30,"ss":true,"tt":true,"m":0,"cb":10,"d":""},{"n":"indices","i":1,"a":15,"s":0.1,"v":30,"ss":true,"tt":true,"m":0,"cb":2,"d":""},{"n":"CFD","i":1,"a":60,"s":0.1,"v":30,"ss":true,"tt":true,"m":0,"cb":25,"d":""}]
         * c : USD
         */

        @SerializedName("n")
        public String Name;

        /**
         * the flag of whether trading is enabled for this group
         */
        @SerializedName("a")
        public boolean Enabled;

        /**
         * the number of seconds before the trading session is terminated on the server side out of inactivity
         */
        @SerializedName("t")
        public int TimeoutSeconds;

        /**
         * trade mode
         */
        @SerializedName("e")
        public boolean EnableExpiry;

        /**
         * the currency indicating account profit
         */
        @SerializedName("c")
        public String Currency;

        /**
         * One entry per security class; the sample has Forex, metals, indices and CFD.
         */
        @SerializedName("s")
        public List<GroupSecuritiesBean> GroupSecurities;


    }

    /**
     * Keys a and i map to MaxLot and MinLot, e.g. Forex a 500 and i 1 give 500.0 and 1.0. Keys
     * missing from a message, such as p, leave 0 or false; keys with no field, ss and tt, are
     * skipped.
     */
    public static class GroupSecuritiesBean {
        /**
         * n : Forex
         * i : 1
         * a : 500
         * s : 0.5
         * v : 30
         * ss : true
         * tt : true
         * m : 0
         * cb : 6
         * d :
         */

        @SerializedName("n")
        public String Name;

        /**
         * show this security for the specified group
         */
        @SerializedName("s")
        public boolean Show;

        /**
         * a deviation of the request current price and actually used price. Expressed in points, ranged from 0 to 30. Relevant only to instant execution
         */
        @SerializedName("v")
        public int MaxDeviation;

        /**
         * allow trading for the specified group
         */
        @SerializedName("t")
        public boolean Trade;

        /**
         * a value determining how the server will treat the spread for instant execution
         */
        @SerializedName("m")
        public int DealingMode;

        /**
         * the description of the security
         */
        @SerializedName("d")
        public String Description;

        /**
         * the minimal deal volume
         */
        @SerializedName("i")
        public double MinLot;

        /**
         * the maximal deal volume
         */
        @SerializedName("a")
        public double MaxLot;

        /**
         * the step of deal volume change
         */
        @SerializedName("p")
        public double Step;

        /**
         * commission base
         */
        @SerializedName("cb")
        public double CommissionBase;
    }
}
