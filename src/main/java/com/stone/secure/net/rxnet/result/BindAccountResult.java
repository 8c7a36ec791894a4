/*
 * Carries one account-binding record as five strings: password, account, name, account type and
 * user type. A plain getter and setter stores and returns each one unchanged, null included.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class BindAccountResult implements Serializable{
    /**
     * Kept as plain text, both in memory and in any Java serialization of this object.
     */
    private String Pwd;
    private String Account;
    private String Name;
    private String AccountType;
    private String UserType;

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAccountType() {
        return AccountType;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }
}
