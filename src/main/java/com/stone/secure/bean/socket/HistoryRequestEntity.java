package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;
import com.stone.secure.HSApplication;

/**
 * current positions,current tradehistory,current account info data.
 */
public class HistoryRequestEntity {
    /**
     * request type[request id] 固定为12
     */
    @SerializedName("t")
    public int Type = 12;


    /**
     * Reserves the next shared request id when constructed.
     */
    @SerializedName("i")
    public int Id = HSApplication.requestId++;


    @SerializedName("d")
    public DataBean Data = new DataBean();

    /**
     * Times are ISO 8601 strings; RequestId comes back unchanged in HistoryResultEntity.DataBean,
     * so replies can be matched.
     */
    public static class DataBean {

        /**
         * Search start time (string value, in ISO 8601 format; for example 2016-05-12T09:50:00).
         */
        @SerializedName("s")
        public String StartTime;

        /**
         * Search end time (string value, in ISO 8601 format; for example 2016-05-12T09:50:00)
         */
        @SerializedName("e")
        public String EndTime;

        /**
         * Request ID (string value).
         */
        @SerializedName("r")
        public String RequestId;

    }

}
