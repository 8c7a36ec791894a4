/*
 * A plain holder of twelve String fields, set one by one through their setters and then written
 * out as a whole into the register log. Every value is kept as text, including the codes, the
 * role, the account type and the bind status, so the JSON shows them as strings. Any field left
 * unset stays null.
 */
package com.stone.secure.net.rxnet.result;

/**
 * Copy of the values sent with a registration, written into the register log as JSON. The field
 * names are the request's keys; the password is the encrypted one.
 */
public class OpenAccountResult {

    private String name;
    /**
     * Set it to the already encrypted value before writing the log; this class does no encrypting
     * itself.
     */
    private String password;
    private String mobile;
    /**
     * mobileArea is its own key next to mobile; nothing here joins the two into one number.
     */
    private String mobileArea;
    private String imgcode;
    private String smscode;
    private String credentialstype;
    private String credentials;
    private String userRole;
    /**
     * accountType and bindStatus are text, so a caller holding numbers must turn them into strings
     * before setting them.
     */
    private String accountType;
    private String bindStatus;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileArea() {
        return mobileArea;
    }

    public void setMobileArea(String mobileArea) {
        this.mobileArea = mobileArea;
    }

    public String getImgcode() {
        return imgcode;
    }

    public void setImgcode(String imgcode) {
        this.imgcode = imgcode;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public String getCredentialstype() {
        return credentialstype;
    }

    public void setCredentialstype(String credentialstype) {
        this.credentialstype = credentialstype;
    }

    public String getCredentials() {
        return credentials;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
