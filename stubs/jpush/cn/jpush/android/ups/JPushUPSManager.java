// Stands in for JPush's cn.jpush.android.ups.JPushUPSManager (vendor SDK, not served). No push service is
// reached: the switch is kept locally and the callback says what was done.
package cn.jpush.android.ups;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushUPSManager {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_PUSH_ON = "push_on";

    private JPushUPSManager() {
    }

    public static void turnOnPush(Context context, UPSTurnCallBack callBack) {
        turn(context, true, callBack);
    }

    public static void turnOffPush(Context context, UPSTurnCallBack callBack) {
        turn(context, false, callBack);
    }

    private static void turn(Context context, boolean on, UPSTurnCallBack callBack) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_PUSH_ON, on).apply();
        if (callBack != null) {
            callBack.onResult(new TokenResult(JPushInterface.getRegistrationID(context), 0,
                    on ? "push turned on (local stand-in, no push service)" : "push turned off (local stand-in, no push service)"));
        }
    }
}
