package com.stone.secure.net.rxnet.result;

/**
 * Account reopened from a frozen one. Account 0 means nothing was reopened; Password is encrypted
 * with AESCrypt.
 */
public class ReOpenFrozenInfoResult {

    private int Account;
    private String Password;

    public int getAccount() {
        return Account;
    }

    public void setAccount(int account) {
        Account = account;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
