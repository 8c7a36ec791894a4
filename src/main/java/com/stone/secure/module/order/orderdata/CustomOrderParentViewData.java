package com.stone.secure.module.order.orderdata;

/**
 * 自定义下单父页面（即时单 / 挂单）的数据（PlaceOrderActivity 下标 1）。父页面只切换子页面，没有需要缓存的数值
 */
public class CustomOrderParentViewData implements IViewData {
}
