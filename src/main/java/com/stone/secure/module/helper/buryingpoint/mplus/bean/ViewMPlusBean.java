/*
 * Holds one page-view event as mutable fields, each behind a getter and setter that store and
 * return the value unchanged. Unset ints read as 0, so a loading_time or req_status of 0 cannot be
 * told apart from one that was never set.
 */
package com.stone.secure.module.helper.buryingpoint.mplus.bean;

/**
 * 页面访问事件
 */
public class ViewMPlusBean {
    private int agent_type;//访问设备类型
    private String website;//所属网站id
    private String url;//访问的地址或页面地址
    private String medium;//媒介
    private String visit_id;//每次访问的唯一标志码
    /**
     * An int, with no unit or range check in this class.
     */
    private int loading_time;//加载时间
    /**
     * Any int is stored; nothing here maps it to a fixed set of statuses.
     */
    private int req_status;//页面请求状态
    private int req_time;//请求发送时间
    private int plat;//平台

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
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

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVisit_id() {
        return visit_id;
    }

    /**
     * The underscore names carry into the accessors, for example setVisit_id, so derived property
     * names equal the field names.
     */
    public void setVisit_id(String visit_id) {
        this.visit_id = visit_id;
    }

    public int getLoading_time() {
        return loading_time;
    }

    public void setLoading_time(int loading_time) {
        this.loading_time = loading_time;
    }

    public int getReq_status() {
        return req_status;
    }

    public void setReq_status(int req_status) {
        this.req_status = req_status;
    }

    public int getReq_time() {
        return req_time;
    }

    public void setReq_time(int req_time) {
        this.req_time = req_time;
    }



}
