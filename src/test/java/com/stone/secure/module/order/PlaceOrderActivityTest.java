/*
 * Places market orders from the order screen on the REAL account, which is logged in before each
 * test. open builds the screen for a symbol and direction. placeSimple taps a preset lot and the
 * order button, then reads the order from the success screen. step and value work a SetDataRowView
 * through its children. The tests cover a simple buy and its row on the trade tab, a custom sell
 * carrying stop-loss and take-profit, a symbol switch, and three refusals: too little margin, a
 * closed market and a guest user.
 */
package com.stone.secure.module.order;

import static com.stone.secure.module.trade.TradeSession.find;
import static com.stone.secure.module.trade.TradeSession.next;
import static com.stone.secure.module.trade.TradeSession.tap;
import static com.stone.secure.module.trade.TradeSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.trade.TradeFragment;
import com.stone.secure.module.trade.TradeSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** T1: placing a market order from the order screen. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PlaceOrderActivityTest {

    @Before
    public void logIn() {
        TradeSession.login(TradeSession.REAL, true);
    }

    public static PlaceOrderActivity open(String symbol, boolean buy) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class);
        intent.putExtra("symbol", symbol);
        intent.putExtra("category", "交易");
        // TRADE_TYPE true opens a buy and false a sell.
        intent.putExtra(PlaceOrderActivity.TRADE_TYPE, buy);
        return Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup().get();
    }

    /** Places a simple market order of the given preset lots ("0.1手") and returns the new order. */
    public static TradeInfoEntity.DataBean placeSimple(String symbol, boolean buy, String lots) {
        PlaceOrderActivity order = open(symbol, buy);
        // Lot sizes are preset buttons found by their label, such as "0.1手".
        tap(order, lots);
        tap(order, "下单");
        PlaceOrderSucceedActivity done = next(order, PlaceOrderSucceedActivity.class, 10000);
        return ((TradeInfoEntity) done.getIntent().getSerializableExtra("info")).Data.get(0);
    }

    @Test
    public void simpleBuyShowsTheOrderAndTheTradeTabListsIt() {
        PlaceOrderActivity order = open("GOLD", true);
        tap(order, "0.1手");
        tap(order, "下单");

        PlaceOrderSucceedActivity done = next(order, PlaceOrderSucceedActivity.class, 10000);
        TradeInfoEntity.DataBean info = ((TradeInfoEntity) done.getIntent().getSerializableExtra("info")).Data.get(0);
        // Volume counts hundredths of a lot here: 0.1 lot is 10.
        assertEquals(10, info.Volume);
        assertEquals("#" + info.OrderId + " 买入 0.1 伦敦金 at " + info.OpenPrice,
                find(done.getWindow().getDecorView(), "#" + info.OrderId).getText().toString());

        tap(done, "查看我的持仓");
        Intent toTrade = TradeSession.started(done, MainActivity.class, 5000);
        // "查看我的持仓" asks the main screen for the trade tab and its positions page.
        assertEquals(MainActivity.TRADE_TAG, toTrade.getIntExtra("jumpIndex", -1));
        assertEquals(TradeFragment.INDEX_POSITION, toTrade.getIntExtra("jumpTwoIndex", -1));
        MainActivity main = TradeSession.openTradeTab();
        // The position row text has two spaces between the direction and the lots.
        Waits.until("the position row", 5000, () -> find(main.getWindow().getDecorView(), "买入  0.10") != null);
        assertTrue(texts(main.getWindow().getDecorView()).contains("伦敦金"));
    }

    /** The − or ＋ of a SetDataRowView (title, −, value, ＋). */
    static void step(View row, boolean add) {
        ((ViewGroup) row).getChildAt(add ? 3 : 1).performClick();
    }

    /**
     * Child 2 holds the row's value text.
     */
    static String value(View row) {
        return ((TextView) ((ViewGroup) row).getChildAt(2)).getText().toString();
    }

    @Test
    public void customSellCarriesItsStopLossAndTakeProfit() throws Exception {
        // GOLD holds still, so the Ask read here is the one the screen priced from
        StubServer server = StubServer.shared();
        // Setting the bid to its current value holds GOLD still, so the Ask read below is the one
        // the screen used.
        server.setBid("GOLD", server.bid("GOLD"));
        Waits.until("the held price", 5000, () -> SymbolManager.instance().getQuote("GOLD").Ask == server.ask("GOLD"));
        PlaceOrderActivity order = open("GOLD", false);
        tap(order, "自定义下单");
        Waits.until("the instant order page", 5000, () -> order.findViewById(R.id.profitLossGroupView) != null);
        ViewGroup group = order.findViewById(R.id.profitLossGroupView);
        // a sell: stop loss from Ask + StopsLevel up, take profit from Ask - StopsLevel down
        step(group.getChildAt(0), true);
        step(group.getChildAt(2), false);
        double ask = SymbolManager.instance().getQuote("GOLD").Ask;
        assertEquals(ask + 0.50, Double.parseDouble(value(group.getChildAt(0))), 0.0051);
        assertEquals(ask - 0.50, Double.parseDouble(value(group.getChildAt(2))), 0.0051);
        // levels clear of the limits, which move with the Ask
        double stopLoss = Double.parseDouble(String.format("%.2f", ask + 2));
        double takeProfit = Double.parseDouble(String.format("%.2f", ask - 2));
        ((TextView) ((ViewGroup) group.getChildAt(0)).getChildAt(2)).setText(String.format("%.2f", stopLoss));
        ((TextView) ((ViewGroup) group.getChildAt(2)).getChildAt(2)).setText(String.format("%.2f", takeProfit));
        tap(order, "下单");

        PlaceOrderSucceedActivity done = next(order, PlaceOrderSucceedActivity.class, 10000);
        TradeInfoEntity.DataBean info = ((TradeInfoEntity) done.getIntent().getSerializableExtra("info")).Data.get(0);
        assertEquals(TradeUtil.TYPE_SELL, info.Command);
        assertEquals(stopLoss, info.StopLoss, 1e-9);
        assertEquals(takeProfit, info.TakeProfit, 1e-9);
    }

    @Test
    public void theSymbolPickerSwitchesTheOrderToTheChosenSymbol() {
        PlaceOrderActivity order = open("GOLD", true);
        order.findViewById(R.id.rl_Symbol).performClick();
        SelectDialog dialog = (SelectDialog) ShadowDialog.getLatestDialog();
        // The wheel is turned to EURUSD's index in the screen's symbol list, and tvRight confirms
        // the choice.
        dialog.wheel.setCurrentItem(order.getTradeSymbols().indexOf("EURUSD"));
        dialog.tvRight.performClick();
        assertEquals("欧元/美元", ((TextView) order.findViewById(R.id.tv_Symbol)).getText().toString());
        tap(order, "下单");

        PlaceOrderSucceedActivity done = next(order, PlaceOrderSucceedActivity.class, 10000);
        TradeInfoEntity.DataBean info = ((TradeInfoEntity) done.getIntent().getSerializableExtra("info")).Data.get(0);
        assertEquals("EURUSD", info.Symbol);
    }

    @Test
    public void anOrderBeyondTheFreeMarginAsksForADepositAndSendsNothing() {
        int before = TradeManager.instance().getAllTradeInfo(false).size();
        PlaceOrderActivity order = open("GOLD", true);
        // The 1.0 lot preset is tapped first, then the lot field is overwritten with 50 to go past
        // the free margin.
        tap(order, "1.0手");
        View row = order.findViewById(R.id.handSetDataRowView);
        ((TextView) ((ViewGroup) row).getChildAt(2)).setText("50");
        tap(order, "下单");
        // The deposit prompt is a dialog, and the test checks for its text.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "资金不足请及时存款"));
        Waits.until("a moment", 1500, () -> false || true);
        // No order is sent, so the local trade count is unchanged.
        assertEquals(before, TradeManager.instance().getAllTradeInfo(false).size());
    }

    @Test
    public void anOrderInAClosedMarketIsRefusedWithTheReason() throws Exception {
        int before = TradeManager.instance().getAllTradeInfo(false).size();
        PlaceOrderActivity order = open("SILVER", true);
        // The market is closed after the screen opens, so only the order request meets it. The
        // finally block reopens it so the shared server is back to normal for other tests.
        StubServer.shared().trade.closeMarket("SILVER", true);
        try {
            tap(order, "下单");
            Waits.until("the refusal", 10000, () -> "当前非交易时间".equals(ShadowToast.getTextOfLatestToast()));
            // After the refusal, the screen stays open.
            assertTrue(!order.isFinishing());
            assertEquals(before, TradeManager.instance().getAllTradeInfo(false).size());
        } finally {
            StubServer.shared().trade.closeMarket("SILVER", false);
        }
    }

    @Test
    public void aGuestIsAskedToLogInFirst() {
        // Logging out before opening makes the screen refuse at once with a toast and finish.
        LoginHelper.logoutAndExit();
        PlaceOrderActivity order = open("GOLD", true);
        assertEquals("请登录后交易", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isFinishing());
    }
}
