/*
 * Filters repeated taps with one static timestamp shared by all callers.
 */
package com.stone.secure.utils;

public class AppUtils {

    private static long lastClickTime;

    /**
     * 500毫秒内的再次点击算作重复点击
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        // A rejected tap keeps the old time: taps at 0, 400 and 800 ms give false, true, false.
        lastClickTime = now;
        return false;
    }
}
