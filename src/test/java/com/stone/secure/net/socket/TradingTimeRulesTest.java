/*
 * Drives trade-time and group rules by injecting raw socket messages through recevicedMessage. t5
 * carries a symbol with its weekly session table "t", and t15 carries holidays. MarketData.load
 * runs before each test, and each t5 then overwrites that symbol's entry, as the repeated GOLD
 * messages show. SocketOpenTimeUtil judges the current time, SocketTransactionManager takes an
 * explicit UTC millisecond time, and TradeUtil applies the group's show and trade rules.
 */
package com.stone.secure.net.socket;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.stone.secure.AppTestRunner;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.trade.MarketData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** T15: when a symbol trades: its weekly sessions in the server's zone, holidays, the group's rules. */
@RunWith(AppTestRunner.class)
public class TradingTimeRulesTest {

    /** 1767600000 s of server time (GMT+8): 2026-01-05 16:00 there, 08:00 UTC. */
    static final long HOLIDAY_FROM = 1767600000L;

    @Before
    public void loadMarket() {
        MarketData.load();
    }

    /** A server-zone clock time this many minutes from now. */
    static String inMinutes(int minutes) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // The minutes are widened to long before multiplying. For example, at 10:00 UTC,
        // inMinutes(30) gives "18:30:00" in GMT+8.
        return format.format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    static void sessions(String symbol, String week) {
        // Only the symbol name and the week vary. "u" is the trade mode (see the close-only case
        // below), and 2 lets the symbol trade.
        SocketManager.getInstance().recevicedMessage("{\"t\":5,\"d\":[{\"n\":\"" + symbol + "\",\"d\":2,\"p\":0.01,\"z\":100,\"u\":2,"
                + "\"g\":1,\"b\":2000.0,\"a\":2000.5,\"t\":" + week + "}]}");
    }

    /**
     * One JSON array per day, each holding a single session. For example, week("09:00:00",
     * "17:00:00", 2) gives [[{"o":"09:00:00","c":"17:00:00"}],[{"o":"09:00:00","c":"17:00:00"}]].
     */
    static String week(String open, String close, int days) {
        StringBuilder b = new StringBuilder("[");
        for (int day = 0; day < days; day++) {
            b.append(day == 0 ? "" : ",").append("[{\"o\":\"").append(open).append("\",\"c\":\"").append(close).append("\"}]");
        }
        return b.append("]").toString();
    }

    @Test
    public void aSymbolTradesOnlyInsideTodaysSession() {
        sessions("GOLD", week(inMinutes(-60), inMinutes(60), 7));
        assertTrue(SocketOpenTimeUtil.isInTradeTime("GOLD"));
        sessions("GOLD", week(inMinutes(60), inMinutes(120), 7));
        assertFalse(SocketOpenTimeUtil.isInTradeTime("GOLD"));
        // a session that runs over midnight: from two hours ago to one hour ago, read the other way round
        sessions("GOLD", week(inMinutes(-60), inMinutes(-120), 7));
        assertTrue(SocketOpenTimeUtil.isInTradeTime("GOLD"));
        // a close at 00:00:00 is the end of the day
        sessions("GOLD", week("00:00:00", "00:00:00", 7));
        assertTrue(SocketOpenTimeUtil.isInTradeTime("GOLD"));
    }

    @Test
    public void aTimetableWithoutSevenDaysIsClosedAndAnUnknownSymbolOpen() {
        // With only six days in the table the symbol is closed even with all-day sessions, while a
        // symbol with no table counts as open.
        sessions("GOLD", week("00:00:00", "00:00:00", 6));
        assertFalse(SocketOpenTimeUtil.isInTradeTime("GOLD"));
        assertTrue(SocketOpenTimeUtil.isInTradeTime("NOSUCH"));
    }

    @Test
    public void holidaysCloseTheirSymbolOrAll() {
        // GOLD is closed for the first hour, every symbol ("All") is closed from +2 h to +3 h, and
        // EURUSD's first-hour entry has "a" set to true.
        SocketManager.getInstance().recevicedMessage("{\"t\":15,\"d\":{\"h\":23,\"m\":59,\"d\":false,\"z\":8,\"l\":["
                + "{\"s\":\"GOLD\",\"a\":false,\"f\":\"" + HOLIDAY_FROM + "\",\"t\":\"" + (HOLIDAY_FROM + 3600) + "\"},"
                + "{\"s\":\"All\",\"a\":false,\"f\":\"" + (HOLIDAY_FROM + 7200) + "\",\"t\":\"" + (HOLIDAY_FROM + 10800) + "\"},"
                + "{\"s\":\"EURUSD\",\"a\":true,\"f\":\"" + HOLIDAY_FROM + "\",\"t\":\"" + (HOLIDAY_FROM + 3600) + "\"}]}}");
        SocketTransactionManager manager = SocketTransactionManager.getInstance();
        // Converts server-zone seconds to UTC milliseconds: (1767600000 - 28800) * 1000 =
        // 1767571200000.
        long utcFrom = (HOLIDAY_FROM - 8 * 3600) * 1000;
        assertFalse(manager.isInTradeTime("GOLD", utcFrom + 1000));
        // 3601 s in lies just past GOLD's one-hour holiday.
        assertTrue(manager.isInTradeTime("GOLD", utcFrom + 3601_000));
        // EURUSD's period is marked always open
        assertTrue(manager.isInTradeTime("EURUSD", utcFrom + 1000));
        // 7201 s in lies inside the "All" period, which also closes EURUSD, whose own entry is
        // flagged always open.
        assertFalse(manager.isInTradeTime("EURUSD", utcFrom + 7201_000));
        // The check falls exactly on the "All" period's end second, and US30 is still expected
        // closed there.
        assertFalse(manager.isInTradeTime("US30", utcFrom + 10800_000));
    }

    @Test
    public void theGroupDecidesWhatIsShownAndTraded() {
        assertTrue(TradeUtil.canTrade("GOLD") && TradeUtil.canShow("GOLD"));
        // UKOIL's group shows and trades nothing
        assertFalse(TradeUtil.canShow("UKOIL"));
        assertFalse(TradeUtil.canTrade("UKOIL"));
        // An unknown symbol cannot trade, unlike isInTradeTime, which treats it as open.
        assertFalse(TradeUtil.canTrade("NOSUCH"));
        assertTrue(TradeUtil.canExpiry("GOLD"));
        // close-only (TradeMode 1) cannot open orders
        SocketManager.getInstance().recevicedMessage("{\"t\":5,\"d\":[{\"n\":\"GOLD\",\"d\":2,\"p\":0.01,\"z\":100,\"u\":1,"
                + "\"g\":1,\"b\":2000.0,\"a\":2000.5,\"t\":" + week("00:00:00", "00:00:00", 7) + "}]}");
        // The same all-day week as before, now with "u":1, so only the trade mode changed.
        assertFalse(TradeUtil.canTrade("GOLD"));
    }
}
