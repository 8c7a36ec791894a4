/*
 * Opens the change-password screen from settings and walks it through each local check and the
 * server's wrong-old-password answer. It then changes the password and logs in again to show that
 * the new one works. submit types all three fields and taps submit. waitToast needs a toast newer
 * than the last one it found, so each check must produce its own toast.
 */
package com.stone.secure.module.me;

import static com.stone.secure.module.me.MeScreens.click;
import static com.stone.secure.module.me.MeScreens.type;
import static com.stone.secure.module.me.MeScreens.waitToast;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** M12: change the password from the settings. */
@RunWith(AppTestRunner.class)
public class ChangePsdActivityTest {

    /**
     * Closes the screens and logs out after every test, passed or failed, so the next test does
     * not inherit this login.
     */
    @After
    public void end() {
        MeSession.end();
    }

    private static void submit(ChangePsdActivity screen, String old, String neu, String confirm) {
        type(screen, R.id.et_old_pwd, old);
        type(screen, R.id.et_new_pwd, neu);
        type(screen, R.id.et_confirm_pwd, confirm);
        click(screen, R.id.tv_submit);
    }

    @Test
    public void checkedLocallyThenByTheServerThenTheNewPasswordLogsIn() {
        MeSession.login(true, "81000208");
        SettingActivity settings = MeScreens.start(SettingActivity.class);
        click(settings, R.id.tv_change_psd);
        ChangePsdActivity screen = (ChangePsdActivity) MeScreens.next(settings);

        submit(screen, "", "", "");
        waitToast("请输入原密码");
        submit(screen, "abc12345", "", "");
        waitToast("请输入新密码");
        // "abcdef" has letters only, so it fails the letters-and-digits rule even though both
        // entries match.
        submit(screen, "abc12345", "abcdef", "abcdef");
        waitToast("密码必须由6-12位字母和数字组合");
        submit(screen, "abc12345", "new12345", "new12346");
        waitToast("两次输入的密码不一致");
        submit(screen, "abc12345", "abc12345", "abc12345");
        waitToast("新密码不能与原密码相同");
        // These values pass every local check, so this toast comes from the server refusing the
        // old password.
        submit(screen, "xyz12345", "new12345", "new12345");
        waitToast("原密码错误");

        submit(screen, "abc12345", "new12345", "new12345");
        waitToast("修改成功！");
        assertTrue(screen.isFinishing());

        // Logs out so that the following logins start from a fresh session.
        MeSession.end();
        try {
            MeSession.login(true, "81000208");
            fail("the old password still logs in");
        } catch (AssertionError expected) {
            MeSession.end();
        }
        // A refused login throws from MeSession, so this line fails the test unless the new
        // password is accepted.
        MeSession.login(true, "81000208", "new12345");
    }
}
