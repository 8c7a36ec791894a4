/*
 * Holds a response with success and encryption flags and a Message that pairs a ContentBean with a
 * Sign string. ContentBean keeps every order value, including amount and time, as a String, so
 * none of them is converted on the way in.
 */
package com.stone.secure.bean;

public class SignBean {

    /**
     * IsSuccess : true
     * IsEncrypt : false
     */

    public boolean IsSuccess;
    public boolean IsEncrypt;
    public MessageBean Message;

    public static class ContentBean {
        /**
         * oreder_amount : 350
         * order_time : 20171208191107
         * order_number : 01949426931400000415
         * redo_flag : 1
         * interface_version : V3.1
         * order_no : 171208191106497
         */

        public String oreder_amount;
        public String product_name;
        public String merchant_code;
        public String order_time;
        public String order_number;
        public String redo_flag;
        public String notify_url;
        public String interface_version;
        public String order_no;
    }

    public static class MessageBean {
        public ContentBean Content;
        public String Sign;
    }
}
