package com.stone.secure.kchart.entity;

/**
 * One candle. Indicator lines reuse it as a point: their value sits in normValue, with the time of
 * the candle it belongs to. MACD bars keep a positive bar in high and a negative one in low.
 */
public class KCandleObj {

    private double open;
    private double high;
    private double low;
    private double close;
    /**
     * Value of an indicator point; NaN where the indicator has too few candles yet.
     */
    private double normValue;
    /**
     * "yyyy-MM-dd HH:mm:ss", as sent by the server.
     */
    private String time;
    private long timemillis;

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public double getNormValue() {
        return normValue;
    }

    public void setNormValue(double normValue) {
        this.normValue = normValue;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getTimemillis() {
        return timemillis;
    }

    public void setTimemillis(long timemillis) {
        this.timemillis = timemillis;
    }
}
