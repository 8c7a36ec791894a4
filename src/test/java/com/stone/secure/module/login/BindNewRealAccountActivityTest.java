/*
 * Logs in as a demo account, then taps the hand-number tool on the small-tools screen; the screen
 * that this starts is opened as the bind page. The success path checks that the new real account
 * links to the demo one. It then closes the two dialogs on the success screen, logs in, and
 * expects the tool screen. The refusal path checks a local ID-number check and a server refusal.
 * It also collects RxJava errors raised off the main thread, so they show in a list instead of
 * going unnoticed.
 */
package com.stone.secure.module.login;

import static com.stone.secure.module.login.LoginScreens.click;
import static com.stone.secure.module.login.LoginScreens.text;
import static com.stone.secure.module.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.BaseCertificationDialog;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.login.open.OpenAccountSuccessActivity;
import com.stone.secure.module.me.tool.SearchHandNumberActivity;
import com.stone.secure.module.me.tool.SmallToolsActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A12: a demo holder without a real account opens one from the real-only tool, logs in with it on
 * the success page and reaches the tool.
 */
@RunWith(AppTestRunner.class)
public class BindNewRealAccountActivityTest {

    @Before
    public void setUp() {
        LoginScreens.fresh();
    }

    @After
    public void tearDown() {
        LoginScreens.leave();
    }

    /** Logged in as the demo account, the bind page as the tool opens it. */
    private static BindNewRealAccountActivity start(String demo) {
        // Sets up the demo session that the tool screen reads when the tap below is made.
        com.stone.secure.module.login.helper.ExchangeAccountHelperTest.loginDemo(demo);
        SmallToolsActivity tools = Robolectric.buildActivity(SmallToolsActivity.class).setup().get();
        click(tools.findViewById(android.R.id.content), R.id.tv_trade_hand_num);
        return LoginScreens.open(LoginScreens.started(tools));
    }

    @Test
    public void opensTheRealAccountAndGoesOnToTheTool() {
        BindNewRealAccountActivity bind = start("52000004");
        View root = bind.findViewById(android.R.id.content);
        // The page fills phone and name from the server's reply, so the test waits for the phone
        // before reading the name.
        Waits.until("phone shown", 10000, () -> "13800000010".equals(text(root, R.id.tvPhone)));
        assertEquals("刘洋", text(root, R.id.etName));
        type(root, R.id.etId, "110101199001011237");
        click(root, R.id.tvGoNext);

        Intent opened = LoginScreens.started(bind);
        assertEquals(OpenAccountSuccessActivity.class.getName(), opened.getComponent().getClassName());
        AccountInfoBean bean = (AccountInfoBean) opened.getSerializableExtra("open");
        assertTrue(bean.isRealAccount());
        // The first linked account of the new real account must be the demo account the test
        // started from.
        assertEquals("52000004", bean.getLinkedAccounts().get(0).getAccount());

        OpenAccountSuccessActivity success = LoginScreens.open(opened);
        // Each dialog is closed in turn before tvGoNext is tapped. LoginScreens.dialog waits until
        // the latest dialog is showing and is of the given class, so the certification dialog must
        // come first.
        click(LoginScreens.dialog(BaseCertificationDialog.class).getWindow().getDecorView(), R.id.iv_close);
        click(LoginScreens.dialog(XsjyNewDialog.class).getWindow().getDecorView(), R.id.tv_left);
        click(success.findViewById(android.R.id.content), R.id.tvGoNext);
        // tvGoNext logs in with the new account, and the stored real account must match the bean.
        Waits.until("real login", 10000, LoginState.instance()::isReal);
        assertEquals(bean.getAccount(), UserManager.instance().getRealAccount());
        assertEquals(SearchHandNumberActivity.class.getName(), LoginScreens.started(success).getComponent().getClassName());
    }

    /**
     * A wrong ID number is caught on the page, an ID number of another holder by the server; the
     * refusal is shown without an error escaping on another thread (which would end the app).
     */
    @Test
    public void refusesWrongAndTakenIdNumbers() {
        // A CopyOnWriteArrayList is used because the handler may run on an RxJava worker thread
        // while the test thread reads the list.
        List<Throwable> escaped = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(escaped::add);
        BindNewRealAccountActivity bind = start("52000002");
        View root = bind.findViewById(android.R.id.content);
        Waits.until("phone shown", 10000, () -> "13900000003".equals(text(root, R.id.tvPhone)));
        // This number is refused by the page itself, and the button stays disabled.
        type(root, R.id.etId, "110101199001011238");
        click(root, R.id.tvGoNext);
        assertEquals("*请输入正确的身份证号", text(root, R.id.tvIdNotice));
        assertFalse(root.findViewById(R.id.tvGoNext).isEnabled());

        // A well-formed number re-enables the button, so the next tap reaches the server.
        type(root, R.id.etId, "320102198709098762");
        assertTrue(root.findViewById(R.id.tvGoNext).isEnabled());
        click(root, R.id.tvGoNext);
        Waits.until("server refusal", 10000, () -> "*该身份证号已被使用".equals(text(root, R.id.tvIdNotice)));
        // the reply is handed on once more, off the main thread, right after it is shown
        long shown = System.currentTimeMillis();
        // Waits about a second after the refusal shows, ending early if an error escapes. The
        // handler is then reset to RxJava's default for later tests.
        Waits.until("the second hand-over", 5000, () -> !escaped.isEmpty() || System.currentTimeMillis() - shown > 1000);
        RxJavaPlugins.setErrorHandler(null);
        // Comparing against "[]" puts any escaped errors into the failure message.
        assertEquals("[]", escaped.toString());
        assertFalse(bind.isFinishing());
    }
}
