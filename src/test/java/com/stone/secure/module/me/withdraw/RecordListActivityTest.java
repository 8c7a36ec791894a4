/*
 * Signs in the real account and opens the record list on a chosen tab through a blank caller
 * activity. The tests drive its date-range tabs and its deposit/withdrawal switch. tap waits for
 * the refresh layout to be idle before each tap. awaitRow and rows read whichever list the deposit
 * button selects and match rows by their text.
 */
package com.stone.secure.module.me.withdraw;

import static com.stone.secure.module.me.FundsSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.home.adapter.HomeViewHolder;
import com.stone.secure.module.me.withdraw.adapter.DepositRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** F3: deposit and withdrawal records by date range, their labels, and revoking a withdrawal. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class RecordListActivityTest {

    @Before
    public void logIn() {
        login(true, REAL);
    }

    @Test
    public void revokesAWithdrawalInProgressAndItsStatusChanges() {
        RecordListActivity records = open(1);
        // Range tab 1 must list the $1500 withdrawal that is in progress.
        tap(records, range(records, 1));
        View row = awaitRow(records, "$1500.0");
        assertTrue(text(row).contains("处理中"));
        // The row is tapped before its revoke button is used. The range test uses the same order
        // when it checks whether that button is shown.
        click(row);
        click(row.findViewById(R.id.tv_revocation));
        XsjyNewDialog ask = (XsjyNewDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认撤销本次出金申请？", ask.tvContent.getText().toString());
        click(ask.tvRight);
        // awaitRow is called again inside the wait because the list may rebind its rows after the
        // revoke, so the earlier row view may no longer show that record.
        Waits.until("revoked", 5000, () -> text(awaitRow(records, "$1500.0")).contains("已撤销"));
        assertFalse(awaitRow(records, "$1500.0").findViewById(R.id.tv_revocation).isShown());
    }

    @Test
    public void eachRangeListsItsRecordsWithTheirLabels() {
        RecordListActivity records = open(0);
        tap(records, range(records, 2));
        awaitRow(records, "+$5000.0");
        List<String> month = rows(records);
        // The month range holds exactly two deposits, in this order of labels. The list's text
        // goes into the failure message.
        assertEquals(month.toString(), 2, month.size());
        assertTrue(month.get(0), month.get(0).startsWith("网银支付"));
        assertTrue(month.get(1), month.get(1).startsWith("网上存款"));
        TextView paid = records.rvDepositRecord.getChildAt(0).findViewById(R.id.tv_depositNum);
        // The first deposit, which is paid, is drawn in green.
        assertEquals(ContextCompat.getColor(records, R.color.green), paid.getCurrentTextColor());

        tap(records, range(records, 0));
        // Today's range has no deposits. rows keeps only children that show a $ amount, so it
        // becomes empty.
        Waits.until("no deposit today", 5000, () -> rows(records).isEmpty());

        tap(records, range(records, 3));
        awaitRow(records, "+$1000.0");
        assertEquals(4, rows(records).size());
        // In the three-month range the third row is the unpaid $2000 deposit, which must not be
        // green.
        TextView unpaid = records.rvDepositRecord.getChildAt(2).findViewById(R.id.tv_depositNum);
        assertEquals("+$2000.0", unpaid.getText().toString());
        assertFalse(ContextCompat.getColor(records, R.color.green) == unpaid.getCurrentTextColor());

        tap(records, records.rbWithdrawal);
        tap(records, range(records, 3));
        awaitRow(records, "$150.0");
        String all = rows(records).toString();
        assertTrue(all, all.contains("$800.0 | 成功") && all.contains("$300.0 | 失败") && all.contains("$150.0 | 退回交易系统"));
        for (int i = 0; i < records.rvWithdrawalRecord.getChildCount(); i++) {
            View r = records.rvWithdrawalRecord.getChildAt(i);
            click(r);
            // For each withdrawal, the revoke button shows after the row is tapped exactly when
            // the row's text says 处理中.
            assertEquals(text(r), text(r).contains("处理中"), r.findViewById(R.id.tv_revocation).isShown());
        }
    }

    @Test
    public void aReusedDepositRowIsGreenOnlyForAPaidDeposit() {
        RecordListActivity records = open(0);
        tap(records, range(records, 3));
        awaitRow(records, "+$1000.0");
        // the row of the paid $3000 is reused for the unpaid $2000
        RecyclerView.ViewHolder row = records.rvDepositRecord.findViewHolderForAdapterPosition(0);
        ((DepositRecordAdapter) records.rvDepositRecord.getAdapter()).bindViewHolder((HomeViewHolder) row, 2);
        // Binding position 2 into the holder that showed position 0 checks that the adapter sets
        // the colour again instead of keeping the earlier green.
        TextView amount = row.itemView.findViewById(R.id.tv_depositNum);
        assertEquals("+$2000.0", amount.getText().toString());
        assertFalse(ContextCompat.getColor(records, R.color.green) == amount.getCurrentTextColor());
    }

    private static RecordListActivity open(int tab) {
        // A blank activity acts as the caller, so startRecordActivity runs as it does in the app
        // and next picks up the activity it started.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RecordListActivity.startRecordActivity(caller, tab);
        return next(caller, RecordListActivity.class);
    }

    /** Taps a tab (0 当日 … 3 最近三月) or the other list once the list has settled: a tap while it refreshes loads nothing. */
    private static void tap(RecordListActivity records, View tab) {
        // The field is cast to Object so String.valueOf takes its Object overload and turns the
        // field's value, whatever its type, into a string.
        Waits.until("the list to settle", 5000, () -> "None".equals(String.valueOf((Object) ReflectionHelpers.getField(records.refreshLayout, "mState"))));
        click(tab);
    }

    private static View range(RecordListActivity records, int index) {
        // The tab layout's first child holds the tab views, so index counts the tabs from the
        // left.
        return ((ViewGroup) records.tablayout.getChildAt(0)).getChildAt(index);
    }

    private static View awaitRow(RecordListActivity records, String text) {
        View[] found = new View[1];
        Waits.until("row " + text, 5000, () -> {
            // The list is chosen again in every poll, so a switch between deposits and withdrawals
            // is followed.
            ViewGroup list = records.rbDeposit.isChecked() ? records.rvDepositRecord : records.rvWithdrawalRecord;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static List<String> rows(RecordListActivity records) {
        ViewGroup list = records.rbDeposit.isChecked() ? records.rvDepositRecord : records.rvWithdrawalRecord;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a $ in their text are left out.
            if (text(list.getChildAt(i)).contains("$")) rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }
}
