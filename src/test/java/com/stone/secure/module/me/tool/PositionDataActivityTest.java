/*
 * Opens the position-data screen from the small-tools list and waits for its figures. It then
 * checks each long/short percentage, each metal's share of all open positions, the ring's arcs and
 * the update-time label.
 */
package com.stone.secure.module.me.tool;

import static com.stone.secure.module.me.FundsSession.*;
import static org.junit.Assert.assertEquals;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** F9: the long/short shares of gold and silver and their shares of all open positions. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PositionDataActivityTest {

    @Test
    public void showsLongShortAndOpenPositionShares() {
        SmallToolsActivity tools = Robolectric.buildActivity(SmallToolsActivity.class).setup().get();
        click(tools.findViewById(R.id.tv_position_data));
        PositionDataActivity data = next(tools, PositionDataActivity.class);
        // The wait ends once both silver fields have text. The gold fields asserted below are read
        // without a wait of their own.
        Waits.until("figures", 5000, () -> data.tvSilverRatio.length() > 0 && data.tvSilverMore.length() > 0);
        assertEquals("多：60.0%", data.tvGoldMore.getText().toString());
        assertEquals("空：40.0%", data.tvGoldEmpty.getText().toString());
        // Silver's 44.2 and 55.8 add up to 100, as gold's 60.0 and 40.0 do.
        assertEquals("多：44.2%", data.tvSilverMore.getText().toString());
        assertEquals("空：55.8%", data.tvSilverEmpty.getText().toString());
        assertEquals("42.0%", data.tvGoldRatio.getText().toString());
        assertEquals("24.0%", data.tvSilverRatio.getText().toString());
        // the ring's long arc is the long share
        assertEquals(60.0, (double) ReflectionHelpers.getField(data.ppGoldPosition, "buyProgress"), 0.001);
        // The ring keeps its arcs in private fields, so they are read by reflection. Gold's 60/40
        // split must match the 多/空 labels above.
        assertEquals(40.0, (double) ReflectionHelpers.getField(data.ppGoldPosition, "shellProgress"), 0.001);
        assertEquals(true, data.tvPositionGoldTime.getText().toString().startsWith("数据最新更新时间\n"));
    }
}
