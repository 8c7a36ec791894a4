// Stands in for JVerification's cn.jiguang.verifysdk.api.JVerificationInterface (vendor SDK, not served).
// One-tap login with no carrier behind it: loginAuth answers at once with code 6000 and a random token,
// which the backend stand-in turns into a phone number. No auth page is shown.
package cn.jiguang.verifysdk.api;

import android.content.Context;

import java.util.UUID;

public class JVerificationInterface {
    public static final int CODE_LOGIN_SUCCESS = 6000;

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

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        if (listener != null) {
            listener.onResult(CODE_LOGIN_SUCCESS, "jv-" + UUID.randomUUID().toString(), "");
        }
    }

    public static void dismissLoginAuthActivity() {
    }
}
