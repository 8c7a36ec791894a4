package com.stone.secure.module.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stone.secure.Waits;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.LoginSuccessEvent;
import com.stone.secure.module.login.helper.ILoginStatusListener;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.net.rxnet.RxHttpManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the trade tests do as a user: log in with a seed account, open the Trade tab, follow the
 * screen a tap opens, and read or tap what is on screen.
 */
public final class TradeSession {
    public static final String REAL = "81000010";
    public static final String DEMO = "52000001";
    public static final String PASSWORD = "abc12345";

    private TradeSession() {
    }

    /**
     * Logs in the way the login screen and the app's auto re-login do (LoginRequestHelper: HTTP
     * login, then the trade socket) and waits for the account's data on the socket. An account
     * the app already remembers is logged in again by the app itself at its start.
     */
    public static void login(String account, boolean real) {
        freshEventBus();
        LoginWatch watch = new LoginWatch();
        EventBus.getDefault().register(watch);
        try {
            // the app's start first: its config reply re-logs in a saved account, or opens the
            // guest quote socket
            Waits.until("the app's start", 10000, () -> RxHttpManager.apiCallBack == null);
            if (LoginState.instance().isUserLogin()) {
                Waits.until("the app's re-login", 15000, () -> watch.logins > 0 || !LoginState.instance().isUserLogin());
            }
            boolean same = LoginState.instance().isUserLogin() && LoginState.instance().isReal() == real
                    && account.equals(UserManager.instance().getAccount());
            if (!same) {
                watch.logins = 0;
                LoginRequestHelper helper = new LoginRequestHelper(RuntimeEnvironment.getApplication());
                helper.register();
                helper.login(real, account, PASSWORD, new ILoginStatusListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(Exception e) {
                        throw new AssertionError("login of " + account + " failed", e);
                    }
                });
                Waits.until("the login of " + account, 15000, () -> watch.logins > 0);
                helper.unRegister();
            }
            Waits.until("the trade data of " + account, 10000, () ->
                    (real ? LoginState.instance().isReal() : LoginState.instance().isDemo())
                            && UserManager.instance().getSocketInfo() != null
                            && account.equals(UserManager.instance().getSocketInfo().Data.Login)
                            && SymbolManager.instance().hasQuote("GOLD")
                            && TradeManager.instance().getGroupEntity() != null);
        } finally {
            EventBus.getDefault().unregister(watch);
        }
    }

    /**
     * A new default EventBus for this test: Robolectric empties the main looper between tests, and
     * a main-thread poster whose message was dropped then never delivers again; the subscribers
     * of earlier tests' screens go with it.
     */
    static void freshEventBus() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Counts the logins the app completes (LoginHelper.socketLoginSuccess).
     */
    public static class LoginWatch {
        volatile int logins;

        @Subscribe
        public void onLogin(LoginSuccessEvent event) {
            logins++;
        }
    }

    /**
     * The main screen opened on the Trade tab, as the splash screen opens it with its "tag".
     */
    public static MainActivity openTradeTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("tag", MainActivity.TRADE_TAG);
        mainScreen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = mainScreen.get();
        Waits.until("the Trade tab", 5000, () -> find(main.getWindow().getDecorView(), "持仓") != null);
        return main;
    }

    /** The main screen that openTradeTab built last. */
    public static ActivityController<MainActivity> mainScreen;

    /**
     * Hands the MainActivity intent that the given screen sends to the running main screen, as
     * Android does for the manifest's singleTask MainActivity (Robolectric plays no launch modes).
     */
    public static MainActivity backToMain(Activity from, ActivityController<MainActivity> main) throws Exception {
        Intent intent = started(from, MainActivity.class, 5000);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).launchMode);
        main.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /**
     * Waits for the screen that the given one starts and builds it from the intent it sent.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected, long millis) {
        return Robolectric.buildActivity(expected, started(from, expected, millis)).setup().get();
    }

    /**
     * Waits for the given screen to start that one and returns the intent it sent.
     */
    public static Intent started(Activity from, Class<? extends Activity> expected, long millis) {
        Intent[] started = new Intent[1];
        Waits.until(expected.getSimpleName(), millis, () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(expected.getName())) started[0] = i;
            return started[0] != null;
        });
        return started[0];
    }

    /**
     * The first shown TextView whose text contains the given text, or null.
     */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The texts of the shown TextViews, in screen order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The first shown TextView whose whole text is the given text, or null.
     */
    public static TextView exact(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = exact(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Taps the first shown view whose text is this text.
     */
    public static void tap(Activity activity, String text) {
        TextView view = exact(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + texts(activity.getWindow().getDecorView()));
        tap(view);
    }

    /**
     * Taps the view with this id (a button whose text other views share).
     */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(View view) {
        // a user's taps are apart: the screen's work in between runs (ButterKnife lets the next
        // click through only then)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // a label inside a clickable row is a tap on the row
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
