/*
 * Builds one CRM event report and turns it into JSON. Callers fill the public event fields and the
 * nested Detail, then toJsonString serializes the whole bean, Detail included, through one shared
 * Gson instance. toDateTime turns a millisecond timestamp into text with millisecond precision.
 */
package com.stone.secure.bean;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * crm 上报Bean
 */
public class CRMBean {
    /**
     * Gson instances are thread-safe, so this single static one serves every toJsonString call.
     */
    public static Gson gson = new Gson();

    public String eventname;
    public String clientid;
    /**
     * These two start at 1 and "4" in each new bean, so they reach the JSON unless overwritten;
     * null fields are left out under Gson's defaults.
     */
    public Integer sourceid = 1;
    public String eventtype;
    public String usertype = "4";
    public String eventdescribe;
    public String remark;
    public String eventtime;
    public Detail detail;
    public String RequestStartTime;

    /**
     * Uses the JVM's default time zone: a timestamp of 0 gives 1970-01-01 00:00:00.000 in UTC but
     * a different hour elsewhere; a fresh formatter is made per call.
     */
    public static String toDateTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Date time = new Date(timestamp);
        return sdf.format(time);
    }

    public String toJsonString() {
        return gson.toJson(this);
    }

    /**
     * Serialized under the key "detail"; accounttype is an Integer, so it is omitted when unset
     * rather than sent as 0.
     */
    public static class Detail {
        /**
         * account
         */
        public String account;
        /**
         * ip
         */
        public String ip;
        /**
         * currenturl
         */
        public String currenturl;
        /**
         * paramcontent1
         */
        public String paramcontent1;
        /**
         * paramcontent2
         */
        public String paramcontent2;
        /**
         * packageid
         */
        public String packageid;
        /**
         * dttime
         */
        public String dttime;
        /**
         * version
         */
        public String version;
        /**
         * os
         */
        public String os;
        /**
         * phonemodel
         */
        public String phonemodel;
        /**
         * mobile
         */
        public String mobile;
        /**
         * param1
         */
        public String param1;
        /**
         * param2
         */
        public String param2;
        /**
         * isfirst
         */
        public String isfirst;
        /**
         * inputvalue
         */
        public String inputvalue;
        /**
         * keyworld
         */
        public String keyworld;
        /**
         * accounttype
         */
        public Integer accounttype;
    }
}
