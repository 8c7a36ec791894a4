/*
 * Opens the activation screen with "account" and "password" extras and checks both outcomes the
 * server gives. Account 81000005 is reactivated in place and leads to the open-account success
 * screen. Account 81000006 shows a migration line and sends the user to the login screen for
 * 81000007. LoginScreens.fresh and leave make each test start as a guest on a new event bus.
 */
package com.stone.secure.module.login;

import static com.stone.secure.module.login.LoginScreens.click;
import static com.stone.secure.module.login.LoginScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.module.login.open.OpenAccountSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A10: the activation page of a dormant account, reactivated in place or moved to its new account. */
@RunWith(AppTestRunner.class)
public class ActivateAccountActivityTest {

    @Before
    public void setUp() {
        LoginScreens.fresh();
    }

    @After
    public void tearDown() {
        LoginScreens.leave();
    }

    /** As LoginRequestHelper opens it for frozen types 5 and 6. */
    private static ActivateAccountActivity start(String account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivateAccountActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("password", "abc12345");
        ActivateAccountActivity activity = Robolectric.buildActivity(ActivateAccountActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // The screen loads the account details after setup. An empty name means the reply has not
        // arrived, and the asserts would read blank fields.
        Waits.until("account info", 10000, () -> !text(root, R.id.tv_account_name).isEmpty());
        return activity;
    }

    @Test
    public void dormantAccountIsReactivatedInPlace() {
        ActivateAccountActivity activity = start("81000005");
        View root = activity.findViewById(android.R.id.content);
        assertEquals("欢迎您，吴刚(81000005)", text(root, R.id.tv_account_name));
        assertEquals("3560.50", text(root, R.id.tv_account_balance));
        // The hidden migration line marks the in-place case.
        assertEquals(View.GONE, root.findViewById(R.id.tv_account_migration).getVisibility());

        click(root, R.id.btn_next);
        Intent success = LoginScreens.started(activity);
        assertEquals(OpenAccountSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen gets the account and password in the AccountInfoBean extra "open",
        // and isFrozen set to true.
        assertTrue(success.getBooleanExtra("isFrozen", false));
        AccountInfoBean bean = (AccountInfoBean) success.getSerializableExtra("open");
        assertEquals("81000005", bean.getAccount());
        assertEquals("abc12345", bean.getPassword());
    }

    @Test
    public void stoppedAccountMovesToItsNewAccount() {
        ActivateAccountActivity activity = start("81000006");
        View root = activity.findViewById(android.R.id.content);
        assertEquals("迁移至交易账户：(81000007)", text(root, R.id.tv_account_migration));
        // In the migration case the button text changes as well. Tapping it opens the login screen
        // with the new account in the ACCOUNT extra.
        assertEquals("确认迁移", text(root, R.id.btn_next));

        click(root, R.id.btn_next);
        Intent login = LoginScreens.started(activity);
        assertEquals(LoginUserActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("81000007", login.getStringExtra(LoginUserActivity.ACCOUNT));
    }
}
