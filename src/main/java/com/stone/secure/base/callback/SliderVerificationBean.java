package com.stone.secure.base.callback;

/**
 * Result of a passed slider check, sent with the SMS code request as SessionId, Sig and Token.
 */
public class SliderVerificationBean {

    private String csessionid;
    private String sig;
    private String token;

    public String getCsessionid() {
        return csessionid;
    }

    public void setCsessionid(String csessionid) {
        this.csessionid = csessionid;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
