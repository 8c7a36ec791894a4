/*
 * Checks TradeUtil's price formatting, lot limits and default stop prices against the market data
 * loaded before each test, then the order widgets that enforce the stops-level distance. The
 * expected numbers come from that data: GOLD has two digits, a stops level of 50 points and a
 * 2000.00/2000.50 quote, while the unknown symbol NOSUCH exercises the fallbacks.
 * ProfitLossDataGroupView is driven through the anonymous ProfitLossDataConfig that config()
 * builds, and each setValue is followed by reading getErrorPrompt.
 */
package com.stone.secure.module.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.stone.secure.AppTestRunner;
import com.stone.secure.module.trade.MarketData;
import com.stone.secure.view.orderwidget.ProfitLossDataConfig;
import com.stone.secure.view.orderwidget.ProfitLossDataGroupView;
import com.stone.secure.view.orderwidget.control.LimitTypeDataControl;
import com.stone.secure.view.orderwidget.control.StopPriceDataControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** T16: prices in each symbol's digits, lot limits from the group, and the stop-level ranges of the order inputs. */
@RunWith(AppTestRunner.class)
public class PriceAndInputRulesTest {

    /**
     * Loading runs before every test, so each test starts from the same quotes and symbol table
     * whatever order the tests run in.
     */
    @Before
    public void loadMarket() {
        MarketData.load();
    }

    @Test
    public void pricesAreShownInTheSymbolsDigits() {
        assertEquals("1.10000", TradeUtil.getDecimalFormat("EURUSD").format(1.1));
        assertEquals("2000.50", TradeUtil.getDecimalFormat("GOLD").format(2000.5));
        assertEquals("39000.0", TradeUtil.getDecimalFormat("US30").format(39000));
        // without symbol data or quote: 3 digits (GOLD would get 2)
        assertEquals("1.000", TradeUtil.getDecimalFormat("NOSUCH").format(1));
        // getNumberDecimalDigits counts the places a double needs, with trailing zeros dropped:
        // 1.2300 gives 2 and 100.0 gives 0.
        assertEquals(2, TradeUtil.getNumberDecimalDigits(1.2300));
        assertEquals(0, TradeUtil.getNumberDecimalDigits(100.0));
        assertEquals(4, TradeUtil.getNumberDecimalDigits(0.0001));
        assertEquals(2, TradeUtil.getStep("US30"));
        assertEquals(3, TradeUtil.getStep("EURUSD"));
        assertEquals(5, TradeUtil.getStep2("EURUSD"));
        assertEquals("0.000", TradeUtil.getFormatStep("USDJPY"));
        assertEquals(3, TradeUtil.getDigNum("NOSUCH"));
        // The two fallbacks for an unknown symbol differ: getDigNum gives 3 but getDecimalDigits
        // gives 0.
        assertEquals(0, TradeUtil.getDecimalDigits("NOSUCH"));
    }

    @Test
    public void lotLimitsComeFromTheSymbolsGroup() {
        assertEquals("0.01", TradeUtil.getMinHand("GOLD"));
        assertEquals("50.00", TradeUtil.getMaxHand("GOLD"));
        assertEquals("0.01", TradeUtil.getHandStep("GOLD"));
        // the index group: from 0.1 to 10 lots in steps of 0.1
        assertEquals("0.1-10.00", TradeUtil.getHandNumber("US30"));
        assertEquals("0.1", TradeUtil.getHandStep("US30"));
        // For an unknown symbol the maximum lot size falls back to "0.00", but getHandNumber
        // returns null, so callers of getHandNumber must handle null.
        assertEquals("0.00", TradeUtil.getMaxHand("NOSUCH"));
        assertNull(TradeUtil.getHandNumber("NOSUCH"));
    }

