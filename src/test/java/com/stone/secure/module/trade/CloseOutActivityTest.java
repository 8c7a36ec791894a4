/*
 * Closes a real-account position from its row on the Trade tab and checks CloseOutActivity and the
 * success screen. Each test logs in first, places a 0.1 lot buy through PlaceOrderActivityTest,
 * and opens the close screen with openClose. The outcome is then read from the success screen's
 * Intent, UserManager's balance and TradeManager's open orders. Market hours are switched on the
 * shared StubServer and restored in finally.
 */
package com.stone.secure.module.trade;

import static com.stone.secure.module.trade.TradeSession.find;
import static com.stone.secure.module.trade.TradeSession.next;
import static com.stone.secure.module.trade.TradeSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.order.PlaceOrderActivityTest;
import com.stone.secure.utils.NumUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** T6: closing an open position from its row. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CloseOutActivityTest {

    @Before
    public void logIn() {
        TradeSession.login(TradeSession.REAL, true);
    }

    /**
     * Reuses CurrOpenFragmentTest's row lookup and taps that row's close control. It then waits,
     * with 5000 as the limit, for the CloseOutActivity that TradeSession.next returns.
     */
    static CloseOutActivity openClose(TradeInfoEntity.DataBean order) {
        MainActivity main = TradeSession.openTradeTab();
        View row = CurrOpenFragmentTest.newestRow(main, order);
        TradeSession.tap(row.findViewById(R.id.tv_close));
        return next(main, CloseOutActivity.class, 5000);
    }

    @Test
    public void closingPaysTheProfitIntoTheBalance() throws Exception {
        TradeInfoEntity.DataBean order = PlaceOrderActivityTest.placeSimple("GOLD", true, "0.1手");
        CloseOutActivity close = openClose(order);
        // The close screen starts with the whole position, 0.10 lots, and a deviation of 20.
        assertEquals("0.10", ((TextView) close.findViewById(R.id.et_volume)).getText().toString());
        assertEquals("20", ((TextView) close.findViewById(R.id.et_deviation)).getText().toString());
        // Read before the close so the new balance can be checked as this value plus the profit.
        double balance = UserManager.instance().getSocketInfo().Data.Balance;
        tap(close, R.id.tv_btn_close);

        CloseOutSucActivity done = next(close, CloseOutSucActivity.class, 10000);
        // The success screen carries the closed order as a Serializable under "info", with the
        // same order number as the one placed.
        TradeInfoEntity.DataBean closed = (TradeInfoEntity.DataBean) done.getIntent().getSerializableExtra("info");
        assertEquals(order.OrderId, closed.OrderId);
        assertEquals(String.format("被平仓0.1  at %.2f", closed.ClosePrice),
                ((TextView) done.findViewById(R.id.tv_loder)).getText().toString());
        // a buy closes at Bid: (close − open) × 0.1 lot × 100 oz
        assertEquals((closed.ClosePrice - order.OpenPrice) * 10, closed.Profit, 0.0051);
        // Profit is allowed to differ from (close − open) × 10 by up to 0.0051, which covers
        // rounding to cents. The balance, however, must reach balance + Profit to within 0.001.
        // For example, open 2345.00 and close 2346.23 give 12.30.
        Waits.until("the new balance", 5000, () -> Math.abs(UserManager.instance().getSocketInfo().Data.Balance - (balance + closed.Profit)) < 0.001);

        // 查看我的持仓: back on the running main screen, on the Trade tab's positions
        tap(done, R.id.btn_check_trade);
        // backToMain must return the main screen that was already running, not a new one, on the
        // positions page of TradeFragment.
        MainActivity main = TradeSession.backToMain(done, TradeSession.mainScreen);
        assertFalse(main.isFinishing());
        assertEquals(TradeFragment.INDEX_POSITION, ((TradeFragment) main.currentFragment).mViewPager.getCurrentItem());
        Waits.until("the balance on the Trade tab", 5000, () ->
                ((TextView) main.findViewById(R.id.tv_balance)).getText().toString().equals(NumUtil.format(balance + closed.Profit)));
        // The fully closed order is gone from TradeManager.
        assertTrue(TradeManager.instance().getTradeInfo(order.OrderId) == null);
    }

    @Test
    public void partOfAPositionCanBeClosed() {
        TradeInfoEntity.DataBean order = PlaceOrderActivityTest.placeSimple("GOLD", true, "0.1手");
        CloseOutActivity close = openClose(order);
        // One tap of minus lowers the volume by 0.01 lot.
        tap(close, R.id.iv_minus);
        assertEquals("0.09", ((TextView) close.findViewById(R.id.et_volume)).getText().toString());
        tap(close, R.id.tv_btn_close);

        CloseOutSucActivity done = next(close, CloseOutSucActivity.class, 10000);
        // Volume counts hundredths of a lot: 0.09 lots is 9, so 1 of the original 10 stays open.
        assertEquals(9, ((TradeInfoEntity.DataBean) done.getIntent().getSerializableExtra("info")).Volume);
        // The remainder is kept as a new position at the same open price, marked by the comment
        // "from #" plus the old order number.
        Waits.until("the rest of the position", 5000, () -> TradeManager.instance().getAllTradeInfo(false).stream()
                .anyMatch(o -> o.Volume == 1 && o.OpenPrice == order.OpenPrice && ("from #" + order.OrderId).equals(o.Comment)));
    }

    @Test
    public void aClosedMarketRefusesTheClose() throws Exception {
        TradeInfoEntity.DataBean order = PlaceOrderActivityTest.placeSimple("SILVER", true, "0.1手");
        CloseOutActivity close = openClose(order);
        // Closes the SILVER market on the shared stub server; the finally below reopens it so
        // later tests can trade silver.
        StubServer.shared().trade.closeMarket("SILVER", true);
        try {
            tap(close, R.id.tv_btn_close);
            // The refusal arrives as a toast. The button stays enabled and the position remains
            // open.
            Waits.until("the refusal", 10000, () -> "当前非交易时间".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(close.findViewById(R.id.tv_btn_close).isEnabled());
            assertNotNull(TradeManager.instance().getTradeInfo(order.OrderId));
        } finally {
            StubServer.shared().trade.closeMarket("SILVER", false);
        }
    }
}
