/*
 * Holds two strings, Url and Link, for one activity entry; neither is checked or parsed here.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class HotActivityResult implements Serializable {

    private String Url;
    private String Link;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }
}
