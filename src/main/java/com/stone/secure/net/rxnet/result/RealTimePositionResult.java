/*
 * Serializable snapshot for one profile. It holds name, identity and head image; return rate, win
 * rate and volume as strings; a float Profit; a trend list; an Elite item with its link string;
 * and three RealTimeItem lists named Orders, Limit and Close. It only stores and returns
 * references, so lists handed to the setters stay shared with the caller.
 */
package com.stone.secure.net.rxnet.result;

import com.stone.secure.module.researchinstitute.adapter.mulititem.EliteItem;
import com.stone.secure.module.researchinstitute.adapter.mulititem.RealTimeItem;
import com.stone.secure.module.researchinstitute.adapter.mulititem.TrendItem;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes Elite and the elements of Trend, Orders, Limit and Close.
 * TrendItem, EliteItem and RealTimeItem must therefore be Serializable too, or writeObject throws
 * NotSerializableException once any of those members holds a value.
 */
public class RealTimePositionResult implements Serializable {

    private String Name;
    private String Identity;
    private String HeadImg;
    private String RateOfReturn;
    private String RateOfWin;
    private String Volume;
    /**
     * Profit is a float, unlike the rate and volume strings. It reads 0.0 when unset and carries
     * only float precision.
     */
    private float Profit;
    private List<TrendItem> Trend;
    private EliteItem Elite;
    private List<RealTimeItem> Orders;
    private List<RealTimeItem> Limit;
    private List<RealTimeItem> Close;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String Identity) {
        this.Identity = Identity;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getRateOfReturn() {
        return RateOfReturn;
    }

    public void setRateOfReturn(String RateOfReturn) {
        this.RateOfReturn = RateOfReturn;
    }

    public String getRateOfWin() {
        return RateOfWin;
    }

    public void setRateOfWin(String RateOfWin) {
        this.RateOfWin = RateOfWin;
    }

    public String getVolume() {
        return Volume;
    }

    public void setVolume(String Volume) {
        this.Volume = Volume;
    }

    public float getProfit() {
        return Profit;
    }

    public void setProfit(float Profit) {
        this.Profit = Profit;
    }



    public List<TrendItem> getTrend() {
        return Trend;
    }

    public void setTrend(List<TrendItem> trend) {
        Trend = trend;
    }


    public EliteItem getElite() {
        return Elite;
    }

    public void setElite(EliteItem Elite) {
        this.Elite = Elite;
    }

    public List<RealTimeItem> getOrders() {
        return Orders;
    }

    public void setOrders(List<RealTimeItem> Orders) {
        this.Orders = Orders;
    }

    /**
     * Declared below the accessors, but it is an ordinary instance field like the others and
     * defaults to null.
     */
    private String EliteLink;


    public String getEliteLink() {
        return EliteLink;
    }

    public void setEliteLink(String eliteLink) {
        EliteLink = eliteLink;
    }

    public List<RealTimeItem> getLimit() {
        return Limit;
    }

    public void setLimit(List<RealTimeItem> limit) {
        Limit = limit;
    }


    public List<RealTimeItem> getClose() {
        return Close;
    }

    public void setClose(List<RealTimeItem> close) {
        Close = close;
    }
}
