/*
 * A process-wide holder for the current login session: the access token, a web token, an
 * authorization string, a code and user info. Only the access token is persisted through SPUtils,
 * in the "access_token" store under the key "access_key". The other fields exist only in memory.
 * clean resets every field and blanks the stored token.
 */
package com.stone.secure.net.rxnet;

import android.text.TextUtils;

import com.stone.secure.utils.SPUtils;

/**
 * 用户的token管理类
 */

public class UserTokenManager {
    private static UserTokenManager instance;
    /**
     * This starts as an empty string rather than null, so getCurToken returns "" before any login.
     */
    private String curToken = "";//登录token
    private String curWebToken = "";// Web token
    private String curAccount;//当前账户
    private String curPassword;//当前密码
    private boolean curAccountType;//当前账号类型
    private String userInfo;//用户信息
    private String authorization = "";
    private String code;

    private UserTokenManager() {

    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static UserTokenManager getInstance() {
        if (instance == null) {
            instance = new UserTokenManager();
        }
        return instance;
    }

    public String getCurToken() {
        // A non-empty stored token overrides the field and is copied into it. If the stored value
        // is empty, the in-memory value, initially "", is returned.
        if(!TextUtils.isEmpty(new SPUtils("access_token").getString("access_key"))) {
            curToken = new SPUtils("access_token").getString("access_key");
        }
        return curToken;
    }

    public void setCurToken(String curToken) {
        this.curToken = curToken;
        // Writing through to SPUtils lets a later getCurToken, even after a restart, read the
        // token back.
        new SPUtils("access_token").putString("access_key",curToken);
    }

    public String getCurWebToken() {
        return curWebToken;
    }

    public void setCurWebToken(String curWebToken) {
        this.curWebToken = curWebToken;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getLiveUserInfo() {
        return userInfo;
    }

    public void setLiveUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * This resets the fields to empty strings or false rather than null. The persisted token is
     * also blanked, so getCurToken returns "" afterwards.
     */
    public void clean() {
        this.curAccount = "";
        this.curPassword = "";
        this.userInfo = "";
        this.curAccountType = false;
        this.curToken = "";
        new SPUtils("access_token").putString("access_key","");
        this.curWebToken = "";
        this.authorization = "";
        this.code = "";
    }

}
