/*
 * Writes cookies into the shared WebView cookie store and flushes them with
 * CookieSyncManager.sync. The list form clears every existing cookie first. It then sets the given
 * cookies plus an account cookie and a device-id cookie for the url. The single form adds one
 * cookie without clearing. Any exception is printed and swallowed, so callers get no failure
 * signal.
 */
package com.stone.secure.utils;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.stone.secure.database.manager.UserManager;

import java.util.List;

public class CookieUtil {

    public static void removeCookie(Context context) {
        try {
            // createInstance is called before CookieSyncManager.getInstance is used for the later
            // sync call.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // set cookie
    public static void setCookie(Context context, String url, List<String> cookies) {
        try {
            // Clears all cookies for every site, not only for url, before the new set is applied.
            removeCookie(context);
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // An empty list still results in the two identity cookies being set after the loop.
            for (String cookie : cookies) {
                HsLogUtil.write("CookieUtil", "设置全局Cookie --" + cookie);
                cookieManager.setCookie(url, cookie);
            }
            // These come after the caller's cookies, so a caller cookie with the same name on the
            // same url is replaced by these values.
            cookieManager.setCookie(url, "APP_ACCOUNT=" + UserManager.instance().getAccount());
            cookieManager.setCookie(url, "NEWCOMMONCOOIKE=" + SysUtil.getDeviceImei());
            HsLogUtil.write("CookieUtil", "设置全局Cookie --" + "APP_ACCOUNT=" + UserManager.instance().getAccount());
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the list form, existing cookies stay in place and only this one is added or replaced.
     */
    public static void setCookie(Context context, String url, String cookie) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, cookie);
            HsLogUtil.write("CookieUtil", "设置全局单个Cookie --" + cookie);
            CookieSyncManager.getInstance().sync();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
