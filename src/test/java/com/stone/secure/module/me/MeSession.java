package com.stone.secure.module.me;

import com.stone.secure.Waits;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.module.login.helper.ILoginStatusListener;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.net.Api;

import org.robolectric.RuntimeEnvironment;

/** Logs a seed account in through the app's own login code (LoginRequestHelper), as the login screen does. */
public final class MeSession {
    public static final String REAL = "81000001";
    public static final String DEMO = "52000001";
    public static final String PASSWORD = "abc12345";

    private MeSession() {
    }

    /** Ends the test's screens and login, as the app's own log-out does. */
    public static void end() {
        MeScreens.closeAll();
        if (!LoginState.instance().isGuest()) LoginHelper.logoutAndExit();
    }

    public static void login(boolean real, String account) {
        login(real, account, PASSWORD);
    }

    public static void login(boolean real, String account, String password) {
        // the trade socket lists come with the start-up config
        Waits.until("start-up config", 20000, () -> Api.BaseDefaultApi.TRADESERVERS.get(0).startsWith("ws://127.0.0.1"));
        submit(real, account, password);
        if (real ? !LoginState.instance().isReal() : !LoginState.instance().isDemo()) throw new AssertionError("not logged in");
    }

    /** Sends the login and waits for its answer; a refused login fails the test. */
    static void submit(boolean real, String account, String password) {
        final Exception[] failure = new Exception[1];
        final boolean[] done = new boolean[1];
        LoginRequestHelper helper = new LoginRequestHelper(RuntimeEnvironment.getApplication());
        helper.register();
        helper.login(real, account, password, new ILoginStatusListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(Exception e) {
                failure[0] = e;
                done[0] = true;
            }
        });
        Waits.until("login of " + account, 20000, () -> done[0]);
        helper.unRegister();
        if (failure[0] != null) throw new AssertionError("login of " + account + " failed", failure[0]);
    }
}
