/*
 * Holds one news item's time, title, audio URL, content, ID and push date, all as unparsed
 * strings. Every accessor stores or returns its field directly, and every field is null until set.
 * Because there are only String fields, the object can go through Java serialization as is.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class SimpleNewsResult implements Serializable {

    private String BriefingTime;
    private String Title;
    private String AudioUrl;
    private String Content;

    public String getBriefingTime() {
        return BriefingTime;

    }

    public String getTitle() {
        return Title;

    }

    public String getAudioUrl() {
        return AudioUrl;

    }

    public String getContent() {
        return Content;

    }

    public void setBriefingTime(String value) {
        this.BriefingTime = value;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public void setAudioUrl(String value) {
        this.AudioUrl = value;
    }

    public void setContent(String value) {
        this.Content = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getPushDate() {
        return PushDate;
    }

    public void setPushDate(String value) {
        this.PushDate = value;
    }

    /**
     * ID and PushDate are declared below their accessors. Placement does not matter in Java.
     */
    private String ID;
    private String PushDate;

}
