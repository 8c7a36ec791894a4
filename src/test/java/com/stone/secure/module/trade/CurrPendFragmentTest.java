/*
 * Covers the pending-order page of the Trade tab. A GOLD buy-limit placed through PendOrderTest is
 * found as the newest row and its fields are checked. Cancelling it is then followed into
 * TradeManager, the stub server's pending-order records and the list. newestPendingRow and
 * pendingList reach that row through the fragment tree, since the page is a child fragment of
 * TradeFragment.
 */
package com.stone.secure.module.trade;

import static com.stone.secure.module.trade.TradeSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.order.PendOrderTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** T9 and T11: the pending orders on the Trade tab, and cancelling one. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CurrPendFragmentTest {

    @Before
    public void logIn() {
        TradeSession.login(TradeSession.REAL, true);
    }

    /** The 挂单 page of the Trade tab, showing the row of the newest pending order expanded. */
    static View newestPendingRow(MainActivity main, TradeInfoEntity.DataBean order) {
        // Taps the tab labelled "挂单" to switch the Trade tab to its pending page.
        tap(main, "挂单");
        Waits.until("the row of #" + order.OrderId, 5000, () -> {
            // The list is looked up on each check because the page's view may not exist right
            // after the tab switch; a null list just fails the check.
            RecyclerView list = pendingList(main);
            if (list == null || list.getChildCount() == 0) return false;
            View row = list.getChildAt(0);
            // ll_down holds the details and opens when rl_up is clicked. The check returns false
            // after the click, so the expanded row is read next time.
            if (row.findViewById(R.id.ll_down).getVisibility() != View.VISIBLE) {
                row.findViewById(R.id.rl_up).performClick();
                return false;
            }
            return order.OrderId.equals(((TextView) row.findViewById(R.id.tv_orderId)).getText().toString());
        });
        return pendingList(main).getChildAt(0);
    }

    /**
     * Walks the activity's fragments to TradeFragment, then its child fragments to a
     * CurrPendFragment with a view. Returns null when there is none yet.
     */
    static RecyclerView pendingList(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof TradeFragment)) continue;
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof CurrPendFragment && page.getView() != null) {
                    return page.getView().findViewById(R.id.recycleview);
                }
            }
        }
        return null;
    }

    @Test
    public void thePendingOrderIsListedWithItsPriceAndLevels() {
        TradeInfoEntity.DataBean order = PendOrderTest.placeBuyLimit("GOLD");
        MainActivity main = TradeSession.openTradeTab();
        View row = newestPendingRow(main, order);
        // Volume is in hundredths of a lot, so 10 is shown as "0.10" after "买入限价" and two spaces.
        assertEquals(String.format("买入限价  %.2f", order.Volume / 100f), ((TextView) row.findViewById(R.id.tv_command)).getText().toString());
        assertEquals(String.format("%.2f", order.OpenPrice), ((TextView) row.findViewById(R.id.tv_buy_price)).getText().toString());
        // No stop loss is set, so it shows "0.00".
        assertEquals("0.00", ((TextView) row.findViewById(R.id.tv_stop_loss)).getText().toString());
        // the group allows expiry times and this order has none
        assertEquals("--", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void aCancelledOrderLeavesTheListAndItsRecord() throws Exception {
        StubServer server = StubServer.shared();
        TradeInfoEntity.DataBean order = PendOrderTest.placeBuyLimit("GOLD");
        // Waiting for the record first means its later absence shows that the cancel removed it,
        // not that it was never written.
        Waits.until("the pending-order record", 5000, () -> server.trade.pendRecords(TradeSession.REAL).containsKey(order.OrderId));
        MainActivity main = TradeSession.openTradeTab();
        View row = newestPendingRow(main, order);
        tap(row.findViewById(R.id.tv_delete));
        // The confirmation names the order number, "伦敦金", "买入限价" and the price in two decimals.
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals(String.format("删除：#%s 伦敦金 买入限价 at %.2f", order.OrderId, order.OpenPrice),
                ((TextView) sure.findViewById(R.id.tv_order_detail)).getText().toString());
        tap(sure.findViewById(R.id.tv_confirm_move));

        // Three separate checks follow: the local TradeManager, the server's record, and the list,
        // whose first row must now be another order or none.
        Waits.until("the order gone", 10000, () -> TradeManager.instance().getTradeInfo(order.OrderId) == null);
        Waits.until("the record gone", 5000, () -> !server.trade.pendRecords(TradeSession.REAL).containsKey(order.OrderId));
        Waits.until("the list without it", 5000, () -> pendingList(main).getChildCount() == 0
                || !order.OrderId.equals(((TextView) pendingList(main).getChildAt(0).findViewById(R.id.tv_orderId)).getText().toString()));
        assertNull(TradeManager.instance().getTradeInfo(order.OrderId));
        // The confirmation dialog is closed once the cancel is done.
        assertFalse(sure.isShowing());
    }
}
