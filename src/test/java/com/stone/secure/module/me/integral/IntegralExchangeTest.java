/*
 * Spends the 1100 points of account 81000011 twice on one screen: a prize-wheel turn costing 200,
 * then a gift-money exchange costing 500. It checks each dialog, the balance left after each, and
 * that the wheel dialog's right button opens the turntable web page.
 */
package com.stone.secure.module.me.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.me.Screens;
import com.stone.secure.module.me.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** R3: the prize wheel and the gift money spend points (real account 81000011, 1100 points). */
@RunWith(AppTestRunner.class)
public class IntegralExchangeTest {

    @Test
    public void turnsThePrizeWheelThenExchangesGiftMoney() {
        SignIn.as(true, "81000011");
        MyIntegralActivity points = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        Screens.waitText(points, "需消耗200积分");
        Screens.waitText(points, "需消耗500积分");

        Screens.tap(points, R.id.tv_prizeWheel);
        Waits.until("the wheel", 10000, () -> Screens.dialogTexts().contains("恭喜您获得1次转盘机会，快去抽奖吧！"));
        // 1100 − 200 leaves 900 points, shown with two decimals.
        Screens.waitText(points, "900.00");
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        Intent web = shadowOf(points).getNextStartedActivity();
        // The page address travels in the intent's extras, so the check searches their text form.
        assertTrue(web.toString(), web.getExtras().toString().contains("/web/turntable.html"));

        Screens.tap(points, R.id.tv_goldPoint);
        Waits.until("the gift money", 10000, () -> Screens.dialogTexts().contains("恭喜您成功兑换10美元赠金"));
        // 900 − 500 leaves 400 points, and the current-points view shows it.
        Screens.waitText(points, "400.00");
        assertEquals("400.00", ((TextView) points.findViewById(R.id.tv_current_integral)).getText().toString());
    }
}
