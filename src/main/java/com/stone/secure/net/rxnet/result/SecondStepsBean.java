/*
 * Holds one set of activity figures: four int amounts, three double volumes, an int status, and
 * three strings for completion time, title and content. The accessors store and return values
 * unchanged, and toString builds a one-line text form of part of the state.
 */
package com.stone.secure.net.rxnet.result;

public class SecondStepsBean {

    /**
     * The int amounts and double volumes are primitives, so when unset they read 0 and 0.0, while
     * the strings read null.
     */
    private int FirstMoney;
    private int TradeMoney;
    private int CashPoint;
    private int RedPacket;
    private String CompleteDateTime;
    private String Title;
    private String Content;
    /**
     * ActivityStatus is a bare int, and this class defines no named values for it.
     */
    private int ActivityStatus;
    private double TradeMoneyVolume;
    private double CashPointVolume;
    private double RedPacketVolume;

    public int getFirstMoney() {
        return FirstMoney;
    }

    public void setFirstMoney(int FirstMoney) {
        this.FirstMoney = FirstMoney;
    }

    public int getTradeMoney() {
        return TradeMoney;
    }

    public void setTradeMoney(int TradeMoney) {
        this.TradeMoney = TradeMoney;
    }

    public int getCashPoint() {
        return CashPoint;
    }

    public void setCashPoint(int CashPoint) {
        this.CashPoint = CashPoint;
    }

    public int getRedPacket() {
        return RedPacket;
    }

    public void setRedPacket(int RedPacket) {
        this.RedPacket = RedPacket;
    }

    public String getCompleteDateTime() {
        return CompleteDateTime;
    }

    public void setCompleteDateTime(String CompleteDateTime) {
        this.CompleteDateTime = CompleteDateTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getActivityStatus() {
        return ActivityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        ActivityStatus = activityStatus;
    }

    public double getTradeMoneyVolume() {
        return TradeMoneyVolume;
    }

    public void setTradeMoneyVolume(double tradeMoneyVolume) {
        TradeMoneyVolume = tradeMoneyVolume;
    }

    public double getCashPointVolume() {
        return CashPointVolume;
    }

    public void setCashPointVolume(double cashPointVolume) {
        CashPointVolume = cashPointVolume;
    }

    public double getRedPacketVolume() {
        return RedPacketVolume;
    }

    public void setRedPacketVolume(double redPacketVolume) {
        RedPacketVolume = redPacketVolume;
    }

    @Override
    public String toString() {
        // Prints the eight fields from FirstMoney through ActivityStatus, leaving out
        // TradeMoneyVolume, CashPointVolume and RedPacketVolume. A null string shows up inside its
        // quotes, so an unset Title prints as Title='null'.
        return "SecondStepsBean{" +
                "FirstMoney=" + FirstMoney +
                ", TradeMoney=" + TradeMoney +
                ", CashPoint=" + CashPoint +
                ", RedPacket=" + RedPacket +
                ", CompleteDateTime='" + CompleteDateTime + '\'' +
                ", Title='" + Title + '\'' +
                ", Content='" + Content + '\'' +
                ", ActivityStatus=" + ActivityStatus +

                '}';
    }
}
