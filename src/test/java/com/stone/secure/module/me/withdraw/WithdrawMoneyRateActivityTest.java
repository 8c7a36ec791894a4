/*
 * Opens the exchange-rate screen from the small tools and waits until today's rates and the week's
 * seven rows are shown. It then checks the three rate pairs, the first and last rows and the
 * alternating row backgrounds.
 */
package com.stone.secure.module.me.withdraw;

import static com.stone.secure.module.me.FundsSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.me.tool.SmallToolsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** F7: today's exchange rates and the last week's, from the small tools. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
public class WithdrawMoneyRateActivityTest {

    @Test
    public void showsTodaysRatesAndTheWeek() {
        SmallToolsActivity tools = Robolectric.buildActivity(SmallToolsActivity.class).setup().get();
        click(tools.findViewById(R.id.tv_exchange_rate));
        WithdrawMoneyRateActivity rates = next(tools, WithdrawMoneyRateActivity.class);
        // Both conditions are needed: seven rows means the week has loaded, and 09:30:00 in the
        // header means today's rates have loaded.
        Waits.until("rates", 5000, () -> rates.rvRateList.getChildCount() == 7 && rates.tvToday.getText().toString().contains("09:30:00"));
        assertEquals("7.8125\n港币", rates.tvUsHk.getText().toString());
        assertEquals("7.1846\n人民币", rates.tvUsCny.getText().toString());
        assertEquals("0.9196\n人民币", rates.tvHkCny.getText().toString());
        assertTrue(rates.tvToday.getText().toString().startsWith("今日汇率("));

        View first = rates.rvRateList.getChildAt(0);
        // Each row ends with three rates written as 1:x. In the first row they match today's three
        // figures in the same order.
        assertTrue(text(first), text(first).endsWith("| 1:7.8125 | 1:7.1846 | 1:0.9196"));
        assertTrue(text(rates.rvRateList.getChildAt(6)).endsWith("| 1:7.8104 | 1:7.1732 | 1:0.9184"));
        assertEquals(ContextCompat.getColor(rates, R.color.white), ((ColorDrawable) first.getBackground()).getColor());
        // Row backgrounds alternate: white for the first row and the divider colour for the
        // second.
        assertEquals(ContextCompat.getColor(rates, R.color.dialog_line), ((ColorDrawable) rates.rvRateList.getChildAt(1).getBackground()).getColor());
    }
}
