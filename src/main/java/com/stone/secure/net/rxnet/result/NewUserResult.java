/*
 * Holds two strings, Link and Url, which are set and read independently with no check that either
 * is present or well formed.
 */
package com.stone.secure.net.rxnet.result;

public class NewUserResult {

    private String Link;
    private String Url;

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

}
