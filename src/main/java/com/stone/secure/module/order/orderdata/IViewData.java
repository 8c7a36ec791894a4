package com.stone.secure.module.order.orderdata;

/**
 * 下单页面缓存的界面数据（切换页面后由 PlaceOrderActivity 保存，回到页面时取回）
 */
public interface IViewData {
}
