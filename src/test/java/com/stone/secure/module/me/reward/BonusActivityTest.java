/*
 * Signs in the real account, opens the gift-point screen and checks its figures, makes the one
 * exchange allowed today, then follows the exchange records and opens the rules dialog. Every
 * check reads the screen's TextViews through text, or waits on them.
 */
package com.stone.secure.module.me.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.me.Screens;
import com.stone.secure.module.me.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * R5: gift points (real account 81000001: 15 points, 6.5 lots at $2 a lot): the exchange takes
 * the smaller of the two, once a day, and lands in the exchange records.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class BonusActivityTest {

    @Test
    public void exchangesWhatTheTradedLotsAllowOnceADay() {
        SignIn.as(true, "81000001");
        BonusActivity bonus = Robolectric.buildActivity(BonusActivity.class).setup().get();
        // Waiting for 13.00 shows the figures have loaded: 6.5 lots × $2 = 13.00, which is less
        // than the 15 points, so 13.00 is the amount that can be exchanged.
        Screens.waitText(bonus, "13.00");
        assertEquals("6.50", text(bonus, R.id.tv_handNum));
        assertEquals("5.00", text(bonus, R.id.tv_remaining_time));
        assertEquals("今天还可兑换1次", text(bonus, R.id.tv_exchangeInfo));

        Screens.tap(bonus, R.id.tv_immediate_exchange);
        // The counter falls from 1 to 0 only when the exchange is answered. The toast, the zeroed
        // amount and the disabled button are checked after that.
        Waits.until("the exchange", 10000, () -> "今天还可兑换0次".equals(text(bonus, R.id.tv_exchangeInfo)));
        assertEquals("兑换成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", text(bonus, R.id.tv_convertibleAmount));
        assertFalse(bonus.findViewById(R.id.tv_immediate_exchange).isEnabled());

        Screens.tap(bonus, R.id.ll_cashingRecord);
        Screens.waitText(bonus, "(已提现)待审核");
        assertTrue(Screens.texts(bonus).contains("已发放"));

        Screens.tap(bonus, R.id.tv_handNum_detail);
        assertTrue(Screens.dialogTexts().contains("赠金点兑换规则"));
    }

    private static String text(BonusActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
