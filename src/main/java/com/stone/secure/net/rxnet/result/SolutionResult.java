/*
 * Holds two strings, Url and Link, each with its own accessors. Neither is derived from the other,
 * and both are null until set.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class SolutionResult implements Serializable {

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

}
