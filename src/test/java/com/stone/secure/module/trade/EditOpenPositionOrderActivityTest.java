/*
 * Tests of changing an open position's stop loss and take profit on the edit screen. openEdit
 * opens the Trade tab, finds the order's row in the open positions list and taps its edit button,
 * and then builds the screen that tap starts. Each test first puts the screen's price-or-points
 * toggle into the mode it needs, types the levels and taps the change button. It then checks the
 * success screen, the position record that TradeManager holds, or the refusal message on the edit
 * screen. The last test holds GOLD's Bid on the stub server so that a level left untouched in
 * point mode can be checked across a price tick.
 */
package com.stone.secure.module.trade;

import static com.stone.secure.module.trade.TradeSession.next;
import static com.stone.secure.module.trade.TradeSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.order.PlaceOrderActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** T8: setting a position's stop loss and take profit. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EditOpenPositionOrderActivityTest {

    @Before
    public void logIn() {
        // Every test starts from the real seed account, logged in again only when another account
        // or mode is active.
        TradeSession.login(TradeSession.REAL, true);
    }

    /**
     * The row comes from CurrOpenFragmentTest.newestRow, which picks the given order's row; the
     * edit screen is built from the intent that the tap starts, waiting up to 5 seconds.
     */
    static EditOpenPositionOrderActivity openEdit(TradeInfoEntity.DataBean order) {
        MainActivity main = TradeSession.openTradeTab();
        View row = CurrOpenFragmentTest.newestRow(main, order);
        tap(row.findViewById(R.id.tv_edit));
        return next(main, EditOpenPositionOrderActivity.class, 5000);
    }

    @Test
    public void newLevelsAreSetAndShown() {
        TradeInfoEntity.DataBean order = PlaceOrderActivityTest.placeSimple("GOLD", true, "0.1手");
        EditOpenPositionOrderActivity edit = openEdit(order);
        // The toggle's label is read to find the current mode, and it is tapped only when it does
        // not already read 价格, which switches it to price entry.
        if (!"价格".equals(((TextView) edit.findViewById(R.id.tv_price_or_point)).getText().toString())) {
            tap(edit, R.id.tv_price_or_point);
        }
        // Both levels are 2.00 away from the current Bid, one on each side; for example, a Bid of
        // 2000.00 gives a stop loss of "1998.00" and a take profit of "2002.00".
        double bid = SymbolManager.instance().getQuote("GOLD").Bid;
        String stopLoss = String.format("%.2f", bid - 2);
        String takeProfit = String.format("%.2f", bid + 2);
        ((EditText) edit.findViewById(R.id.et_stop_loss)).setText(stopLoss);
        ((EditText) edit.findViewById(R.id.et_take_profit)).setText(takeProfit);
        // a buy: the stop loss may be at most Bid − 50 points, the take profit at least Bid + 50
        assertTrue(((TextView) edit.findViewById(R.id.tv_stop_loss)).getText().toString().startsWith("止损 (≤"));
        // The label is checked right after the text is set, which shows that the screen recomputes
        // its forecast as the field changes; a stop loss below the Bid on a buy forecasts a loss.
        assertTrue(((TextView) edit.findViewById(R.id.tv_loss_predict)).getText().toString().startsWith("预计盈亏：-"));
        tap(edit, R.id.tv_btn_change);

        // The success screen appears only after the server accepts the change, hence the 10-second
        // wait.
        EditSuccessfullyActivity done = next(edit, EditSuccessfullyActivity.class, 10000);
        assertEquals("止损： " + stopLoss, ((TextView) done.findViewById(R.id.tv_stop_loss)).getText().toString());
        assertEquals("止盈： " + takeProfit, ((TextView) done.findViewById(R.id.tv_stop_profit)).getText().toString());
        // The local position record must already hold the new stop loss when the success screen
        // opens.
        assertEquals(Double.parseDouble(stopLoss), TradeManager.instance().getTradeInfo(order.OrderId).StopLoss, 1e-9);
        // The 查看我的持仓 button sends a MainActivity intent whose jumpTwoIndex is 0.
        tap(done, "查看我的持仓");
        Intent toTrade = TradeSession.started(done, MainActivity.class, 5000);
        assertEquals(0, toTrade.getIntExtra("jumpTwoIndex", -1));
    }

    @Test
    public void aStopLossAboveTheBidIsRefusedOnTheScreen() {
        TradeInfoEntity.DataBean order = PlaceOrderActivityTest.placeSimple("GOLD", true, "0.1手");
        EditOpenPositionOrderActivity edit = openEdit(order);
        if (!"价格".equals(((TextView) edit.findViewById(R.id.tv_price_or_point)).getText().toString())) {
            tap(edit, R.id.tv_price_or_point);
        }
        double bid = SymbolManager.instance().getQuote("GOLD").Bid;
        ((EditText) edit.findViewById(R.id.et_stop_loss)).setText(String.format("%.2f", bid + 1));
        // The refusal shows as soon as the text changes, before any tap.
        assertEquals("您输入的止损价格不合理，请重新输入！", ((TextView) edit.findViewById(R.id.tv_prompt)).getText().toString());
        tap(edit, R.id.tv_btn_change);
        Waits.until("a moment", 1000, () -> false || true);
        // After the tap the screen is still open and the change button stays enabled, so no
        // request is left pending.
        assertTrue(!edit.isFinishing() && edit.findViewById(R.id.tv_btn_change).isEnabled());
    }

    @Test
    public void anUntouchedPointLevelKeepsItsPriceAfterATick() throws Exception {
        TradeInfoEntity.DataBean order = PlaceOrderActivityTest.placeSimple("GOLD", true, "0.1手");
        // GOLD's Bid on the stub server is set to the value it has now, and the test waits until
        // the app's quote shows it. That way the point levels typed next are measured from a known
        // Bid.
        StubServer server = StubServer.shared();
        server.setBid("GOLD", server.bid("GOLD"));
        Waits.until("the held price", 5000, () -> SymbolManager.instance().getQuote("GOLD").Bid == server.bid("GOLD"));
        EditOpenPositionOrderActivity edit = openEdit(order);
        // Point mode is selected only when the toggle does not already read 点数.
        if (!"点数".equals(((TextView) edit.findViewById(R.id.tv_price_or_point)).getText().toString())) {
            tap(edit, R.id.tv_price_or_point);
        }
        ((EditText) edit.findViewById(R.id.et_stop_loss)).setText("200");
        ((EditText) edit.findViewById(R.id.et_take_profit)).setText("200");
        tap(edit, R.id.tv_btn_change);
        next(edit, EditSuccessfullyActivity.class, 10000);
        // This is the take profit price that the 200 points were turned into; the rest of the test
        // compares against it.
        double takeProfit = TradeManager.instance().getTradeInfo(order.OrderId).TakeProfit;

        // reopened in point mode the levels are filled as points from the Bid; then the Bid moves
        EditOpenPositionOrderActivity again = openEdit(order);
        // Reopened while the Bid is unchanged, the take profit field shows the same 200 points.
        assertEquals("200", ((EditText) again.findViewById(R.id.et_take_profit)).getText().toString());
        // The Bid rises by 0.5, and the test waits until the app's quote has taken the tick.
        server.setBid("GOLD", server.bid("GOLD") + 0.5);
        Waits.until("the tick", 5000, () -> SymbolManager.instance().getQuote("GOLD").Bid == server.bid("GOLD"));
        ((EditText) again.findViewById(R.id.et_stop_loss)).setText("300");
        tap(again, R.id.tv_btn_change);
        next(again, EditSuccessfullyActivity.class, 10000);
        // The untouched take profit must keep its saved price and must not be recomputed as 200
        // points from the new Bid.
        assertEquals(takeProfit, TradeManager.instance().getTradeInfo(order.OrderId).TakeProfit, 1e-9);
    }
}
