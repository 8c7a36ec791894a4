package com.stone.secure.module.order.orderdata;

/**
 * 挂单父页面（价格挂单 / 定时挂单）的数据（PlaceOrderActivity 下标 3）。父页面只切换子页面，没有需要缓存的数值
 */
public class PendOrderParentViewData implements IViewData {
}
