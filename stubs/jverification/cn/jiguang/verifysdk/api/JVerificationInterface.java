// Stands in for JVerification's cn.jiguang.verifysdk.api.JVerificationInterface (vendor SDK, not served).
// One-tap login with no carrier behind it: loginAuth answers at once, without an auth page, with code 6000
// and a token that carries the SIM's own number (TelephonyManager.getLine1Number), which the backend
// stand-in turns back into the phone number; with no number on the SIM it answers 6001.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class JVerificationInterface {
    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static final int CODE_LOGIN_FAILED = 6001;

    private static boolean initSuccess;

    private JVerificationInterface() {
    }

    public static void init(Context context) {
        initSuccess = true;
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean checkVerifyEnable(Context context) {
        return true;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
    }

    /**
     * The token reads "jv.<Base64 (URL-safe) of the number>.<random>", so each one differs.
     */
    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener == null) {
            return;
        }
        String number = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            number = telephony == null ? null : telephony.getLine1Number();
        } catch (SecurityException e) {
            // READ_PHONE_STATE not granted: no number
        }
        if (TextUtils.isEmpty(number)) {
            listener.onResult(CODE_LOGIN_FAILED, "获取token失败", "");
            return;
        }
        String digits = number.startsWith("+86") ? number.substring(3) : number;
        String encoded = Base64.encodeToString(digits.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        listener.onResult(CODE_LOGIN_SUCCESS, "jv." + encoded + "." + UUID.randomUUID(), "CM");
    }

    public static void dismissLoginAuthActivity() {
    }
}
