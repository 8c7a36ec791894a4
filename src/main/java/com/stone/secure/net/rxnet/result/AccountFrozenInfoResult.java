package com.stone.secure.net.rxnet.result;

/**
 * Why a login was refused as frozen. Type picks the way out (0 show Content, 1/3 log in with
 * OtherAccount, 2 reactivate, 4 open a new account, 5/6 move the account).
 */
public class AccountFrozenInfoResult {

    private int Type;
    private String Content;
    private String OtherAccount;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getOtherAccount() {
        return OtherAccount;
    }

    public void setOtherAccount(String otherAccount) {
        OtherAccount = otherAccount;
    }
}
