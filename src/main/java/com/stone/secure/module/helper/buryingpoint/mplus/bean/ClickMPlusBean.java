/*
 * Carries one button-click event as a flat set of mutable fields. Its getter and setter pairs
 * store and return values unchanged. Unset fields stay 0 for ints and null for strings, so a
 * caller must fill every field it needs before passing the bean on.
 */
package com.stone.secure.module.helper.buryingpoint.mplus.bean;

/**
 * 按钮点击事件
 */
public class ClickMPlusBean {
    private int agent_type;//访问设备类型
    private int plat;//平台
    private String click_action;//事件动作
    private String click_category;//事件种类
    private String click_value;//事件值
    private String appcode;//app code
    /**
     * The underscore names carry through to the accessors, such as getVisit_id, so property names
     * derived from them match the field names exactly.
     */
    private String visit_id;//每次访问的唯一标志码
    /**
     * An int, so any value set here must lie within the int range.
     */
    private int req_time;//请求发送时间

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getClick_value() {
        return click_value;
    }

    public void setClick_value(String click_value) {
        this.click_value = click_value;
    }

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

    public String getClick_action() {
        return click_action;
    }

    public void setClick_action(String click_action) {
        this.click_action = click_action;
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

    public void setReq_time(int req_time) {
        this.req_time = req_time;
    }

    public String getClick_category() {
        return click_category;
    }

    public void setClick_category(String click_category) {
        this.click_category = click_category;
    }
}
