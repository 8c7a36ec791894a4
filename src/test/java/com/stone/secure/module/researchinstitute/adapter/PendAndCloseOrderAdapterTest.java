/*
 * Renders single rows of PendAndCloseOrderAdapter in a bare activity and reads their text views.
 * item builds one GOLD order in which only the command, take profit and stop loss vary. row hosts
 * it in a RecyclerView with a block type set before the adapter is attached. The block type
 * decides whether a row shows the pending entry or the close.
 */
package com.stone.secure.module.researchinstitute.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.researchinstitute.adapter.mulititem.RealTimeItem;
import com.stone.secure.module.researchinstitute.adapter.mulititem.RealTimeStrategyDataItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** T18: the research institute's blocks of pending and closed orders. */
@RunWith(AppTestRunner.class)
public class PendAndCloseOrderAdapterTest {

    /**
     * A take profit or stop loss of 0 is shown as "未设置".
     */
    static RealTimeItem item(int command, double takeProfit, double stopLoss) {
        RealTimeItem item = new RealTimeItem();
        item.setSymbol("GOLD");
        item.setCommand(command);
        item.setLot(0.5);
        item.setOpenTime("2026-01-05 10:00");
        item.setOpenPrice(1990.5);
        item.setCloseTime("2026-01-05 12:00");
        item.setClosePrice(2001.0);
        item.setTakeProfit(takeProfit);
        item.setStopLoss(stopLoss);
        return item;
    }

    static View row(int blockType, RealTimeItem item) {
        // A plain Activity is enough to host the list, since only the adapter's rows are checked.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        PendAndCloseOrderAdapter adapter = new PendAndCloseOrderAdapter(Arrays.asList(item));
        // The block type is set before the adapter is attached, so the first bind already uses it.
        adapter.setBlockType(blockType);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The row exists only after layout, hence the wait for a child view.
        Waits.until("the row", 2000, () -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aPendingBlockShowsTheOrderTypeAndItsEntry() {
        // Command 2 in a pending block is shown as "买入限价". The zero stop loss shows as "未设置".
        View row = row(RealTimeStrategyDataItem.ITEM_TYPE_PENDING_ORDER, item(2, 2010.0, 0));
        assertEquals("伦敦金", text(row, R.id.tv_type_name));
        assertEquals("买入限价", text(row, R.id.tv_tag));
        assertEquals("2026-01-05 10:00", text(row, R.id.tv_time));
        assertEquals("价格：1990.5", text(row, R.id.tv_open_price));
        assertEquals("买入 0.5手", text(row, R.id.tv_buy_price));
        assertEquals("止盈：2010.0", text(row, R.id.tv_stop_profit));
        assertEquals("止损：未设置", text(row, R.id.tv_stop_loss));
    }

    @Test
    public void aClosedBlockShowsTheCloseInstead() {
        // In a closed block the same views show the close: the tag reads "平仓成功", and the time and
        // price are the close values. Command 1 reads "卖出" and the zero take profit "未设置".
        View row = row(RealTimeStrategyDataItem.ITEM_TYPE_CLOSE_ORDER, item(1, 0, 2020.0));
        assertEquals("平仓成功", text(row, R.id.tv_tag));
        assertEquals("2026-01-05 12:00", text(row, R.id.tv_time));
        assertEquals("价格：2001.0", text(row, R.id.tv_open_price));
        assertEquals("卖出 0.5手", text(row, R.id.tv_buy_price));
        assertEquals("止盈：未设置", text(row, R.id.tv_stop_profit));
    }
}
