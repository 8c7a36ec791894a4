/*
 * Tests follow a third-party login through binding a demo account and then a real one, reading at
 * each step the intent the current screen started and opening it. The helpers build the inputs.
 * wechat makes a social identity from an openid. phoneOnly makes account info with just a phone.
 * open packs the extras the way the screens' own callers do. bindDemo fills in the password screen
 * and waits for the demo login. The first test starts from the login screen's third-party control
 * and runs it twice. The others open a middle screen directly and wait on LoginState wherever a
 * step logs in.
 */
package com.stone.secure.module.login.accountbind;

import static com.stone.secure.module.login.LoginScreens.click;
import static com.stone.secure.module.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.bean.SocialInfoEntity;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.xsdialog.EditTextEmailDialog;
import com.stone.secure.module.login.LoginScreens;
import com.stone.secure.module.login.LoginUserActivity;
import com.stone.secure.module.login.SetPasswordActivity;
import com.stone.secure.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * A13: a third-party login is bound to a demo account, then to a real one (an existing account of
 * the same phone, or a new one), and logs in. The first test starts from the login screen's
 * third-party control; the others open a later screen with the extras its caller passes.
 */
@RunWith(AppTestRunner.class)
public class BindDemoSucActivityTest {

    @Before
    public void setUp() {
        LoginScreens.fresh();
    }

    @After
    public void tearDown() {
        LoginScreens.leave();
    }

    private static SocialInfoEntity wechat(String openid) {
        SocialInfoEntity entity = new SocialInfoEntity();
        entity.setType(1);
        entity.setOpenid(openid);
        // The uuid is derived from the openid, so "wx-open-41" gets "union-wx-open-41", and each
        // test's identity stays distinct.
        entity.setUuid("union-" + openid);
        entity.setNickname("微信用户");
        return entity;
    }

    /**
     * Used for a phone that the test treats as new: apart from the mobile, the bean carries only
     * an account of "0".
     */
    private static AccountInfoBean phoneOnly(String mobile) {
        AccountInfoBean bean = new AccountInfoBean();
        bean.setAccount("0");
        bean.setMobile(mobile);
        return bean;
    }

