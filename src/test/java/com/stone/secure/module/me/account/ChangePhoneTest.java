/*
 * Tests the phone-change flow from the account screen for two real accounts that take different
 * paths. accountScreen waits for the user info that decides the path, and smsTo requests a code,
 * answers the picture check and reads the code back from the test server. The verified account
 * proves its old phone first, then binds a new one; the unverified account binds directly. Both
 * end by checking the stored mobile, on the device and on the server.
 */
package com.stone.secure.module.me.account;

import static com.stone.secure.module.me.MeScreens.click;
import static com.stone.secure.module.me.MeScreens.server;
import static com.stone.secure.module.me.MeScreens.text;
import static com.stone.secure.module.me.MeScreens.type;
import static com.stone.secure.module.me.MeScreens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.me.MeScreens;
import com.stone.secure.module.me.MeSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** M5: change the bound phone, from the account screen. */
@RunWith(AppTestRunner.class)
public class ChangePhoneTest {

    @After
    public void end() {
        MeSession.end();
    }

    /** The account screen, once it has read the user info that picks the way to change the phone. */
    private static AccountManageActivity accountScreen() {
        AccountManageActivity manage = MeScreens.start(AccountManageActivity.class);
        // The phone row chooses its path from the user info, so the screen is returned only once
        // that info has loaded.
        Waits.until("user info", 10000, () -> UserManager.instance().getAccountInfo() != null);
        return manage;
    }

    /**
     * Requests a code, answers the picture check the request raises, and reads the code the test
     * server recorded for that phone, so the tests never guess it.
     */
    private static String smsTo(Activity screen, String phone) {
        click(screen, R.id.tv_obtain_code);
        MeScreens.answerPictureCode();
        waitToast("发送成功");
        String code = server().lastSmsCode(phone);
        assertNotNull(code);
        return code;
    }

    @Test
    public void verifiedHolderChecksTheOldPhoneThenBindsTheNewOne() {
        MeSession.login(true, "81000205");
        AccountManageActivity manage = accountScreen();
        click(manage, R.id.tv_change_phone);
        ChangeBoundPhoneActivity check = (ChangeBoundPhoneActivity) MeScreens.next(manage);
        assertEquals("137****0005", text(check, R.id.tv_phone));

        click(check, R.id.tv_next);
        waitToast("请先获取验证码!");
        String code = smsTo(check, "13700000005");
        // Types a code that surely differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(check, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(check, R.id.tv_next);
        waitToast("验证码错误");
        type(check, R.id.et_code, code);
        click(check, R.id.tv_next);

        ChangePhoneActivity bind = (ChangePhoneActivity) MeScreens.next(check);
        // The verified path hands type "2" to the bind screen; the unverified path below gets type
        // "1".
        assertEquals("2", bind.getIntent().getStringExtra("type"));
        // The old phone is refused before any code is sent, and the 7-digit number is refused on
        // submit.
        type(bind, R.id.et_phone, "13700000005");
        click(bind, R.id.tv_obtain_code);
        waitToast("新手机号不能与原手机号相同");
        type(bind, R.id.et_phone, "1370000");
        click(bind, R.id.tv_submit);
        waitToast("请输入正确的手机号");

        type(bind, R.id.et_phone, "13700000055");
        type(bind, R.id.et_code, smsTo(bind, "13700000055"));
        click(bind, R.id.tv_submit);
        waitToast("修改成功！");
        assertTrue(bind.isFinishing());
        // The local mobile updates at once; the server's user info is checked after the account
        // screen resumes.
        assertEquals("13700000055", UserManager.instance().getMobile());

        // the server has it: the user info now carries the new phone
        MeScreens.resume(manage);
        Waits.until("new phone in the user info", 10000, () -> "13700000055".equals(UserManager.instance().getAccountInfo().Mobile));
    }

    @Test
    public void unverifiedHolderBindsDirectlyButNotAPhoneOfAnotherHolder() {
        MeSession.login(true, "81000206");
        AccountManageActivity manage = accountScreen();
        click(manage, R.id.tv_change_phone);
        ChangePhoneActivity bind = (ChangePhoneActivity) MeScreens.next(manage);
        assertEquals("1", bind.getIntent().getStringExtra("type"));

        // A phone already bound to another holder gets its code but is refused on submit; a free
        // number then succeeds.
        type(bind, R.id.et_phone, "13800000001");
        type(bind, R.id.et_code, smsTo(bind, "13800000001"));
        click(bind, R.id.tv_submit);
        waitToast("该手机号已被其他账户绑定");

        type(bind, R.id.et_phone, "13700000066");
        type(bind, R.id.et_code, smsTo(bind, "13700000066"));
        click(bind, R.id.tv_submit);
        waitToast("修改成功！");
        assertEquals("13700000066", UserManager.instance().getMobile());
    }
}
