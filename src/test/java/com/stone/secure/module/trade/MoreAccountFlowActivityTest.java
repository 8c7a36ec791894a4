/*
 * Tests of the 历史盈亏 and 资金流水 screens, both reached from the 更多 list on the Trade tab. open taps
 * 更多, finds the entry's text in the ListView and clicks its row through the list, then builds the
 * screen and waits until its first page has loaded. The default time zone is UTC during each test
 * and restored afterwards, so the date ranges are tested on a machine whose clock is behind the
 * server's. The tests pick a range tab and then read the screen's texts, with TradeSession.find
 * and texts, until the expected trades or the deposit appear.
 */
package com.stone.secure.module.trade;

import static com.stone.secure.module.trade.TradeSession.find;
import static com.stone.secure.module.trade.TradeSession.next;
import static com.stone.secure.module.trade.TradeSession.tap;
import static com.stone.secure.module.trade.TradeSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.order.PlaceOrderActivityTest;

import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** T13 and T14: closed-trade history and the money flow, from the 更多 page of the Trade tab. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MoreAccountFlowActivityTest {
    /**
     * The machine's zone, saved before each test and restored after it, so that UTC does not leak
     * into other test classes.
     */
    private TimeZone zone;

    @Before
    public void logIn() {
        // a machine clock behind the server's (GMT+8)
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        TradeSession.login(TradeSession.REAL, true);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Trade tab → 更多 → the given entry. */
    static MoreAccountFlowActivity open(String entry) {
        MainActivity main = TradeSession.openTradeTab();
        tap(main, "更多");
        Waits.until("the 更多 list", 5000, () -> find(main.getWindow().getDecorView(), entry) != null);
        TextView item = find(main.getWindow().getDecorView(), entry);
        // The entry's TextView is taken to sit two parents below the ListView, inside its row
        // layout.
        ListView list = (ListView) item.getParent().getParent();
        int position = list.getPositionForView(item);
        // The click goes through performItemClick because the entries respond to the list's item
        // click, not to a click on the text. getChildAt takes a visible-child index, which matches
        // the adapter position while the list is at its top.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        MoreAccountFlowActivity screen = next(main, MoreAccountFlowActivity.class, 5000);
        // the first page (当日) loaded before another tab is chosen
        Waits.until("the day's page", 10000, () -> screen.findViewById(R.id.ll_total).getVisibility() == View.VISIBLE
                || screen.findViewById(R.id.layout_no_history).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void theWeekListsTheTradesClosedInItAndOneOpensItsDetails() {
        // Closes a GOLD sell now, so the week holds a trade of today besides the seed trades.
        CloseOutActivity close = CloseOutActivityTest.openClose(PlaceOrderActivityTest.placeSimple("GOLD", false, "0.1手"));
        tap(close, R.id.tv_btn_close);
        next(close, CloseOutSucActivity.class, 10000);
        MoreAccountFlowActivity history = open("历史盈亏");
        tap(history, "最近一周");
        // seed: GOLD buy 0.1 closed 3 days ago (+85.00), EURUSD sell 1 lot 5 days ago (+250.00); and
        // the GOLD sell just closed
        Waits.until("the week's trades", 10000, () -> find(history.getWindow().getDecorView(), "欧元/美元") != null
                && find(history.getWindow().getDecorView(), "伦敦金") != null
                && find(history.getWindow().getDecorView(), "卖出 0.10") != null);
        List<String> texts = texts(history.getWindow().getDecorView());
        assertTrue(texts.contains("250.00"));
        assertTrue(texts.contains("85.00"));
        assertTrue(texts.contains("总手数："));
        // No 伦敦银 trade may appear in the week's list.
        assertTrue(!texts.contains("伦敦银"));

        // Tapping the EURUSD row opens its closing details.
        tap(find(history.getWindow().getDecorView(), "欧元/美元"));
        ClosingDetailsActivity details = next(history, ClosingDetailsActivity.class, 5000);
        List<String> rows = texts(details.getWindow().getDecorView());
        // On the details screen each value is the text that follows its label, in screen order.
        // Here the list's "250.00" shows as "250.0" and a volume of one lot as "1.0".
        assertEquals("1.0", rows.get(rows.indexOf("交易量(手)") + 1));
        assertEquals("1.08910", rows.get(rows.indexOf("开仓价格") + 1));
        assertEquals("1.08660", rows.get(rows.indexOf("平仓价格") + 1));
        assertEquals("250.0", rows.get(rows.indexOf("盈亏($)") + 1));
    }

    @Test
    public void theMoneyFlowShowsTheDepositAndTheTotals() {
        MoreAccountFlowActivity flow = open("资金流水");
        // Switches to the three-month range, which takes in the seed deposit.
        tap(flow, "最近三月");
        // the seed deposit: 10000 less what the seed trades earned (85 + 250 − 140)
        Waits.until("the deposit", 10000, () -> find(flow.getWindow().getDecorView(), "$+9805.00") != null);
        View root = flow.getWindow().getDecorView();
        assertNotNull(find(root, "存款"));
        assertNotNull(find(root, "总收入："));
        assertNotNull(find(root, "总支出："));
    }
}
