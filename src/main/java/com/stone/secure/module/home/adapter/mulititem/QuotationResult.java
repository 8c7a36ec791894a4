/*
 * Holds one symbol's quote: its name, open, live bid, change in percent and in points, previous
 * close, candles and a conclusion. The isDefault flag starts true and marks a quote that still
 * holds placeholder values. QuotationAdapter skips prices, colours and its bid cache for such a
 * quote until setDefault(false) is called. The adapter compares close with bid to choose between
 * up and down colouring.
 */
package com.stone.secure.module.home.adapter.mulititem;

import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.module.trade.bean.Conclusion;

import java.util.List;

public class QuotationResult {
    private String name;
    //开盘
    private double open;
    //实时
    private double bid;
    //涨跌百分比
    private double percent;
    //涨跌点数
    private double point;
    //昨收，用于判断涨跌
    private double close;

    /**
     * Placeholder flag; it is initialised to true and changes only through setDefault.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    //是否使用默认数据
    private boolean isDefault = true;

    private List<KCandleObj> candleObjList;
    private Conclusion conclusion;
    public int index;


    /**
     * Sets only the name; every numeric field stays 0 and isDefault stays true.
     */
    public QuotationResult(String name) {
        this.name = name;
    }

    /**
     * Also leaves the name null.
     */
    public QuotationResult() {

    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getBid() {
        return bid;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public Conclusion getConclusion() {
        return conclusion;
    }

    public void setConclusion(Conclusion conclusion) {
        this.conclusion = conclusion;
    }

    public List<KCandleObj> getCandleObjList() {
        return candleObjList;
    }

    public void setCandleObjList(List<KCandleObj> candleObjList) {
        this.candleObjList = candleObjList;
    }

    /**
     * Lists every field except index.
     */
    @Override
    public String toString() {
        return "QuotationResult{" +
                "name='" + name + '\'' +
                ", bid=" + bid +
                ", percent=" + percent +
                ", point=" + point +
                ", open=" + open +
                ", close=" + close +
                ", isDefault=" + isDefault +
                ", candleObjList=" + candleObjList +
                ", conclusion=" + conclusion +
                '}';
    }
}
