/*
 * Checks the page shown after an account is opened, under Robolectric. start builds the launching
 * Intent with an AccountInfoBean under "open", creates the activity, and closes the two dialogs
 * that cover it before handing it back. Each test then reads the page's labels and taps its way
 * on. It then polls the shared LoginState until the matching real or demo login has taken effect.
 * setUp and tearDown run LoginScreens.fresh and leave around every test, so login state from one
 * test does not reach the next.
 */
package com.stone.secure.module.login.open;

import static com.stone.secure.module.login.LoginScreens.click;
import static org.junit.Assert.assertEquals;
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
import com.stone.secure.module.login.LoginScreens;
import com.stone.secure.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A7: the success page after opening an account logs in with the new account and goes on. */
@RunWith(AppTestRunner.class)
public class OpenAccountSuccessActivityTest {

    @Before
    public void setUp() {
        LoginScreens.fresh();
    }

    @After
    public void tearDown() {
        LoginScreens.leave();
    }

    /** The page as the register screens open it: the new account in "open". */
    private static OpenAccountSuccessActivity start(String account, boolean real, String mobile) {
        AccountInfoBean bean = new AccountInfoBean();
        bean.setAccount(account);
        bean.setPassword("abc12345");
        bean.setMobile(mobile);
        bean.setRealAccount(real);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenAccountSuccessActivity.class);
        intent.putExtra("open", bean);
        // setup() takes the activity through create, start and resume, so the certification offer
        // it raises is already up when the helper looks for it.
        OpenAccountSuccessActivity activity = Robolectric.buildActivity(OpenAccountSuccessActivity.class, intent).setup().get();
        // the certification offer comes up over the page; the user leaves it
        BaseCertificationDialog offer = LoginScreens.dialog(BaseCertificationDialog.class);
        click(offer.getWindow().getDecorView(), R.id.iv_close);
        // Closing the offer raises a retention dialog in turn; the test passes it with its left
        // button, and only then is the page free for the tests to tap.
        XsjyNewDialog retention = LoginScreens.dialog(XsjyNewDialog.class);
        click(retention.getWindow().getDecorView(), R.id.tv_left);
        assertTrue(!offer.isShowing());
        return activity;
    }

    @Test
    public void realAccountLogsInAndThePageCloses() {
        OpenAccountSuccessActivity activity = start("81000001", true, "13800000001");
        View root = activity.findViewById(android.R.id.content);
        assertEquals("真实账户：81000001", LoginScreens.text(root, R.id.tvRealAccount));
        assertEquals("密码：abc12345", LoginScreens.text(root, R.id.tvPwd));
        // A real account hides the demo block; the demo test checks the mirror case, where
        // tvGoNext is gone instead.
        assertEquals(View.GONE, root.findViewById(R.id.layoutDemo).getVisibility());

        click(root, R.id.tvGoNext);
        // The login finishes asynchronously, so LoginState is polled for up to 10 seconds; the
        // finishing check only means something after that wait.
        Waits.until("real login", 10000, LoginState.instance()::isReal);
        assertEquals("81000001", UserManager.instance().getRealAccount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void demoAccountLogsInAndOpensTheMarket() {
        OpenAccountSuccessActivity activity = start("52000004", false, "13800000010");
        View root = activity.findViewById(android.R.id.content);
        assertEquals(View.GONE, root.findViewById(R.id.tvGoNext).getVisibility());
        assertEquals("体验账户：52000004", LoginScreens.text(root, R.id.tvDemoAccount));

        // With tvGoNext hidden for a demo account, the first demo activity entry is the way on,
        // and it logs in as well.
        click(root, R.id.tvDemoActivity1);
        Waits.until("demo login", 10000, LoginState.instance()::isDemo);
        Intent market = LoginScreens.started(activity);
        assertEquals(MainActivity.class.getName(), market.getComponent().getClassName());
        // -1 is only the default, so this fails both when the tab index is wrong and when the
        // extra is missing.
        assertEquals(1, market.getIntExtra("jumpIndex", -1));
    }
}
