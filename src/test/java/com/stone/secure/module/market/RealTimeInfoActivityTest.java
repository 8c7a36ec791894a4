/*
 * Drives the real-time info screen against the stub server. After the guest login it waits for the
 * trade list to fill and checks the first row's formats. Then it moves the stub server's SILVER
 * bid and waits for the SILVER card to show it. Finally it taps the GOLD card and checks the chart
 * intent that tap starts. The text helper reads one TextView under a root view.
 */
package com.stone.secure.module.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.net.socket.GuestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Q9: the real-time trades and the GOLD and SILVER cards, which follow the quotes. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RealTimeInfoActivityTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tradesRefreshAndCardsFollowTheQuotes() throws Exception {
        GuestLogin.await();
        RealTimeInfoActivity activity = Robolectric.buildActivity(RealTimeInfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle);
        // Waits for the adapter count and for a laid-out child, since getChildAt(0) below needs a
        // bound row view and not only the data.
        Waits.until("six trades", 10000, () -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        // The account shows as digits, a run of asterisks, then digits, for example "81***01".
        assertTrue(text(first, R.id.tv_account).matches("\\d+\\*+\\d+"));
        // The volume is the buy or sell label followed by a number with exactly two decimals, for
        // example "买入1.50".
        assertTrue(text(first, R.id.tv_volum).matches("(买入|卖出)\\d+\\.\\d\\d"));
        assertTrue(text(first, R.id.tv_type).matches("建仓|平仓"));

        StubServer server = StubServer.shared();
        // Adding 0.111 changes the bid at the third decimal, so the card has to change to match
        // it.
        double bid = server.bid("SILVER") + 0.111;
        server.setBid("SILVER", bid);
        // The expected text is the bid rounded to three decimals and printed back as a double,
        // which drops trailing zeros: 18.4561 gives "18.456", while 18.4501 gives "18.450" and
        // then "18.45".
        String expected = String.valueOf(Double.parseDouble(String.format("%.3f", bid)));
        Waits.until("SILVER card at " + expected, 5000, () -> expected.equals(text(activity.getWindow().getDecorView(), R.id.tv_silver_price)));

        activity.findViewById(R.id.rl_gold).performClick();
        // Robolectric records the started intent instead of launching it, so the test reads it
        // back to check the target, the symbol and the mode.
        Intent chart = shadowOf(activity).getNextStartedActivity();
        assertEquals(KChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("GOLD", chart.getStringExtra("symbol"));
        assertEquals(KChartActivity.MODE_CHART, chart.getIntExtra("mode", -1));
    }
}
