// Stands in for the third-party sign-in service behind the login screen's other-login control (its SDK
// is not in the tree). No sign-in page: login answers at once with the user signed in on this device,
// type 1 with an openid and uuid drawn from an id made at this device's first sign-in, and a fixed nickname.
package social;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class SocialLogin {

    public interface Callback {
        void onSuccess(int type, String openid, String uuid, String nickname);
    }

    private SocialLogin() {
    }

    public static void login(Context context, Callback callback) {
        SharedPreferences prefs = context.getSharedPreferences("social_login", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("id", id).apply();
        }
        String uuid = UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString();
        callback.onSuccess(1, "open-" + id, uuid, "三方用户");
    }
}
