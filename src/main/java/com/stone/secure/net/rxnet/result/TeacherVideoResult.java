/*
 * One teacher video entry, read from a reply and reused as list-row state. Every server field is a
 * String, including id, the play count and the update time, so the values reach the views
 * unparsed. The three refresh flags never come from the reply and change only through their
 * setters. The class implements Serializable without a serialVersionUID, so Java computes one from
 * the class, and it changes when the fields change.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

/**
 * One teacher video. The underscored field names are the keys Gson matches.
 */
public class TeacherVideoResult implements Serializable {

    /**
     * id is text, so compare it with equals, not ==.
     */
    private String id;
    private String title;
    /**
     * images holds one string, not an array, in spite of the plural name.
     */
    private String images;
    private String url;
    private String realname;
    /**
     * Kept as the server's text; no date parsing happens here.
     */
    private String update_datetime;
    /**
     * Play count, shown as it comes.
     */
    private String times;
    /**
     * List state only, not sent by the server: the tip row of the first item (fresh, error, end).
     */
    private boolean refreshEnd;
    private boolean refreshErr;
    /**
     * The accessors follow the field name: isPreFrist and setPreFrist.
     */
    private boolean isPreFrist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * The getter and setter keep the underscore so that they line up with the update_datetime key.
     */
    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public boolean isRefreshEnd() {
        return refreshEnd;
    }

    public void setRefreshEnd(boolean refreshEnd) {
        this.refreshEnd = refreshEnd;
    }

    public boolean isRefreshErr() {
        return refreshErr;
    }

    public void setRefreshErr(boolean refreshErr) {
        this.refreshErr = refreshErr;
    }

    public boolean isPreFrist() {
        return isPreFrist;
    }

    public void setPreFrist(boolean preFrist) {
        isPreFrist = preFrist;
    }
}
