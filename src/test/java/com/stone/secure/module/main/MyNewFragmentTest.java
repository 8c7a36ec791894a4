/*
 * Checks the My tab's account card in four states: a verified real account, an unverified real
 * account, a demo account and a guest. MeSession.login sets up the session before myTab opens
 * MainActivity on MY_TAG through MeScreens. The @After method ends the session, so no login
 * carries over into the next test. Texts that arrive later are awaited with waitText, and ones
 * already on screen are read with text.
 */
package com.stone.secure.module.main;

import static com.stone.secure.module.me.MeScreens.click;
import static com.stone.secure.module.me.MeScreens.text;
import static com.stone.secure.module.me.MeScreens.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.me.MeScreens;
import com.stone.secure.module.me.MeSession;
import com.stone.secure.utils.NumUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** M1: the My tab's account card, as MainActivity shows it on tab 4. */
@RunWith(AppTestRunner.class)
public class MyNewFragmentTest {

    @After
    public void end() {
        MeSession.end();
    }

    private static MainActivity myTab() {
        // The "tag" extra selects the tab that MainActivity opens on.
        return MeScreens.start(MainActivity.class, new Intent().putExtra("tag", MainActivity.MY_TAG));
    }

    @Test
    public void realAccountShowsNameLevelAndMaskedBalance() {
        MeSession.login(true, MeSession.REAL);
        MainActivity main = myTab();
        waitText(main, "您好，张伟");
        waitText(main, "LV1");
        assertEquals("真实 81000001", text(main, R.id.tv_account));
        assertEquals("切换体验", text(main, R.id.tv_change_account));
        // 1350 of the 2000 points level 2 needs
        assertEquals("1.35K/2.00K", text(main, R.id.tv_requiredPoints));
        ProgressBar bar = main.findViewById(R.id.progress_bar);
        // The bar's maximum of 2000 and progress of 1350 are the same numbers the label shows as
        // 1.35K/2.00K.
        assertEquals(2000, bar.getMax());
        assertEquals(1350, bar.getProgress());
        // verified holder: no certification banner
        assertEquals(View.GONE, main.findViewById(R.id.ll_identity_authen).getVisibility());

        // The expected balance is formatted by NumUtil from the socket info. The masked text has
        // one more asterisk than that string's length, so a formatted balance of 8 characters
        // shows nine asterisks.
        String balance = NumUtil.format(UserManager.instance().getSocketInfo().Data.Balance);
        assertTrue(text(main, R.id.tv_account_money).matches("\\*{" + (balance.length() + 1) + "}"));
        // Clicking the masked figure reveals the balance, prefixed with a dollar sign.
        click(main, R.id.tv_account_money);
        assertEquals("$" + balance, text(main, R.id.tv_account_money));
    }

    @Test
    public void unverifiedRealAccountShowsTheCertificationBanner() {
        MeSession.login(true, "81000206");
        MainActivity main = myTab();
        waitText(main, "您好，孙丽");
        waitText(main, "完成实名认证");
        // The certification icon is shown along with the banner text.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_certification).getVisibility());
        // level 0 of 500
        waitText(main, "LV0");
    }

    @Test
    public void demoAccountShowsTheDemoCard() {
        MeSession.login(false, MeSession.DEMO);
        MainActivity main = myTab();
        waitText(main, "体验 52000001");
        assertEquals("切换真实", text(main, R.id.tv_change_account));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_deposit_demo).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_btn_zs).getVisibility());
        // The grade row is INVISIBLE rather than GONE, so it still takes up its space in the
        // layout.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.rl_account_grade).getVisibility());
    }

    @Test
    public void guestSeesTheLoginPanel() {
        // No login happens in this test, so the tab shows the guest panel.
        MainActivity main = myTab();
        waitText(main, "登录后查看账户资产");
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_unLogin).getVisibility());
    }
}
