/*
 * Holds one target-user event as mutable fields behind getter and setter pairs that store and
 * return values unchanged. Ints start at 0 and strings at null.
 */
package com.stone.secure.module.helper.buryingpoint.mplus.bean;

/**
 * 目标用户事件
 */
public class TargetMPlusBean {
    //平台
    private int plat;
    //访问设备类型
    private int agent_type;
    //目标用户属性
    private int target_type;
    //账号
    private String account;
    //手机号
    private String mobile;
    //每次访问的唯一标志码
    private String visit_id;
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
     * Target_type takes any int, with no validation.
     */
    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    /**
     * Account and mobile are independent strings; nothing here checks that either is set or that
     * they belong together.
     */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVisit_id() {
        return visit_id;
    }

    public void setVisit_id(String visit_id) {
        this.visit_id = visit_id;
    }

    public int getReq_time() {
        return req_time;
    }

    /**
     * Takes an int, so the request time must fit within the int range.
     */
    public void setReq_time(int req_time) {
        this.req_time = req_time;
    }
}
