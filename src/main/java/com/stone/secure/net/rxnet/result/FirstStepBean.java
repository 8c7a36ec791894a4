/*
 * Holds one step's values: integer cash money, cash money count, cash point and activity status,
 * plus string title and content. Each has a getter and setter, and FirstRedPacketResult calls this
 * class's toString when printing its FirstStep.
 */
package com.stone.secure.net.rxnet.result;

public class FirstStepBean {

    /**
     * The three cash fields and ActivityStatus are ints, so amounts carry no fraction and read 0
     * until set.
     */
    private int CashMoney;
    private int CashMoneyCount;
    private int CashPoint;
    private String Title;
    private String Content;
    private int ActivityStatus;

    public int getCashMoney() {
        return CashMoney;
    }

    public void setCashMoney(int cashMoney) {
        CashMoney = cashMoney;
    }

    public int getCashMoneyCount() {
        return CashMoneyCount;
    }

    public void setCashMoneyCount(int cashMoneyCount) {
        CashMoneyCount = cashMoneyCount;
    }

    public int getCashPoint() {
        return CashPoint;
    }

    public void setCashPoint(int cashPoint) {
        CashPoint = cashPoint;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getActivityStatus() {
        return ActivityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        ActivityStatus = activityStatus;
    }

    /**
     * Title and Content are quoted with single quotes, for example FirstStepBean{CashMoney=5,
     * CashMoneyCount=2, CashPoint=0, Title='t', Content='null', ActivityStatus=1}.
     */
    @Override
    public String toString() {
        return "FirstStepBean{" +
                "CashMoney=" + CashMoney +
                ", CashMoneyCount=" + CashMoneyCount +
                ", CashPoint=" + CashPoint +
                ", Title='" + Title + '\'' +
                ", Content='" + Content + '\'' +
                ", ActivityStatus=" + ActivityStatus +
                '}';
    }
}
