/*
 * Tests one-tap login with the SIM's own number. screenWithSim sets the line-1 number on
 * Robolectric's TelephonyManager and builds a bare FragmentActivity for
 * JVerificationHelper.loginAuth. setUp grants READ_PHONE_STATE so the number can be read. A number
 * with a real account logs that account in. A new number, here given with a "+86" prefix, starts
 * OpenAccountSuccessActivity with a fresh real account, and its button logs that account in. An
 * empty number leaves the user a guest, and the second call starts the login screen.
 */
package com.stone.secure.module.login.helper;

import static com.stone.secure.module.login.LoginScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.fragment.app.FragmentActivity;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.BaseCertificationDialog;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.login.LoginScreens;
import com.stone.secure.module.login.LoginUserActivity;
import com.stone.secure.module.login.open.OpenAccountSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A3: one-tap login with the SIM's own number. The carrier's token names the number; a holder of a
 * real account is logged in, a new number gets a real account opened for it.
 */
@RunWith(AppTestRunner.class)
public class JVerificationHelperTest {

    @Before
    public void setUp() {
        LoginScreens.fresh();
        // Without this permission the helper could not read the SIM number, and every case would
        // behave as if no number were present.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        LoginScreens.leave();
    }

    /** The screen the user taps "登录" on, with this number on the SIM ("" for none). */
    private static FragmentActivity screenWithSim(String number) {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The number is set before the activity is built, and each test calls this once at its
        // start.
        shadowOf(telephony).setLine1Number(number);
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void holderOfTheNumberIsLoggedIn() {
        FragmentActivity screen = screenWithSim("13800000001");
        JVerificationHelper.get().loginAuth(screen);
        Waits.until("real login", 10000, LoginState.instance()::isReal);
        assertEquals("81000001", UserManager.instance().getRealAccount());
    }

    @Test
    public void newNumberGetsARealAccount() {
        FragmentActivity screen = screenWithSim("+8613700000031");
        JVerificationHelper.get().loginAuth(screen);
        Intent opened = LoginScreens.started(screen);
        assertEquals(OpenAccountSuccessActivity.class.getName(), opened.getComponent().getClassName());
        AccountInfoBean bean = (AccountInfoBean) opened.getSerializableExtra("open");
        assertTrue(bean.isRealAccount());
        // The account was opened for "+8613700000031", but the mobile in the bean is
        // "13700000031", so the "+86" prefix is not kept.
        assertEquals("13700000031", bean.getMobile());

        OpenAccountSuccessActivity success = LoginScreens.open(opened);
        // The success screen shows a certification dialog first and then a second dialog. Both are
        // dismissed before tvGoNext can log in the new account.
        click(LoginScreens.dialog(BaseCertificationDialog.class).getWindow().getDecorView(), R.id.iv_close);
        click(LoginScreens.dialog(XsjyNewDialog.class).getWindow().getDecorView(), R.id.tv_left);
        click(success.findViewById(android.R.id.content), R.id.tvGoNext);
        Waits.until("real login", 10000, LoginState.instance()::isReal);
        // The account number carried in the started intent is the one that ends up logged in.
        assertEquals(bean.getAccount(), UserManager.instance().getRealAccount());
    }

    /** No number on the SIM: nothing on the first run, the login screen after that. */
    @Test
    public void withoutANumberTheLoginScreenOpens() {
        FragmentActivity screen = screenWithSim("");
        JVerificationHelper.get().loginAuth(screen);
        // The helper is called twice on purpose. Only after the second call has the login screen
        // been started, and the user is still a guest.
        JVerificationHelper.get().loginAuth(screen);
        assertEquals(LoginUserActivity.class.getName(), LoginScreens.started(screen).getComponent().getClassName());
        assertTrue(LoginState.instance().isGuest());
    }
}
