/*
 * Plain holder for two strings, Link and Url, which pass through unchanged and are not checked.
 */
package com.stone.secure.net.rxnet.result;

public class WelfareResult {

    private String Link;
    private String Url;

    public String getLink() {
        return Link;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
