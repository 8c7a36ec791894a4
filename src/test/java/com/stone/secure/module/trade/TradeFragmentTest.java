/*
 * Checks the account summary on the Trade tab after a new position: the demo account logs in, an
 * XAUUSD buy of 0.1 lot is placed, and the test waits until the used margin has risen by exactly
 * 100. It then polls the shown figures until balance, floating profit, equity, margin, free margin
 * and margin level agree with one another.
 */
package com.stone.secure.module.trade;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.order.PlaceOrderActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** T4: the account summary on the Trade tab. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TradeFragmentTest {

    /**
     * Parses the number shown in the given view, dropping a % sign first, so "1234.56%" reads as
     * 1234.56.
     */
    static double number(MainActivity main, int id) {
        String text = ((TextView) main.findViewById(id)).getText().toString();
        return Double.parseDouble(text.replace("%", ""));
    }

    @Test
    public void aNewPositionTakesItsMarginAndTheTotalsAddUp() {
        // The demo account in demo mode, unlike the real account that the other trade tests use.
        TradeSession.login(TradeSession.DEMO, false);
        MainActivity main = TradeSession.openTradeTab();
        double marginBefore = number(main, R.id.tv_used_margin);

        // XAUUSD is not a default symbol: margin 0.1 × 100000 / 100 / 100 (leverage) × 100 (%) = 100
        PlaceOrderActivityTest.placeSimple("XAUUSD", true, "0.1手");
        // The rise is matched within 0.001 of the margin before plus 100, polled because the
        // figure changes only when the account data updates.
        Waits.until("the new margin", 10000, () -> Math.abs(number(main, R.id.tv_used_margin) - (marginBefore + 100)) < 0.001);

        assertEquals(TradeSession.DEMO, ((TextView) main.findViewById(R.id.tv_account)).getText().toString());
        Waits.until("consistent totals", 5000, () -> {
            double balance = number(main, R.id.tv_balance);
            double floating = number(main, R.id.tv_yingkui);
            double equity = number(main, R.id.tv_jingzhi);
            double margin = number(main, R.id.tv_used_margin);
            double free = number(main, R.id.tv_keyong);
            double level = number(main, R.id.tv_baozhengjin);
            // The tolerance of 0.0051 allows for each figure being rounded to two decimals. For
            // example, a balance of 10000.00 with −5.00 floating gives an equity of 9995.00; with
            // 100.00 margin, free margin is 9895.00 and the level is 9995/100×100 = 9995.00.
            return Math.abs(balance + floating - equity) < 0.0051 && Math.abs(equity - margin - free) < 0.0051
                    && Math.abs(equity / margin * 100 - level) < 0.0051;
        });
    }
}
