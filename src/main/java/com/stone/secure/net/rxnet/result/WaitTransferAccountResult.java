/*
 * Holds a dormant account's details for its activation screen: name, account number, two balances,
 * and the button and body text. The balances are doubles, so the display code has to format them.
 * Account and OtherAccount are ints, and a missing key reads as 0.
 */
package com.stone.secure.net.rxnet.result;

/**
 * Dormant account waiting to be activated. OtherAccount 0 means there is no account to move it to.
 */
public class WaitTransferAccountResult {

    private String Name;
    private int Account;
    private double Balance;
    /**
     * CanUseBalance is sent separately from Balance; nothing here derives one from the other.
     */
    private double CanUseBalance;
    private String BtnContent;
    private String Content;
    /**
     * Compare it with 0 before offering a move, since 0 means there is no target account.
     */
    private int OtherAccount;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getAccount() {
        return Account;
    }

    public void setAccount(int account) {
        Account = account;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public double getCanUseBalance() {
        return CanUseBalance;
    }

    public void setCanUseBalance(double canUseBalance) {
        CanUseBalance = canUseBalance;
    }

    public String getBtnContent() {
        return BtnContent;
    }

    public void setBtnContent(String btnContent) {
        BtnContent = btnContent;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getOtherAccount() {
        return OtherAccount;
    }

    public void setOtherAccount(int otherAccount) {
        OtherAccount = otherAccount;
    }
}
