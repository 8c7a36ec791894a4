/*
 * Logs a real account in through the login screen and confirms through the user-info request that
 * the holder is not yet certified. It then opens the certification dialog on a bare
 * FragmentActivity and fills in the form. Two refused submissions are checked by their toasts
 * before a valid ID number brings up the success dialog; once that dialog is closed, the same
 * request must report the holder as certified. LoginScreens.fresh and leave run around each test.
 */
package com.stone.secure.module.helper;

import static com.stone.secure.module.login.LoginScreens.click;
import static com.stone.secure.module.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.module.dialog.BaseCertificationDialog;
import com.stone.secure.module.dialog.BaseCertificationSuccessDialog;
import com.stone.secure.module.login.LoginScreens;
import com.stone.secure.module.login.LoginUserActivity;
import com.stone.secure.module.login.fragment.LoginFragment;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.UserOtherInfoResult;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A14: a real holder without a real-name record fills in name and ID number after logging in. */
@RunWith(AppTestRunner.class)
public class UserCertificationHelperTest {

    @Before
    public void setUp() {
        LoginScreens.fresh();
    }

    @After
    public void tearDown() {
        LoginScreens.leave();
    }

    @Test
    public void holderIsCertified() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginUserActivity.class);
        // The extra has to be in the Intent before buildActivity, because setup() starts the
        // activity with it.
        intent.putExtra(LoginUserActivity.SELECT_TYPE, 0);
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class, intent).setup().get();
        View page = LoginScreens.page(login, LoginFragment.class, true).getView();
        type(page, R.id.et_username, "81000009");
        type(page, R.id.et_password, "abc12345");
        click(page, R.id.tv_login);
        // Login completes asynchronously; polling isReal for up to 10 seconds holds the test until
        // the real session exists, before the user-info request is made.
        Waits.until("real login", 10000, LoginState.instance()::isReal);
        assertTrue(!basicAuthentication());

        // as the home screen does for an uncertified holder
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserCertificationHelper.certificationDialog(home);
        BaseCertificationDialog dialog = LoginScreens.dialog(BaseCertificationDialog.class);
        View form = dialog.getWindow().getDecorView();
        // A tap with both fields empty must be refused with the name prompt, so the name is
        // checked before the ID number.
        click(form, R.id.iv_open);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_name, "陈晨");
        type(form, R.id.et_identity, "110101198505051237");
        click(form, R.id.iv_open);
        // The first ID number is refused by the app's own check; the second one, typed over it, is
        // accepted and leads to the success dialog.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_identity, "440305199506123456");
        click(form, R.id.iv_open);

        BaseCertificationSuccessDialog done = LoginScreens.dialog(BaseCertificationSuccessDialog.class);
        click(done.getWindow().getDecorView(), R.id.iv_close);
        assertTrue(basicAuthentication());
    }

    /** What the server now says of the logged-in holder. */
    private static boolean basicAuthentication() {
        // The AtomicReference carries the result out of the callback to the polling lambda, which
        // may run on a different thread.
        AtomicReference<UserOtherInfoResult> info = new AtomicReference<>();
        RxHttpManager.getUserInfo(new CommonObjCallback<UserOtherInfoResult>(UserOtherInfoResult.class) {
            @Override
            public void onSuccess(UserOtherInfoResult result) {
                info.set(result);
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request is turned into an AssertionError instead of leaving info unset.
                throw new AssertionError(e);
            }
        });
        Waits.until("user info", 10000, () -> info.get() != null);
        // Each call makes a fresh request, so the flag reflects what the server reports at that
        // moment.
        return info.get().IsBasicAuthentication;
    }
}
