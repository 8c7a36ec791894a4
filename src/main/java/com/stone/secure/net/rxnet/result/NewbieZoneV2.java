/*
 * Carries the same two values as NewUserResult, Link and Url, in a separate class. The setters
 * need this. because their parameters shadow the fields.
 */
package com.stone.secure.net.rxnet.result;

public class NewbieZoneV2 {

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
