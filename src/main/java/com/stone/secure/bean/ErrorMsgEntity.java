package com.stone.secure.bean;

/**
 * Result of a login refused with Code 10: the text to show, the button label and an optional page
 * the button opens.
 */
public class ErrorMsgEntity {

    private String Context;
    private String BtnMsg;
    private String Url;

    public String getContext() {
        return Context;
    }

    public void setContext(String context) {
        Context = context;
    }

    public String getBtnMsg() {
        return BtnMsg;
    }

    public void setBtnMsg(String btnMsg) {
        BtnMsg = btnMsg;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
