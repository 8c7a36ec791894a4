/*
 * Holds one message. Gson maps the JSON keys srctype, contenttype and isread onto type,
 * contentType and isRead, and every other field through its own key.
 */
package com.stone.secure.bean.msg;

import com.google.gson.annotations.SerializedName;
import com.stone.secure.bean.BaseEntity;

/**
 * 消息实体类
 *
 */
public class MessageEntity extends BaseEntity {

    /**消息id **/
    @SerializedName("id")
    public Integer id;

    /**消息标题 **/
    @SerializedName("title")
    public String title;

    /**消息概述 **/
    @SerializedName("description")
    public String description;

    /**消息缩略图 **/
    @SerializedName("thumbnail")
    public String thumbnail;

    /**消息类型：1即时通讯，2交易，3策略，4系统 **/
    @SerializedName("srctype")
    public Integer type;

    /**消息类别：1新用户，2用户每天登录，3每日净值，4预付款下降到一个比率，5留存率比率下降，6净值比率下降，7调整了长期客户的信用 **/
    @SerializedName("contenttype")
    public Integer contentType;

    /**消息发送时间**/
    @SerializedName("time")
    public String time;

    /**是否已读 **/
    @SerializedName("isread")
    public boolean isRead;
    
    /**
     * Has no SerializedName, so Gson uses the key sceneid; it stays 0 when that key is absent.
     */
    public int sceneid;

}
