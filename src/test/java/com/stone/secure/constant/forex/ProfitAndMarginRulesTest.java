package com.stone.secure.constant.forex;

import static com.stone.secure.module.trade.MarketData.order;
import static org.junit.Assert.assertEquals;

import com.stone.secure.AppTestRunner;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.trade.MarketData;
import com.stone.secure.view.orderwidget.ProfitLossDataConfig;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * T3: what a price move earns, the margin a new order takes, and the lots a coupon's money buys,
 * worked out by hand on fixed prices (MarketData: group USD, leverage 100).
 */
@RunWith(AppTestRunner.class)
public class ProfitAndMarginRulesTest {

    static ProfitLossDataConfig market(String symbol, boolean buy, String lots) {
        return new ProfitLossDataConfig() {
            public String getSymbol() { return symbol; }
            public boolean isBuy() { return buy; }
            public String getHand() { return lots; }
            public int getLimitType() { return 0; }
            public String getPrice() { return ""; }
        };
    }

    @Test
    public void profitOfADefaultSymbolIsInDollarsPerOunce() {
        MarketData.load();
        // a buy opens at Ask 2000.50: (2010.50 − 2000.50) × 0.1 lot × 100 oz
        assertEquals("100.00", TradeUtil.computeProfit("2010.50", market("GOLD", true, "0.1")));
        // a sell opens at Bid 2000.00: (2000.00 − 2010.00) × 0.1 × 100
        assertEquals("-100.00", TradeUtil.computeProfit("2010.00", market("GOLD", false, "0.1")));
    }

    @Test
    public void profitOfOtherSymbolsIsTurnedIntoTheGroupCurrency() {
        MarketData.load();
        // EURUSD earns USD already: 0.00100 × 1 lot × 100000, shown in the symbol's 5 digits
        assertEquals("100.00000", TradeUtil.computeProfit("1.10120", market("EURUSD", true, "1")));
        // USDJPY earns yen: 1.000 × 100000 = 100000 JPY ÷ USDJPY 150.000 = 666.667 USD
        assertEquals("666.667", TradeUtil.computeProfit("151.020", market("USDJPY", true, "1")));
        // EURGBP earns pounds: 0.00100 × 100000 = 100 GBP × GBPUSD 1.25000 = 125 USD
        assertEquals("125.00000", TradeUtil.computeProfit("0.85120", market("EURGBP", true, "1")));
        // US30 counts 1 USD per 0.1 tick: 10.0 × 1 lot × (1 ÷ 0.1) = 100 USD
        assertEquals("100.0", TradeUtil.computeProfit("39013.0", market("US30", true, "1")));
        assertEquals(666.6666666, PLAndMarginComputeTransformUtil.transformPL(100000, "USDJPY"), 1e-6);
    }

    @Test
    public void marginOfADefaultSymbolChargesOnlyTheIncreaseWithHedgedLotsAtHalfRate() {
        // held: 0.2 buy and 0.1 sell of GOLD; per lot 100000 ÷ 100 = 1000, hedged 50000 ÷ 100 = 500
        MarketData.load(order("1", "GOLD", 0, 20, 1990.00), order("2", "GOLD", 1, 10, 1995.00));
        // now 500 × 0.1 × 2 + 1000 × 0.1 = 200; one more buy: 500 × 0.1 × 2 + 1000 × 0.2 = 300
        assertEquals(100.0, TradeUtil.computeBail("GOLD", true, 0.1), 1e-9);
        // one more sell balances the lots: 500 × 0.2 × 2 = 200, no increase
        assertEquals(0.0, TradeUtil.computeBail("GOLD", false, 0.1), 1e-9);
        // 0.3 sell: 500 × 0.2 × 2 + 1000 × 0.2 = 400
        assertEquals(200.0, TradeUtil.computeBail("GOLD", false, 0.3), 1e-9);
    }

    @Test
    public void marginOfOtherSymbolsIsTakenOnTheLargerSideOnly() {
        // held: 0.5 buy and 0.2 sell of EURUSD; per lot 100000 ÷ 100 ÷ 100 × 100% = 1000
        MarketData.load(order("1", "EURUSD", 0, 50, 1.09000), order("2", "EURUSD", 1, 20, 1.09500));
        ComputeCapitalHelper helper = new ComputeCapitalHelper();
        assertEquals(100.0, helper.computeBail("EURUSD", true, "0.1", -1), 1e-4);
        // a sell that stays under the buy side takes nothing
        assertEquals(0.0, helper.computeBail("EURUSD", false, "0.3", -1), 1e-4);
        // 0.4 more sell makes 0.6 > 0.5: only 0.1 is margined
        assertEquals(100.0, helper.computeBail("EURUSD", false, "0.4", -1), 1e-4);
        assertEquals(2.0, PLAndMarginComputeTransformUtil.computeMarginHandNum(SymbolManager.instance().getSymbol("EURUSD"), 2000), 1e-9);
    }

    @Test
    public void aCouponsMoneyBuysLotsAtTheLeverageAndSetsItsProfitPrice() {
        MarketData.load();
        // 50 × 100 ÷ 100000
        assertEquals(0.05, TradeUtil.computeHanderNumByAmount("GOLD", 50), 1e-9);
        // 33 × 100 = 3300.00 ÷ 100000, rounded half up to 2 places
        assertEquals(0.03, TradeUtil.computeHanderNumByAmount("GOLD", 33), 1e-9);
        assertEquals(1.0, TradeUtil.computeHanderNumByAmountForBuy("EURUSD", 1000), 1e-9);
        // the coupon's target of 50.5 dollars on 0.05 lot of GOLD: 50.5 ÷ 100 ÷ 0.05 = 10.1 above 2000.50
        assertEquals(2010.60, PLAndMarginComputeTransformUtil.computeClosePriceByAmount(true, "GOLD", 50.5, 2000.50, 0.05), 1e-9);
        // EURGBP in pounds: 100 ÷ 100000 ÷ 1 ÷ GBPUSD 1.25 = 0.0008 below 0.85000
        assertEquals(0.84920, PLAndMarginComputeTransformUtil.computeClosePriceByAmount(false, "EURGBP", 100, 0.85000, 1), 1e-9);
    }
}
