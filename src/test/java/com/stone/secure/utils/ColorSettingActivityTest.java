/*
 * Walks from SettingActivity into ColorSettingActivity with the MeScreens helpers and switches the
 * up/down colour scheme both ways. Each switch is checked four ways: the tick marks, the saved
 * preference or the static HSApplication.coloring_scheme, the label on the settings screen, and
 * the colour a freshly set-up RealTimeTextView uses for a rise. MeSession.end runs after the test.
 */
package com.stone.secure.utils;

import static com.stone.secure.module.me.MeScreens.click;
import static com.stone.secure.module.me.MeScreens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.stone.secure.AppTestRunner;
import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.module.me.MeScreens;
import com.stone.secure.module.me.MeSession;
import com.stone.secure.module.me.SettingActivity;
import com.stone.secure.view.RealTimeTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** M14: pick the up/down colours; prices follow. */
@RunWith(AppTestRunner.class)
public class ColorSettingActivityTest {

    @After
    public void end() {
        MeSession.end();
    }

    /**
     * A new view each call, so setUp reads whichever scheme is current at that moment.
     */
    private static int upColourOfAPrice() {
        RealTimeTextView price = new RealTimeTextView(RuntimeEnvironment.getApplication());
        price.setUp();
        return price.getCurrentTextColor();
    }

    @Test
    public void greenUpIsSavedAndPricesRiseInGreen() {
        int red = RuntimeEnvironment.getApplication().getResources().getColor(R.color.red);
        int green = RuntimeEnvironment.getApplication().getResources().getColor(R.color.green);
        // The default scheme shows a rise in red, and the settings label reads 红涨绿跌.
        assertEquals(red, upColourOfAPrice());

        SettingActivity settings = MeScreens.start(SettingActivity.class);
        assertEquals("红涨绿跌", text(settings, R.id.tv_show_color_scheme));
        click(settings, R.id.tv_set_color_scheme);
        ColorSettingActivity colours = (ColorSettingActivity) MeScreens.next(settings);
        assertEquals(View.VISIBLE, colours.findViewById(R.id.iv_red_rose_green).getVisibility());

        click(colours, R.id.rl_red_fall_green);
        assertEquals(View.VISIBLE, colours.findViewById(R.id.iv_red_fall_green).getVisibility());
        assertEquals(View.GONE, colours.findViewById(R.id.iv_red_rose_green).getVisibility());
        // The choice is stored under "coloring_scheme" in the "xsjy" preferences.
        assertEquals("red_fall_green", new SPUtils(RuntimeEnvironment.getApplication(), "xsjy").getString("coloring_scheme"));
        assertEquals(green, upColourOfAPrice());

        // The settings screen is resumed before its label is read again.
        MeScreens.resume(settings);
        assertEquals("红跌绿涨", text(settings, R.id.tv_show_color_scheme));

        // The colour screen is still open behind settings, so tapping it switches the scheme back
        // to red for a rise.
        click(colours, R.id.rl_red_rose_green);
        assertEquals("red_rose_green", HSApplication.coloring_scheme);
        assertEquals(red, upColourOfAPrice());
    }
}
