/*
 * Tests of the contract rules screen for GOLD, opened the way a user reaches it: the chart
 * screen's look-more button starts RulesActivity. rows reads each row's label and shown value into
 * an ordered map. The test reads the rows first as a guest, then after a demo socket login
 * completed through LoginHelper, and it logs out in a finally block so the logged-in state does
 * not carry over. The tall screen qualifier lets all sixteen rows be laid out at once.
 */
package com.stone.secure.module.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.bean.socket.LoginSendEntity;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.SocketSendEvent;
import com.stone.secure.net.socket.SocketManager;
import com.stone.secure.module.market.KChartActivity;
import com.stone.secure.net.socket.GuestLogin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Q8: a symbol's contract rules, reached from its chart; a guest sees the labels only. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
public class RulesActivityTest {

    /** Label → value of the rows on screen. */
    static Map<String, String> rows(RulesActivity activity) {
        // Only rows laid out as children are read. A value that is not shown maps to null, and a
        // repeated label keeps the last row's value.
        RecyclerView list = activity.findViewById(R.id.listview_rules);
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView value = row.findViewById(R.id.tv_value);
            rows.put(((TextView) row.findViewById(R.id.tv_key)).getText().toString(),
                    value.isShown() ? value.getText().toString() : null);
        }
        return rows;
    }

    static RulesActivity openFromChart(String symbol) {
        // Builds the chart screen with the symbol as its "symbol" extra, clicks look-more, and
        // builds RulesActivity from the intent that click started.
        KChartActivity chart = Robolectric.buildActivity(KChartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KChartActivity.class).putExtra("symbol", symbol)).setup().get();
        chart.findViewById(R.id.btn_look_more).performClick();
        Intent next = shadowOf(chart).getNextStartedActivity();
        return Robolectric.buildActivity(RulesActivity.class, next).setup().get();
    }

    @Test
    public void rulesOfGoldForAGuestAndForAnAccount() {
        // As a guest the value views are shown but empty, so 交易品种 maps to "" rather than null.
        GuestLogin.await();
        Map<String, String> guest = rows(openFromChart("GOLD"));
        assertEquals(16, guest.size());
        assertEquals("", guest.get("交易品种"));

        // the demo account's socket login, completed as the login helper completes it
        SocketManager.getInstance().login(LoginSendEntity.JsonString("52000001", "abc12345"), SocketSendEvent.TYPE_DEMO);
        Waits.until("socket login", 20000, () -> UserManager.instance().getSocketInfo() != null
                && "52000001".equals(UserManager.instance().getSocketInfo().Data.Login) && SymbolManager.instance().getSymbol("GOLD") != null);
        // Completes the login as the login helper would. The finally block logs out even if
        // reading the rules fails, so later tests do not start logged in.
        LoginHelper.socketLoginSuccess("", "abc12345", false, "52000001", "", false, 0);
        Map<String, String> user;
        try {
            user = rows(openFromChart("GOLD"));
        } finally {
            LoginHelper.logoutAndExit();
        }
        assertEquals("伦敦金", user.get("交易品种"));
        assertEquals("100", user.get("合约单位"));
        assertEquals("2", user.get("报价小数位"));
        assertEquals("0.01手~50.00手", user.get("单笔交易手数"));
        // These expected values are the GOLD contract as the stub server sends it to the demo
        // account.
        assertEquals("1000.00美元/手", user.get("初始保证金"));
        assertEquals("500.00美元/手", user.get("锁仓保证金"));
        assertEquals("-2.10% / -3.50%", user.get("库存费(买/卖)"));
        assertEquals("周三", user.get("三天利息日"));
    }
}
