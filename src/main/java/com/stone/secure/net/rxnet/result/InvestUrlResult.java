/*
 * Holds an invite URL and five cash reward amounts, all as Strings. The amounts must be parsed
 * before any arithmetic. toString lists every field for logging.
 */
package com.stone.secure.net.rxnet.result;

public class InvestUrlResult {

    private String InviteUrl;//邀请地址
    private String InviteCash;//点击邀请现金奖励
    private String BeInviteCash;//被邀请现金奖励
    private String InviteMaxCash;//邀请现金上限
    private String FirstCash;//首充推荐奖现金
    private String FirstWXCash;//单笔微信充值区间奖

    public String getInviteUrl() {
        return InviteUrl;
    }

    public void setInviteUrl(String InviteUrl) {
        this.InviteUrl = InviteUrl;
    }

    public String getInviteCash() {
        return InviteCash;
    }

    public void setInviteCash(String InviteCash) {
        this.InviteCash = InviteCash;
    }

    public String getBeInviteCash() {
        return BeInviteCash;
    }

    public void setBeInviteCash(String BeInviteCash) {
        this.BeInviteCash = BeInviteCash;
    }

    public String getInviteMaxCash() {
        return InviteMaxCash;
    }

    public void setInviteMaxCash(String InviteMaxCash) {
        this.InviteMaxCash = InviteMaxCash;
    }

    public String getFirstCash() {
        return FirstCash;
    }

    public void setFirstCash(String FirstCash) {
        this.FirstCash = FirstCash;
    }

    public String getFirstWXCash() {
        return FirstWXCash;
    }

    public void setFirstWXCash(String FirstWXCash) {
        this.FirstWXCash = FirstWXCash;
    }

    /**
     * Every field is printed in single quotes, and a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "InvestUrlResult{" +
                "InviteUrl='" + InviteUrl + '\'' +
                ", InviteCash='" + InviteCash + '\'' +
                ", BeInviteCash='" + BeInviteCash + '\'' +
                ", InviteMaxCash='" + InviteMaxCash + '\'' +
                ", FirstCash='" + FirstCash + '\'' +
                ", FirstWXCash='" + FirstWXCash + '\'' +
                '}';
    }
}
