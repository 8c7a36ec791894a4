/*
 * Holds one group: an ID, a title, a background image URL and a list of TeacherVideoResult items.
 * The list is stored and returned as given, so callers share it. The list and the strings are null
 * until set.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.List;

public class VipTeacherGroupVideoResult implements Serializable {
    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    private String ID;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    private String Title;

    public String getBackImgUrl() {
        return BackImgUrl;
    }

    public void setBackImgUrl(String value) {
        this.BackImgUrl = value;
    }

    private String BackImgUrl;

    public List<TeacherVideoResult> getVideos() {
        return Videos;
    }

    public void setVideos(List<TeacherVideoResult> value) {
        this.Videos = value;
    }

    private List<TeacherVideoResult> Videos;
}
