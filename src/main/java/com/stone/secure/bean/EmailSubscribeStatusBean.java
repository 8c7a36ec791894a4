/*
 * Read-only holder for an e-mail subscription status: SerializedName maps the JSON keys
 * EmailSubscribe, Email and Type onto lower-case private fields, exposed only through getters.
 */
package com.stone.secure.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 获得邮箱订阅状态
 */
public class EmailSubscribeStatusBean {

    @SerializedName("EmailSubscribe")
    private boolean subscribe;
    @SerializedName("Email")
    private String email;
    @SerializedName("Type")
    private int type;

    public boolean isSubscribe() {
        return subscribe;
    }

    public String getEmail() {
        return email;
    }

    public int getType() {
        return type;
    }
}
