/*
 * Starts LoginUserActivity on the real or demo tab and finds the page fragment by its "login_type"
 * argument. Fields are filled through LoginScreens, which idles the main looper after each entry
 * and spaces taps 600 ms apart. Every test waits on LoginState for the outcome, or checks that the
 * state stays guest after a refusal toast, dialog or tip. The cases cover password and SMS-code
 * login, an unreachable first trade server, and two frozen accounts. fresh and leave log out
 * around each test, so a saved login never carries over.
 */
package com.stone.secure.module.login;

import static com.stone.secure.module.login.LoginScreens.click;
import static com.stone.secure.module.login.LoginScreens.page;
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
import com.stone.secure.module.dialog.PictureCodeDialog;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.login.fragment.LoginFragment;
import com.stone.secure.module.login.fragment.LoginPhoneCodeFragment;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.trade.TradeSession;
import com.stone.secure.net.Api;
import com.stone.secure.module.me.integral.dialog.WaringDialog;
import com.stone.secure.utils.SysUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A1 and A2: logging in on the login screen, by password and by SMS code. */
@RunWith(AppTestRunner.class)
public class LoginUserActivityTest {

    @Before
    public void setUp() {
        LoginScreens.fresh();
    }

    @After
    public void tearDown() {
        LoginScreens.leave();
    }

