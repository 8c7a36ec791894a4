package com.stone.secure.net.socket;

import com.stone.secure.Waits;
import com.stone.secure.bean.socket.LoginResultEntity;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.UserManager;

/**
 * Waits for the guest login of the test's own app. The caches are static, so they still hold what
 * the previous test's login filled until this login clears them (LoginHelper.loginInt) and the
 * socket fills them again.
 */
public final class GuestLogin {
    private GuestLogin() {
    }

    public static void await() {
        String before = token();
        Waits.until("the guest login and its quotes", 20000, () -> token() != null && !token().equals(before)
                && SymbolManager.instance().getSymbol("GOLD") != null && SymbolManager.instance().getQuote("GOLD") != null
                && SymbolManager.instance().getQuote("SILVER") != null);
    }

    static String token() {
        LoginResultEntity info = UserManager.instance().getSocketInfo();
        return info == null || info.Data == null ? null : info.Data.Token;
    }
}