    @Test
    public void defaultStopsSitStopsLevelPointsFromTheClosingPrice() {
        // GOLD: StopsLevel 50 × Point 0.01 = 0.50 from Bid 2000.00 (buy) or Ask 2000.50 (sell)
        assertEquals(1999.50, TradeUtil.getLossPrice(true, "GOLD"), 1e-9);
        assertEquals(2000.50, TradeUtil.getProfitPrice(true, "GOLD"), 1e-9);
        assertEquals(2001.00, TradeUtil.getLossPrice(false, "GOLD"), 1e-9);
        assertEquals(2000.00, TradeUtil.getProfitPrice(false, "GOLD"), 1e-9);
        // With no quote for the symbol, the default stop comes back as 0 rather than as an
        // exception.
        assertEquals(0, TradeUtil.getLossPrice(true, "NOSUCH"), 0);
    }

    /**
     * Builds a config for a 0.1-lot GOLD order. With limitType 0 and an empty price, as in the
     * first check below, the bounds come from the quote: 1999.50 and 2000.50 are Bid 2000.00 minus
     * and plus 0.50.
     */
    static ProfitLossDataConfig config(boolean buy, int limitType, String price) {
        return new ProfitLossDataConfig() {
            public String getSymbol() { return "GOLD"; }
            public boolean isBuy() { return buy; }
            public String getHand() { return "0.1"; }
            public int getLimitType() { return limitType; }
            public String getPrice() { return price; }
        };
    }

    @Test
    public void stopLossAndTakeProfitMustKeepTheStopsLevelFromTheirPrice() {
        ProfitLossDataGroupView group = new ProfitLossDataGroupView(RuntimeEnvironment.getApplication());
        // Each setConfig is followed by notifyDataChanged before any setValue, an order both
        // halves of this test keep.
        group.setConfig(config(true, 0, ""));
        group.notifyDataChanged();
        group.setValue("1999.50", "2000.50");
        assertNull(group.getErrorPrompt());
        // 1999.60 is only 0.40 below Bid, inside the stops level, so the prompt names the highest
        // legal stop loss, 1999.50.
        group.setValue("1999.60", "");
        assertEquals("止损设置不正确(≤1999.50)", group.getErrorPrompt());
        group.setValue("", "2000.40");
        assertEquals("止盈设置不正确(≥2000.50)", group.getErrorPrompt());

        // a sell limit at 2010.00: stop loss from 2010.50 up, take profit from 2009.50 down
        group.setConfig(config(false, TradeUtil.TYPE_SELL_LIMIT, "2010.00"));
        group.notifyDataChanged();
        group.setValue("2010.40", "");
        assertEquals("止损设置不正确(≥2010.50)", group.getErrorPrompt());
        // Both values sit exactly on their bounds (2010.00 plus and minus 0.50) and raise no
        // prompt, so the range checks include the bound.
        group.setValue("2010.50", "2009.50");
        assertNull(group.getErrorPrompt());
    }

    @Test
    public void rangePrompts() {
        // These LimitTypeDataControl prompts show one decimal (2000.0, 2000.5), while the
        // StopPriceDataControl prompt below shows two, although both are given 2 as the last
        // argument.
        assertEquals("(≤2000.0)", new LimitTypeDataControl(0.01, "2000.00", 2000.0, 0, 2).getRangePrompt());
        // INFINITY as the upper bound leaves only the lower bound, so the prompt reads ≥ the
        // minimum.
        assertEquals("(≥2000.5)", new LimitTypeDataControl(0.01, "2000.50", StopPriceDataControl.INFINITY, 2000.5, 2).getRangePrompt());
        StopPriceDataControl below = new StopPriceDataControl(0.01, "", 1999.5, 0, 2);
        assertEquals("(≤1999.50)", below.getRangePrompt());
        // with an upper bound the lower bound is 0, not the minimum
        assertEquals(true, below.isLegalRange(0));
        // 1999.51 is one 0.01 step above the 1999.5 upper bound, so it is rejected.
        assertEquals(false, below.isLegalRange(1999.51));
    }
}
