/*
 * Robolectric tests of the Trade tab's page of trades closed today. Each test opens GOLD positions
 * through the order tests' helper and closes them with closeNow. It then taps the success screen's
 * button, which sends its intent back to the main screen already running, and reads the rows of
 * the page's RecyclerView through dayList. The default time zone is swapped to GMT+8 before login
 * and put back after every test, so the day the app groups trades by matches the server's. A row
 * shows its details only after its header is tapped, and the second test checks that opening one
 * row closes the other.
 */
package com.stone.secure.module.trade;

import static com.stone.secure.module.trade.TradeSession.next;
import static com.stone.secure.module.trade.TradeSession.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.order.PlaceOrderActivityTest;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** T12: today's closed trades on the Trade tab. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DayProfitAndLossFragmentTest {
    /**
     * The machine's zone, saved before the test changes it; TimeZone.setDefault is shared by the
     * whole JVM, so without the restore in restoreZone every later test class would run on GMT+8.
     */
    private TimeZone zone;

    @Before
    public void logIn() {
        // the app's users, like the server, are in China: "today" is the server's day
        zone = TimeZone.getDefault();
        // Set before the login, so that any dates the app reads or formats while logging in and
        // loading trades already use the server's offset.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        TradeSession.login(TradeSession.REAL, true);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Looks through the main screen's fragments for the TradeFragment, then through its child
     * fragments for a DayProfitAndLossFragment, and returns that page's list; it returns null
     * until the page exists with a view, and callers poll until then.
     */
    static RecyclerView dayList(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof TradeFragment)) continue;
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                // The pager can hold the page fragment before its view is created; that case is
                // skipped rather than dereferenced.
                if (page instanceof DayProfitAndLossFragment && page.getView() != null) {
                    return page.getView().findViewById(R.id.listview_history);
                }
            }
        }
        return null;
    }

    @Test
    public void aPositionClosedTodayIsListedWithItsProfit() throws Exception {
        // The false argument gives a sell, which is why the row is later expected to read 卖出 0.10.
        TradeInfoEntity.DataBean order = PlaceOrderActivityTest.placeSimple("GOLD", false, "0.1手");
        CloseOutSucActivity done = closeNow(order);
        // The success screen's intent carries the closed trade; its Profit and ClosePrice are the
        // expected values, so the test does not depend on the stub server's exact prices.
        TradeInfoEntity.DataBean closed = (TradeInfoEntity.DataBean) done.getIntent().getSerializableExtra("info");

        // 查看当日盈亏: the running main screen shows the Trade tab's day P/L page
        tap(done, R.id.btn_lossprofit);
        MainActivity main = TradeSession.backToMain(done, TradeSession.mainScreen);
        // After the new intent is handled, the Trade tab's pager must already show its
        // profit-and-loss page, before any row has loaded.
        assertEquals(TradeFragment.INDEX_PROFIT_LOSS, ((TradeFragment) main.currentFragment).mViewPager.getCurrentItem());
        // Polls the first row: while its detail block is hidden it clicks the header and returns
        // false so the next poll sees the result; it finishes only when the expanded row shows
        // this order's id.
        Waits.until("today's row of #" + order.OrderId, 5000, () -> {
            RecyclerView list = dayList(main);
            if (list == null || list.getChildCount() == 0) return false;
            View row = list.getChildAt(0);
            if (row.findViewById(R.id.ll_detail).getVisibility() != View.VISIBLE) {
                row.findViewById(R.id.ll_day_profit_and_loss).performClick();
                return false;
            }
            return order.OrderId.equals(((TextView) row.findViewById(R.id.tv_orderid)).getText().toString());
        });
        View row = dayList(main).getChildAt(0);
        assertEquals("伦敦金", ((TextView) row.findViewById(R.id.tv_symbol)).getText().toString());
        assertEquals("卖出 0.10", ((TextView) row.findViewById(R.id.tv_type_valume)).getText().toString());
        // A plus sign is added only for a positive profit, and the number is Java's own double
        // text: 12.5 gives "+12.5", -3.0 gives "-3.0", and 0.0 gives "0.0" with no sign.
        assertEquals((closed.Profit > 0 ? "+" : "") + closed.Profit,
                ((TextView) row.findViewById(R.id.tv_profit_and_loss)).getText().toString());
        // The close price is expected with two decimals; for example, 2000.5 gives "2000.50".
        assertEquals(String.format("%.2f", closed.ClosePrice), ((TextView) row.findViewById(R.id.tv_close_price)).getText().toString());
    }

    /**
     * The taller screen (h1600dp) lets both rows be laid out at once, since a RecyclerView has
     * child views only for the rows on screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void tappingAnotherRowClosesTheOpenOne() throws Exception {
        // One sell and then one buy are closed, so today has at least two rows.
        closeNow(PlaceOrderActivityTest.placeSimple("GOLD", false, "0.1手"));
        CloseOutSucActivity done = closeNow(PlaceOrderActivityTest.placeSimple("GOLD", true, "0.1手"));
        tap(done, R.id.btn_lossprofit);
        MainActivity main = TradeSession.backToMain(done, TradeSession.mainScreen);
        Waits.until("two rows of today", 5000, () -> dayList(main) != null && dayList(main).getChildCount() >= 2);
        RecyclerView list = dayList(main);
        tap(list.getChildAt(0).findViewById(R.id.ll_day_profit_and_loss));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ll_detail).getVisibility());
        // The rows act as an accordion: opening the second row hides the first row's detail block.
        tap(list.getChildAt(1).findViewById(R.id.ll_day_profit_and_loss));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ll_detail).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ll_detail).getVisibility());
    }

    /**
     * Opens the close screen for the order, taps its close button and builds the success screen
     * from the intent it sends, waiting up to 10 seconds for the server's reply.
     */
    private static CloseOutSucActivity closeNow(TradeInfoEntity.DataBean order) {
        CloseOutActivity close = CloseOutActivityTest.openClose(order);
        tap(close, R.id.tv_btn_close);
        return next(close, CloseOutSucActivity.class, 10000);
    }
}
