/*
 * Holds the BBI number and its verdict. The no-arg form leaves value at 0.0 and conclusion null,
 * and the adapter's switch on a null conclusion throws inside its try.
 */
package com.stone.secure.module.trade.bean;

public class HSResult {

    private double value;
    private Conclusion conclusion;

    public HSResult() {
    }

    public HSResult(double value, Conclusion conclusion) {
        this.value = value;
        this.conclusion = conclusion;
    }

    public double getValue() {
        return value;
    }

    public Conclusion getConclusion() {
        return conclusion;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setConclusion(Conclusion conclusion) {
        this.conclusion = conclusion;
    }
}
