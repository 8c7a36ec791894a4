/*
 * Holds one message-list row read from the JSON keys type, icon, typename, description, title,
 * time and isnew. Types lists the categories in the order of the numbers given in its comment.
 */
package com.stone.secure.bean.msg;

import com.google.gson.annotations.SerializedName;
import com.stone.secure.bean.BaseEntity;

/**
 *
 * 消息列表单条数据bean
 */

public class MessageTypeEntity extends BaseEntity{

    /**
     * 消息类别
     */
    @SerializedName("type")
    public Integer type;
    /**
     * 消息图标
     */
    @SerializedName("icon")
    public String icon;
    /**
     * 消息类别名
     */
    @SerializedName("typename")
    public String typeName;
    /**
     * 最近一次消息简介
     */
    @SerializedName("description")
    public String desc;

    /**
     * 消息简介抬头
     */
    @SerializedName("title")
    public String title;

    /**
     * 最近一次消息发送时间
     */
    @SerializedName("time")
    public String time;

    /**
     * 是否有更新
     */
    @SerializedName("isnew")
    public Boolean isNew;



    /**
     * 消息类别: 0未知（message表类型2策略，4账户，5活动，8系统消息，11其他），1策略更新，2交易消息，3存取记录，4活动更新，5版本更新，6其他
     *
     */
    public static enum Types{
        /**
         * Declaration order fixes the ordinals at 0 to 6, matching the numbered categories above
         * with NONE as 0 and OTHER as 6, so inserting or reordering constants shifts them.
         */
        NONE,
        STRATEGY,
        TRADE,
        DIPOSITWITHDRAW,
        ACTIVITY,
        SYSTEM,
        OTHER
    }
}