    /** Started as SetPasswordActivity.start2SetPwd / startActivity2BindDemoAccountSuccess do. */
    private static <T extends android.app.Activity> T open(Class<T> screen, SocialInfoEntity entity, AccountInfoBean bean, int type, String name, String id) {
        // The extras go inside a nested bundle under "bundle_args", with key strings that must
        // match the ones the screens read. is_real_account is always false here.
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putParcelable("Parcelable_key_SocialInfoEntity", entity);
        bundle.putSerializable("Serializable_key_AccountInfoBean", bean);
        bundle.putBoolean("is_real_account", false);
        bundle.putInt("open_account_type", type);
        // The real name and the ID number are added only together. Callers pass null for both to
        // leave them out.
        if (name != null) {
            bundle.putString("real_name", name);
            bundle.putString("Id_card_No", id);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("bundle_args", bundle);
        return LoginScreens.open(intent);
    }

    /** Binds a new demo account on the password screen: SMS code to the phone, a password; waits for its login. */
    private static SetPasswordActivity bindDemo(SetPasswordActivity setDemo, String phone) throws Exception {
        View form = setDemo.findViewById(android.R.id.content);
        // Tapping get-code starts the picture check for the phone. The SMS code that follows is
        // typed together with a password, and the method returns only after LoginState reports a
        // demo login, allowing up to 15 s.
        click(form, R.id.tv_get_code);
        type(form, R.id.et_code_input, LoginScreens.pictureCodeThenSms(phone));
        type(form, R.id.et_pwd, "wx123456");
        click(form, R.id.btn_comfirm);
        Waits.until("demo login", 15000, LoginState.instance()::isDemo);
        return setDemo;
    }

    /** From the login screen: a new third-party user binds a new demo account; the next tap logs it in. */
    @Test
    public void otherLoginBindsNewUserThenLogsStraightIn() throws Exception {
        LoginUserActivity login = LoginScreens.open(new Intent(RuntimeEnvironment.getApplication(), LoginUserActivity.class));
        // The third-party control first asks for a phone in a dialog. Confirming it starts the
        // password screen that bindDemo completes.
        click(login.findViewById(android.R.id.content), R.id.tv_otherlogin);
        EditTextEmailDialog phone = LoginScreens.dialog(EditTextEmailDialog.class);
        type(phone.getWindow().getDecorView(), R.id.edittext, "13700000043");
        click(phone.getWindow().getDecorView(), R.id.tv_right);

        SetPasswordActivity setDemo = bindDemo(LoginScreens.open(LoginScreens.started(login)), "13700000043");
        // Kept so the second pass can show that it logs into this same demo account.
        String demo = UserManager.instance().getDemoAccount();
        // A successful bind on the password screen starts BindDemoSucActivity.
        assertEquals(BindDemoSucActivity.class.getName(), LoginScreens.started(setDemo).getComponent().getClassName());

        LoginScreens.leave();
        // The second pass taps the same control on a new login screen and answers no dialog. It
        // must log straight into the stored demo account and start MainActivity.
        LoginUserActivity again = LoginScreens.open(new Intent(RuntimeEnvironment.getApplication(), LoginUserActivity.class));
        click(again.findViewById(android.R.id.content), R.id.tv_otherlogin);
        Waits.until("demo login", 10000, LoginState.instance()::isDemo);
        assertEquals(demo, UserManager.instance().getDemoAccount());
        assertEquals(MainActivity.class.getName(), LoginScreens.started(again).getComponent().getClassName());
    }

    @Test
    public void newPhoneGetsDemoThenNewRealAccount() throws Exception {
        SocialInfoEntity wechat = wechat("wx-open-41");
        SetPasswordActivity setDemo = bindDemo(open(SetPasswordActivity.class, wechat, phoneOnly("13700000041"),
                SetPasswordActivity.OPEN_ACCOUNT_TYPE_DEMO, null, null), "13700000041");
        BindDemoSucActivity bound = LoginScreens.open(LoginScreens.started(setDemo));

        // On the bind-success screen, the main button leads to the real-account info form. That
        // form takes a name and an ID number, then starts a second password screen.
        click(bound.findViewById(android.R.id.content), R.id.btn_down);
        BindRealAccountInfoActivity realInfo = LoginScreens.open(LoginScreens.started(bound));
        View info = realInfo.findViewById(android.R.id.content);
        type(info, R.id.et_name, "吴迪");
        type(info, R.id.et_identity, "110101199303031233");
        click(info, R.id.btn_down);

        SetPasswordActivity setReal = LoginScreens.open(LoginScreens.started(realInfo));
        View pwd = setReal.findViewById(android.R.id.content);
        // The real-account password screen hides the SMS code row, so only a password is typed
        // there.
        assertEquals(View.GONE, pwd.findViewById(R.id.rl_code).getVisibility());
        type(pwd, R.id.et_pwd, "wd123456");
        click(pwd, R.id.btn_comfirm);
        Waits.until("real login", 15000, LoginState.instance()::isReal);
        // The name typed on the info form is the name UserManager holds after the real login.
        assertEquals("吴迪", UserManager.instance().getName());
    }

    @Test
    public void phoneWithARealAccountBindsItAndLogsIn() {
        AccountInfoBean demo = new AccountInfoBean();
        demo.setAccount("52000001");
        demo.setMobile("13800000001");
        // This phone and demo account are expected to lead to real account 81000001. Confirming on
        // the bind-success screen logs that account in and starts MainActivity without any form.
        BindDemoSucActivity bound = open(BindDemoSucActivity.class, wechat("wx-open-42"), demo, 0, null, null);
        click(bound.findViewById(android.R.id.content), R.id.btn_down);
        Waits.until("real login", 15000, LoginState.instance()::isReal);
        assertEquals("81000001", UserManager.instance().getRealAccount());
        assertEquals(MainActivity.class.getName(), LoginScreens.started(bound).getComponent().getClassName());
    }

    /** Bound to the phone's existing demo account, whose first linked account is the real one: that real account logs in. */
    @Test
    public void loginBoundToADemoLogsItsLinkedRealAccountIn() throws Exception {
        AccountInfoBean demo = new AccountInfoBean();
        demo.setAccount("52000001");
        demo.setMobile("13800000001");
        // The bind goes to an existing demo account, with that account's own password "abc12345",
        // the same one the other login tests type. Confirming afterwards logs in the real account
        // linked to it.
        SetPasswordActivity setDemo = open(SetPasswordActivity.class, wechat("wx-open-44"), demo,
                SetPasswordActivity.OPEN_ACCOUNT_TYPE_DEMO, null, null);
        View form = setDemo.findViewById(android.R.id.content);
        click(form, R.id.tv_get_code);
        type(form, R.id.et_code_input, LoginScreens.pictureCodeThenSms("13800000001"));
        type(form, R.id.et_pwd, "abc12345");
        click(form, R.id.btn_comfirm);
        Waits.until("demo login", 15000, LoginState.instance()::isDemo);
        BindDemoSucActivity bound = LoginScreens.open(LoginScreens.started(setDemo));

        click(bound.findViewById(android.R.id.content), R.id.btn_down);
        Waits.until("real login", 15000, LoginState.instance()::isReal);
        assertEquals("81000001", UserManager.instance().getRealAccount());
    }
}
