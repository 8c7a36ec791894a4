package com.stone.secure.view.orderwidget;

/**
 * 功能描述: 止损止盈输入组的配置，由下单页面提供当前的品种、方向、手数和价格
 * （ProfitLossDataGroupView 据此计算有效范围，TradeUtil.computeProfit 据此计算预计盈亏）
 */
public interface ProfitLossDataConfig {

    String getSymbol();

    boolean isBuy();

    /**
     * @return 手数
     */
    String getHand();

    /**
     * @return 0 为即时单，按当前报价（买入 Ask，卖出 Bid）；其它为挂单，按 getPrice
     */
    int getLimitType();

    /**
     * @return 挂单价格
     */
    String getPrice();
}
