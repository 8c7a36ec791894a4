/*
 * Carries one account's lot totals over a span: the account, begin and end time strings, and float
 * lots for a sum and four named groups. The accessors only store and return values. Nothing
 * computes sumLot from the other lots, so it holds whatever was set. toString lists every field
 * for logging.
 */
package com.stone.secure.net.rxnet.result;

public class SelectHandNumResult {
    private String account;
    private String begfloatime;
    private String endTime;
    /**
     * Each float reads 0.0 until set. Nothing checks that goldLot, silverLot, paLot and plLot add
     * up to sumLot.
     */
    private float sumLot;
    private float goldLot;
    private float silverLot;
    private float paLot;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBegfloatime() {
        return begfloatime;
    }

    public void setBegfloatime(String begfloatime) {
        this.begfloatime = begfloatime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public float getSumLot() {
        return sumLot;
    }

    public void setSumLot(float sumLot) {
        this.sumLot = sumLot;
    }

    public float getGoldLot() {
        return goldLot;
    }

    public void setGoldLot(float goldLot) {
        this.goldLot = goldLot;
    }

    public float getSilverLot() {
        return silverLot;
    }

    public void setSilverLot(float silverLot) {
        this.silverLot = silverLot;
    }

    public float getPaLot() {
        return paLot;
    }

    public void setPaLot(float paLot) {
        this.paLot = paLot;
    }

    public float getPlLot() {
        return plLot;
    }

    public void setPlLot(float plLot) {
        this.plLot = plLot;
    }

    /**
     * plLot is declared after its accessors, which has no effect in Java, and like the other lots
     * it reads 0.0 until set.
     */
    private float plLot;

    @Override
    public String toString() {
        // The time strings are quoted in the output but account is not. So a null account prints
        // as account=null, while a null begin time prints as begfloatime='null'.
        return "SelectHandNumResult{" +
                "account=" + account +
                ", begfloatime='" + begfloatime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", sumLot=" + sumLot +
                ", goldLot=" + goldLot +
                ", silverLot=" + silverLot +
                ", paLot=" + paLot +
                ", plLot=" + plLot +
                '}';
    }
}
