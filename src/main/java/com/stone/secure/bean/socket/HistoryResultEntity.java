package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HistoryResultEntity {

    /**
     * Request type - a numeric value.
     */
    @SerializedName("t")
    public int Type;

    @SerializedName("d")
     public DataBean Data;


    public static class DataBean implements Serializable {
        /**
         * Request ID - a string value. The server returns the same value as in the request.
         */
        @SerializedName("r")
        public String RequestId;

        /**
         * Each trade reuses TradeHistoryEntity.DataBean; a missing t key leaves this list null.
         */
        @SerializedName("t")
        public List<TradeHistoryEntity.DataBean> TradeInfos;
    }
}
