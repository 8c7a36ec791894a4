package com.stone.secure.module.login;

import static com.stone.secure.module.login.LoginScreens.click;
import static com.stone.secure.module.login.LoginScreens.page;
import static com.stone.secure.module.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.PictureCodeDialog;
import com.stone.secure.module.login.fragment.LoginFragment;
import com.stone.secure.module.login.fragment.LoginPhoneCodeFragment;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.utils.SysUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A1 and A2: logging in on the login screen, by password and by SMS code. */
@RunWith(AppTestRunner.class)
public class LoginUserActivityTest {

    @Before
    public void setUp() {
        LoginScreens.fresh();
    }

    private static LoginUserActivity start(boolean real) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginUserActivity.class);
        intent.putExtra(LoginUserActivity.SELECT_TYPE, real ? 0 : 1);
        return Robolectric.buildActivity(LoginUserActivity.class, intent).setup().get();
    }

    @Test
    public void realAccountLogsInOverHttpAndSocket() {
        LoginUserActivity activity = start(true);
        View page = page(activity, LoginFragment.class, true).getView();
        type(page, R.id.et_username, "81000001");
        type(page, R.id.et_password, "abc12345");
        click(page, R.id.tv_login);

        Waits.until("real login", 10000, LoginState.instance()::isReal);
        assertEquals("81000001", UserManager.instance().getRealAccount());
        assertEquals("张伟", UserManager.instance().getName());
        Intent next = LoginScreens.started(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void phoneCodeLoginAfterPictureCode() throws Exception {
        LoginUserActivity activity = start(true);
        click(activity.findViewById(android.R.id.content), R.id.ll_login_phone_account);
        Waits.until("phone pages", 2000, () -> activity.getSupportFragmentManager().getFragments().size() >= 4);
        View page = page(activity, LoginPhoneCodeFragment.class, true).getView();
        type(page, R.id.et_phone, "13800000001");
        click(page, R.id.tv_picture_verification);

        PictureCodeDialog dialog = LoginScreens.dialog(PictureCodeDialog.class);
        StubServer server = StubServer.shared();
        Waits.until("picture code", 10000, () -> server.lastPictureCode(SysUtil.getDeviceImei()) != null);
        type(dialog.getWindow().getDecorView(), R.id.et_code_input, server.lastPictureCode(SysUtil.getDeviceImei()));
        click(dialog.getWindow().getDecorView(), R.id.ll_confrim);
        Waits.until("SMS code", 10000, () -> server.lastSmsCode("13800000001") != null);
        Waits.until("countdown", 10000, () -> !page.findViewById(R.id.tv_picture_verification).isEnabled());

        type(page, R.id.et_code, server.lastSmsCode("13800000001"));
        click(page, R.id.tv_login);
        Waits.until("real login", 10000, LoginState.instance()::isReal);
        assertEquals("81000001", UserManager.instance().getRealAccount());
        assertTrue(LoginScreens.started(activity).getComponent().getClassName().endsWith("MainActivity"));
    }
}
