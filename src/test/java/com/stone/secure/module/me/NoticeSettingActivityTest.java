/*
 * Logs in the REAL account and opens the notice settings from settings. It switches the trading
 * category off and waits for the server's answer. Then it opens a fresh notice screen to check
 * that trading stays off while the other categories stay on. checked reads a ToggleButton's state
 * by id.
 */
package com.stone.secure.module.me;

import static com.stone.secure.module.me.MeScreens.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** M13: the notice categories, switched one by one and kept by the server. */
@RunWith(AppTestRunner.class)
public class NoticeSettingActivityTest {

    @After
    public void end() {
        MeSession.end();
    }

    private static boolean checked(NoticeSettingActivity screen, int id) {
        return ((ToggleButton) screen.findViewById(id)).isChecked();
    }

    @Test
    public void aSwitchedOffCategoryStaysOff() {
        MeSession.login(true, MeSession.REAL);
        SettingActivity settings = MeScreens.start(SettingActivity.class);
        click(settings, R.id.fl_message);
        NoticeSettingActivity notices = (NoticeSettingActivity) MeScreens.next(settings);
        // Trading shown checked and enabled means the categories have loaded and the switch
        // accepts taps.
        Waits.until("the categories", 10000, () -> checked(notices, R.id.tgTrading) && notices.findViewById(R.id.tgTrading).isEnabled());

        click(notices, R.id.tgTrading);
        // The switch flips locally at once. The test then treats re-enabling as the server's
        // answer and checks again that the answer left the switch off.
        assertFalse(checked(notices, R.id.tgTrading));
        Waits.until("the server's answer", 10000, () -> notices.findViewById(R.id.tgTrading).isEnabled());
        assertFalse(checked(notices, R.id.tgTrading));

        // A new screen loads its switches afresh, so it shows the state that was kept. Strategy
        // turning checked marks that the load has finished.
        NoticeSettingActivity again = MeScreens.start(NoticeSettingActivity.class);
        Waits.until("the categories", 10000, () -> checked(again, R.id.tgStrategy));
        assertFalse(checked(again, R.id.tgTrading));
        assertTrue(checked(again, R.id.tgDipositWithdraw));
        assertTrue(checked(again, R.id.tgOther));
    }
}
