/*
 * Holds the values of one application-start event as mutable fields. Each field has a plain getter
 * and setter pair that stores and returns the value with no check or conversion. The class fills
 * in nothing itself: the ints start at 0 and the strings at null until a caller sets them.
 */
package com.stone.secure.module.helper.buryingpoint.mplus.bean;

/**
 * 应用启动事件
 */
public class ApplicationStartMPlusBean {
    private int plat;//平台

    private String deviceid; //设备id
    private int fromtype; //渠道
    private String phone;
    private String sysversion; //系统版本
    private String version; //应用版本
    /**
     * Stored as an int, so it can hold values only up to 2147483647.
     */
    private int time; //事件发生时间

    public int getPlat() {
        return plat;
    }

    public void setPlat(int plat) {
        this.plat = plat;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public int getFromtype() {
        return fromtype;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSysversion() {
        return sysversion;
    }

    public void setSysversion(String sysversion) {
        this.sysversion = sysversion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }


}
