/*
 * Holds one push-message event as mutable fields. Each field is reached through a getter and
 * setter that store and return the value unchanged. Unset ints read as 0 and unset strings as
 * null.
 */
package com.stone.secure.module.helper.buryingpoint.mplus.bean;

/**
 * 推送消息事件
 */
public class JPushMPlusBean {
    //平台
    private int plat;
    //访问设备类型
    private int agent_type;
    //推送事件类型
    private int push_type;
    //每次访问的唯一标志码
    private String visit_id;
    //推送详情id
    private String detail_id;
    //操作类型
    private int oper_type;
    //请求发送时间
    private int req_time;

    public int getPlat() {
        return plat;
    }

    public void setPlat(int plat) {
        this.plat = plat;
    }

    public int getAgent_type() {
        return agent_type;
    }

    public void setAgent_type(int agent_type) {
        this.agent_type = agent_type;
    }

    /**
     * Push_type and oper_type are plain ints that are stored as given, with no range check.
     */
    public int getPush_type() {
        return push_type;
    }

    public void setPush_type(int push_type) {
        this.push_type = push_type;
    }

    public String getVisit_id() {
        return visit_id;
    }

    public void setVisit_id(String visit_id) {
        this.visit_id = visit_id;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public int getOper_type() {
        return oper_type;
    }

    public void setOper_type(int oper_type) {
        this.oper_type = oper_type;
    }

    /**
     * The getter and setter keep the underscore naming of the fields, so bean-style property names
     * read req_time, visit_id and so on.
     */
    public int getReq_time() {
        return req_time;
    }

    public void setReq_time(int req_time) {
        this.req_time = req_time;
    }
}
