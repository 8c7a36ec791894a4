/*
 * Values cached for the timed order page; the chosen order time is not among them.
 */
package com.stone.secure.module.order.orderdata;

/**
 * 定时挂单页面缓存的数值（PlaceOrderActivity 下标 5）。空字符串表示未设置
 */
public class TimerPendViewData implements IViewData {
    public String hand;
    public String stopLoss;
    public String stopProfit;
    public boolean isBuy = true;
}
