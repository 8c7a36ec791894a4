/*
 * Holds a set of int amounts, a day count, three double rates, a text for each rate, a title,
 * content and an int ActivityStatus. The accessors only store and return values. No method
 * combines an amount with its rate, so any total is left to the caller. toString joins the fields
 * into one line, quoting the strings.
 */
package com.stone.secure.net.rxnet.result;

public class ThirdStepBean {
    /**
     * FirstMoney : 1500000
     * EffectiveDays : 30
     * TradeMoney : 800000
     * CashPoint : 1300000
     * RedPacket : 200000
     * TradeMoneyVolume : 1.75
     * CashPointVolume : 0.45
     * RedPacketVolume : 0.3
     * TradeMoneyContent :
     * CashPointContent :
     * RedPacketContent :
     * Title : 提前提交(1.5w美金) 参与活动 立享丰厚奖励
     * Content :
     */

    private int FirstMoney;
    /**
     * EffectiveDays is a plain int count. Nothing here bounds it or turns it into a date.
     */
    private int EffectiveDays;
    /**
     * The amounts are ints, so values such as the sample 1500000 fit easily. Any value beyond
     * 2147483647 would not fit, and fractions are not kept.
     */
    private int TradeMoney;
    private int CashPoint;
    private int RedPacket;
    /**
     * The three rates are doubles, so a value like the sample 1.75 keeps its fraction, unlike the
     * int amounts above.
     */
    private double TradeMoneyVolume;
    private double CashPointVolume;
    private double RedPacketVolume;
    /**
     * Each of the three text fields matches one amount and one rate by name. All three are null
     * until set, and the sample above shows them empty.
     */
    private String TradeMoneyContent;
    private String CashPointContent;
    private String RedPacketContent;
    private String Title;
    private String Content;
    /**
     * ActivityStatus does not appear in the sample above. It reads 0 until setActivityStatus is
     * called, and no value is given a meaning here.
     */
    private int ActivityStatus;

    public int getFirstMoney() {
        return FirstMoney;
    }

    public void setFirstMoney(int FirstMoney) {
        this.FirstMoney = FirstMoney;
    }

    public int getEffectiveDays() {
        return EffectiveDays;
    }

    public void setEffectiveDays(int EffectiveDays) {
        this.EffectiveDays = EffectiveDays;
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

    public double getTradeMoneyVolume() {
        return TradeMoneyVolume;
    }

    public void setTradeMoneyVolume(double TradeMoneyVolume) {
        this.TradeMoneyVolume = TradeMoneyVolume;
    }

    public double getCashPointVolume() {
        return CashPointVolume;
    }

    public void setCashPointVolume(double CashPointVolume) {
        this.CashPointVolume = CashPointVolume;
    }

    public double getRedPacketVolume() {
        return RedPacketVolume;
    }

    public void setRedPacketVolume(double RedPacketVolume) {
        this.RedPacketVolume = RedPacketVolume;
    }

    public String getTradeMoneyContent() {
        return TradeMoneyContent;
    }

    public void setTradeMoneyContent(String TradeMoneyContent) {
        this.TradeMoneyContent = TradeMoneyContent;
    }

    public String getCashPointContent() {
        return CashPointContent;
    }

    public void setCashPointContent(String CashPointContent) {
        this.CashPointContent = CashPointContent;
    }

    public String getRedPacketContent() {
        return RedPacketContent;
    }

    public void setRedPacketContent(String RedPacketContent) {
        this.RedPacketContent = RedPacketContent;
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

    /**
     * Unlike the other setters in this class, this one's parameter name differs from the field it
     * writes. It still only stores the value.
     */
    public void setActivityStatus(int status) {
        this.ActivityStatus = status;
    }


    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are printed bare, so a null Title
        // prints as Title='null'. Doubles use Java's default formatting, so 0.3 prints as 0.3.
        return "ThirdStepBean{" +
                "EffectiveDays=" + EffectiveDays +
                ", TradeMoney=" + TradeMoney +
                ", CashPoint=" + CashPoint +
                ", RedPacket=" + RedPacket +
                ", TradeMoneyVolume=" + TradeMoneyVolume +
                ", CashPointVolume=" + CashPointVolume +
                ", RedPacketVolume=" + RedPacketVolume +
                ", TradeMoneyContent='" + TradeMoneyContent + '\'' +
                ", CashPointContent='" + CashPointContent + '\'' +
                ", RedPacketContent='" + RedPacketContent + '\'' +
                ", Title='" + Title + '\'' +
                ", Content='" + Content + '\'' +
                ", ActivityStatus=" + ActivityStatus +
                '}';
    }
}
