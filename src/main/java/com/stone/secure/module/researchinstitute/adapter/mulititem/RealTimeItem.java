/*
 * Holds one order for a strategy's real-time lists: symbol, command, lot, open and close price and
 * time, take-profit, stop-loss, bid, ask and a ratio, each read and written through plain
 * accessors. PendAndCloseOrderAdapter reads it to fill a row, and because it is Serializable it
 * can be passed as a serialized object, for example in a Bundle.
 */
package com.stone.secure.module.researchinstitute.adapter.mulititem;

import java.io.Serializable;

public class RealTimeItem implements Serializable {

    private String Symbol;
    private String OpenTime;
    /**
     * Integer trade command handed to SymbolUtil to get buy or sell text and color.
     */
    private int Command;
    private double Lot;

    private double OpenPrice;
    /**
     * Starts at 0.0, so a ratio that is never set reads as zero.
     */
    private double ratio = 0.0;
    /**
     * Public as well as having accessors, so Bid and Ask can be read or written either directly or
     * through their getters and setters.
     */
    public double Bid;
    public double Ask;

    /**
     * The adapter shows a value of 0 or below as not set rather than as a price.
     */
    private double TakeProfit, StopLoss;
    private double ClosePrice;
    /**
     * Times are kept as strings and displayed without parsing.
     */
    private String CloseTime;

    public String getSymbol() {
        return Symbol;
    }

    public void setSymbol(String symbol) {
        Symbol = symbol;
    }

    public String getOpenTime() {
        return OpenTime;
    }

    public void setOpenTime(String openTime) {
        OpenTime = openTime;
    }

    public int getCommand() {
        return Command;
    }

    public void setCommand(int command) {
        Command = command;
    }

    public double getLot() {
        return Lot;
    }

    public void setLot(double lot) {
        Lot = lot;
    }

    public double getOpenPrice() {
        return OpenPrice;
    }

    public void setOpenPrice(double openPrice) {
        OpenPrice = openPrice;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getBid() {
        return Bid;
    }

    public void setBid(double bid) {
        Bid = bid;
    }

    public double getAsk() {
        return Ask;
    }

    public void setAsk(double ask) {
        Ask = ask;
    }

    public double getTakeProfit() {
        return TakeProfit;
    }

    public void setTakeProfit(double takeProfit) {
        TakeProfit = takeProfit;
    }

    public double getStopLoss() {
        return StopLoss;
    }

    public void setStopLoss(double stopLoss) {
        StopLoss = stopLoss;
    }

    public double getClosePrice() {
        return ClosePrice;
    }

    public void setClosePrice(double closePrice) {
        ClosePrice = closePrice;
    }

    public String getCloseTime() {
        return CloseTime;
    }

    public void setCloseTime(String closeTime) {
        CloseTime = closeTime;
    }
}
