package com.stone.secure.module.me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.main.MyNewFragment;
import com.stone.secure.net.Api;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** What the funds tests share: logging in through the app's own login code, and reading screens. */
public final class FundsSession {
    public static final String REAL = "81000001";
    public static final String DEMO = "52000001";
    public static final String PASSWORD = "abc12345";
    public static final String MOBILE = "13800000001";

    private FundsSession() {
    }

    /** Logs in a seed account as the login screen does (LoginRequestHelper: HTTP, then the trade socket). */
    public static void login(boolean real, String account) {
        restartEventBusMainPoster();
        // the app's start-up config fetch points the trade sockets at the server
        Waits.until("socket config", 20000, () -> Api.BaseDefaultApi.TRADESERVERS.get(0).contains("127.0.0.1"));
        // the socket is the app's own single one and outlives a test: end a login an earlier test left
        LoginHelper.logoutAndExit();
        Waits.until("the guest login", 10000, () -> isOn("0"));
        MeSession.login(real, account);
        Waits.until("the socket's account info", 15000, () -> isOn(account));
    }

    /** The Me tab as MainActivity shows it, in a plain host activity. */
    public static MyNewFragment meTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        MyNewFragment me = new MyNewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return me;
    }

    /**
     * EventBus's main-thread poster sends itself one message at a time and waits for it. Robolectric
     * drops the main looper's messages at the end of a test, so a message pending then (the quote
     * stream keeps one pending most of the time) leaves the poster waiting for good, and no later
     * test gets a main-thread event (socket login answers among them). This sends it a new one.
     */
    private static void restartEventBusMainPoster() {
        Handler poster = ReflectionHelpers.getField(EventBus.getDefault(), "mainThreadPoster");
        synchronized (poster) {
            if (ReflectionHelpers.<Boolean>getField(poster, "handlerActive")) {
                poster.sendMessage(poster.obtainMessage());
            }
        }
    }

    /** Whether the socket's last login answer is for this account ("0" the guest). */
    private static boolean isOn(String account) {
        return UserManager.instance().getSocketInfo() != null && account.equals(UserManager.instance().getSocketInfo().Data.Login);
    }

    /** The activity started last (Robolectric keeps them newest first), built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from.getClass().getSimpleName(), intent != null);
        assertTrue("started " + intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity started last is one of this type, and builds it. */
    public static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
        Waits.until(type.getSimpleName() + " to start", 10000, () -> {
            Intent started = shadowOf(from).peekNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(type.getName());
        });
        return next(from, type);
    }

    /** A tap: lets the main looper run first, as a user can't tap twice in one frame (ButterKnife's debouncing). */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("tapped view is not shown: " + view, view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    public static void awaitToast(String text) {
        Waits.until("toast " + text, 10000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the visible TextViews under view, in screen order, joined by " | ". */
    public static String text(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join(" | ", texts);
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
}
