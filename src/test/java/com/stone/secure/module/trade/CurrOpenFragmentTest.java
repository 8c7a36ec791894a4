/*
 * Follows an open position's row on the Trade tab as the quote moves. The test places a 0.1 lot
 * GOLD buy, moves the bid on the shared StubServer and waits for the row's floating profit text
 * and colour. newestRow is also used by the close tests to reach the row of a freshly placed
 * order.
 */
package com.stone.secure.module.trade;

import static com.stone.secure.module.trade.TradeSession.find;
import static com.stone.secure.module.trade.TradeSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.order.PlaceOrderActivityTest;
import com.stone.secure.utils.NumUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** T5: open positions with their live profit and loss. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CurrOpenFragmentTest {

    @Before
    public void logIn() {
        TradeSession.login(TradeSession.REAL, true);
    }

    /** The row of the newest position (the list is newest first), once it shows this order. */
    static View newestRow(MainActivity main, TradeInfoEntity.DataBean order) {
        // A row's detail part stays collapsed until its price bar is clicked. The wait clicks it
        // and returns false, so the next check sees the expanded row. The wait succeeds only once
        // row 0 shows this order's number, not an older position's.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycleview);
        Waits.until("the row of #" + order.OrderId, 5000, () -> {
            if (list.getChildCount() == 0) return false;
            View row = list.getChildAt(0);
            if (row.findViewById(R.id.sv_detail).getVisibility() != View.VISIBLE) {
                row.findViewById(R.id.ll_price_bar).performClick();
                return false;
            }
            return order.OrderId.equals(((TextView) row.findViewById(R.id.tv_orderid)).getText().toString());
        });
        return list.getChildAt(0);
    }

    @Test
    public void theProfitFollowsTheBid() throws Exception {
        TradeInfoEntity.DataBean order = PlaceOrderActivityTest.placeSimple("GOLD", true, "0.1手");
        MainActivity main = TradeSession.openTradeTab();
        View row = newestRow(main, order);
        // The buy side followed by 0.1 lot in two decimals.
        assertEquals("买入  0.10", ((TextView) row.findViewById(R.id.tv_command)).getText().toString());
        assertEquals(String.format("%.2f", order.OpenPrice), ((TextView) row.findViewById(R.id.tv_sell_price)).getText().toString());

        // Raising the bid by 3 makes the expected profit 3 × 10 = 30.
        StubServer.shared().setBid("GOLD", order.OpenPrice + 3);
        // a buy is valued at Bid: (Bid − open) × 0.1 lot × 100 oz
        Waits.until("the live profit", 5000, () -> {
            double bid = SymbolManager.instance().getQuote("GOLD").Bid;
            String text = ((TextView) newestRow(main, order).findViewById(R.id.tv_floating_ratio)).getText().toString();
            // Both prices are rounded to cents before subtracting. For example, open 2345.678 and
            // bid 2348.678 give 234868 − 234568 = 300, so 3.00 × 10 = 30.00, and the text must be
            // "+" followed by the formatted 30.00. Checking bid > open first rules out matching
            // before the raised quote arrives.
            double profit = (Math.round(bid * 100) - Math.round(order.OpenPrice * 100)) / 100.0 * 10;
            return bid > order.OpenPrice && text.equals("+" + NumUtil.format(profit));
        });
        // back at the open price: a zero, in the plain colour
        StubServer.shared().setBid("GOLD", order.OpenPrice);
        // A zero profit is written "0.00" with no sign.
        Waits.until("the zero profit", 5000, () ->
                ((TextView) newestRow(main, order).findViewById(R.id.tv_floating_ratio)).getText().toString().equals("0.00"));
        assertEquals(main.getColor(R.color.common_h1), ((TextView) newestRow(main, order).findViewById(R.id.tv_floating_ratio)).getCurrentTextColor());
        // row is the View taken before the quote moved, and it still holds the "平仓" close control.
        assertNotNull(find(row, "平仓"));
    }
}
