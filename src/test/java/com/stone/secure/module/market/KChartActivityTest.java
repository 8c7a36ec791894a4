/*
 * Opens KChartActivity for GOLD after the guest login. It waits for the time-share fragment's
 * minute candles, checks the header against ticks set on the stub server, and switches to the day
 * period. It then opens KChartLandActivity, picks H4 there, and hands its result back, expecting
 * the portrait chart to reload with four-hour candles. Candles come from the shown fragment's
 * private mData field, read by reflection. The period is recognised by the spacing between
 * candles.
 */
package com.stone.secure.module.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.net.socket.GuestLogin;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** Q5: a symbol's chart opens on the time-share; switching the period, here or in landscape, reloads the candles. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KChartActivityTest {

    @SuppressWarnings("unchecked")
    static List<KCandleObj> candles(Fragment fragment) {
        try {
            // getDeclaredField sees only fields of the fragment's own class. The list may still be
            // null before data arrives, and a lookup failure is turned into an AssertionError.
            Field f = fragment.getClass().getDeclaredField("mData");
            f.setAccessible(true);
            return (List<KCandleObj>) f.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Fragment page(KChartActivity activity) {
        // The fragment in the drawerlayout container is the page currently on show.
        return activity.getSupportFragmentManager().findFragmentById(R.id.drawerlayout);
    }

    /** Waits for the K-line page with candles this far apart. */
    static void waitForCandles(KChartActivity activity, long step) {
        Waits.until("candles " + step + " ms apart", 10000, () -> {
            Fragment f = page(activity);
            // Keep waiting until a KLineFragment holds at least 100 candles.
            if (!(f instanceof KLineFragment) || candles(f) == null || candles(f).size() < 100) return false;
            List<KCandleObj> c = candles(f);
            // The spacing is taken between the third- and second-to-last candles, leaving the last
            // one out. For day candles it is 86,400,000 ms.
            return c.get(c.size() - 2).getTimemillis() - c.get(c.size() - 3).getTimemillis() == step;
        });
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithCandlesAndPeriodSwitchReloads() throws Exception {
        GuestLogin.await();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KChartActivity.class)
                .putExtra("symbol", "GOLD").putExtra("category", "test");
        KChartActivity activity = Robolectric.buildActivity(KChartActivity.class, intent).setup().get();

        // time-share: the last day of minute candles
        Waits.until("time-share candles", 10000, () -> page(activity) instanceof KminuteFragment
                && candles(page(activity)) != null && candles(page(activity)).size() > 60);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_bottom).getVisibility());
        List<KCandleObj> minutes = candles(page(activity));
        // The minute candles span at most one day, 86,400,000 ms, from first to last.
        assertTrue(minutes.get(minutes.size() - 1).getTimemillis() - minutes.get(0).getTimemillis() <= 24 * 3600 * 1000L);

        // the header follows the ticks: change and percent against the previous close
        StubServer server = StubServer.shared();
        double close = SymbolManager.instance().getSymbol("GOLD").Close;
        server.setBid("GOLD", close + 2.33);
        // The bid is set to the previous close plus 2.33, and the header shows it to two decimals.
        Waits.until("header price", 5000, () -> String.format("%.2f", close + 2.33).equals(text(activity, R.id.tv_sell_bid)));
        // The change and its percent of the close are separated by three spaces. With a close of
        // 2000, the percent is 2.33 / 2000 × 100, which shows as 0.12.
        assertEquals("+2.33   " + String.format("%.2f", 2.33 / close * 100) + "%", text(activity, R.id.tv_updown));

        activity.findViewById(R.id.checkbox_day).performClick();
        waitForCandles(activity, 24 * 3600 * 1000L);
        assertTrue(activity.checkboxDay.isSelected());

        // landscape: choose H4 there, and the portrait chart follows on return
        activity.findViewById(R.id.iv_show_land_layout).performClick();
        // The landscape screen is started for a result, and its tab extra carries 1440 while the
        // day period is selected.
        ShadowActivity.IntentForResult land = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1440, land.intent.getIntExtra("tab", -1));
        KChartLandActivity landscape = Robolectric.buildActivity(KChartLandActivity.class, land.intent).setup().get();
        landscape.findViewById(R.id.checkbox_h4).performClick();
        landscape.findViewById(R.id.btn_close).performClick();
        assertTrue(landscape.isFinishing());
        // receiveResult hands the landscape activity's result intent to the portrait activity, as
        // onActivityResult would.
        shadowOf(activity).receiveResult(land.intent, Activity.RESULT_OK, shadowOf(landscape).getResultIntent());
        // Four-hour candles are 14,400,000 ms apart.
        waitForCandles(activity, 4 * 3600 * 1000L);
        // The H1 checkbox now reads H4 and is selected.
        assertEquals("H4", text(activity, R.id.checkbox_h1));
        assertTrue(activity.checkboxH1.isSelected());
    }
}