    private static LoginUserActivity start(boolean real) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginUserActivity.class);
        // SELECT_TYPE 0 opens the real tab and 1 the demo tab. Callers must pass the same flag to
        // LoginScreens.page, or its lookup throws.
        intent.putExtra(LoginUserActivity.SELECT_TYPE, real ? 0 : 1);
        return Robolectric.buildActivity(LoginUserActivity.class, intent).setup().get();
    }

    /**
     * A1 from the My tab: account and password, HTTP login then socket login; the account is
     * stored, and the running main screen stays open with the socket logged in.
     */
    @Test
    public void realAccountLogsInOverHttpAndSocket() throws Exception {
        // The main screen is already running on the My tab, so the test can check that the login
        // leaves it open.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tag", MainActivity.MY_TAG);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, tab).setup();
        LoginUserActivity activity = start(true);
        View page = page(activity, LoginFragment.class, true).getView();
        type(page, R.id.et_username, "81000001");
        type(page, R.id.et_password, "abc12345");
        click(page, R.id.tv_login);

        Waits.until("real login", 10000, LoginState.instance()::isReal);
        assertEquals("81000001", UserManager.instance().getRealAccount());
        assertEquals("张伟", UserManager.instance().getName());
        // backToMain, given the login screen and the main controller, must not finish the main
        // screen.
        assertFalse(TradeSession.backToMain(activity, main).isFinishing());
        // The login state turns real before the socket answers. getSocketInfo is null until then,
        // and Data.Login names the account the socket logged in.
        Waits.until("the socket login", 10000, () -> UserManager.instance().getSocketInfo() != null
                && "81000001".equals(UserManager.instance().getSocketInfo().Data.Login));
    }

    @Test
    public void demoAccountWithPhoneLogsIn() {
        LoginUserActivity activity = start(false);
        View page = page(activity, LoginFragment.class, false).getView();
        type(page, R.id.et_username, "52000002");
        type(page, R.id.et_password, "abc12345");
        click(page, R.id.tv_login);

        Waits.until("demo login", 10000, LoginState.instance()::isDemo);
        assertEquals("52000002", UserManager.instance().getDemoAccount());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginUserActivity activity = start(true);
        View page = page(activity, LoginFragment.class, true).getView();
        click(page, R.id.tv_login);
        // Empty fields are refused in order, account first and then password, each with its own
        // toast.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_username, "81000001");
        click(page, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(page, R.id.et_password, "abc99999");
        click(page, R.id.tv_login);
        // The wrong password is refused by the server, shown in a dialog, and leaves the user a
        // guest.
        XsjyNewDialog dialog = LoginScreens.dialog(XsjyNewDialog.class);
        assertEquals("操作失败：账号或密码错误", dialog.tvContent.getText().toString());
        assertTrue(LoginState.instance().isGuest());
    }

    /**
     * A trade server that can't be reached: the login moves on to the next one. Only the helper
     * that is logging in may move on; the idle helpers of the two login pages must not move the
     * server position too, or the retry lands on the dead server again.
     */
    @Test
    public void unreachableTradeServerIsSkipped() throws Exception {
        // TRADESERVERS is static and shared by later tests, so the real list is kept here and
        // restored in finally.
        List<String> servers = Api.BaseDefaultApi.TRADESERVERS;
        String live = servers.get(0);
        // Index 0 points at port 1 on the loopback address, which is expected to refuse
        // connections. The login must therefore move on to a live entry.
        Api.BaseDefaultApi.TRADESERVERS = new ArrayList<>(Arrays.asList("ws://127.0.0.1:1/trade", live, live));
        // The count of names recorded before this test, so that only this test's socket logins are
        // checked.
        int tried = StubServer.shared().loginNames().size();
        try {
            LoginUserActivity activity = start(true);
            View page = page(activity, LoginFragment.class, true).getView();
            type(page, R.id.et_username, "81000001");
            type(page, R.id.et_password, "abc12345");
            click(page, R.id.tv_login);
            Waits.until("real login", 15000, LoginState.instance()::isReal);
            List<String> names = StubServer.shared().loginNames();
            // The stub server records each socket login's name. An empty name among this test's
            // logins fails the test.
            assertFalse(names.subList(tried, names.size()).contains(""));
        } finally {
            Api.BaseDefaultApi.TRADESERVERS = servers;
        }
    }

    /** A10: a frozen dormant account is reactivated from the login error and then logs in. */
    @Test
    public void frozenAccountIsReactivatedAndLogsIn() {
        LoginUserActivity activity = start(true);
        View page = page(activity, LoginFragment.class, true).getView();
        type(page, R.id.et_username, "81000003");
        type(page, R.id.et_password, "abc12345");
        click(page, R.id.tv_login);

        // 81000003 is refused as frozen with a remedy. The dialog's right button holds the
        // activation label.
        XsjyNewDialog ask = LoginScreens.dialog(XsjyNewDialog.class);
        assertEquals("激活", ask.tvRight.getText().toString());
        click(ask.getWindow().getDecorView(), R.id.tv_right);
        Intent again = LoginScreens.started(activity);
        assertEquals("81000003", again.getStringExtra(LoginUserActivity.ACCOUNT));
        assertEquals("abc12345", again.getStringExtra(LoginUserActivity.PASSWORD));
        // Tapping the button starts a new login screen with account and password as extras and
        // finishes this one.
        assertTrue(activity.isFinishing());

        LoginUserActivity next = LoginScreens.open(again);
        // Nothing is typed, so the login succeeds only if the new page filled its fields from the
        // intent.
        click(page(next, LoginFragment.class, true).getView(), R.id.tv_login);
        Waits.until("real login", 10000, LoginState.instance()::isReal);
        assertEquals("81000003", UserManager.instance().getRealAccount());
    }

    @Test
    public void frozenAccountWithoutRemedyIsExplained() {
        LoginUserActivity activity = start(true);
        View page = page(activity, LoginFragment.class, true).getView();
        type(page, R.id.et_username, "81000002");
        type(page, R.id.et_password, "abc12345");
        click(page, R.id.tv_login);

        // 81000002 is frozen without a remedy. A warning dialog with the freeze message appears,
        // and the user stays a guest.
        WaringDialog dialog = LoginScreens.dialog(WaringDialog.class);
        assertEquals("您的账户因风险控制已被冻结，如有疑问请联系客服。", LoginScreens.text(dialog.getWindow().getDecorView(), R.id.tv_content));
        assertTrue(LoginState.instance().isGuest());
    }

    /** A2 with A4's picture code: a wrong SMS code is refused, the right one logs in. */
    @Test
    public void phoneCodeLoginAfterPictureCode() throws Exception {
        LoginUserActivity activity = start(true);
        // The phone pages are added after this tap, so the lookup below waits until there are at
        // least four fragments.
        click(activity.findViewById(android.R.id.content), R.id.ll_login_phone_account);
        Waits.until("phone pages", 2000, () -> activity.getSupportFragmentManager().getFragments().size() >= 4);
        View page = page(activity, LoginPhoneCodeFragment.class, true).getView();
        type(page, R.id.et_phone, "13800000001");
        click(page, R.id.tv_picture_verification);

        PictureCodeDialog dialog = LoginScreens.dialog(PictureCodeDialog.class);
        StubServer server = StubServer.shared();
        // The stub server records the picture code under the device IMEI, so the test reads it
        // with the same key.
        Waits.until("picture code", 10000, () -> server.lastPictureCode(SysUtil.getDeviceImei()) != null);
        type(dialog.getWindow().getDecorView(), R.id.et_code_input, server.lastPictureCode(SysUtil.getDeviceImei()));
        click(dialog.getWindow().getDecorView(), R.id.ll_confrim);
        Waits.until("SMS code", 10000, () -> server.lastSmsCode("13800000001") != null);
        // The code button turns disabled once the countdown starts, which happens after the SMS is
        // sent.
        Waits.until("countdown", 10000, () -> !page.findViewById(R.id.tv_picture_verification).isEnabled());

        String sent = server.lastSmsCode("13800000001");
        // Any code other than the sent one is wrong. For a sent "000000" the test types "111111",
        // otherwise "000000".
        type(page, R.id.et_code, sent.equals("000000") ? "111111" : "000000");
        click(page, R.id.tv_login);
        // The refusal appears in the page's tip view rather than a toast, and the state stays
        // guest.
        Waits.until("wrong code tip", 10000, () -> "验证码错误".equals(LoginScreens.text(page, R.id.tv_tip)));
        assertTrue(LoginState.instance().isGuest());

        type(page, R.id.et_code, sent);
        click(page, R.id.tv_login);
        Waits.until("real login", 10000, LoginState.instance()::isReal);
        assertEquals("81000001", UserManager.instance().getRealAccount());
        // After a successful code login, the login screen goes on to the main screen.
        assertTrue(LoginScreens.started(activity).getComponent().getClassName().endsWith("MainActivity"));
    }
}
