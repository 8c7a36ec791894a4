// Stands in for the third-party sign-in service behind the login screen's other-login control (its SDK
// is not in the tree). No sign-in page: login answers at once with the user signed in on this device,
// type 1 with an openid and uuid drawn from the device's ANDROID_ID and a fixed nickname, or fails when
// the device has no id.
package social;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class SocialLogin {

    public interface Callback {
        void onSuccess(int type, String openid, String uuid, String nickname);

        void onFailure(String msg);
    }

    private SocialLogin() {
    }

    public static void login(Context context, Callback callback) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            callback.onFailure("授权失败");
            return;
        }
        String uuid = UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString();
        callback.onSuccess(1, "open-" + id, uuid, "三方用户");
    }
}
