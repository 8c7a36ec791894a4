/*
 * Describes an account: password, account, name, a real-account flag, a type string and a list of
 * linked accounts, each behind a plain getter and setter. The class implements Serializable, and
 * toString prints every field except Password.
 */
package com.stone.secure.bean;

import java.io.Serializable;
import java.util.List;

public class LinkMessageBean implements Serializable {


    /**
     * Name : TEST
     * IsRealAccount : true
     * AccountType : LinksMoney
     * LinkedAccounts : []
     */
    private Object Password;
    private String Account;
    private String Name;
    private boolean IsRealAccount;
    private String AccountType;
    /**
     * LinkedAccounts is a wildcard list, so its elements come back as Object and need a cast; the
     * setter stores the caller's list as given.
     */
    private List<?> LinkedAccounts;

    public Object getPassword() {
        return Password;
    }

    public void setPassword(Object password) {
        Password = password;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public boolean isRealAccount() {
        return IsRealAccount;
    }

    public void setRealAccount(boolean realAccount) {
        IsRealAccount = realAccount;
    }

    public String getAccountType() {
        return AccountType;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public List<?> getLinkedAccounts() {
        return LinkedAccounts;
    }

    public void setLinkedAccounts(List<?> linkedAccounts) {
        LinkedAccounts = linkedAccounts;
    }

    /**
     * Builds a one-line summary of the account. Password is left out, so the string written to a
     * log does not contain it.
     */
    @Override
    public String toString() {
        return "LinkMessageBean{" +
                "Account='" + Account + '\'' +
                ", Name='" + Name + '\'' +
                ", IsRealAccount=" + IsRealAccount +
                ", AccountType='" + AccountType + '\'' +
                ", LinkedAccounts=" + LinkedAccounts +
                '}';
    }
}
