/*
 * Tests that a demo account with no phone cannot simply log in: the login screen sends it to
 * VerifyDemoAccountActivity, which wants a phone and an SMS code, and then the same login goes
 * through. loginScreen opens the login activity, and login types fixed credentials and taps login.
 * The first test uses both twice, before and after verifying. The second test opens the verify
 * screen on its own and checks only how the finish button's selected state follows the phone
 * field.
 */
package com.stone.secure.module.login;

import static com.stone.secure.module.login.LoginScreens.click;
import static com.stone.secure.module.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.login.fragment.LoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A9: a demo account without a phone proves one before it can log in. */
@RunWith(AppTestRunner.class)
public class VerifyDemoAccountActivityTest {

    @Before
    public void setUp() {
        LoginScreens.fresh();
    }

    @After
    public void tearDown() {
        LoginScreens.leave();
    }

    private static LoginUserActivity loginScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginUserActivity.class);
        intent.putExtra(LoginUserActivity.SELECT_TYPE, 1);
        return Robolectric.buildActivity(LoginUserActivity.class, intent).setup().get();
    }

    private static void login(View page) {
        type(page, R.id.et_username, "52000003");
        type(page, R.id.et_password, "abc12345");
        click(page, R.id.tv_login);
    }

    @Test
    public void demoAccountProvesItsPhoneThenLogsIn() throws Exception {
        LoginUserActivity screen = loginScreen();
        View page = LoginScreens.page(screen, LoginFragment.class, false).getView();
        login(page);
        // The intent the login screen started is opened as the verify activity. The first login
        // attempt has to start this screen rather than log in.
        VerifyDemoAccountActivity verify = LoginScreens.open(LoginScreens.started(screen));

        View root = verify.findViewById(android.R.id.content);
        type(root, R.id.et_phone, "13800000001");
        click(root, R.id.tv_picture_verification);
        // The first number is expected to be refused as already in use, which shows as the error
        // notice. The test then retries with a different number.
        Waits.until("phone in use", 10000, () -> root.findViewById(R.id.error_phone_notice).getVisibility() == View.VISIBLE);

        type(root, R.id.et_phone, "13700000021");
        click(root, R.id.tv_picture_verification);
        // The helper works the picture check for this number, and the code it returns goes into
        // the SMS code field.
        type(root, R.id.et_code, LoginScreens.pictureCodeThenSms("13700000021"));
        click(root, R.id.tv_finish_verify);
        XsjyNewDialog done = LoginScreens.dialog(XsjyNewDialog.class);
        assertEquals("验证成功", done.tvContent.getText().toString());
        // Tapping the success dialog's centre button must finish the verify screen, and that
        // returns control to the login page it came from.
        click(done.getWindow().getDecorView(), R.id.tv_center);
        assertTrue(verify.isFinishing());

        // The same page and the same credentials now give a demo login, and UserManager holds the
        // account that was typed.
        login(page);
        Waits.until("demo login", 10000, LoginState.instance()::isDemo);
        assertEquals("52000003", UserManager.instance().getDemoAccount());
    }

    @Test
    public void aDashInThePhoneTurnsFinishOff() {
        VerifyDemoAccountActivity verify = LoginScreens.open(new Intent(RuntimeEnvironment.getApplication(), VerifyDemoAccountActivity.class));
        View root = verify.findViewById(android.R.id.content);
        type(root, R.id.et_phone, "13700000021");
        type(root, R.id.et_code, "123456");
        // A full phone and a six-digit code select the finish button.
        assertTrue(root.findViewById(R.id.tv_finish_verify).isSelected());

        // "137-0000002" has eleven characters, the same length as "13700000021", yet it deselects
        // the button. So the phone check looks at the characters and not only at the length.
        type(root, R.id.et_phone, "137-0000002");
        assertFalse(root.findViewById(R.id.tv_finish_verify).isSelected());
    }
}
