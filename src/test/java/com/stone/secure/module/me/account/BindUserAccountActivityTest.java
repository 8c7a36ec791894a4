/*
 * Covers the screen that links accounts. A real account with no link makes a demo account from the
 * prompt row. Another real account links an existing demo account by its number and password, and
 * then switches to it. A demo login links a real account after local and server refusals.
 * waitStarted takes the success screen's intent off the activity's queue, and the tests read the
 * linked account from its open extra. Where a test logs in again, the later checks show that the
 * server kept the link.
 */
package com.stone.secure.module.me.account;

import static com.stone.secure.module.me.MeScreens.click;
import static com.stone.secure.module.me.MeScreens.text;
import static com.stone.secure.module.me.MeScreens.type;
import static com.stone.secure.module.me.MeScreens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.login.open.OpenAccountSuccessActivity;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.me.MeScreens;
import com.stone.secure.module.me.MeSession;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** M9: link another account, or make a demo account for a real one. */
@RunWith(AppTestRunner.class)
public class BindUserAccountActivityTest {

    @After
    public void end() {
        MeSession.end();
    }

    /**
     * peekNextStartedActivity only looks, so the wait leaves the intent queued;
     * getNextStartedActivity then removes it and checks that it targets
     * OpenAccountSuccessActivity.
     */
    private static Intent waitStarted(BindUserAccountActivity bind) {
        Waits.until("the success screen", 10000, () -> shadowOf(bind).peekNextStartedActivity() != null);
        Intent started = shadowOf(bind).getNextStartedActivity();
        assertEquals(OpenAccountSuccessActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void realAccountWithoutDemoCreatesOneWhenSwitching() {
        MeSession.login(true, "81000204");
        // isUnBind holds for this account at the start, so the prompt row offers 体验账户.
        assertTrue(UserManager.instance().isUnBind());
        MainActivity main = MeScreens.start(MainActivity.class, new Intent().putExtra("tag", MainActivity.MY_TAG));
        click(main, R.id.tv_change_account);
        // The switch row first asks for confirmation, and 确定 opens the bind screen.
        MeScreens.clickText(ShadowDialog.getLatestDialog(), "确定");
        BindUserAccountActivity bind = (BindUserAccountActivity) MeScreens.next(main);
        assertEquals("体验账户", text(bind, R.id.tv_open_prompt));

        // Tapping the prompt creates a demo account on the server and links it, so it becomes the
        // first linked account.
        click(bind, R.id.tv_open_prompt);
        waitToast("体验账户开户成功,已经成功绑定！");
        AccountInfoBean demo = (AccountInfoBean) waitStarted(bind).getSerializableExtra("open");
        assertFalse(demo.isRealAccount());
        List<?> linked = UserManager.instance().getLinkedAccounts();
        assertEquals(demo.getAccount(), ((AccountInfoBean) linked.get(0)).getAccount());

        // the server keeps the link: the next login lists the new demo account
        MeSession.end();
        MeSession.login(true, "81000204");
        assertFalse(UserManager.instance().isUnBind());
        assertEquals(demo.getAccount(), ((AccountInfoBean) UserManager.instance().getLinkedAccounts().get(0)).getAccount());
    }

    @Test
    public void realAccountBindsADemoAndSwitchesToItAsDemo() {
        MeSession.login(true, "81000205");
        MainActivity main = MeScreens.start(MainActivity.class, new Intent().putExtra("tag", MainActivity.MY_TAG));
        click(main, R.id.tv_change_account);
        MeScreens.clickText(ShadowDialog.getLatestDialog(), "确定");
        BindUserAccountActivity bind = (BindUserAccountActivity) MeScreens.next(main);
        // A demo account's number and password link it to this real account, and the screen
        // finishes once the link is made.
        type(bind, R.id.edit_account, "52000004");
        type(bind, R.id.edit_password, "abc12345");
        click(bind, R.id.btn_commit);
        Waits.until("the bind", 10000, bind::isFinishing);
        assertFalse(((AccountInfoBean) UserManager.instance().getLinkedAccounts().get(0)).isRealAccount());

        // 切换体验 now logs the bound account in as demo
        click(main, R.id.tv_change_account);
        Waits.until("the demo login", 20000, LoginState.instance()::isDemo);
        assertEquals("52000004", UserManager.instance().getDemoAccount());
    }

    @Test
    public void demoAccountBindsARealAccountByItsPassword() {
        // Opened directly by a demo login with type 0, the prompt row reads 联系客服 instead.
        MeSession.login(false, "52000007");
        BindUserAccountActivity bind = MeScreens.start(BindUserAccountActivity.class,
                new Intent().putExtra("GO_NEXT_PAGE_INTENT_TYPE_KEY", 0));
        assertEquals("联系客服", text(bind, R.id.tv_open_prompt));

        // Missing account, then missing password, are reported as toasts; the server's refusals
        // appear in tvErrorMsg instead, first a wrong password and then a demo number where a real
        // one is needed.
        click(bind, R.id.btn_commit);
        waitToast("请输入账号");
        type(bind, R.id.edit_account, "81000206");
        click(bind, R.id.btn_commit);
        waitToast("请输入密码");
        type(bind, R.id.edit_password, "abc123456");
        click(bind, R.id.btn_commit);
        Waits.until("the refusal", 10000, () -> "*账号或密码错误".equals(text(bind, R.id.tvErrorMsg)));
        type(bind, R.id.edit_account, "52000002");
        type(bind, R.id.edit_password, "abc12345");
        click(bind, R.id.btn_commit);
        Waits.until("the refusal", 10000, () -> "*请输入真实账户".equals(text(bind, R.id.tvErrorMsg)));

        // Only the account changes here; the password typed before is kept.
        type(bind, R.id.edit_account, "81000206");
        click(bind, R.id.btn_commit);
        AccountInfoBean real = (AccountInfoBean) waitStarted(bind).getSerializableExtra("open");
        assertEquals("81000206", real.getAccount());
        assertTrue(real.isRealAccount());
        assertTrue(bind.isFinishing());
    }
}
