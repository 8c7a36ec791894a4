/*
 * Places pending orders from the order screen, on the REAL account, which is logged in before each
 * test. openPending opens a buy through PlaceOrderActivityTest.open and taps the custom-order and
 * pending labels. placeBuyLimit adds a valid limit price and a submit, and is shared by other
 * tests. The tests check a placed buy limit on the success screen and in the stub server's pending
 * records, a timed order that produces only a toast, and a price on the wrong side of the Ask that
 * is stopped by validation.
 */
package com.stone.secure.module.order;

import static com.stone.secure.module.trade.TradeSession.find;
import static com.stone.secure.module.trade.TradeSession.next;
import static com.stone.secure.module.trade.TradeSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.trade.TradeSession;

import java.util.Calendar;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** T2: pending orders from the order screen: at a price (limit / stop) and at a time. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PendOrderTest {

    @Before
    public void logIn() {
        TradeSession.login(TradeSession.REAL, true);
    }

    /** Opens 自定义下单 → 挂单 on a buy, as a user does. */
    static PlaceOrderActivity openPending(String symbol) {
        PlaceOrderActivity order = PlaceOrderActivityTest.open(symbol, true);
        tap(order, "自定义下单");
        tap(order, "挂单");
        // The price row is looked up by id right after, so the test waits up to 5 s for the
        // pending page to contain it.
        Waits.until("the price pending page", 5000, () -> order.findViewById(R.id.typeLimitRowView) != null);
        return order;
    }

    /** Places a buy limit 2.00 below the Ask (clear of the moving limit) and returns the new order. */
    public static TradeInfoEntity.DataBean placeBuyLimit(String symbol) {
        PlaceOrderActivity order = openPending(symbol);
        ViewGroup priceRow = order.findViewById(R.id.typeLimitRowView);
        ((TextView) priceRow.getChildAt(2)).setText(String.format("%.2f", SymbolManager.instance().getQuote(symbol).Ask - 2));
        tap(order, R.id.btn_submit);
        PendOrderSucceedActivity done = next(order, PendOrderSucceedActivity.class, 10000);
        // The success screen gets the order as a serialized TradeInfoEntity extra; the new order
        // is the first entry of Data.
        return ((TradeInfoEntity) done.getIntent().getSerializableExtra("info")).Data.get(0);
    }

    @Test
    public void aBuyLimitIsPlacedAtItsPriceAndRecorded() throws Exception {
        // GOLD holds still, so the Ask read here is the one the screen priced from
        StubServer server = StubServer.shared();
        // Setting the bid to its current value holds GOLD still; the wait then lets the app's
        // quote catch up to the server's ask.
        server.setBid("GOLD", server.bid("GOLD"));
        Waits.until("the held price", 5000, () -> SymbolManager.instance().getQuote("GOLD").Ask == server.ask("GOLD"));
        PlaceOrderActivity order = openPending("GOLD");
        ViewGroup priceRow = order.findViewById(R.id.typeLimitRowView);
        double ask = SymbolManager.instance().getQuote("GOLD").Ask;
        double price = Double.parseDouble(((TextView) priceRow.getChildAt(2)).getText().toString());
        // The default pending price is Ask - 0.50. The 0.0051 tolerance allows for two-decimal
        // rounding.
        assertEquals(ask - 0.50, price, 0.0051);
        // a price clear of the limit, which moves with the Ask
        price = Double.parseDouble(String.format("%.2f", ask - 2));
        ((TextView) priceRow.getChildAt(2)).setText(String.format("%.2f", price));
        tap(order, R.id.btn_submit);

        PendOrderSucceedActivity done = next(order, PendOrderSucceedActivity.class, 10000);
        TradeInfoEntity.DataBean info = ((TradeInfoEntity) done.getIntent().getSerializableExtra("info")).Data.get(0);
        assertEquals(TradeUtil.TYPE_BUY_LIMIT, info.Command);
        assertEquals(price, info.OpenPrice, 1e-9);
        assertNotNull(find(done.getWindow().getDecorView(), "#" + info.OrderId + " 买入限价 "));
        // The server writes its record after the success screen opens, hence the wait.
        Waits.until("the pending-order record", 5000, () -> server.trade.pendRecords(TradeSession.REAL).containsKey(info.OrderId));
        Map<String, String> record = server.trade.pendRecords(TradeSession.REAL).get(info.OrderId);
        assertEquals("GOLD", record.get("s"));
        // The record stores the command as a number in "c".
        assertEquals("2", record.get("c"));

        tap(done, "查看我的挂单");
        Intent toTrade = TradeSession.started(done, MainActivity.class, 5000);
        // "查看我的挂单" jumps to the trade screen with second-level index 1.
        assertEquals(1, toTrade.getIntExtra("jumpTwoIndex", -1));
    }

    @Test
    public void aTimedOrderIsHeldUntilItsTime() {
        // The trade count is taken before ordering, so a timed order can be shown not to open a
        // trade at once.
        int before = TradeManager.instance().getAllTradeInfo(false).size();
        PlaceOrderActivity order = openPending("GOLD");
        tap(order, "定时挂单");
        Waits.until("the timed page", 5000, () -> order.findViewById(R.id.tv_pendTime) != null);
        tap(order, "请选择下单时间");
        Calendar at = Calendar.getInstance();
        // Five minutes ahead keeps the chosen time in the future; only the hour and minute reach
        // the picker.
        at.add(Calendar.MINUTE, 5);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        // The picker's positive button confirms the time into the order screen before submitting.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(order, R.id.btn_submit);

        // The screen closing is taken as the server having answered.
        Waits.until("the server's answer", 10000, order::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("定时挂单已提交，将于"));
        // A timed order is held on the server, so the local trade list keeps its size.
        assertEquals(before, TradeManager.instance().getAllTradeInfo(false).size());
    }

    @Test
    public void aPendingPriceOnTheWrongSideOfTheMarketIsNotSent() {
        PlaceOrderActivity order = openPending("GOLD");
        ViewGroup priceRow = order.findViewById(R.id.typeLimitRowView);
        double ask = SymbolManager.instance().getQuote("GOLD").Ask;
        ((TextView) priceRow.getChildAt(2)).setText(String.format("%.2f", ask + 5));
        tap(order, R.id.btn_submit);
        TextView prompt = order.findViewById(R.id.tv_vaildPrompt);
        assertTrue(prompt.getText().toString().startsWith("挂单价格不合理(≤"));
    }
}
