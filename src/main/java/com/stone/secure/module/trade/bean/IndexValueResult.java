/*
 * Holds one indicator's name, main value and verdict, plus K, D, -DI, +DI and yesterday's MA
 * fields. The adapter reads only name, value, conclusion, K and D.
 */
package com.stone.secure.module.trade.bean;

public class IndexValueResult {
    private String indexName;
    private double value;
    private Conclusion conclusion;
    private double K;
    /**
     * For a name containing "Stoch" the adapter shows K and D instead of value.
     */
    private double D;
    private double fDI;//-DI
    private double zDI;//+DI
    private double yesMA;//昨日MA


    /**
     * Leaves K, D, both DI values and yesMA at 0.0. A "Stoch" row built this way without setK and
     * setD shows "0.00,0.00".
     */
    public IndexValueResult(String indexName, double value, Conclusion conclusion) {
        this.indexName = indexName;
        this.value = value;
        this.conclusion = conclusion;
    }

    public IndexValueResult() {
    }


    public String getIndexName() {
        return indexName;
    }

    public double getValue() {
        return value;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setConclusion(Conclusion conclusion) {
        this.conclusion = conclusion;
    }

    public Conclusion getConclusion() {
        return conclusion;
    }

    public double getK() {
        return K;
    }

    public double getD() {
        return D;
    }

    public double getYesMA() {
        return yesMA;
    }

    public void setK(double k) {
        K = k;
    }

    public void setD(double d) {
        D = d;
    }

    public void setYesMA(double yesMA) {
        this.yesMA = yesMA;
    }

    public void setzDI(double zDI) {
        this.zDI = zDI;
    }

    public void setfDI(double fDI) {
        this.fDI = fDI;
    }

    public double getzDI() {
        return zDI;

    }

    public double getfDI() {
        return fDI;
    }
}
