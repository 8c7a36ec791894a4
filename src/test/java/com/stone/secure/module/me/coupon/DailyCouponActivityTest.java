/*
 * Checks the daily coupon for demo accounts in three ways. A demo whose profit beats the target
 * receives the coupon. A demo without a real account is sent to bind one. The view model's
 * updateUi is fed Gson-parsed beans directly, to check how status and profit fields map to button
 * state, texts and a stored preference.
 */
package com.stone.secure.module.me.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.bean.DailyCouponReceiveBean;
import com.stone.secure.module.login.BindNewRealAccountActivity;
import com.stone.secure.module.me.Screens;
import com.stone.secure.module.me.SignIn;
import com.stone.secure.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** R2: the daily demo-account coupon. */
@RunWith(AppTestRunner.class)
public class DailyCouponActivityTest {

    @Test
    public void demoProfitAboveTheTargetReceivesTheCoupon() {
        SignIn.as(false, "52000001");
        DailyCouponActivity daily = Robolectric.buildActivity(DailyCouponActivity.class).setup().get();
        // Waits for the button text first, because the profit "620.0" and target "500" appear only
        // once the screen's data has loaded.
        Screens.waitText(daily, "立即领取");
        assertTrue(Screens.texts(daily).contains("620.0"));
        assertTrue(Screens.texts(daily).contains("500"));

        Screens.tap(daily, R.id.tvReceive);
        Screens.waitText(daily, "已领取，使用卡券");
        // After receiving, the button still accepts taps, now under the use-the-coupon text.
        assertTrue(daily.findViewById(R.id.tvReceive).isEnabled());
    }

    @Test
    public void aDemoWithoutRealAccountIsSentToBindOne() {
        SignIn.as(false, "52000002");
        DailyCouponActivity daily = Robolectric.buildActivity(DailyCouponActivity.class).setup().get();
        Screens.waitText(daily, "绑定真实账户领取");

        Screens.tap(daily, R.id.tvReceive);
        Intent bind = shadowOf(daily).getNextStartedActivity();
        // The tap starts the binding screen instead of receiving. The extra's default of 0 makes a
        // missing value fail the check for 3.
        assertEquals(BindNewRealAccountActivity.class.getName(), bind.getComponent().getClassName());
        // after the binding, the account-opening screen sends the coupon to the new account
        assertEquals(3, bind.getIntExtra("GO_NEXT_PAGE_INTENT_TYPE_KEY", 0));
    }

    @Test
    public void statusRules() {
        DailyCouponViewModel model = new DailyCouponViewModel(RuntimeEnvironment.getApplication());

        // Status 3 with a negative TodayProfit disables the button and turns it gray, and sets the
        // notice and missed-target states. CompletedProfit 500.0 prints as "500". Rules are joined
        // under the "详细规则：" header, one per line.
        model.updateUi(bean("{CouponAmout:'10',TodayProfit:-12.5,CompletedProfit:500.0,UserCouponStatus:3,"
                + "StatusDescription:'活动已结束',Rules:['1、a','2、b']}"));
        assertFalse(model.isEnable.getValue());
        assertTrue(model.isShowNotice.getValue());
        assertTrue(model.isMissTarget.getValue());
        assertEquals("500", model.completeProfitText.getValue());
        assertEquals("详细规则：\n1、a\n2、b", model.detailRule.getValue());
        assertEquals(R.drawable.btn_daily_cupon_gray, (int) model.btnBg.getValue());
        // getBoolean defaults to true, so this passes only if a false was actually stored under
        // "daily_coupon_active" in the "xsjy" preferences.
        assertFalse(new SPUtils(RuntimeEnvironment.getApplication(), "xsjy").getBoolean("daily_coupon_active", true));

        // Missing fields such as CouponAmout keep their Gson defaults. Status 5 enables the orange
        // button, and a fractional profit keeps its decimals: "499.5".
        model.updateUi(bean("{TodayProfit:20,CompletedProfit:499.5,UserCouponStatus:5,Rules:['x']}"));
        assertTrue(model.isEnable.getValue());
        assertFalse(model.isMissTarget.getValue());
        assertEquals("499.5", model.completeProfitText.getValue());
        assertEquals(R.drawable.btn_daily_cupon_orange, (int) model.btnBg.getValue());
    }

    private static DailyCouponReceiveBean bean(String json) {
        // Gson's fromJson parses leniently, which lets the test JSON use single quotes and
        // unquoted names.
        return new Gson().fromJson(json, DailyCouponReceiveBean.class);
    }
}
