/*
 * Checks the account-level screen for two real accounts. waitText first waits for the server's
 * level label, then the exact values are compared: the account, group ratio, net worth, gold and
 * silver figures, the next level and the points still needed. Opened from the My tab, the screen's
 * two tabs also swap between the upgrade-target panel and the full level list.
 */
package com.stone.secure.module.me.account;

import static com.stone.secure.module.me.MeScreens.click;
import static com.stone.secure.module.me.MeScreens.text;
import static com.stone.secure.module.me.MeScreens.waitText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.me.MeScreens;
import com.stone.secure.module.me.MeSession;
import com.stone.secure.utils.NumUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** M6: the account level, its group ratio and the next level's target. */
@RunWith(AppTestRunner.class)
public class AccountLevelActivityTest {

    @After
    public void end() {
        MeSession.end();
    }

    @Test
    public void levelFromTheMyTabShowsThisAndTheNextLevel() {
        MeSession.login(true, MeSession.REAL);
        MainActivity main = MeScreens.start(MainActivity.class, new Intent().putExtra("tag", MainActivity.MY_TAG));
        click(main, R.id.rl_account_grade);
        AccountLevelActivity level = (AccountLevelActivity) MeScreens.next(main);
        waitText(level, "L1");
        assertEquals("81000001", text(level, R.id.tv_account));
        assertEquals("50%", text(level, R.id.tv_ratio));
        // Net worth is compared with the socket balance formatted by NumUtil, so it follows
        // whatever balance the login received rather than a fixed number.
        assertEquals(NumUtil.format(UserManager.instance().getSocketInfo().Data.Balance), text(level, R.id.tv_netWorth));
        assertEquals("5", text(level, R.id.tv_gold));
        assertEquals("0.5", text(level, R.id.tv_silver));
        assertEquals("L2", text(level, R.id.tv_next_level));
        assertEquals("10", text(level, R.id.tv_gold1));
        // The points still needed are shown with one decimal, as "2000.0".
        assertEquals("2000.0", text(level, R.id.tv_needIntegral));

        // The two tabs are exclusive: more-levels hides the upgrade-target panel and shows the
        // hierarchy text, and upgrade-target shows the panel again.
        click(level, R.id.ll_moreLevels);
        assertEquals(View.GONE, level.findViewById(R.id.fl_upgrade_target).getVisibility());
        assertEquals(View.VISIBLE, level.findViewById(R.id.tv_more_hierarchy).getVisibility());
        click(level, R.id.ll_upgradeTarget);
        assertEquals(View.VISIBLE, level.findViewById(R.id.fl_upgrade_target).getVisibility());
    }

    @Test
    public void otherGroupsHaveTheLowerRatio() {
        // An account in another group: at level L3 the ratio is 20% instead of the 50% shown
        // above, and L4 needs 10000.0 points.
        MeSession.login(true, "81000204");
        AccountLevelActivity level = MeScreens.start(AccountLevelActivity.class);
        // 6200 points: level 3 of the seed's table, 10000 to level 4
        waitText(level, "L3");
        assertEquals("20%", text(level, R.id.tv_ratio));
        assertEquals("L4", text(level, R.id.tv_next_level));
        assertEquals("10000.0", text(level, R.id.tv_needIntegral));
    }
}
