/*
 * Inputs of the instant order page, held as text plus direction while the user is on another page.
 */
package com.stone.secure.module.order.orderdata;

/**
 * 即时单页面缓存的数值（PlaceOrderActivity 下标 2）。空字符串表示未设置
 */
public class CustomOrderViewData implements IViewData {
    public String hand;
    /**
     * 偏离值
     */
    public String deviation;
    public String stopLoss;
    public String stopProfit;
    public boolean isBuy = true;
}
