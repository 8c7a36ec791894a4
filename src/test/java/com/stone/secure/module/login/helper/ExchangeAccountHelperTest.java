/*
 * Tests how SmallToolsActivity's lot-size entry handles three users. A demo holder linked to real
 * account 81000001 is asked to switch, and then the tool opens. A guest is offered registration or
 * login. A demo holder with no link is sent to open a real account. loginDemo logs a demo account
 * in through the password page and waits for the demo state, then calls forgetStarted on that
 * login screen. Each test builds the tools screen, taps the entry, and checks the dialog shown or
 * the intent the tools screen started.
 */
package com.stone.secure.module.login.helper;

import static com.stone.secure.module.login.LoginScreens.click;
import static com.stone.secure.module.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.login.BindNewRealAccountActivity;
import com.stone.secure.module.login.LoginScreens;
import com.stone.secure.module.login.LoginUserActivity;
import com.stone.secure.module.login.fragment.LoginFragment;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.module.me.tool.SearchHandNumberActivity;
import com.stone.secure.module.me.tool.SmallToolsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A11: a real-only tool (the lot-size lookup in 小工具) asks a demo holder to switch to the linked
 * real account, switches, and opens; a guest is asked to log in or open an account, an unbound
 * demo holder is sent to open a real account.
 */
@RunWith(AppTestRunner.class)
public class ExchangeAccountHelperTest {

    @Before
    public void setUp() {
        LoginScreens.fresh();
    }

    @After
    public void tearDown() {
        LoginScreens.leave();
    }

    /**
     * Types the account with the fixed password "abc12345" and returns only once LoginState
     * reports a demo login, waiting up to 10 s.
     */
    public static void loginDemo(String account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginUserActivity.class);
        intent.putExtra(LoginUserActivity.SELECT_TYPE, 1);
        LoginUserActivity screen = Robolectric.buildActivity(LoginUserActivity.class, intent).setup().get();
        View page = LoginScreens.page(screen, LoginFragment.class, false).getView();
        type(page, R.id.et_username, account);
        type(page, R.id.et_password, "abc12345");
        click(page, R.id.tv_login);
        Waits.until("demo login", 10000, LoginState.instance()::isDemo);
        LoginScreens.forgetStarted(screen);
    }

    private static SmallToolsActivity tools() {
        return Robolectric.buildActivity(SmallToolsActivity.class).setup().get();
    }

    @Test
    public void demoHolderSwitchesToTheLinkedRealAccount() {
        loginDemo("52000001");
        SmallToolsActivity tools = tools();
        click(tools.findViewById(android.R.id.content), R.id.tv_trade_hand_num);
        XsjyNewDialog ask = LoginScreens.dialog(XsjyNewDialog.class);
        assertEquals("切换账户", ask.tvTitle.getText().toString());
        // The right button accepts the switch. The real login is awaited before checking that the
        // tool screen itself was started.
        click(ask.getWindow().getDecorView(), R.id.tv_right);

        Waits.until("real login", 10000, LoginState.instance()::isReal);
        assertEquals("81000001", UserManager.instance().getRealAccount());
        assertEquals(SearchHandNumberActivity.class.getName(), LoginScreens.started(tools).getComponent().getClassName());
    }

    @Test
    public void guestIsAskedToLogInOrOpenAnAccount() {
        SmallToolsActivity tools = tools();
        click(tools.findViewById(android.R.id.content), R.id.tv_trade_hand_num);
        XsjyNewDialog ask = LoginScreens.dialog(XsjyNewDialog.class);
        // For a guest, the right button starts RealRegisterActivity. A second tap on the entry
        // raises the dialog again to try the left button, which starts LoginUserActivity.
        click(ask.getWindow().getDecorView(), R.id.tv_right);
        assertEquals(RealRegisterActivity.class.getName(), LoginScreens.started(tools).getComponent().getClassName());

        click(tools.findViewById(android.R.id.content), R.id.tv_trade_hand_num);
        ask = LoginScreens.dialog(XsjyNewDialog.class);
        click(ask.getWindow().getDecorView(), R.id.tv_left);
        assertEquals(LoginUserActivity.class.getName(), LoginScreens.started(tools).getComponent().getClassName());
    }

    @Test
    public void unboundDemoHolderIsSentToOpenARealAccount() {
        loginDemo("52000002");
        SmallToolsActivity tools = tools();
        click(tools.findViewById(android.R.id.content), R.id.tv_trade_hand_num);
        // No dialog is asserted here: the tap directly starts BindNewRealAccountActivity. The
        // tool's own intent is nested under GO_NEXT_PAGE_KEY.
        Intent bind = LoginScreens.started(tools);
        assertEquals(BindNewRealAccountActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(SearchHandNumberActivity.class.getName(), ((Intent) bind.getParcelableExtra("GO_NEXT_PAGE_KEY")).getComponent().getClassName());
    }
}
