/*
 * Holds Url and Link strings and an int Status, each with plain accessors. Status reads 0 until
 * set and is not checked against the strings, so a Url may be present whatever the Status is.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class TeacherLiveResult implements Serializable {

    public String getUrl() {
        return Url;
    }

    public void setUrl(String value) {
        this.Url = value;
    }

    private String Url;

    public String getLink() {
        return Link;
    }

    public void setLink(String value) {
        this.Link = value;
    }

    private String Link;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int value) {
        this.Status = value;
    }

    private int Status;
}
