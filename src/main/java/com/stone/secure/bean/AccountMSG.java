/*
 * Carries a CRM account status reply: a status string with its description, a bank message and
 * several withdrawable amounts, all held as strings. Status, StatuDesc, BankMessage and MarginFree
 * are private behind getters and setters, while WithdrawableAmount and
 * ActivityAdvanceGiftUsdAmount are public and read or written directly.
 */
package com.stone.secure.bean;

/**
 * crm 账户信息bean
 */
public class AccountMSG {

    /**
     * Status is a String, so any check against a status code has to compare text, not numbers.
     */
    private String Status;
    private String StatuDesc;
    private String BankMessage;

    /**
     * 证券形式 用户可提取资金
     */
    private String MarginFree;

    /// 可提取金额
    public String WithdrawableAmount;

    /// 活动赠金转全仓规定可提金额
    public String ActivityAdvanceGiftUsdAmount;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatuDesc() {
        return StatuDesc;
    }

    public void setStatuDesc(String statuDesc) {
        StatuDesc = statuDesc;
    }

    public String getBankMessage() {
        return BankMessage;
    }

    public void setBankMessage(String bankMessage) {
        BankMessage = bankMessage;
    }

    public String getMarginFree() {
        return MarginFree;
    }

    /// 证券形式 用户可提取资金
    public void setMarginFree(String marginFree) {
        MarginFree = marginFree;
    }

}
