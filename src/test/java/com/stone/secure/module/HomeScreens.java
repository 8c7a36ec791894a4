package com.stone.secure.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.module.login.helper.ILoginStatusListener;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.net.rxnet.UserTokenManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/**
 * What the home and news tests do on the screens: tap, scroll, read texts, log in through the app's
 * own login helper, and ask the server what it holds now.
 */
public final class HomeScreens {
    private HomeScreens() {
    }

    /**
     * A tap as the user makes it: ButterKnife's click listeners take one click per main-looper
     * turn, so the looper runs before and after.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls the list to its last row, which brings the load-more row on screen.
     */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The texts of the visible TextViews under view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    public static String text(View root, int id) {
        View v = root.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /**
     * Logs a real account in once the guest quote socket is up (a logout opens it again), so the
     * two socket logins do not cross.
     */
    public static void logIn(String account) {
        resumeMainThreadEvents();
        Waits.until("guest quotes", 15000, () -> SymbolManager.instance().getAllQuote().size() > 0);
        LoginRequestHelper helper = new LoginRequestHelper(Robolectric.buildActivity(Activity.class).setup().get());
        helper.register();
        String[] state = {"start"};
        helper.login(true, account, "abc12345", new ILoginStatusListener() {
            public void onStart() {
            }

            public void onSuccess() {
                state[0] = "ok";
            }

            public void onFailure(Exception e) {
                state[0] = "failed: " + e.getMessage();
            }
        });
        try {
            Waits.until("login", 15000, () -> !state[0].equals("start"));
        } finally {
            helper.unRegister();
        }
        assertEquals("ok", state[0]);
    }

    /**
     * The login reply reaches LoginRequestHelper as a main-thread EventBus event. EventBus sends
     * such events through one Handler message at a time and marks itself busy until that message
     * runs; a message left queued when an earlier test ended is dropped with the main looper's
     * queue, which would leave it busy for good. Clearing the mark lets the next event send a
     * message again.
     */
    private static void resumeMainThreadEvents() {
        try {
            Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
            poster.setAccessible(true);
            Field active = HandlerPoster.class.getDeclaredField("handlerActive");
            active.setAccessible(true);
            active.setBoolean(poster.get(EventBus.getDefault()), false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Posts a form to the server with the app's login, and returns the JSON reply.
     */
    public static JsonObject post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url(StubServer.shared().url() + path).post(body.build());
        String token = UserTokenManager.getInstance().getCurToken();
        if (token != null) request.header("access-key", token);
        try (Response r = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }
}
