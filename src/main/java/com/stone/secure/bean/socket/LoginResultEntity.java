package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;

/**
 * Login reply; Data fields stay 0 or null when keys are missing, so read Result first.
 */
public class LoginResultEntity {

    /**
     * Result type - a numeric value. 8 for this case.
     */
    @SerializedName("t")
    public int Type;

    /**
     * Result code - a numeric value. Refer to the reference guide for a comprehensive list of all result codes.
     */
    @SerializedName("r")
    public int Result;

    @SerializedName("d")
    public DataBean Data;

    /**
     * Login is a String although the server sends a number; Gson reads a JSON number into a String
     * field as its text. Token feeds LoginSendEntity.JsonString(token) on later logins.
     */
    public static class DataBean {

        /**
         * Login/trading account number - a numeric value.
         */
        @SerializedName("l")
        public String Login;

        /**
         * Token - a string value. You must include this string in all subsequent client requests.
         */
        @SerializedName("t")
        public String Token;

        /**
         * Credit balance - a numeric value.
         */
        @SerializedName("c")
        public double Credit;

        /**
         * Current balance - a numeric value.
         */
        @SerializedName("b")
        public double Balance;

        /**
         * Current equity - a numeric value.
         */
        @SerializedName("e")
        public double Equity;

        /**
         * Margin - a numeric value.
         */
        @SerializedName("m")
        public double Margin;

        /**
         * Margin Free - a numeric value.
         */
        @SerializedName("f")
        public double MarginFree;

        /**
         * Group - the name of trading group to which the client is added. Normally, this is a string with no spaces or special characters.
         */
        @SerializedName("g")
        public String Group;

        /**
         * 杠杆
         */
        @SerializedName("h")
        public double Leverage;
    }

}
