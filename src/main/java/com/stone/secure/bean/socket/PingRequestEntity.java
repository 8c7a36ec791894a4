/*
 * Builds the fixed ping message JSON.
 */
package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;
import com.stone.secure.utils.JsonUtil;

/**
 * ping服务器
 *
 */
public class PingRequestEntity {
    /**
     * Built once when the class initializes, from an instance whose only field is Type 14.
     */
    public static final String PING_CONTENT = JsonUtil.toJson(new PingRequestEntity());

    /**
     * request type[request id] 固定为14
     */
    @SerializedName("t")
    public int Type = 14;
}
