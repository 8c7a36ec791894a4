/*
 * Checks the wind vane on the GOLD chart screen. MainActivity first saves the symbols that have a
 * wind vane into preferences, and only then does a KChartActivity for GOLD show the wind-vane
 * switch. Tapping the switch brings up a WindVaneFragment whose last row is BBI, and the BBI value
 * decides that row's verdict text. Tapping the row's find view starts BBIKChartActivity, which
 * must show the same verdict.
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
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.trade.BBIKChartActivity;
import com.stone.secure.net.socket.GuestLogin;
import com.stone.secure.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Q7: the wind vane sums up a symbol's signals; its BBI row opens the BBI chart. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WindVaneTest {

    @Test
    public void theWindVaneSumsUpTheSignalsAndOpensTheBbiChart() {
        GuestLogin.await();
        // MainActivity keeps the symbols that have a wind vane
        Robolectric.buildActivity(MainActivity.class).setup();
        // String.valueOf turns a missing value into the text "null", so the wait keeps polling
        // instead of throwing before the list is saved.
        Waits.until("the wind-vane symbols", 10000, () -> String.valueOf(new SPUtils("WindVane").getString("WindVaneList")).contains("GOLD"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KChartActivity.class)
                .putExtra("symbol", "GOLD").putExtra("category", "test");
        KChartActivity chart = Robolectric.buildActivity(KChartActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, chart.checkbox_wind_vane_layout.getVisibility());

        chart.checkbox_wind_vane_layout.performClick();
        // Requires the fragment swap and more than one row, so the BBI row is present along with
        // other rows.
        Waits.until("the wind vane", 10000, () -> KChartActivityTest.page(chart) instanceof WindVaneFragment
                && ((WindVaneFragment) KChartActivityTest.page(chart)).recyclerView.getAdapter().getItemCount() > 1);
        RecyclerView rows = ((WindVaneFragment) KChartActivityTest.page(chart)).recyclerView;
        // the BBI row closes the list
        int last = rows.getAdapter().getItemCount() - 1;
        // The last row may lie off screen, where it has no view holder, so the list is scrolled to
        // it and the test waits for it to be laid out.
        rows.scrollToPosition(last);
        Waits.until("the BBI row", 5000, () -> rows.findViewHolderForAdapterPosition(last) != null);
        View bbi = rows.findViewHolderForAdapterPosition(last).itemView;
        double value = Double.parseDouble(((TextView) bbi.findViewById(R.id.tv_value)).getText().toString());
        String verdict = ((TextView) bbi.findViewById(R.id.tv_null_more)).getText().toString();
        // Above 74.8 the verdict must be 看空, below 35.2 it must be 看多, and otherwise 中性. For
        // example, a value of 80 expects 看空 and a value of 50 expects 中性.
        assertEquals(value > 74.8 ? "看空" : value < 35.2 ? "看多" : "中性", verdict);

        bbi.findViewById(R.id.tv_find).performClick();
        Intent next = shadowOf(chart).getNextStartedActivity();
        assertEquals(BBIKChartActivity.class.getName(), next.getComponent().getClassName());
        BBIKChartActivity bbiChart = Robolectric.buildActivity(BBIKChartActivity.class, next).setup().get();
        // A non-empty BBI value shows that the chart's data has arrived, so the conclusion is
        // compared only after it appears.
        Waits.until("the BBI value", 10000, () -> bbiChart.xsbbi_tv.length() > 0);
        assertEquals(verdict, bbiChart.tv_conclusion.getText().toString());
        assertTrue(bbiChart.varieties_tv.getText().length() > 0);
    }
}
