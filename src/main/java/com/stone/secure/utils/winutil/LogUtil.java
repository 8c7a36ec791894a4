/*
 * Sends error-level messages to the Android log, always under the one fixed tag.
 */
package com.stone.secure.utils.winutil;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "winutil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
