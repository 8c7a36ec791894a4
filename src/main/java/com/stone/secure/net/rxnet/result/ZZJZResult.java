/*
 * Serializable holder for a link, a URL, a data-status flag and a need-login flag. Callers read
 * these values through plain accessors after a response arrives.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class ZZJZResult implements Serializable{
    private String Link;
    private String Url;
    private boolean DataStatus;
    private boolean IsNeedLogin;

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

    public boolean isDataStatus() {
        return DataStatus;
    }

    public void setDataStatus(boolean DataStatus) {
        this.DataStatus = DataStatus;
    }

    /**
     * The field is named IsNeedLogin, but its accessors are isNeedLogin and setNeedLogin, so
     * bean-style tools see a property called needLogin.
     */
    public boolean isNeedLogin() {
        return IsNeedLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        IsNeedLogin = needLogin;
    }
}
