package com.stone.secure.module.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.stone.secure.Waits;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.LoginState;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the account-entry tests share: starting screens, typing, reading dialogs and toasts. */
final class LoginScreens {
    private LoginScreens() {
    }

    /**
     * A new EventBus and a guest, as after a logout, so each test starts where a new user starts.
     * The bus is replaced because Robolectric drops the main looper's queue after a test, and a
     * MAIN-thread delivery that was pending then would keep the old bus from ever delivering again.
     */
    static void fresh() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (!LoginState.instance().isGuest()) LoginHelper.logoutAndExit();
    }

    /** The page fragment of this class whose "login_type" argument is real / demo. */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type, boolean real) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getArguments().getBoolean("login_type") == real) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " page " + real);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until a dialog of this class is showing and returns it. */
    static <T extends Dialog> T dialog(Class<T> type) {
        Waits.until(type.getSimpleName(), 10000, () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Waits until the latest toast reads this text. */
    static void toast(String text) {
        Waits.until("toast " + text, 10000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another one, and returns its intent. */
    static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        Waits.until("next screen from " + activity.getClass().getSimpleName(), 10000,
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
