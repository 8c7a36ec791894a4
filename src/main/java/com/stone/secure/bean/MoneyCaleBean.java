/*
 * Holds a success flag and a list of MessageBean entries. Each entry has an id, a name, a country,
 * a time, an importance and three value strings. Every field is public and has no accessor.
 */
package com.stone.secure.bean;

import java.util.List;

public class MoneyCaleBean {


    /**
     * IsSuccess : true
     * Message : [{"ID":1,"CalendarName":"挪威失业率","Country":1,"Time":"05-28 07:50:00","Importance":3},{"ID":2,"CalendarName":"香港零售销售（年率）- 四月","Country":9,"Time":"05-28 15:30:00","Importance":2}]
     */

    public boolean IsSuccess;
    public List<MessageBean> Message;

    public static class MessageBean {
        /**
         * ID : 1
         * CalendarName : 挪威失业率
         * Country : 1
         * Time : 05-28 07:50:00
         * Importance : 3
         */

        public int ID;
        public String CalendarName;
        public String Country;
        public String Time;
        public int Importance;
        public String Before_value;
        public String PublicValue;
        public String ForecastValue;
    }
}
