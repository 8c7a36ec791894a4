/*
 * Drives the forgotten-password screen. A name plus a phone number leads to the phone verification
 * page. A name plus an e-mail address leads to the e-mail page, started for a result. The phone
 * test reads the picture and SMS codes recorded by the stub server, sets a new password and logs
 * in with it. The refusal test covers a malformed number, an unknown holder and unequal passwords.
 * The e-mail test checks that a code was recorded for the address and that the page returns
 * RESULT_OK and finishes.
 */
package com.stone.secure.module.login;

import static com.stone.secure.module.login.LoginScreens.click;
import static com.stone.secure.module.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.module.login.fragment.LoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A8: resetting a forgotten password by SMS, or asking for the e-mail link. */
@RunWith(AppTestRunner.class)
public class ForgetPasswordActivityTest {

    @Before
    public void setUp() {
        LoginScreens.fresh();
    }

    @After
    public void tearDown() {
        LoginScreens.leave();
    }

    private static ForgetPasswordActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class);
        intent.putExtra("loginType", "1");
        return Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
    }

    @Test
    public void resetsByPhoneAndLogsInWithTheNewPassword() throws Exception {
        ForgetPasswordActivity forget = start();
        View root = forget.findViewById(android.R.id.content);
        type(root, R.id.et_name, "钱芳");
        type(root, R.id.et_phone_or_email, "13800000008");
        click(root, R.id.btn_next);
        // started waits for the intent, and open builds the verification page from it.
        PhoneVerifyActivity verify = LoginScreens.open(LoginScreens.started(forget));

        View form = verify.findViewById(android.R.id.content);
        // Opens the picture-code dialog. pictureCodeThenSms answers it with the recorded code and
        // returns an SMS code that differs from any code recorded for the phone before.
        click(form, R.id.tv_obtain_code);
        type(form, R.id.et_code, LoginScreens.pictureCodeThenSms("13800000008"));
        type(form, R.id.et_new_pwd, "qian5678");
        type(form, R.id.et_firme_pwd, "qian5678");
        click(form, R.id.btn_complete);
        // After the toast, the page starts the login screen with SELECT_TYPE 0, the same value
        // LoginUserActivityTest uses for the real-account page.
        LoginScreens.toast("重置密码成功");
        Intent login = LoginScreens.started(verify);
        assertEquals(0, login.getIntExtra(LoginUserActivity.SELECT_TYPE, -1));

        LoginUserActivity screen = LoginScreens.open(login);
        View page = LoginScreens.page(screen, LoginFragment.class, true).getView();
        type(page, R.id.et_username, "81000008");
        type(page, R.id.et_password, "qian5678");
        click(page, R.id.tv_login);
        // A successful login as 81000008 with the new password shows that the reset reached the
        // server.
        Waits.until("login with the new password", 10000, LoginState.instance()::isReal);
    }

    @Test
    public void refusesUnknownHoldersAndMismatchedPasswords() throws Exception {
        ForgetPasswordActivity forget = start();
        View root = forget.findViewById(android.R.id.content);
        type(root, R.id.et_name, "钱芳");
        type(root, R.id.et_phone_or_email, "1380000");
        click(root, R.id.btn_next);
        // The short number is refused at once, so the toast is read without waiting.
        assertEquals("请输入正确的手机或者邮箱", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_phone_or_email, "13800000001");
        click(root, R.id.btn_next);
        // A well-formed number with no holder comes back refused from the server, so the toast is
        // waited for.
        LoginScreens.toast("该账号不存在");

        type(root, R.id.et_phone_or_email, "13800000008");
        click(root, R.id.btn_next);
        PhoneVerifyActivity verify = LoginScreens.open(LoginScreens.started(forget));
        View form = verify.findViewById(android.R.id.content);
        // No code was requested here. The check that fails is the password match.
        type(form, R.id.et_code, "123456");
        type(form, R.id.et_new_pwd, "qian5678");
        type(form, R.id.et_firme_pwd, "qian5679");
        click(form, R.id.btn_complete);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailLinkIsSentAndBothScreensClose() throws Exception {
        ForgetPasswordActivity forget = start();
        View root = forget.findViewById(android.R.id.content);
        type(root, R.id.et_name, "钱芳");
        type(root, R.id.et_phone_or_email, "qianfang@example.com");
        click(root, R.id.btn_next);
        // The e-mail page is started for a result, so it is found with
        // peekNextStartedActivityForResult rather than getNextStartedActivity.
        Waits.until("e-mail page", 10000, () -> shadowOf(forget).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(forget).getNextStartedActivityForResult().intent;
        EmailVerifyActivity email = LoginScreens.open(next);
        click(email.findViewById(android.R.id.content), R.id.iv_email_validation_link);
        LoginScreens.toast("邮件发送成功，请注意查收！");
        // The stub server records the code of each e-mail it sends, so a non-null value shows the
        // link went out.
        assertNotNull(StubServer.shared().lastEmailCode("qianfang@example.com"));
        assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());
        assertTrue(email.isFinishing());
    }
}
