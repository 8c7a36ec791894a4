/*
 * Gson-mapped reply: type code under "t", text under "d", integer result under "r".
 */
package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;

/**
 * 下单后服务器反馈结果实体
 */
public class TransResultEntity {

    @SerializedName("t")
    public int Type;
    @SerializedName("d")
    public String Data;
    @SerializedName("r")
    public int Result;

}
