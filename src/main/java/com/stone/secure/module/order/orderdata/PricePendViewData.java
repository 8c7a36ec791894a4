package com.stone.secure.module.order.orderdata;

import com.stone.secure.module.helper.TradeUtil;

/**
 * 价格挂单页面缓存的数值（PlaceOrderActivity 下标 4）。空字符串表示未设置
 */
public class PricePendViewData implements IViewData {
    /**
     * 挂单类型，TradeUtil.TYPE_BUY_LIMIT / TYPE_SELL_LIMIT / TYPE_BUY_STOP / TYPE_SELL_STOP
     */
    public int pendType = TradeUtil.TYPE_BUY_LIMIT;
    /**
     * 挂单价格
     */
    public String price;
    public String hand;
    public String stopLoss;
    public String stopProfit;
    /**
     * conditionRadioGroup 中选中的 id，-1 为未选
     */
    public int conditionId = -1;
}
