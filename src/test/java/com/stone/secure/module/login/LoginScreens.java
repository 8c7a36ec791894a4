package com.stone.secure.module.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.module.dialog.PictureCodeDialog;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.net.rxnet.RxHttpManager;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** What the account-entry tests share: starting screens, typing, reading dialogs and toasts. */
public final class LoginScreens {
    private LoginScreens() {
    }

    /**
     * A new EventBus and a guest, as after a logout, so each test starts where a new user starts.
     * The start-up config has arrived first (the app's socket lists are in place, and a saved login
     * has begun its re-login, which the new bus then never completes). The bus is replaced because
     * Robolectric drops the main looper's queue after a test, and a MAIN-thread delivery that was
     * pending then would keep the old bus from ever delivering again.
     */
    public static void fresh() {
        Waits.until("start-up config", 15000, () -> RxHttpManager.apiCallBack == null);
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (!LoginState.instance().isGuest()) LoginHelper.logoutAndExit();
    }

    /**
     * Logs out at the end of a test, so that the next test's app starts as a guest instead of
     * logging the saved account in again while that test runs.
     */
    public static void leave() {
        if (!LoginState.instance().isGuest()) LoginHelper.logoutAndExit();
    }

    /** The page fragment of this class whose "login_type" argument is real / demo. */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type, boolean real) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getArguments().getBoolean("login_type") == real) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " page " + real);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long lastClick;

    /** Taps a view, at least 600 ms after the last tap: the screens ignore taps that come faster. */
    public static void click(View root, int id) {
        long at = lastClick + 600;
        Waits.until("the next tap", 2000, () -> System.currentTimeMillis() >= at);
        lastClick = System.currentTimeMillis();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until a dialog of this class is showing and returns it. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        Waits.until(type.getSimpleName(), 10000, () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Waits until the latest toast reads this text. */
    public static void toast(String text) {
        Waits.until("toast " + text, 10000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Answers the picture-code dialog that is open with the sum the server drew for this device,
     * then waits until the SMS code has gone to the phone, and returns it.
     */
    public static String pictureCodeThenSms(String phone) throws Exception {
        PictureCodeDialog dialog = dialog(PictureCodeDialog.class);
        StubServer server = StubServer.shared();
        String key = SysUtil.getDeviceImei();
        Waits.until("picture code", 10000, () -> server.lastPictureCode(key) != null);
        View root = dialog.getWindow().getDecorView();
        type(root, R.id.et_code_input, server.lastPictureCode(key));
        String before = server.lastSmsCode(phone);
        click(root, R.id.ll_confrim);
        Waits.until("SMS code", 10000, () -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        return server.lastSmsCode(phone);
    }

    /** Forgets the screens started so far (Robolectric keeps one list for the whole app). */
    public static void forgetStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Waits until the activity starts another one, and returns its intent. */
    public static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        Waits.until("next screen from " + activity.getClass().getSimpleName(), 10000,
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
