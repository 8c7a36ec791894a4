/*
 * Checks the two ways a real account gets logged out: by confirming logout from the settings
 * screen, and by a later request failing after the same account logs in from another device.
 * Before each test, setUp logs an account in through the login screen and only then subscribes
 * this instance to the default EventBus. Each LoginOutEvent sent after that is collected, so each
 * test can assert that exactly one was sent. tearDown unsubscribes and leaves the login screens.
 */
package com.stone.secure.database.manager;

import static com.stone.secure.module.login.LoginScreens.click;
import static com.stone.secure.module.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.event.LoginOutEvent;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.login.LoginScreens;
import com.stone.secure.module.login.LoginUserActivity;
import com.stone.secure.module.login.fragment.LoginFragment;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.me.MeScreens;
import com.stone.secure.module.me.SettingActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.UserTokenManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.UserOtherInfoResult;
import com.stone.secure.utils.AESCrypt;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A15: logging out from the settings, and being logged out when the account logs in elsewhere. */
@RunWith(AppTestRunner.class)
public class LoginHelperTest {

    /**
     * Filled by onLogout on whatever thread EventBus delivers on; read only after the waits in
     * each test.
     */
    private final List<LoginOutEvent> logouts = new ArrayList<>();

    @Subscribe
    public void onLogout(LoginOutEvent event) {
        logouts.add(event);
    }

    @Before
    public void setUp() {
        // The login fragment is found by class on the activity started with SELECT_TYPE 0, then
        // filled in and submitted like a user would do it.
        LoginScreens.fresh();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginUserActivity.class);
        intent.putExtra(LoginUserActivity.SELECT_TYPE, 0);
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class, intent).setup().get();
        View page = LoginScreens.page(login, LoginFragment.class, true).getView();
        type(page, R.id.et_username, "81000001");
        type(page, R.id.et_password, "abc12345");
        click(page, R.id.tv_login);
        // Login finishes asynchronously, so this polls LoginState for up to 10000 ms before any
        // test code runs.
        Waits.until("real login", 10000, LoginState.instance()::isReal);
        // Drops the activities the login started, so that LoginScreens.started in a test sees only
        // what the test itself starts.
        LoginScreens.forgetStarted(login);
        // Subscribing after the login means no event sent during setUp can be counted in logouts.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is shared by the whole process, so without this a later test's
        // logout would still reach this finished instance.
        EventBus.getDefault().unregister(this);
        LoginScreens.leave();
    }

    @Test
    public void logoutFromSettings() {
        // The "tag" extra opens the My tab, which later shows whether the account's details are
        // gone.
        MainActivity my = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("tag", MainActivity.MY_TAG)).setup().get();
        // "LV1" comes from the real account's profile, so waiting for it ensures the card is
        // filled before the logout clears it.
        MeScreens.waitText(my, "LV1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(android.R.id.content), R.id.tv_login_out);
        XsjyNewDialog sure = LoginScreens.dialog(XsjyNewDialog.class);
        assertEquals("确定退出登录?", sure.tvTitle.getText().toString());
        // The dialog's right button confirms the logout; nothing changes before this tap.
        click(sure.getWindow().getDecorView(), R.id.tv_right);

        assertTrue(LoginState.instance().isGuest());
        assertEquals("", UserTokenManager.getInstance().getCurToken());
        assertEquals(1, logouts.size());
        // After logging out, the settings screen starts MainActivity.
        assertEquals(MainActivity.class.getName(), LoginScreens.started(settings).getComponent().getClassName());
        // the My tab behind: the guest's card, nothing of the account that left
        List<String> card = MeScreens.texts(my);
        // The whole text list goes into the failure message so that a leftover account text is
        // visible in the report.
        assertTrue(card.toString(), card.stream().noneMatch(t -> t.contains("81000001") || t.contains("张伟") || t.equals("切换体验") || t.startsWith("LV")));
        assertEquals(View.GONE, my.findViewById(R.id.ll_btn_zs).getVisibility());
    }

    /** Code 17: the next request after a login from another device logs this one out. */
    @Test
    public void loginOnAnotherDeviceLogsThisOneOut() throws Exception {
        // Both credentials pass through AESCrypt before they go in the query string, and the
        // different IMEI header makes the server count this as another device.
        Request other = new Request.Builder()
                .url(StubServer.shared().url() + "/api/v2/Account/Login?loginName=" + AESCrypt.encrypt("81000001")
                        + "&password=" + AESCrypt.encrypt("abc12345") + "&loginType=1&accountType=1")
                .header("IMEI", "another-device")
                .post(RequestBody.create(null, new byte[0]))
                .build();
        // The try block closes the response; "Code":0 in the body means the second login
        // succeeded.
        try (Response response = new OkHttpClient().newCall(other).execute()) {
            assertTrue(response.body().string().contains("\"Code\":0"));
        }

        // Collects failures from the callback below; the test judges the result only by the logout
        // state that follows.
        List<Exception> failures = new ArrayList<>();
        // as the home screen asks for the holder's profile when it comes back to the front
        RxHttpManager.getUserInfo(new CommonObjCallback<UserOtherInfoResult>(UserOtherInfoResult.class) {
            @Override
            public void onSuccess(UserOtherInfoResult result) {
            }

            @Override
            public void onFailure(Exception e) {
                failures.add(e);
            }
        });
        // The logout happens when the reply to the profile request comes back, so the test polls
        // for up to 10000 ms.
        Waits.until("logged out", 10000, LoginState.instance()::isGuest);
        LoginScreens.toast("您的账号已在其他设备登录，本机已登出");
        // Still exactly one event, so the forced logout is reported once.
        assertEquals(1, logouts.size());
        assertNull(UserManager.instance().getAccountInfo());
    }
}
