package com.stone.secure.module.order.orderdata;

/**
 * 简单下单页面缓存的数值（PlaceOrderActivity 下标 0）
 */
public class SimpleOrderViewData implements IViewData {
    /**
     * 手数，为输入框中的文字
     */
    public String hand;
    /**
     * 买入或卖出
     */
    public boolean isBuy = true;
}
