package com.stone.secure.net.socket.util;

import java.util.List;

/**
 * What a socket connection needs: the address, the login message to send on open and the
 * SocketSendEvent type. Guest connections also carry the quote server list, with postion counting
 * how far the retries have moved through it.
 */
public class SocketClientConfig {

    private String loginMsg;

    private String currentUrl;

    private int type;

    private List<String> urlList;

    private int postion;

    public String getLoginMsg() {
        return loginMsg;
    }

    public void setLoginMsg(String loginMsg) {
        this.loginMsg = loginMsg;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null for real and demo connections.
     */
    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    /**
     * Goes into the log, so the login message, which holds the password, is left out.
     */
    @Override
    public String toString() {
        return "SocketClientConfig{" +
                "type=" + SocketLogUtil.getTypeString(type) +
                ", currentUrl='" + currentUrl + '\'' +
                ", postion=" + postion +
                ", urlList=" + urlList +
                '}';
    }
}
