/*
 * Holds draw data: two flags, trade and draw counts, a description and a lottery URL, each behind
 * a getter and setter, plus a toString that prints every field.
 */
package com.stone.secure.net.rxnet.result;

public class DrawChanceResult {

    /**
     * Read as isEligible and isLottery, with setters setEligible and setLottery, dropping the Is
     * prefix.
     */
    private boolean IsEligible;
    private boolean IsLottery;
    private int TradeNum;
    private int DrawNum;
    private String Desc;
    private String LotteryUrl;

    public boolean isEligible() {
        return IsEligible;
    }

    public void setEligible(boolean eligible) {
        IsEligible = eligible;
    }

    public boolean isLottery() {
        return IsLottery;
    }

    public void setLottery(boolean lottery) {
        IsLottery = lottery;
    }

    public int getTradeNum() {
        return TradeNum;
    }

    public void setTradeNum(int tradeNum) {
        TradeNum = tradeNum;
    }

    public int getDrawNum() {
        return DrawNum;
    }

    public void setDrawNum(int drawNum) {
        DrawNum = drawNum;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getLotteryUrl() {
        return LotteryUrl;
    }

    public void setLotteryUrl(String lotteryUrl) {
        LotteryUrl = lotteryUrl;
    }

    /**
     * Strings are wrapped in single quotes and nulls print as the word null, for example
     * DrawChanceResult{IsEligible=true, IsLottery=false, TradeNum=3, DrawNum=1, Desc='x',
     * LotteryUrl='null'}.
     */
    @Override
    public String toString() {
        return "DrawChanceResult{" +
                "IsEligible=" + IsEligible +
                ", IsLottery=" + IsLottery +
                ", TradeNum=" + TradeNum +
                ", DrawNum=" + DrawNum +
                ", Desc='" + Desc + '\'' +
                ", LotteryUrl='" + LotteryUrl + '\'' +
                '}';
    }
}
