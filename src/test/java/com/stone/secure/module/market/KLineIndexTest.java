/*
 * Covers the chart's indicator controls in KChartActivity and IndexSelectParamsActivity. The first
 * test waits for GOLD quotes and opens the day chart. It picks MA in the main-indicator dialog and
 * taps the chart to move the sub chart to BIAS. It then edits MA parameters on the settings screen
 * while the chart is paused, and checks the header after resume. The second test opens the
 * settings screen alone and types a CCI value one digit at a time. Header texts are read from the
 * window's decor view.
 */
package com.stone.secure.module.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.SymbolManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Q6: the chart's indicators are chosen in the dialog, cycled by a tap, and their parameters edited. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KLineIndexTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The grid item of the dialog with the given text. */
    static View item(RecyclerView grid, String name) {
        // Only children currently laid out are searched, so the grid must be laid out before this
        // is called; a missing item fails the test.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(text(grid.getChildAt(i), R.id.item_text))) return grid.getChildAt(i);
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void chooseCycleAndEditIndicators() {
        // GOLD must have a quote before the chart opens, allowing up to 20 seconds.
        Waits.until("quotes", 20000, () -> SymbolManager.instance().getQuote("GOLD") != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KChartActivity.class)
                .putExtra("symbol", "GOLD").putExtra("category", "test");
        ActivityController<KChartActivity> controller = Robolectric.buildActivity(KChartActivity.class, intent).setup();
        KChartActivity chart = controller.get();
        chart.findViewById(R.id.checkbox_day).performClick();
        // The day chart is ready once its content is visible and the main indicator header shows
        // values, which contain a colon.
        Waits.until("the day chart", 10000, () -> chart.findViewById(R.id.fl_content) != null
                && chart.findViewById(R.id.fl_content).getVisibility() == View.VISIBLE
                && text(chart.getWindow().getDecorView(), R.id.tv_index_main).contains(":"));

        // the main-chart indicator from the dialog
        chart.findViewById(R.id.bt_index_main).performClick();
        // The latest dialog is the one the button just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView mains = dialog.findViewById(R.id.recycle_zhu);
        // All five items must be laid out before item can find one.
        Waits.until("dialog laid out", 5000, () -> mains.getChildCount() == 5);
        item(mains, "MA").performClick();
        dialog.findViewById(R.id.ivClose).performClick();
        // The header lists MA's periods and then the MA5 value.
        Waits.until("MA header", 5000, () -> text(chart.getWindow().getDecorView(), R.id.tv_index_main).startsWith("(5,10,20,30,60) MA5:"));
        assertEquals("MA", text(chart.getWindow().getDecorView(), R.id.bt_index_main));

        // a tap on the chart moves the sub chart to the next indicator
        View kline = chart.findViewById(R.id.klineview);
        // The down and up share a point and are 50 ms apart, which makes a tap. Uptime gives the
        // events a current timestamp.
        long t = SystemClock.uptimeMillis();
        kline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        kline.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // After the tap, the sub chart shows BIAS.
        Waits.until("BIAS", 5000, () -> "BIAS".equals(text(chart.getWindow().getDecorView(), R.id.bt_index_assistant)));
        assertTrue(text(chart.getWindow().getDecorView(), R.id.tv_index_assistant).startsWith("(6,12,24) BIAS6:"));

        // a parameter edited on the settings screen reaches the header
        chart.findViewById(R.id.iv_seting_tab).performClick();
        Intent next = shadowOf(chart).getNextStartedActivity();
        // The chart is paused as if the settings screen covered it, so resume below runs its
        // onResume.
        controller.pause();
        IndexSelectParamsActivity params = Robolectric.buildActivity(IndexSelectParamsActivity.class, next).setup().get();
        RecyclerView names = params.findViewById(R.id.rv_list);
        // Clicks the MA entry among the laid-out rows of the index list.
        for (int i = 0; i < names.getChildCount(); i++) {
            if ("MA".equals(text(names.getChildAt(i), R.id.item_text_param))) names.getChildAt(i).performClick();
        }
        RecyclerView rows = params.findViewById(R.id.params_contanier);
        // MA has five parameter rows, and the first is titled MA1.
        Waits.until("MA rows", 5000, () -> rows.getChildCount() == 5 && "MA1".equals(text(rows.getChildAt(0), R.id.tv_title)));
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_progress)).setText("7");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_progress)).setText("999");
        params.findViewById(R.id.bt_save).performClick();
        // out of range is clamped to the parameter's maximum
        assertEquals("250", text(rows.getChildAt(1), R.id.et_progress));
        // The settings screen is finished before the chart resumes.
        params.finish();

        controller.resume();
        // The new header takes 7 and 250 while the other three periods keep their values.
        Waits.until("new MA header", 5000, () -> text(chart.getWindow().getDecorView(), R.id.tv_index_main).startsWith("(7,250,20,30,60) MA7:"));
    }

    @Test
    public void aParameterTypedDigitByDigitIsKeptBelowTheMinimum() {
        // Built with no intent, so the screen opens on its default state.
        IndexSelectParamsActivity params = Robolectric.buildActivity(IndexSelectParamsActivity.class).setup().get();
        RecyclerView names = params.findViewById(R.id.rv_list);
        Waits.until("the index list", 5000, () -> names.getChildCount() > 1);
        for (int i = 0; i < names.getChildCount(); i++) {
            if ("CCI".equals(text(names.getChildAt(i), R.id.item_text_param))) names.getChildAt(i).performClick();
        }
        RecyclerView rows = params.findViewById(R.id.params_contanier);
        // CCI has a single row, N, whose minimum is 2.
        Waits.until("CCI row", 5000, () -> rows.getChildCount() == 1 && "N".equals(text(rows.getChildAt(0), R.id.tv_title))
                && "2".equals(text(rows.getChildAt(0), R.id.tv_min)));
        // N runs from 2 to 100: on the way to 15 the box holds "1", below the minimum
        EditText n = rows.getChildAt(0).findViewById(R.id.et_progress);
        // Clearing and then appending one digit at a time mimics typing. If the "1" were raised to
        // the minimum of 2, the next digit would give "25" rather than "15".
        n.setText("");
        n.append("1");
        n.append("5");
        assertEquals("15", n.getText().toString());
        params.finish();
    }
}
