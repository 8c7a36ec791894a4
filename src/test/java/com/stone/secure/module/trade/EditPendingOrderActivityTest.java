/*
 * Tests of editing a pending GOLD buy limit order on its edit screen. openEdit opens the Trade
 * tab, taps edit on the order's pending row and waits until the screen has filled in the order's
 * price. The tests change the price or the stop loss, tap the change button, and check the success
 * screen, TradeManager's record and the stub server's stored pending record. Two of the tests
 * change shared state, HistoryState's point-order flag or the stub server's market hours for GOLD,
 * and put it back in a finally block.
 */
package com.stone.secure.module.trade;

import static com.stone.secure.module.trade.TradeSession.next;
import static com.stone.secure.module.trade.TradeSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.HistoryState;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.order.PendOrderTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** T10: changing a pending order's price, and a change the server refuses. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EditPendingOrderActivityTest {

    @Before
    public void logIn() {
        // Every test starts from the real seed account.
        TradeSession.login(TradeSession.REAL, true);
    }

    /**
     * The row comes from CurrPendFragmentTest.newestPendingRow. The price field is filled after
     * the screen is built, so the method waits up to 3 seconds for it to be non-empty before
     * returning.
     */
    static EditPendingOrderActivity openEdit(TradeInfoEntity.DataBean order) {
        MainActivity main = TradeSession.openTradeTab();
        View row = CurrPendFragmentTest.newestPendingRow(main, order);
        tap(row.findViewById(R.id.tv_edit));
        EditPendingOrderActivity edit = next(main, EditPendingOrderActivity.class, 5000);
        Waits.until("the order's price", 3000, () -> ((EditText) edit.findViewById(R.id.et_price)).getText().length() > 0);
        return edit;
    }

    @Test
    public void aLowerLimitPriceIsSetAndRecorded() throws Exception {
        StubServer server = StubServer.shared();
        TradeInfoEntity.DataBean order = PendOrderTest.placeBuyLimit("GOLD");
        EditPendingOrderActivity edit = openEdit(order);
        // The field shows the open price with two decimals; for example, 1990.5 shows as
        // "1990.50".
        assertEquals(String.format("%.2f", order.OpenPrice), ((EditText) edit.findViewById(R.id.et_price)).getText().toString());
        // The minus button steps the price down by 0.01, so "1990.50" becomes 1990.49, compared
        // within 1e-6.
        tap(edit, R.id.iv_price_sub);
        assertEquals(order.OpenPrice - 0.01, Double.parseDouble(((EditText) edit.findViewById(R.id.et_price)).getText().toString()), 1e-6);
        // Formatting and parsing round the new price to two decimals, so the text typed and the
        // double compared later are the same number; for example, 1990.50 − 1 gives "1989.50" and
        // 1989.5.
        double price = Double.parseDouble(String.format("%.2f", order.OpenPrice - 1));
        ((EditText) edit.findViewById(R.id.et_price)).setText(String.format("%.2f", price));
        tap(edit, R.id.iv_change_hang);

        EditSuccessfullyActivity done = next(edit, EditSuccessfullyActivity.class, 10000);
        // The success screen is expected to show Java's plain double text of the price, such as
        // "1989.5" rather than "1989.50". find matches by containment, and the assert then checks
        // the whole text.
        assertEquals(String.valueOf(price), TradeSession.find(done.getWindow().getDecorView(), String.valueOf(price)).getText().toString());
        assertEquals(price, TradeManager.instance().getTradeInfo(order.OrderId).OpenPrice, 1e-9);
        // The stub server's stored pending order for the real account is polled until its "f"
        // entry holds the new price as that same text.
        Waits.until("the changed record", 5000, () ->
                String.valueOf(price).equals(server.trade.pendRecords(TradeSession.REAL).get(order.OrderId).get("f")));
    }

    @Test
    public void anOrderWithAStopLossOpensInPricesAfterAnEditInPoints() {
        // With HistoryState's point-order flag off, the stop loss typed below is a price, 2.00
        // under the open price, as the later assert on StopLoss confirms.
        HistoryState.instance().setPointOrder(false);
        TradeInfoEntity.DataBean order = PendOrderTest.placeBuyLimit("GOLD");
        EditPendingOrderActivity edit = openEdit(order);
        String stopLoss = String.format("%.2f", order.OpenPrice - 2);
        ((EditText) edit.findViewById(R.id.et_stop_loss)).setText(stopLoss);
        tap(edit, R.id.iv_change_hang);
        next(edit, EditSuccessfullyActivity.class, 10000);
        assertEquals(Double.parseDouble(stopLoss), TradeManager.instance().getTradeInfo(order.OrderId).StopLoss, 1e-9);

        // the last edit was in points; the order's stop loss is a price
        HistoryState.instance().setPointOrder(true);
        // The flag is now on. The finally block turns it off again, so later tests that share
        // HistoryState do not start in points.
        try {
            // The edit screen is reopened from TradeManager's current record rather than the
            // original bean, so the order it opens carries the saved stop loss.
            EditPendingOrderActivity again = openEdit(TradeManager.instance().getTradeInfo(order.OrderId));
            // Even with the flag on, the screen opens in price mode and shows the stop loss
            // exactly as it was typed.
            assertTrue(((RadioButton) again.findViewById(R.id.rbtn_price)).isChecked());
            assertEquals(stopLoss, ((EditText) again.findViewById(R.id.et_stop_loss)).getText().toString());
        } finally {
            HistoryState.instance().setPointOrder(false);
        }
    }

    @Test
    public void aRefusedChangeEndsTheWaitWithTheReason() throws Exception {
        TradeInfoEntity.DataBean order = PendOrderTest.placeBuyLimit("GOLD");
        EditPendingOrderActivity edit = openEdit(order);
        ((EditText) edit.findViewById(R.id.et_price)).setText(String.format("%.2f", order.OpenPrice - 1));
        // The stub server now refuses GOLD as outside trading hours; the finally block reopens the
        // market so later tests can trade.
        StubServer.shared().trade.closeMarket("GOLD", true);
        try {
            tap(edit, R.id.iv_change_hang);
            // The refusal reaches the user as a toast with the server's reason, polled for up to 5
            // seconds.
            Waits.until("the refusal", 5000, () -> "当前非交易时间".equals(ShadowToast.getTextOfLatestToast()));
            // After the refusal, the button is enabled again, the screen stays open and the local
            // record keeps the old open price.
            assertTrue(edit.findViewById(R.id.iv_change_hang).isEnabled());
            assertFalse(edit.isFinishing());
            assertEquals(order.OpenPrice, TradeManager.instance().getTradeInfo(order.OrderId).OpenPrice, 1e-9);
        } finally {
            StubServer.shared().trade.closeMarket("GOLD", false);
        }
    }
}
