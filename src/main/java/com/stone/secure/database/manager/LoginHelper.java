/*
 * Gathers the static steps around login and logout. httpLoginSuccess puts the account bean into
 * UserManager and persists it through GlobalDBManager. loginSocket sends the socket login, and
 * socketLoginSuccess stores credentials, sets the cookie and login type, then announces success.
 * logoutAndExit tears down account, trade, price and symbol state and reconnects the socket as a
 * guest. loginInt clears only the market and trade caches.
 */
package com.stone.secure.database.manager;

import com.stone.secure.HSApplication;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.bean.CustomGroupBean;
import com.stone.secure.bean.socket.GuestLoginSendEntity;
import com.stone.secure.bean.socket.LoginSendEntity;
import com.stone.secure.event.LoginOutEvent;
import com.stone.secure.event.LoginSuccessEvent;
import com.stone.secure.event.SocketSendEvent;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.UserTokenManager;
import com.stone.secure.net.socket.SocketManager;
import com.stone.secure.utils.CookieUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.SysUtil;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class LoginHelper {
    public static void httpLoginSuccess(AccountInfoBean infoBean, String account) {
        // Decides which account book, real or demo, GlobalDBManager writes the bean into.
        boolean isRealAccount = infoBean.isRealAccount();

        UserManager.instance().setCurrentAccountBean(infoBean);
        UserManager.instance().putName(infoBean.getName());
        UserManager.instance().putMobile(infoBean.getMobile());
        UserManager.instance().setLinkedAccounts(infoBean.getLinkedAccounts());

        // Passing the login account as well means the bean ends up stored under both it and the
        // bean's own account.
        GlobalDBManager.getInstance().wirteMt4Account(isRealAccount, account, infoBean);

        HashSet<String> jpushTags = new HashSet<>();
        jpushTags.add(infoBean.getMTGroupTypeJPushTag());
    }

    public static void loginSocket(AccountInfoBean infoBean, String passWord) {
        // The same JSON is built for real and demo accounts; only the socket type passed to login
        // differs.
        String realSocketJson = LoginSendEntity.JsonString(infoBean.getAccount(), passWord);
        boolean isReal = infoBean.isRealAccount();
        if (isReal) {

            // Card status is recorded only for real accounts.
            UserManager.instance().putCardStatus(infoBean.getCardStatus());
            SocketManager.getInstance().login(realSocketJson, SocketSendEvent.TYPE_REAL);
        } else {
            SocketManager.getInstance().login(realSocketJson, SocketSendEvent.TYPE_DEMO);
        }
    }




    public static void socketLoginSuccess(String phone, String passwd, boolean isReal, String account, String token, boolean autochecked, int sourceType) {
        SysUtil.serializeLoginInfo(HSApplication.getInstance(), isReal, account, passwd);

        UserManager userManager = UserManager.instance();
        userManager.putAccount(account);
        userManager.putPasswd(passwd);

        // Sets an APP_ACCOUNT cookie carrying the account for the API cookie URL; logoutAndExit
        // removes cookies again.
        CookieUtil.setCookie(HSApplication.getInstance(), Api.BaseDefaultApi.COOKIE_URL, "APP_ACCOUNT="+account);

        if (isReal) {
            userManager.putRealAccount(account);
            userManager.putRealPasswd(passwd);
            LoginState.instance().setUserType(LoginState.TYPE_REAL);
        } else {
            userManager.putDemoAccount(account);
            userManager.putDemoPasswd(passwd);
            LoginState.instance().setUserType(LoginState.TYPE_DEMO);

        }
        AvailableTicketSymbolManger.getInstance().update();
        // Posted last, after credentials, login type and ticket symbols are updated, so
        // subscribers see the new account state.
        EventBus.getDefault().post(new LoginSuccessEvent(sourceType));

    }

    public static void logoutAndExit() {
        // These clears and the socket close happen before the guest login below, so the guest
        // session starts with empty trade, price and symbol caches.
        UserTokenManager.getInstance().clean();
        UserManager.instance().clearAccountInfo();
        UserManager.instance().clearSocketInfo();
        LoginState.instance().clear();
        TradeManager.instance().clear();
        AvailableTicketSymbolManger.getInstance().clear();
        SocketManager.getInstance().close();
        PriceCache.instance().clear();
        SymbolManager.instance().clear();
        TradeUtil.ClearAfterWhiteParentBean();

        // The type is set to guest before the guest login is sent.
        LoginState.instance().setUserType(LoginState.TYPE_GUEST);
        SocketManager.getInstance().login(GuestLoginSendEntity.JsonString(), SocketSendEvent.TYPE_GUEST);

        CookieUtil.removeCookie(HSApplication.getInstance());
        HistoryState.instance().clearHistory();

        // Posted before the authentication preferences and custom groups below are reset.
        EventBus.getDefault().post(new LoginOutEvent());

        //清除UserAuthentication
        SPUtils userAuthenticationSp = new SPUtils("user_authentication");
        userAuthenticationSp.clear();

        //清除自选
        ChooseManager chooseManager = ChooseManager.instance();
        // Replaces the custom groups with an empty bean instead of deleting them.
        chooseManager.setCustomGroupContent(new CustomGroupBean());
    }

    /**
     * Resets trade, price and symbol caches only, leaving account info, login type, cookies and
     * the socket as they are.
     */
    public static void loginInt() {
        TradeManager.instance().clear();
        PriceCache.instance().clear();
        SymbolManager.instance().clear();
        TradeUtil.ClearAfterWhiteParentBean();
    }
}
