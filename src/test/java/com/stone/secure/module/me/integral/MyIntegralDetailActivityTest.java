/*
 * Tests the points history of account 81000011. The default range shows only today's records, and
 * reset lifts that limit. A type chosen from a popup list and applied with query narrows the rows.
 * The spent tab shows negative amounts, a pull-up past the last page keeps the rows, and a start
 * date after the end date is refused with a toast. Filters set by taps take effect on query or
 * reset, and each test signs in itself.
 */
package com.stone.secure.module.me.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.me.Screens;
import com.stone.secure.module.me.SignIn;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** R4: the points history, its tabs and filters (real account 81000011). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MyIntegralDetailActivityTest {

    @Test
    public void showsTodayThenFiltersByTypeAndSwitchesToSpent() {
        SignIn.as(true, "81000011");
        MyIntegralDetailActivity history = Robolectric.buildActivity(MyIntegralDetailActivity.class).setup().get();
        // the default range is today: yesterday's deposit reward is not in it
        Screens.waitText(history, "完成一笔交易");
        assertFalse(Screens.texts(history).contains("首次入金"));

        // After reset, the list is no longer limited to today, so the older "客户经理补发" record
        // appears.
        Screens.tap(history, R.id.tv_reset);
        Screens.waitText(history, "客户经理补发");

        // 核心行为 (type 1) only
        Screens.tap(history, R.id.tv_select_type);
        // The type picker is a popup window whose content is a ListView; the latest popup is the
        // one the tap just opened.
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 1 with id 1 selects type 1.
        types.performItemClick(null, 1, 1);
        assertEquals("核心行为", ((TextView) history.findViewById(R.id.tv_select_type)).getText().toString());
        Screens.tap(history, R.id.tv_query);
        // Waits for a row outside type 1 to disappear, which shows that the filtered answer has
        // replaced the list.
        Waits.until("the type-1 rows", 10000, () -> !Screens.texts(history).contains("客户经理补发"));
        List<String> rows = Screens.texts(history);
        assertTrue(rows.contains("首次入金"));
        assertFalse(rows.contains("非核心行为"));

        // spent points carry a minus sign and the type filter starts over
        Screens.tap(history, R.id.rb_use_integral);
        Screens.tap(history, R.id.tv_reset);
        // "-30" is one spent amount; the "RM手动扣除" record confirms the spent list loaded.
        Screens.waitText(history, "-30");
        assertTrue(Screens.texts(history).contains("RM手动扣除"));
    }

    @Test
    public void aLoadMorePastTheLastPageKeepsTheRows() {
        SignIn.as(true, "81000011");
        MyIntegralDetailActivity history = Robolectric.buildActivity(MyIntegralDetailActivity.class).setup().get();
        Screens.tap(history, R.id.tv_reset);
        Screens.waitText(history, "客户经理补发");

        // all records fit one page: pulling up asks for an empty second page
        View pull = history.findViewById(R.id.refreshLayout);
        View rows = history.findViewById(R.id.rl_integral);
        // All events share the down time t, and each event's time is 50 ms after the one before.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=500, moves up through 300 to 100 and lifts there, a 400-pixel
        // upward drag.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 100, 0));
        // While the load-more runs, the list is shifted up, so its translationY is negative.
        assertTrue(rows.getTranslationY() < 0);
        // The list returns to 0 once the empty second page is answered; the first page's rows are
        // still listed.
        Waits.until("the load-more answered", 10000, () -> rows.getTranslationY() == 0);
        assertTrue(Screens.texts(history).contains("客户经理补发"));
    }

    @Test
    public void refusesAStartDateAfterTheEndDate() {
        SignIn.as(true, "81000011");
        MyIntegralDetailActivity history = Robolectric.buildActivity(MyIntegralDetailActivity.class).setup().get();
        ((TextView) history.findViewById(R.id.tv_startDate)).setText("2026-03-10");
        ((TextView) history.findViewById(R.id.tv_endDate)).setText("2026-03-09");
        Screens.tap(history, R.id.tv_query);
        // The toast is already there right after the tap, so the dates are compared on the phone.
        assertEquals("查询的结束日期应不早于开始日期", ShadowToast.getTextOfLatestToast());
    }
}
