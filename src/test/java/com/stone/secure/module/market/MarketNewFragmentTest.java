/*
 * Opens MainActivity on tab 1 after the guest login and selects the second group tab. It checks
 * that the group's list holds four symbols and that GOLD's bid and ask follow quotes changed on
 * the stub server. row searches only laid-out rows by their shown name, so checks that use it are
 * wrapped in waits that retry until the row appears.
 */
package com.stone.secure.module.market;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.net.socket.GuestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Q3: the Market tab lists a whitelist group's symbols, and their prices follow the ticks. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketNewFragmentTest {

    /** The row of the list whose name is the given text, or null. */
    static View row(RecyclerView list, String name) {
        // Only children currently laid out are searched; a row scrolled off screen gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_name);
            if (tv != null && name.equals(tv.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static MainActivity openMarketTab() {
        GuestLogin.await();
        // The "tag" extra of 1 opens the Market tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tag", 1);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void groupListShowsPricesThatFollowTheTicks() throws Exception {
        MainActivity activity = openMarketTab();
        // The TabLayout's first child holds the tab views, so index 1 is the second tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tablayout)).getChildAt(0);
        assertEquals("贵金属", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();

        RecyclerView list = activity.findViewById(R.id.recycle_market);
        // The adapter must hold four items and the GOLD row must be laid out.
        Waits.until("the metals", 10000, () -> list.getAdapter().getItemCount() == 4 && row(list, "伦敦金") != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The fl_selected section is hidden while a group list is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_selected).getVisibility());
        StubServer server = StubServer.shared();
        // Raises the bid by 1.23 over the server's current value, so 2000.00 becomes 2001.23 and
        // is expected to two decimals.
        double bid = server.bid("GOLD") + 1.23;
        server.setBid("GOLD", bid);
        String expected = String.format("%.2f", bid);
        Waits.until("GOLD at " + expected, 10000, () -> expected.equals(text(row(list, "伦敦金"), R.id.tv_price_bid)));
        // The ask column shows the server's ask for GOLD, to two decimals.
        assertEquals(String.format("%.2f", server.ask("GOLD")), text(row(list, "伦敦金"), R.id.tv_price_ask));
        // Scrolling to position 3 lays out the fourth row so row can find it.
        list.scrollToPosition(3);
        Waits.until("last row", 2000, () -> row(list, "白银/美元") != null);
    }
}
