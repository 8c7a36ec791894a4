/*
 * Before each test, logs in the real account and opens the traded-lots search from the small
 * tools. The tests set the close and open date ranges through pick, then read the per-metal and
 * total lot fields. One test narrows the results with a close range and then adds an open range.
 * The other checks that a reversed range is refused and that reset clears it.
 */
package com.stone.secure.module.me.tool;

import static com.stone.secure.module.me.FundsSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.dialog.AutoDismissDialog;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** F8: lots traded in the chosen open and close date ranges (real account only). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchHandNumberActivityTest {

    private SearchHandNumberActivity search;

    @Before
    public void open() {
        login(true, REAL);
        SmallToolsActivity tools = Robolectric.buildActivity(SmallToolsActivity.class).setup().get();
        click(tools.findViewById(R.id.tv_trade_hand_num));
        search = awaitNext(tools, SearchHandNumberActivity.class);
        // Before any search the total shows a placeholder. Later checks use it to tell whether a
        // query has filled the total.
        assertEquals("-- 手", search.tvTotalHandNum.getText().toString());
    }

    @Test
    public void countsTheLotsClosedAndOpenedInTheRanges() {
        // closed 45 to 9 days ago: the seed's gold (1.5 lots) and silver (2 lots) trades
        pick(search.mTvStartDate, 45);
        pick(search.mTvEndDate, 9);
        click(search.mTvSearch);
        // 1.50 gold lots plus 2.00 silver lots give the 3.50 total waited for.
        Waits.until("lots", 5000, () -> search.tvTotalHandNum.getText().toString().equals("3.50 手"));
        assertEquals("1.50 手", search.tvGoldHandNum.getText().toString());
        assertEquals("2.00 手", search.tvSilverHandNum.getText().toString());
        assertEquals("0.00 手", search.tvPaHandNum.getText().toString());

        // and opened in the last 35 days: the silver one only
        pick(search.textStartDateOpen, 35);
        // The close range stays set, so both ranges apply and only the silver trade is left. The
        // total falls to 2.00 and gold to 0.00.
        pick(search.textEndDateOpen, 0);
        click(search.mTvSearch);
        Waits.until("lots", 5000, () -> search.tvTotalHandNum.getText().toString().equals("2.00 手"));
        assertEquals("0.00 手", search.tvGoldHandNum.getText().toString());
    }

    @Test
    public void refusesARangeEndingBeforeItStarts() {
        pick(search.mTvStartDate, 3);
        // The end date, 5 days ago, is earlier than the start, 3 days ago. The search is refused
        // and the total keeps its placeholder.
        pick(search.mTvEndDate, 5);
        click(search.mTvSearch);
        AutoDismissDialog dialog = (AutoDismissDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView()).contains("平仓查询的结束日期应不早于开始日期。"));
        assertEquals("-- 手", search.tvTotalHandNum.getText().toString());

        click(search.findViewById(R.id.tv_reset));
        assertEquals("", search.mTvStartDate.getText().toString());
        // After reset the start field is empty and the total is filled in again with no range
        // applied.
        Waits.until("all lots", 5000, () -> !search.tvTotalHandNum.getText().toString().startsWith("--"));
    }

    /** Picks the day so many days back in the date field's picker. */
    private void pick(TextView field, int daysAgo) {
        click(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // Calendar's month is zero-based, as is the month DatePickerDialog.updateDate takes, so it
        // is passed through unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // %tF formats the day as year-month-day, so the field must show the picked date in that
        // form.
        assertEquals(String.format("%tF", day), field.getText().toString());
    }
}
