/*
 * Each sendEvent writes one info line under the tag EventCount, parts joined by " | "; title is a
 * public static that any caller reads and writes.
 */
package com.stone.secure.utils;

import android.util.Log;

/**
 * 事件统计。项目里没有统计SDK，事件只写到logcat。
 */
public class EventCountUtil {
    private static final String TAG = "EventCount";

    /**
     * 话题页"立即看涨/看跌"时记下的话题标题，下单成功后清空
     */
    public static String title = "";

    public static void sendEvent(String category, String action) {
        Log.i(TAG, category + " | " + action);
    }

    public static void sendEvent(String category, String action, String label) {
        Log.i(TAG, category + " | " + action + " | " + label);
    }
}
