/*
 * Holds one verdict together with a time string and resistance (压力) and support (支撑) prices. Every
 * field can be filled through the full constructor or one setter at a time.
 */
package com.stone.secure.module.trade.bean;

public class ConclusionResult {

    private Conclusion conclusion;   //结论
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String time;
    private double resistance; //压力
    private double brance; //支撑


    /**
     * Leaves conclusion and time null and both prices at 0.0 until the setters run.
     */
    public ConclusionResult() {
    }

    public ConclusionResult(Conclusion conclusion, String time, double resistance, double brance) {
        this.conclusion = conclusion;
        this.time = time;
        this.resistance = resistance;
        this.brance = brance;
    }


    public Conclusion getConclusion() {
        return conclusion;
    }

    public String getTime() {
        return time;
    }

    public double getResistance() {
        return resistance;
    }

    public double getBrance() {
        return brance;
    }

    public void setConclusion(Conclusion conclusion) {
        this.conclusion = conclusion;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setResistance(double resistance) {
        this.resistance = resistance;
    }

    public void setBrance(double brance) {
        this.brance = brance;
    }
}
