package com.stone.secure.module.me;

import com.stone.secure.Waits;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.net.rxnet.RxHttpManager;

/** Logs a seed account in through the app's own login code (HTTP login, then the trade socket). */
public final class SignIn {
    private SignIn() {
    }

    /**
     * The login of an earlier test is still saved (the app's singletons outlive a test): it is
     * dropped before the start-up logs it in again, and the start-up connects as a guest.
     */
    public static void asGuest() {
        if (LoginState.instance().isUserLogin()) LoginHelper.logoutAndExit();
        Waits.until("the start-up config", 20000, () -> RxHttpManager.apiCallBack == null);
    }

    public static void as(boolean real, String account) {
        asGuest();
        MeSession.submit(real, account, "abc12345");
        // a reply of the previous test's socket may end the wait early: wait for this account
        Waits.until(account + " to be the login", 20000, () -> account.equals(UserManager.instance().getAccount())
                && (real ? LoginState.instance().isReal() : LoginState.instance().isDemo()));
    }
}
