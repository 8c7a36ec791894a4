package com.stone.secure.module.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.utils.SysUtil;

import com.stone.secure.Waits;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Starts the My-tab screens as their callers do and reads what they show. */
public final class MeScreens {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    private static int toastsSeen;

    private MeScreens() {
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        STARTED.add(controller);
        return controller.setup().get();
    }

    /** Pauses and resumes a started screen, as returning to it from another does. */
    public static void resume(Activity a) {
        for (ActivityController<?> c : STARTED) {
            if (c.get() == a) {
                c.pause().resume();
                return;
            }
        }
        throw new AssertionError(a.getClass().getSimpleName() + " was not started here");
    }

    /** Hands the result a finished screen set to the screen that started it for a result. */
    public static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Destroys the screens a test started, last first: the app's singletons and EventBus outlive a
     * test, so screens left open would still answer the next test's events.
     */
    public static void closeAll() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            ActivityController<?> c = STARTED.get(i);
            try {
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that fails on the way out must not hide the test's own result
            }
        }
        STARTED.clear();
        toastsSeen = 0;
    }

    /** The screen the activity starts next (waiting for it), started the same way. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Waits.until("a screen started from " + from.getClass().getSimpleName(), 10000,
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the screen shows this text somewhere. */
    public static void waitText(Activity a, String text) {
        Waits.until("\"" + text + "\" on " + a.getClass().getSimpleName() + " (shows " + texts(a) + ")", 10000,
                () -> texts(a).stream().anyMatch(t -> t.contains(text)));
    }

    /** Waits until the latest toast, shown after the one the last wait found, has this text. */
    public static void waitToast(String text) {
        Waits.until("toast \"" + text + "\" (last: " + ShadowToast.getTextOfLatestToast() + ")", 10000,
                () -> ShadowToast.shownToastCount() > toastsSeen && text.equals(ShadowToast.getTextOfLatestToast()));
        toastsSeen = ShadowToast.shownToastCount();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
        v.performClick();
        idle();
    }

    /**
     * Runs the main looper's due work, as the time between two taps does (ButterKnife takes a
     * second tap only after its re-enabling post has run).
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The dialog on screen that shows this text. */
    public static Dialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            List<String> texts = new ArrayList<>();
            if (d.isShowing()) collect(d.getWindow().getDecorView(), texts);
            if (texts.stream().anyMatch(t -> t.contains(text))) return d;
        }
        throw new AssertionError("no dialog shows \"" + text + "\"");
    }

    /** Clicks the view of the dialog that shows this text. */
    public static void clickText(Dialog d, String text) {
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Answers the picture-code dialog on screen with the code the server drew for this device,
     * as a user reads it off the picture, and confirms.
     */
    public static void answerPictureCode() {
        Dialog d = ShadowDialog.getLatestDialog();
        ImageView picture = d.findViewById(R.id.iv_obtain_code);
        Waits.until("the picture code", 10000, () -> picture.getDrawable() != null);
        String code = server().lastPictureCode(SysUtil.getDeviceImei());
        ((TextView) d.findViewById(R.id.et_code_input)).setText(code);
        d.findViewById(R.id.ll_confrim).performClick();
        idle();
    }

    public static StubServer server() {
        try {
            return StubServer.shared();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible views of the screen and of its open dialogs. */
    public static List<String> texts(Activity a) {
        List<String> texts = new ArrayList<>();
        collect(a.getWindow().getDecorView(), texts);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) collect(d.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
